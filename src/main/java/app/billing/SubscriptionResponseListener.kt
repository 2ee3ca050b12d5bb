/*
 * Handles a Volley response that carries subscription JSON. It parses the JSON into a
 * PurchaseModel with Gson and stamps it with the constructor's id and token. It inserts the model
 * through the coroutine runner on x and stores the token and the subscription id in
 * preferenceHelper.
 */
package app.billing

import app.lesson.model.PurchaseModel
import com.google.gson.GsonBuilder
import com.android.volley.Response

class SubscriptionResponseListener<T>(
        val x: SubscriptionPurchaseHandler,
        val id: String,
        val token: String) :
    Response.Listener<T> {
    override fun onResponse(response: T) {
        // The cast throws ClassCastException unless the response body is a String.
        val resultant = response as String

        val type = SubscriptionTypeToken().type
        val purchaseModel = GsonBuilder().create().fromJson<PurchaseModel>(resultant, type)
        purchaseModel.obfuscatedAccountId = id
        purchaseModel.obfuscatedProfileId = token


        x.getCoroutineRunner().runTask {
            SubscriptionDataSuspend(purchaseModel, this@SubscriptionResponseListener)
        }

        x.preferenceHelper.savePurchaseToken(purchaseModel.obfuscatedProfileId)
        x.preferenceHelper.saveSubscriptionId(id)

        var bb = "getSubscriptionData: $purchaseModel $id $token"


    }
}
