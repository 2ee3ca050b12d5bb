/*
 * Opens PremiumProductActivity for a result, with request code 0, from the given report fragment
 * when a dialog button is pressed. The dialog and the button id are ignored.
 */
package app.report.listeners

import android.content.DialogInterface
import android.content.Intent
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity
import com.ixnenix.specializedenglishgrammar.ui.report.ReportFragment

class PremiumDialogClickListener(private val reportFragment: ReportFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(reportFragment.lifecycleActivity, PremiumProductActivity::class.java)
        reportFragment.startActivityForResult(intent, 0)
    }
}
