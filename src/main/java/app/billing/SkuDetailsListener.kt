/*
 * Picks the subscription product that matches a requested period from a SKU details query and
 * starts the billing flow for it through launchBillingFlow on x. A period of 30 selects
 * "monthly_subscription" and 7 selects "weekly_subscription"; any other period launches nothing.
 */
package app.billing

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsResponseListener

class SkuDetailsListener(
    val x: SubscriptionPurchaseHandler,
    val period: Int
) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(responseCode: BillingResult, skuDetails: MutableList<SkuDetails>?) {
        if (responseCode.responseCode == 0) {
            // With an OK result a null list throws NullPointerException here; failed results are
            // ignored.
            skuDetails!!
            if (skuDetails.isNotEmpty()) {
                val iterator = skuDetails.iterator()
                while (iterator.hasNext()) {
                    val skuDetails1: SkuDetails = iterator.next()
                    // Example: period 7 over [monthly_subscription, weekly_subscription] launches
                    // only the weekly entry.
                    if (period == 30 && skuDetails1.sku == "monthly_subscription") {
                        x.launchBillingFlow(skuDetails1)
                    }
                    if (period == 7 && skuDetails1.sku == "weekly_subscription") {
                        x.launchBillingFlow(skuDetails1)
                    }
                }
            }
        }
    }

}
