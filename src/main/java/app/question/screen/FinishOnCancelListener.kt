/*
 * Closes the question screen when a dialog it is attached to is cancelled.
 */
package app.question.screen

import android.content.DialogInterface
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen

class FinishOnCancelListener(val screen: QuestionScreen) : DialogInterface.OnCancelListener{
    override fun onCancel(di: DialogInterface) {
        screen.finish()
    }
}
