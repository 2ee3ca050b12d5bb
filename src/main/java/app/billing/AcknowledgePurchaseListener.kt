/*
 * Handles a finished billing-client connection for one purchase. When setup succeeds and the
 * purchase is in the purchased state, it sets the "SUBSCRIPTION_KEY" flag in default shared
 * preferences and shows a themed confirmation dialog. It then passes the token and SKU to
 * refreshAccessToken on x through its coroutine runner, saves the token, and acknowledges the
 * purchase if it is not yet acknowledged. The flag written here is the one read when subtopic
 * items are opened.
 */
package app.billing

import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.auth.CancelDialogListener
import com.android.billingclient.api.Purchase
import com.ixnenix.specializedenglishgrammar.R
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import java.util.Objects

class AcknowledgePurchaseListener(val x: SubscriptionPurchaseHandler, val purchase: Purchase, val purchaseToken: String?): BillingClientStateListener {

    override fun onBillingServiceDisconnected() {

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 is BillingResponseCode.OK; a failed setup leaves preferences, dialog and
        // token untouched.
        if (billingResult.responseCode == 0) {
            // purchaseState 4 marks a pending purchase
            val state =
                purchase.purchaseState

            // 1 is Purchase.PurchaseState.PURCHASED, so purchases in any other state grant nothing
            // and are not acknowledged.
            if (state == 1) {
                val activity = x.activity
                // Throws NullPointerException with this message before any preference is written;
                // the activity serves both for preferences and as the dialog context.
                Objects.requireNonNull(activity, "activity can't be null")
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                sharedPreferences.edit().putBoolean("SUBSCRIPTION_KEY", true).apply()

                /*
                * Creating Dialog to show that the subscription was successful
                * and the premium version is now available.
                * */
                val builder: AlertDialog.Builder = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
                    AlertDialog.Builder(
                        ContextThemeWrapper(
                            activity,
                            R.style.AlertDialogDark
                        )
                    ) else AlertDialog.Builder(
                    ContextThemeWrapper(
                        activity,
                        R.style.AlertDialogLight
                    )
                )

                builder.setMessage("You can now enjoy the premium version of English Grammar Expert")
                        .setTitle("Subscription Successful")
                        .setCancelable(true)
                        .setIcon(R.drawable.ic_premium)
                        .setNegativeButton("Ok", CancelDialogListener)
                builder.create()
                builder.show()

                // The task body reads the token and SKU when the runner executes it and passes
                // them to refreshAccessToken on x.
                x.getCoroutineRunner().runTask {
                    val b = purchaseToken
                    val c = this@AcknowledgePurchaseListener.purchase.sku
                    x.refreshAccessToken(b, c)
                }
                // The token is passed on even when null; only the acknowledgement step below
                // rejects a null token.
                x.preferenceHelper.savePurchaseToken(purchaseToken)
                if (!purchase.isAcknowledged
                )
                {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    // A null token throws only for unacknowledged purchases, and only after the
                    // flag, the dialog and the saved token have already taken effect.
                    if (purchaseToken == null)
                        throw IllegalArgumentException("Purchase token must be set")
                    acknowledgePurchaseParams.setPurchaseToken(purchaseToken)

                    // billingClient on x must be non-null here or !! throws; the outcome is
                    // delivered to AcknowledgeResultCallback.
                    x.billingClient!!.acknowledgePurchase(
                        acknowledgePurchaseParams.build(),
                        AcknowledgeResultCallback
                    )

                }
            }
        }
    }

    object AcknowledgeResultCallback : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(result: BillingResult) {


        }
    }

}
