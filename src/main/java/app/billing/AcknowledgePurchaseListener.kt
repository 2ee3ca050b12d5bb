package app.billing

import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.auth.CancelDialogListener
import com.android.billingclient.api.Purchase
import com.ixnenix.specializedenglishgrammar.R
import o.b.c.i
import o.b.c.l
import p.a.a.a.a
import p.a.a.a.b
import p.a.a.a.e
import p.a.a.a.g
import java.util.Objects

class AcknowledgePurchaseListener(val x: SubscriptionPurchaseHandler, val purchase: Purchase, val purchaseToken: String?):e{

    override fun b() {

    }

    override fun a(billingResult: g) {
        if (billingResult.a == 0) {
            // purchaseState 4 marks a pending purchase
            val state =
                if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2

            if (state == 1) {
                val activity = x.activity
                Objects.requireNonNull(activity, "activity can't be null")
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                sharedPreferences.edit().putBoolean("SUBSCRIPTION_KEY", true).apply()

                /*
                * Creating Dialog to show that the subscription was successful
                * and the premium version is now available.
                * */
                val builder: i.a = if (l.a_4 == AppCompatDelegate.MODE_NIGHT_YES)
                    i.a(
                        ContextThemeWrapper(
                            activity,
                            R.style.AlertDialogDark
                        )
                    ) else i.a(
                    ContextThemeWrapper(
                        activity,
                        R.style.AlertDialogLight
                    )
                )

                builder.e("You can now enjoy the premium version of English Grammar Expert")
                        .m("Subscription Successful")
                        .b(true)
                        .c(R.drawable.ic_premium)
                        .h("Ok", CancelDialogListener)
                builder.a()
                builder.p()

                x.getCoroutineRunner().runTask {
                    val b = purchaseToken
                    val c = this@AcknowledgePurchaseListener.purchase.sku
                    x.refreshAccessToken(b, c)
                }
                x.preferenceHelper.savePurchaseToken(purchaseToken)
                if (!purchase.c
                                .optBoolean("acknowledged", true)
                )
                {
                    val acknowledgePurchaseParams = a()
                    if (purchaseToken == null)
                        throw IllegalArgumentException("Purchase token must be set")
                    acknowledgePurchaseParams.a = purchaseToken

                    x.billingClient!!.a(
                        acknowledgePurchaseParams,
                        AcknowledgeResultCallback
                    )

                }
            }
        }
    }

    object AcknowledgeResultCallback : b {
        override fun a(result: g) {


        }
    }

}
