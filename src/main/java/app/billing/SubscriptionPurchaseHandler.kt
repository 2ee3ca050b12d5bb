/*
 * Shared state ties the steps together: startBillingSetup stores the screen's scope and activity
 * and opens a new BillingClient that reports to this object. Once connected, it queries both
 * subscription SKUs and passes them with the chosen period to SkuDetailsListener.
 * launchBillingFlow opens the store sheet, and its outcome arrives in onPurchasesUpdated.
 * startBillingSetup must run before launchBillingFlow or CoroutineRunner.runTask.
 */
package app.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.database.dao.PurchaseDao
import app.prefs.PrefsStore
import app.remote.api.ApiService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Buys a subscription through the store: connects, finds the SKU of the chosen period, launches
 * the purchase, and hands each bought purchase to AcknowledgePurchaseListener, which confirms it
 * and has it verified with the Play Developer API (refreshAccessToken) and stored.
 */
class SubscriptionPurchaseHandler(
    val context: Context,
    val purchaseDao: PurchaseDao,
    val preferenceHelper: PrefsStore,
    val apiService: ApiService,
) : PurchasesUpdatedListener {

    /**
     * Both are null until startBillingSetup runs, and each later call replaces them.
     */
    var activity: Activity? = null
    var billingClient: BillingClient? = null
    /**
     * The scope runTask launches in; only startBillingSetup sets it.
     */
    private var scope: LifecycleCoroutineScope? = null

    /** Runs the store's follow-up work in the screen's scope, off the main thread. */
    inner class CoroutineRunner {
        fun runTask(task: suspend CoroutineScope.() -> Unit) {
            // Throws NullPointerException if startBillingSetup has not stored a scope yet. The
            // task runs on the IO dispatcher and is cancelled along with that lifecycle scope.
            scope!!.launch(Dispatchers.IO, block = task)
        }
    }

    /**
     * Each call returns a new runner, but all runners read the same scope field, so they use
     * whichever scope startBillingSetup stored last.
     */
    fun getCoroutineRunner() = CoroutineRunner()

    fun startBillingSetup(period: Int, scope: LifecycleCoroutineScope, activity: Activity) {
        this.scope = scope
        this.activity = activity
        // Passing this as the listener sends every purchase result of this client to
        // onPurchasesUpdated.
        val client = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // With any other response code the SKUs are never queried, and nothing is
                // reported.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val params = SkuDetailsParams.newBuilder()
                        .setSkusList(listOf("monthly_subscription", "weekly_subscription"))
                        .setType(BillingClient.SkuType.SUBS)
                    client.querySkuDetailsAsync(params.build(), SkuDetailsListener(this@SubscriptionPurchaseHandler, period))
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun launchBillingFlow(skuDetails: SkuDetails) {
        val params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        // Both !! throw if startBillingSetup has not run. The purchase result comes back through
        // onPurchasesUpdated, not from this call.
        billingClient!!.launchBillingFlow(activity!!, params)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only an OK result with a non-null list is handled; a cancellation or an error code is
        // dropped without notice.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Each purchase opens its own connection on the current client, with a listener
                // that carries that purchase and its token.
                billingClient!!.startConnection(AcknowledgePurchaseListener(this, purchase, purchase.purchaseToken))
            }
        }
    }

    /**
     * Gets an access token for the Play Developer API and asks it for the subscription bought with
     * purchaseToken; SubscriptionResponseListener stores the answer.
     */
    suspend fun refreshAccessToken(purchaseToken: String?, sku: String) {
        // A null access token ends the call before any request is built.
        val token = apiService.refreshAccessToken(
            "refresh_token", "YOUR_REFRESH_TOKEN", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"
        ).accessToken ?: return
        // The play.api.url system property replaces the base when it is set. With package app.x,
        // SKU monthly_subscription and token t, the URL is PLAY_API_URL followed by
        // app.x/purchases/subscriptions/monthly_subscription/tokens/t.
        val url = System.getProperty("play.api.url", PLAY_API_URL) +
            "${context.packageName}/purchases/subscriptions/$sku/tokens/$purchaseToken"
        // A null purchaseToken throws here, after the access token has already been fetched.
        val request = AuthorizedRequest(
            this, token, context.packageName, sku, purchaseToken!!, Request.Method.GET, url,
            SubscriptionResponseListener(this, sku, purchaseToken), ErrorLogListener
        )
        // Each call builds and starts a new request queue, with a disk cache in the volley folder
        // of the app cache, on the main thread.
        withContext(Dispatchers.Main) {
            RequestQueue(DiskBasedCache(File(context.cacheDir, "volley")), BasicNetwork(HurlStack())).apply { start() }.add(request)
        }
    }

    companion object {
        /**
         * Ends in a slash, so the package-name path can be appended directly.
         */
        const val PLAY_API_URL = "https://androidpublisher.googleapis.com/androidpublisher/v3/applications/"
    }
}
