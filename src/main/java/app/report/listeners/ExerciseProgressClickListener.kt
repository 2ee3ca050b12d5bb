/*
 * Handles a tap on the exercise progress entry in the report screen, gated by subscription. For
 * subscribers it logs a view-item event and starts ExerciseProgress for a result, passing the
 * exercises list. Other users see a premium dialog themed by night mode. Its Unlock button opens
 * the premium product screen through PremiumDialogClickListener, and its Dismiss button cancels
 * the dialog.
 */
package app.report.listeners

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import app.auth.AppUtils
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgress
import com.ixnenix.specializedenglishgrammar.ui.report.ReportFragment
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate

class ExerciseProgressClickListener(
    private val reportHolder: ReportFragment.ReportDataCallback,
    private val exercises: ArrayList<*>,
    entryCount: Int,
    entries: ArrayList<*>,
    subjects: ArrayList<*>
) :  View.OnClickListener {

    override fun onClick(view: View?) {
        // The subscription flag is read on every click, so a change takes effect without
        // rebuilding the listener.
        val isSubscribed = reportHolder.reportFragment.preferenceHelper.isSubscribed
        if (isSubscribed) {
            val intent = Intent(reportHolder.reportFragment.lifecycleActivity, ExerciseProgress::class.java)
            // An ArrayList resolves to the Serializable overload, so its elements must be
            // serializable when the intent is delivered.
            intent.putExtra("barEntry", exercises)
            AppUtils.logViewItem(reportHolder.reportFragment.lifecycleActivity, "see exercise progress", "click")
            reportHolder.reportFragment.startActivityForResult(intent, 0)
        } else {
            // 2 is the night mode value that selects the dark dialog theme
            val dialogBuilder =
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
                    // Only MODE_NIGHT_YES picks the dark theme; follow-system and unspecified
                    // modes fall through to the light one.
                    AlertDialog.Builder(ContextThemeWrapper(reportHolder.reportFragment.lifecycleActivity, R.style.AlertDialogDark))
                else AlertDialog.Builder(ContextThemeWrapper(reportHolder.reportFragment.lifecycleActivity, R.style.AlertDialogLight))
            // Because the dialog is not cancelable, back presses and outside taps leave it open,
            // and only the two buttons close it.
            dialogBuilder
                .setMessage(R.string.premium_message).setTitle("Premium Content").setCancelable(false)
                .setIcon(R.drawable.ic_lock)
                .setPositiveButton("Unlock", PremiumDialogClickListener(reportHolder.reportFragment))
                .setNegativeButton("Dismiss", DismissDialogClickListener)
            dialogBuilder.create()
            dialogBuilder.show()
        }
    }


}
