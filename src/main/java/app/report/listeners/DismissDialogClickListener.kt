/*
 * A single shared button handler that cancels whichever dialog was clicked, ignoring which button
 * was pressed.
 */
package app.report.listeners

import android.content.DialogInterface

object DismissDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
