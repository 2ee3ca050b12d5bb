package app.billing

import com.android.billingclient.api.SkuDetails
import p.a.a.a.g
import p.a.a.a.k

class SkuDetailsListener(
    val x: SubscriptionPurchaseHandler,
    val period: Int
) :k {
    override fun a(responseCode: g, skuDetails: MutableList<SkuDetails>?) {
        if (responseCode.a == 0) {
            skuDetails!!
            if (skuDetails.isNotEmpty()) {
                val iterator = skuDetails.iterator()
                while (iterator.hasNext()) {
                    val skuDetails1: SkuDetails = iterator.next()
                    if (period == 30 && skuDetails1.a() == "monthly_subscription") {
                        x.launchBillingFlow(skuDetails1)
                    }
                    if (period == 7 && skuDetails1.a() == "weekly_subscription") {
                        x.launchBillingFlow(skuDetails1)
                    }
                }
            }
        }
    }

}
