/*
 * A single shared button handler that cancels the dialog, whichever button was pressed.
 */
package app.fragment.home.inject

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
