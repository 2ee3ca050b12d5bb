/*
 * Dialog button listener that cancels its dialog, so any cancel listener also runs.
 */
package app.auth

import android.content.DialogInterface

object CancelActionListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
