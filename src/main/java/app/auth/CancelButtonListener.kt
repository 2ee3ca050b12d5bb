/*
 * Dialog button listener that cancels the dialog, which also triggers its cancel listener.
 */
package app.auth

import android.content.DialogInterface

object CancelButtonListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
