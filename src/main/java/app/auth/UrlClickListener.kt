/*
 * Dialog button listener that opens its URL with ACTION_VIEW from the helper's activity context.
 * startActivity throws ActivityNotFoundException if no app handles the URL.
 */
package app.auth

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class UrlClickListener(private val helper: AlertHelper, private val url: String) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        helper.context.startActivity(intent)
    }
}
