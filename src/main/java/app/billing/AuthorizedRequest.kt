package app.billing

import p.a.c.q_2
import p.a.c.w.j

class AuthorizedRequest(
    handler: SubscriptionPurchaseHandler,
    private val token: String,
    packageName: String,
    sku: String,
    purchaseToken: String,
    method: Int,
    url: String,
    listener: q_2.b,
    errorListener: q_2.a,
) : j(method, url, listener, errorListener) {

    /**
     * Returns a fresh map whose only header is Authorization carrying the Bearer token.
     */
    override fun g(): MutableMap<String, String> {
        return HashMap<String, String>().apply { put("Authorization", "Bearer $token") }
    }

}
