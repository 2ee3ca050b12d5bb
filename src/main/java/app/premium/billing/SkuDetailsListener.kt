/*
 * Fills the premium screen's price labels from a Play Billing sku details response. Only response
 * code 0, the billing OK code, is processed. Each returned product is matched by its sku: the
 * monthly one sets its label and activity.billingKey, the weekly one sets the label with id
 * tv_yearly, and any other sku is ignored.
 */
package app.premium.billing

import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsResponseListener

class SkuDetailsListener(private val activity: PremiumProductActivity): SkuDetailsResponseListener{
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<out SkuDetails>?) {
        // Process the result.
        if (billingResult.responseCode == 0) {
            if (list!!.isNotEmpty()) {
                for (skuDetails in list) {
                    // Products are matched by their exact sku string; only the monthly price
                    // is also kept in billingKey.
                    if (skuDetails.sku == "monthly_subscription") {
                        val price : String = skuDetails.price
                        activity.billingKey = price
                        activity.findViewById<TextView>(R.id.tv_monthly)
                            .text = "Monthly $price\nNo trial"
                    }
                    if (skuDetails.sku == "weekly_subscription") {
                        val priceCurrencyCode = skuDetails.subscriptionPeriod
                        val skudetailsTitle = skuDetails.description
                        val price = skuDetails.price
                        activity.findViewById<TextView>(R.id.tv_yearly)
                            .text = "Weekly $price\nNo trial"
                    }
                }
            }
        }
    }
}
