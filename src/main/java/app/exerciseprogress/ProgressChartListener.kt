package app.exerciseprogress

import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgress

class ProgressChartListener(
    private val progress: ExerciseProgress
) : OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry, h: Highlight) {
        // The entry's x is truncated to Int and reduced by one before the scroll, so 3.0 gives 2.
        progress.findViewById<RecyclerView>(R.id.rv_exbarchart_description).scrollToPosition(e.x.toInt() - 1)
    }

    /**
     * Clearing the selection leaves the list where it is.
     */
    override fun onNothingSelected() {
        // do nothing
    }
}
