/*
 * Shows a themed alert that describes a subscription's state and offers the matching action, and
 * clears stored purchase data. notifyPurchaseStatus picks the title, message and button text from
 * the state. It then attaches either a positive button that launches an intent or a negative
 * button that only dismisses, shows the dialog, and records the given status code in two
 * preferences. context must be set before notifyPurchaseStatus, purchaseModel before any state
 * that builds the manage-subscription intent, and scope before deletePurchase. Each one that is
 * missing throws NullPointerException where it is used.
 */
package app.billing

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleCoroutineScope
import com.ixnenix.specializedenglishgrammar.R
import app.lesson.model.PurchaseModel
import app.database.dao.PurchaseDao
import app.prefs.PrefsStore
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity

class PurchaseNotifier(
    val purchaseDao: PurchaseDao,
    private val preferenceHelper: PrefsStore,
) {

    var context: Context? = null

    var purchaseModel: PurchaseModel? = null

    var scope: LifecycleCoroutineScope? = null

    /**
     * The preferences are reset before the scope check, so a null scope throws only after they
     * have already been cleared.
     */
    fun deletePurchase() {

        preferenceHelper.setPurchaseNotificationStatus(0)
        preferenceHelper.purchasePopUpStatus = 0
        preferenceHelper.setStorePurchaseToken(null)
        preferenceHelper.storeSKU = null

        val scope = scope ?: throw NullPointerException("scope can't be null")
        // launchWhenCreated holds the database delete until the lifecycle is at least CREATED, and
        // the work is cancelled if the lifecycle is destroyed first.
        scope.launchWhenCreated {
            purchaseDao.deleteAll()
        }
    }

    fun requireContext(): Context {
        return context ?: throw NullPointerException("context can't be null")
    }

    fun createManageSubscriptionIntent(): Intent {
        // https://play.google.com/store/account/subscriptions?sku=your_sku&package=com.application.id
        val bundle = purchaseModel?.obfuscatedAccountId
        val skuId = bundle!!
        val subscriptionUrlString =
            "https://play.google.com/store/account/subscriptions?sku=$skuId&package=${requireContext().packageName}"
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(subscriptionUrlString)
        }
    }


    /**
     * Returns true only when a listed process named after this package has foreground importance.
     * A null process list yields false.
     */
    fun isAppInForeground(context: Context): Boolean {
        val packageName = context.packageName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false
        return appProcesses.any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    it.processName == packageName
        }
    }

    fun notifyPurchaseStatus(
        resolveState: SubscriptionState,
        statusCode: Int
    ) {

        // These defaults stay in place for any state that none of the checks below matches. With
        // intent still null, such a state gets a dismiss button labelled "action".
        var intent: Intent? = null

        var title = "Subscription"
        var message = "Subscription message"
        var iconId: Int = R.drawable.ic_premium
        var actionMessage = "action"


        // Every check compares the same single value, so at most one branch runs. EXPIRED leads to
        // the in-app subscribe screen, while GRACE_PERIOD, ACCOUNT_HOLD and PAUSED lead to the
        // store's subscription management page.
        if (resolveState == SubscriptionState.EXPIRED) {
            title = requireContext().getString(R.string.premium_over)
            message = requireContext().getString(R.string.premium_over_message)
            intent = Intent(requireContext(), PremiumProductActivity::class.java)
            actionMessage = "Resubscribe"

        }

        // SUBSCRIBING and CANCELLING set intent to null, so they get only a dismiss button.
        if (resolveState == SubscriptionState.SUBSCRIBING) {
            title = requireContext().getString(R.string.premium_renewal_success_title)
            message = requireContext().getString(R.string.premium_renewal_success)
            actionMessage = "Ok"
            intent = null
        }
        if (resolveState == SubscriptionState.CANCELLING) {
            title = requireContext().getString(R.string.premium_cancelling)
            message = requireContext().getString(R.string.premium_cancelling_desc)
            actionMessage = "Dismiss"
            intent = null
        }

        if (resolveState == SubscriptionState.GRACE_PERIOD) {
            title = requireContext().getString(R.string.grace_periud)
            message = requireContext().getString(R.string.grace_period_desc)
            intent = createManageSubscriptionIntent()
            actionMessage = "Manage Payment"
        }
        if (resolveState == SubscriptionState.ACCOUNT_HOLD) {
            title = requireContext().getString(R.string.premium_renewal_failed)
            message = requireContext().getString(R.string.premium_renewal_desc)
            intent = createManageSubscriptionIntent()
            actionMessage = requireContext().getString(R.string.manage_payment_copy)
            iconId = R.drawable.ic_premium
        }
        if (resolveState == SubscriptionState.PAUSED) {
            title = requireContext().getString(R.string.premium_paused)
            message = requireContext().getString(R.string.premium_paused_desc)
            intent = createManageSubscriptionIntent()
            actionMessage = requireContext().getString(R.string.resume_copy)
            iconId = R.drawable.ic_premium
        }

        val alertDialog: AlertDialog.Builder = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> AlertDialog.Builder(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.AlertDialogDark
                )
            )
            else -> AlertDialog.Builder(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.AlertDialogLight
                )
            )
        }

        alertDialog.setMessage(message)
            .setTitle(title)
            .setCancelable(true)
            .setIcon(iconId)


        // A non-null intent becomes a positive button that launches it through requireContext, so
        // context must still be set when the button is tapped. Otherwise the button only dismisses
        // the dialog.
        if (intent != null) {
            alertDialog.setPositiveButton(
                actionMessage
            ) { dialog, which ->
                // Launch the intent behind the action
                requireContext().startActivity(intent)
            }
        } else {
            alertDialog.setNegativeButton(
                actionMessage,
                PurchaseDismissListener
            )
        }


        val alert = alertDialog.create()
        alertDialog.show()
        // Both preferences receive the caller's statusCode after the dialog is shown.
        // deletePurchase later resets both to 0.
        preferenceHelper.purchasePopUpStatus = statusCode
        preferenceHelper.setPurchaseNotificationStatus(statusCode)


    }

    /**
     * Closes the dialog without starting anything. It is used when there is no intent to launch.
     */
    private object PurchaseDismissListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
