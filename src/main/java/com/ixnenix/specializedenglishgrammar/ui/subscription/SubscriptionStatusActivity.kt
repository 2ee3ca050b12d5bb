/*
 * Shows the user's subscription state, starting from a no-subscription view and redrawing it each
 * time the latest stored purchase changes. The purchase supplies the title, a subtitle with order
 * id and start and expiry dates, and the target of the action card. resolveState maps the purchase
 * to a SubscriptionState, and each branch fills the same views. actionIntent is shared by the
 * card's click listener and the observer, so a click opens whatever the observer set last: the
 * premium product screen by default, or the store's subscriptions page once a purchase exists.
 */
package com.ixnenix.specializedenglishgrammar.ui.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import app.billing.SubscriptionState
import app.billing.resolveState
import p.e.a.p.subscription.SubscriptionStatusActivityBase
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SubscriptionStatusActivity : SubscriptionStatusActivityBase() {

    private val viewModel: SubscriptionViewModel by viewModels()
    /**
     * Set in onCreate before the click listener exists, then replaced by the observer as purchases
     * arrive.
     */
    private lateinit var actionIntent: Intent

    companion object {
        private const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)

        actionIntent = Intent(this, PremiumProductActivity::class.java)

        val presubtitle = findViewById<TextView>(R.id.predesc)
        val preicon = findViewById<ImageView>(R.id.preicon)
        val pretitle = findViewById<TextView>(R.id.pretitle)
        val tvSubAction = findViewById<TextView>(R.id.tv_sub_action)
        // Gives the screen content before the purchase query returns; a null purchase leaves this
        // view as it is.
        showNoSubscription(presubtitle, preicon, pretitle, tvSubAction)

        findViewById<View>(R.id.cv_sub_act).setOnClickListener {
            startActivity(actionIntent)
        }

        viewModel.purchaseRepository.purchaseDao.getLatestPurchase().observe(this, Observer {
            if (it == null) {
                // User has no subscription
            } else {
                val subscriptionTitle = getString(R.string.monthly_premium_copy)
                // This variable first holds the weekly title. It is replaced by the start date
                // below, so the title must be chosen before that.
                var subscriptionTitleSecondary = getString(R.string.yearly_premium_copy)
                // Formatted with the date_format string resource in the default locale and time
                // zone.
                val expiryTime = it.expiryTimeMillis.formatDate()
                val monetizationItemId = it.obfuscatedAccountId
                // Only the exact id "weekly_subscription" gets the second title. Any other id,
                // including null, gets the monthly one.
                val subscriptionTitleFinal =
                    if (monetizationItemId == "weekly_subscription") subscriptionTitleSecondary
                    else subscriptionTitle
                // From here on this variable holds the formatted start date used in the subtitle.
                subscriptionTitleSecondary = it.startTimeMillis.formatDate()

                // Gives three lines: the order id, the start date and the expiry date.
                val subscriptionSubtitle =
                    "Order ID: ${it.orderId}\nStart time: $subscriptionTitleSecondary\nExpiry time: $expiryTime"


                // The page link takes the purchase's item id and this app's package name as query
                // parameters.
                val subscriptionsLink =
                    "https://play.google.com/store/account/subscriptions?" +
                            "sku=${monetizationItemId!!}&package=${packageName}"
                val actionIntent = Intent(Intent.ACTION_VIEW)
                actionIntent.data = Uri.parse(subscriptionsLink)
                // Replaces the field, so the card now opens the store page instead of the product
                // screen.
                this.actionIntent = actionIntent

                val subscriptionState = resolveState(it)

                when (subscriptionState) {
                    // Active subscription: the action card is hidden, the icon is shown and the
                    // plain subtitle is used.
                    SubscriptionState.SUBSCRIBING -> {
                        findViewById<TextView>(R.id.pretitle).text =
                            subscriptionTitleFinal
                        findViewById<CardView>(R.id.cv_sub_act).visibility =
                            View.GONE
                        findViewById<ImageView>(R.id.preicon).visibility =
                            View.VISIBLE

                        findViewById<TextView>(R.id.predesc).text =
                            subscriptionSubtitle
                    }
                    // Cancelling keeps the card, relabelled to manage, still opening the store
                    // link, and appends the cancelling note to the subtitle.
                    SubscriptionState.CANCELLING -> {
                        findViewById<TextView>(R.id.pretitle).text =
                            subscriptionTitleFinal
                        findViewById<TextView>(R.id.tv_sub_action).text =
                            getString(R.string.manage_subscription_copy)

                        findViewById<TextView>(R.id.predesc).text =
                            "$subscriptionSubtitle\n${getString(R.string.premium_cancelling_desc)}"
                    }
                    // Grace period text comes only from resources; no dates are shown.
                    SubscriptionState.GRACE_PERIOD -> {
                        findViewById<TextView>(R.id.pretitle).text =
                            getString(R.string.subscription_renewal_failed_copy)
                        findViewById<TextView>(R.id.tv_sub_action).text =
                            getString(R.string.manage_subscription_copy)

                        findViewById<TextView>(R.id.predesc).text =
                            getString(R.string.subscription_cannot_be_renewed)
                    }
                    SubscriptionState.PAUSED -> {
                        // Without a resume time the paused purchase is shown as no subscription,
                        // but unlike the branch below the card still opens the store link.
                        if (it.autoResumeTimeMillis != null) {
                            findViewById<TextView>(R.id.pretitle).text =
                                getString(R.string.subscription_paused_copy)

                            val autoResumeDate = it.autoResumeTimeMillis?.formatDate()
                            findViewById<TextView>(R.id.tv_sub_action).text =
                                getString(R.string.resume_copy)

                            val subscriptionPausedDesc =
                                "Your subscription is paused and will be renewed on $autoResumeDate. " +
                                        "Resume your subscription to keep enjoying premium contents."

                            findViewById<TextView>(R.id.predesc).text =
                                subscriptionPausedDesc
                        } else {

                            showNoSubscription(presubtitle, preicon, pretitle, tvSubAction)
                        }
                    }
                    else -> {
                        showNoSubscription(presubtitle, preicon, pretitle, tvSubAction)
                        // The observer had already pointed the card at the store link, so other
                        // states point it back at the product screen.
                        this.actionIntent = Intent(this, PremiumProductActivity::class.java)
                    }
                }
            }
        })
    }

    /**
     * Builds a new formatter on each call and reads the receiver as epoch milliseconds.
     */
    private fun Long.formatDate(): String {
        val sdf = SimpleDateFormat(getString(R.string.date_format), Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        return sdf.format(calendar.time)
    }

    /**
     * Only changes text and hides the icon; it leaves actionIntent and the action card's
     * visibility as they are.
     */
    private fun showNoSubscription(
        presubtitle: TextView,
        preicon: ImageView,
        pretitle: TextView,
        tvSubAction: TextView
    ) {
        pretitle.text = getString(R.string.no_subscription_copy)
        preicon.visibility = View.GONE
        tvSubAction.text = getString(R.string.subscribe_now)
        presubtitle.text = getString(R.string.no_subscription_desc)
    }

}
