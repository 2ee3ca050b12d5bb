package app.billing

import app.lesson.model.PurchaseModel
import com.google.gson.GsonBuilder
import p.a.c.q_2

class SubscriptionResponseListener<T>(
        val x: SubscriptionPurchaseHandler,
        val id: String,
        val token: String) :
    q_2.b<T> {
    override fun onResponse(response: T) {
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
