/*
 * Offers a monthly and a weekly subscription on a screen with justified feature descriptions and a
 * description paragraph containing one clickable range. onCreate wires the two plan cards to the
 * purchase handler and opens a billing connection. Once setup reports OK and the client is ready,
 * it requests details for both subscription ids. It then builds the span-styled paragraph. On
 * back, the activity reports RESULT_OK to its caller only when the stored subscription flag is
 * true.
 */
package com.ixnenix.specializedenglishgrammar.ui.premiumProduct

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.billing.SubscriptionPurchaseHandler
import app.english.grammar.ui.premium.BaseBillingActivity
import app.premium.billing.SkuDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.TextDisplay
import kotlinx.android.synthetic.main.activity_pro.*
import androidx.lifecycle.lifecycleScope

class PremiumProductActivity  : BaseBillingActivity(), View.OnClickListener, PurchasesUpdatedListener {

    lateinit var subscriptionHelper: SubscriptionPurchaseHandler
    lateinit var billingClient: BillingClient
    private val subscriptionSkus = arrayOf("monthly_subscription", "weekly_subscription")

    override val adContainer: RelativeLayout?
        get() = pro_ad_container

    override fun onBackPressed() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The flag defaults to false, so with no stored value the activity finishes with the
        // result Android sets by default, RESULT_CANCELED.
        val isPurchased = prefs.getBoolean("SUBSCRIPTION_KEY", false)
        if(isPurchased) {
            val intent = Intent()
            this.setResult(Activity.RESULT_OK,intent)
        }
        super.onBackPressed()
    }

    /**
     * Only the two subscription cards register this listener. Any other view id falls through the
     * when with no effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cv_monthly_subscribe -> subscriptionHelper.startBillingSetup(30, lifecycleScope, this)
            R.id.cv_weekly_subscribe -> subscriptionHelper.startBillingSetup(7, lifecycleScope, this)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro)
        setJustified(video_explainer_desc)
        setJustified(no_ads_desc)
        setJustified(statistics_desc)

        cv_monthly_subscribe.setOnClickListener(this)
        cv_weekly_subscribe.setOnClickListener(this)

        // The billing library requires enablePendingPurchases() before build(). This activity
        // receives purchase updates as the listener.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Details are requested only when setup returns OK and the client reports ready.
                // The results go to SkuDetailsListener.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (billingClient.isReady) {
                        val skuList = ArrayList<String>(subscriptionSkus.toList())

                        val params = SkuDetailsParams.newBuilder()
                        params.setSkusList(skuList).setType("subs")
                        billingClient.querySkuDetailsAsync(params.build(), SkuDetailsListener(this@PremiumProductActivity))
                    }
                }
            }
            override fun onBillingServiceDisconnected() { }
        })

        val subDesc = SpannableString(resources.getString(R.string.pro_subdesc))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val textViewIntent = Intent(this@PremiumProductActivity,
                    TextDisplay::class.java
                )
                textViewIntent.putExtra("ExtraID", 2)
                startActivity(textViewIntent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the default link underline, so only the color span marks the range.
                ds.isUnderlineText = false
            }
        }
        val fcs = ForegroundColorSpan(ContextCompat.getColor(this@PremiumProductActivity, R.color. text_link))
        // Both spans cover characters 438 up to 462 of pro_subdesc. If a translated string is
        // shorter than 462 characters, setSpan throws.
        subDesc.setSpan(clickableSpan, 438, 462, Spanned.SPAN_INCLUSIVE_INCLUSIVE) //The number represents the index of the word
        subDesc.setSpan(fcs, 438, 462, Spanned.SPAN_INCLUSIVE_INCLUSIVE) //The number represents the index of the word
        val textView: TextView = findViewById(R.id.tv_pro_subdesc)
        textView.text = subDesc
        // LinkMovementMethod is what lets taps reach the ClickableSpan. The transparent highlight
        // hides the press color on the link.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT

    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

    }

    override fun billingKey(): String {
       return "YOUR_APP_KEY"
    }
}
