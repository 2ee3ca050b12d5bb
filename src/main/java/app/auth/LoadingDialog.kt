/*
 * Shows a modal "Please wait" dialog with an indeterminate horizontal progress bar, themed by
 * night mode, and hides it through dismiss(). Each call to show builds a new dialog and replaces
 * the stored one, so dismiss closes only the latest. Calling dismiss before any show throws
 * UninitializedPropertyAccessException. Cancelling the dialog also finishes the activity that was
 * passed to show.
 */
package app.auth

import android.app.Activity
import android.app.AlertDialog
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import com.ixnenix.specializedenglishgrammar.R

class LoadingDialog {

    private lateinit var dialog: AlertDialog

    fun dismiss() {
        this@LoadingDialog.dialog.dismiss()
    }

    fun show(activity: Activity, message: String) {

        val alertDialog: AlertDialog.Builder
        val dialogLayout: LinearLayout

        // The builder and the layout use the same style, which is dark only for MODE_NIGHT_YES.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> {
                alertDialog =
                    AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogDark))
                dialogLayout =
                    LinearLayout(ContextThemeWrapper(activity, R.style.AlertDialogDark))
            }
            else -> {
                alertDialog =
                    AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogLight))
                dialogLayout =
                    LinearLayout(ContextThemeWrapper(activity, R.style.AlertDialogLight))
            }
        }

        dialogLayout.orientation = LinearLayout.HORIZONTAL
        dialogLayout.gravity = Gravity.CENTER

        // This one params object is reused for both the container and the progress bar, so both
        // fill the available width and height.
        val relativeParms =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            )
        relativeParms.gravity = Gravity.CENTER
        dialogLayout.layoutParams = relativeParms

        // The horizontal style combined with isIndeterminate draws a moving bar rather than a
        // spinner.
        val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
        progressBar.isIndeterminate = true
        progressBar.setPadding(
            30,
            0,
            30,
            0
        ) // It must be in pixel or other value getted by function from dip of dimens
        progressBar.layoutParams = relativeParms

        val paramstxt =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
        paramstxt.gravity = Gravity.CENTER
        dialogLayout.addView(progressBar)

        alertDialog.setCancelable(true)
            .setTitle("Please wait ...")
            .setMessage(message)
            .setView(dialogLayout)

        // Cancelling, for example with the back button, dismisses the dialog and then finishes the
        // activity, so the wait cannot be abandoned without leaving that screen.
        alertDialog.setOnCancelListener {
            dismiss()
            activity.finish()
        }

        dialog = alertDialog.create()
        dialog.show()

        if (dialog.window != null) {

            // size the dialog window to wrap its content

            val lp: WindowManager.LayoutParams =
                WindowManager.LayoutParams()

            // copyFrom keeps all of the window's current attributes, so only width and height are
            // overridden.
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.window!!.attributes = lp;
        }

    }
}
