package app.report.listeners

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import app.auth.AppUtils
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgress
import com.ixnenix.specializedenglishgrammar.ui.report.ReportFragment
import kotlin.jvm.internal.Ref
import o.b.c.i
import o.b.c.l
import t.l.b.m_2

/**
 * Subscribed users open the exercise progress screen; everyone else gets the premium dialog
 * instead.
 */
class ExerciseProgressClickListener(
    private val reportHolder: ReportFragment.ReportDataCallback,
    private val sourceHelper: Ref.ObjectRef<*>,
    entryHelper: m_2,
    barEntries: ArrayList<*>,
    extraEntries: ArrayList<*>
) :  View.OnClickListener {

    override fun onClick(view: View?) {
        val isSubscribed = reportHolder.reportFragment.preferenceHelper.isSubscribed
        if (isSubscribed) {
            val intent = Intent(reportHolder.reportFragment.lifecycleActivity, ExerciseProgress::class.java)
            // The cast throws if element holds anything other than an ArrayList or null; null
            // still starts the screen with a null extra.
            intent.putExtra("barEntry", sourceHelper.element as ArrayList<*>?)
            AppUtils.logViewItem(reportHolder.reportFragment.lifecycleActivity, "see exercise progress", "click")
            // Request code 0 is also used by the premium screen, so results from both reach the
            // fragment under one code.
            reportHolder.reportFragment.startActivityForResult(intent, 0)
        } else {
            // 2 is the night mode value that selects the dark dialog theme
            val dialogBuilder =
                if (l.a_4 == 2)
                    i.a(ContextThemeWrapper(reportHolder.reportFragment.lifecycleActivity, R.style.AlertDialogDark))
                else i.a(ContextThemeWrapper(reportHolder.reportFragment.lifecycleActivity, R.style.AlertDialogLight))
            dialogBuilder
                .d(R.string.premium_message).m("Premium Content").b(false)
                .c(R.drawable.ic_lock)
                .j("Unlock", PremiumDialogClickListener(reportHolder.reportFragment))
                .h("Dismiss", DismissDialogClickListener)
            dialogBuilder.a()
            dialogBuilder.p()
        }
    }


}
