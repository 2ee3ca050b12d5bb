/*
 * Finishes the result activity whenever the dialog this listener is attached to is cancelled.
 */
package app.calvitor

import android.content.DialogInterface
import com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge.CalviTorResult

class ResultDialogCancelListener(private val result: CalviTorResult) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        result.finish()
    }
}
