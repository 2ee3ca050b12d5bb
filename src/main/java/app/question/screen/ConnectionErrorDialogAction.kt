/*
 * Shows a cancelable "Can't load data" alert on the question screen. It is written as a (Unit) ->
 * Unit function so it can be passed wherever such a callback is expected. Retry and Cancel go to
 * QuestionScreenClickListener with codes 0 and 1, and cancelling the dialog finishes the screen.
 */
package app.question.screen

import android.app.AlertDialog
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatDelegate
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import unnamed.QuestionScreenClickListener

class ConnectionErrorDialogAction(val screen: QuestionScreen) : (Unit) -> Unit{
    override fun invoke(unit: Unit) {
        // Forced night mode picks the dark dialog style.
        val builder = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            AlertDialog.Builder(ContextThemeWrapper(screen, R.style.AlertDialogDark))
        } else {
            AlertDialog.Builder(ContextThemeWrapper(screen, R.style.AlertDialogLight))
        }

        builder.setMessage("Please check your internet connection")
            .setTitle("Can't load data")
            .setCancelable(true)
            .setPositiveButton("Retry", QuestionScreenClickListener(0, screen))
            .setNegativeButton("Cancel", QuestionScreenClickListener(1, screen))
        // Handles cancellation by back press or outside tap, which the buttons' listeners do not
        // cover.
        builder.setOnCancelListener(FinishOnCancelListener(screen))
        builder.create()
        builder.show()

    }
}
