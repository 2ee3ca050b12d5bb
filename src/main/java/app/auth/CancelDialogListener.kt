/*
 * Button listener that cancels its dialog, so any registered cancel listener runs.
 */
package app.auth

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

}
