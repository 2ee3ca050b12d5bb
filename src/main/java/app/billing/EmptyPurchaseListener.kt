/*
 * Purchase acknowledgement callback that ignores the billing result it receives.
 */
package app.billing

object EmptyPurchaseListener : com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(it: com.android.billingclient.api.BillingResult) {
    }
}
