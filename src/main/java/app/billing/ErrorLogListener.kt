/*
 * Volley error listener that prints the failed request's stack trace.
 */
package app.billing

import com.android.volley.Response
import com.android.volley.VolleyError

object ErrorLogListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
        var b= error.message
    }
}
