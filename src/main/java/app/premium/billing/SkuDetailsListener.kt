package app.premium.billing

import android.widget.TextView
import com.android.billingclient.api.SkuDetails
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity
import p.a.a.a.g
import p.a.a.a.k

class SkuDetailsListener(private val activity: PremiumProductActivity): k{
    override fun a(billingResult: g, list: MutableList<out SkuDetails>?) {
        // Process the result.
        if (billingResult.a == 0) {
            // list!! throws if the status is 0 but the list is null.
            if (list!!.isNotEmpty()) {
                for (skuDetails in list) {
                    // Products are matched by the exact string a() returns; only the monthly price
                    // is also kept in billingKey.
                    if (skuDetails.a() == "monthly_subscription") {
                        // optString does not throw when a field is absent.
                        val price : String = skuDetails.b.optString("price")
                        activity.billingKey = price
                        activity.findViewById<TextView>(R.id.tv_monthly)
                            .text = "Monthly $price\nNo trial"
                    }
                    if (skuDetails.a() == "weekly_subscription") {
                        val priceCurrencyCode = skuDetails.b.optString("subscriptionPeriod")
                        val skudetailsTitle = skuDetails.b.optString("description")
                        val price = skuDetails.b.optString("price")
                        activity.findViewById<TextView>(R.id.tv_yearly)
                            .text = "Weekly $price\nNo trial"
                    }
                }
            }
        }
    }
}
