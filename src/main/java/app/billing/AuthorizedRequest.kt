/*
 * Volley string request that sends a bearer token in the Authorization header.
 */
package app.billing

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class AuthorizedRequest(
    handler: SubscriptionPurchaseHandler,
    private val token: String,
    packageName: String,
    sku: String,
    purchaseToken: String,
    method: Int,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener,
) : StringRequest(method, url, listener, errorListener) {

    /**
     * Builds a fresh map that holds only Authorization, so this is the only header the request
     * reports.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return HashMap<String, String>().apply { put("Authorization", "Bearer $token") }
    }

}
