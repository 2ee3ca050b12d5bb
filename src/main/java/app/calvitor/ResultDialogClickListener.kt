/*
 * On a click, opens the result screen with a gatecode extra of 1, finishes the challenge activity
 * and closes the dialog.
 */
package app.calvitor

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge.CalviTorActivity
import com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge.CalviTorResult

class ResultDialogClickListener(
    private val activity: CalviTorActivity,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity, CalviTorResult::class.java)
        intent.putExtra("gatecode", 1)
        activity.startActivity(intent)
        activity.finish()
        // The dialog belongs to the activity being finished, so it is closed as well.
        dialog.dismiss()
    }
}
