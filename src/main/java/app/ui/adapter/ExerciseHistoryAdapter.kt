/*
 * Lists exercises for the home page in the item_extorevise_home layout, showing each one's title,
 * unit, high score as text, stars and progress. The list lives in mExHisList, which the
 * exerciseHistory property reads and replaces. getItemCount, onBindViewHolder and the click
 * handler all read that same field, so a replacement is seen by the next bind or tap. Each holder
 * registers its click handler once, when it is created, and reports its current position and the
 * whole list to clickListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LevelCalculator
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import kotlinx.android.synthetic.main.item_extorevise_home.view.*

class ExerciseHistoryAdapter internal constructor(val mContext: Context, private var mExHisList: List<ExerciseData>) :
    RecyclerView.Adapter<ExerciseHistoryAdapter.ExerciseHistoryViewHolder>() {
    // Public, so it can be set directly or through setOnClickListener; both write this one field.
    var clickListener: ExerciseHistoryClickListener? = null

    /** The exercises shown; the home page replaces them on each emission. */
    var exerciseHistory: List<ExerciseData>
        get() = mExHisList
        set(value) {
            // Replaces only the reference; this setter makes no notify call of its own.
            mExHisList = value
        }

    override fun getItemCount(): Int {
        return mExHisList.size.let { mExHisList.size }
    }

    override fun onBindViewHolder(holder: ExerciseHistoryViewHolder, position: Int) {
        val data = mExHisList[position]
        val calculator = LevelCalculator()
        val title = data.title
        val highscore = data.highscore
        val lessonId = data.lessonId
        // Unit numbers are the lesson id shifted down by 19
        val unit=lessonId-19
        // With a lessonId of 25, this gives "Unit: 6".
        val units="Unit: "+unit
        holder.itemView.tv_exercise_topic_home.text = title
        holder.itemView.tv_unit2_home.text = units
        holder.itemView.tv_highscore_value_home.text = highscore.toString()
        val stars=calculator.scoreToStars(highscore)
        holder.itemView.exersizestars_home.rating=stars
        // Progress takes the raw high score with no scaling.
        holder.itemView.pb_exercise_item_home.progress = highscore
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseHistoryViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_extorevise_home, parent, false)
        return ExerciseHistoryViewHolder(itemView)
    }
    inner class ExerciseHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                clickListener!!.onItemClick(absoluteAdapterPosition, mExHisList)
            }
        }
    }

    fun setOnClickListener(clickListener: ExerciseHistoryClickListener?) {
        this.clickListener = clickListener
    }
    interface ExerciseHistoryClickListener {
        fun onItemClick(position: Int, exerciseHistory: List<ExerciseData>)
    }
}
