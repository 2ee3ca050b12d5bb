/*
 * Shows a simple information alert, themed by the app's night-mode setting, with one "Ok" button
 * that only dismisses it. Each time one is shown, it writes 3 into the store's purchaseHintStatus.
 */
package app.auth

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.ixnenix.specializedenglishgrammar.R
import app.prefs.PrefsStore

class AlertHelper(activity: Activity) {

    val context: Context = activity

    private val preferenceHelper = PrefsStore(activity)

    fun showInfoDialog(
        title: String,
        message: String
    ) {

        // Only MODE_NIGHT_YES gets the dark style. Follow-system, auto and unspecified modes all
        // get the light style.
        val alertDialog: AlertDialog.Builder = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> AlertDialog.Builder(
                ContextThemeWrapper(
                    context,
                    R.style.AlertDialogDark
                )
            )
            else -> AlertDialog.Builder(
                ContextThemeWrapper(
                    context,
                    R.style.AlertDialogLight
                )
            )
        }

        alertDialog.setTitle(title)
            .setMessage(message)
            .setCancelable(true)
            .setNegativeButton("Ok", AlertDismissListener)

        val alert = alertDialog.create()
        alertDialog.show()
        // This is written as soon as show returns, not when the dialog is dismissed, so the value
        // is stored even if the user never taps Ok.
        preferenceHelper.purchaseHintStatus = 3
    }

    object AlertDismissListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }

}
