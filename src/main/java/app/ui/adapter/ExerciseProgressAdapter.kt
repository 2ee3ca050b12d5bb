/*
 * Binds each ExerciseData in mExHisList to one row of item_exercise_barchart. Each row shows the
 * date of workTime, the correct and incorrect counts, a one-based numbered title, the highscore, a
 * bar at ten times the correct count and a star rating from LevelCalculator.scoreToStars. Each of
 * the three cards gets an ExerciseClickListener carrying the holder and the exercise. The holder's
 * outer field gives that listener code a way back to this adapter and its listener.
 */
package app.ui.adapter

import unnamed.ExerciseClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LevelCalculator
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.item_exercise_barchart.view.*

class ExerciseProgressAdapter(private val mContext: Context, private var mExHisList: ArrayList<ExerciseData>) :
    RecyclerView.Adapter<ExerciseProgressAdapter.ExerciseHistoryHolder>() {

    // JvmField so Java code can assign it directly; no code in this class reads it.
    @JvmField var listener: ExerciseHistoryListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseHistoryHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_exercise_barchart, parent, false)
        return ExerciseHistoryHolder(v)
    }

    override fun getItemCount(): Int {
        // One row per exercise; an empty list shows no rows.
        return mExHisList.size
    }

    // Every text, bar value, drawable, rating and click listener is set again on each bind, so a
    // recycled row keeps nothing from its previous exercise.
    override fun onBindViewHolder(holder: ExerciseHistoryHolder, position: Int) {
        val exercise: ExerciseData = mExHisList[position]

        val title: String = exercise.title
        val score: Int = exercise.highscore
        val correct: Int = exercise.correct
        val incorrect: Int = exercise.incorrect
        val time: Long = exercise.workTime

        // The first argument (0, 1 or 2) is the only thing that tells the retry, review and lesson
        // listeners apart.
        holder.itemView.cv_retry_progress_stats.setOnClickListener(ExerciseClickListener(0, holder, exercise))
        holder.itemView.cv_review_progress_stats.setOnClickListener(ExerciseClickListener(1, holder, exercise))
        holder.itemView.cv_lesson_progress_stats.setOnClickListener(ExerciseClickListener(2, holder, exercise))
        // A new calculator on every bind; it is used only for the star rating at the end.
        val levelCalculator = LevelCalculator()
        // The row number shown is one-based: the first row reads "1. title".
        var rowNumber: Int = holder.absoluteAdapterPosition
        rowNumber++

        holder.itemView.tv_time_progress_stats.text = SimpleDateFormat(mContext.getString(R.string.date_format), Locale.getDefault()).format(time)
        holder.itemView.tv_correct_progress_stats.text = "Correct: $correct"
        holder.itemView.tv_incorrect_progress_stats.text = "Incorrect: $incorrect"
        holder.itemView.tv_title_exchart_progress_stats.text = "$rowNumber. $title"

        // The raw highscore is shown as text; the same value feeds the star rating below.
        holder.itemView.tv_score_exchart_progress_stats.text = score.toString()
        // The bar shows ten times the correct count, so 7 correct gives 70.
        holder.itemView.bc_exchart_progress_stats.progress=correct*10
        // The drawable is reassigned on every bind, so a recycled row always gets it.
        holder.itemView.bc_exchart_progress_stats.progressDrawable = ContextCompat.getDrawable(mContext, R.drawable.custom_progressbar)

        holder.itemView.rb_exchart_progress_stats.rating = levelCalculator.scoreToStars(score)
    }

    // Callbacks take the ExerciseData itself rather than a position, so they don't depend on where
    // the row sits.
    interface ExerciseHistoryListener {
        fun onLessonClick(exercise: ExerciseData)

        fun onRetryClick(exercise: ExerciseData)

        fun onReviewClick(exercise: ExerciseData)
    }

    inner class ExerciseHistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * ExerciseClickListener is given the holder, not the adapter, so it reaches this adapter,
         * and from it the listener, through this field.
         */
        @JvmField val outer = this@ExerciseProgressAdapter
    }
}
