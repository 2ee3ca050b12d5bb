/*
 * Shows each ExerciseData as a RecyclerView row with its title, a unit label, its high score, a
 * star rating and a progress bar. Tapping a row hands that row's exercise to the listener. Rows
 * are bound straight from the list given at construction.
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
import kotlinx.android.synthetic.main.item_extopic.view.*

class ExerciseTopicAdapter(private val mContext: Context, mExampleList: ArrayList<ExerciseData>) :
    RecyclerView.Adapter<ExerciseTopicAdapter.ExerciseTopicHolder>() {
    // This is the same list object the caller passed in, not a copy, so changes the caller makes
    // show up here once the adapter is notified.
    val exercises: ArrayList<ExerciseData>

    var listener: ExerciseTopicListener? = null

    interface ExerciseTopicListener {
        fun onExerciseClick(exercise: ExerciseData)
    }

    init {
        exercises = mExampleList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseTopicHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_extopic, parent, false)
        return ExerciseTopicHolder(v)
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    override fun onBindViewHolder(holder: ExerciseTopicHolder, position: Int) {
        val exercise: ExerciseData = exercises[position]
        val levelCalculator = LevelCalculator()

        val score: Int = exercise.highscore
        val title: String = exercise.title
        // The unit label is lessonId minus 19. For example, lessonId 20 is shown as "Unit: 1".
        val id: Int = exercise.lessonId - 19


        holder.itemView.tv_exercise_topic.text = title
        holder.itemView.tv_unit2.text = "Unit: $id"
        val tvScore = holder.itemView.tv_highscore_value
        tvScore.text = score.toString()
        // LevelCalculator converts the raw high score into the star count used by the rating bar.
        var stars: Float=levelCalculator.scoreToStars(score)
        holder.itemView.exersizestars.rating = stars
        // The progress bar takes the raw score unchanged, so its max in the layout sets the scale.
        holder.itemView.pb_exercise_item.progress=score
        // The listener must be set before any row is tapped.
        holder.itemView.setOnClickListener { v -> listener!!.onExerciseClick(exercise) }
    }


    inner class ExerciseTopicHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
