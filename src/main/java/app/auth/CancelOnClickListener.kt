/*
 * Dialog click listener that cancels the dialog, which triggers any cancel listener.
 */
package app.auth

import android.content.DialogInterface

object CancelOnClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
