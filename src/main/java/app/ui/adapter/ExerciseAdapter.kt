/*
 * Shows exercises in a RecyclerView, one row per entry, with its title and high score as text. The
 * row count and each bound row both come straight from exerciseList. The items property hands out
 * that same list object, so edits made through it are what the next bind reads.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData

class ExerciseAdapter(
    private val context: Context,
    private val exerciseList: List<ExerciseData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The shown exercises; the report replaces them on each emission. */
    @Suppress("UNCHECKED_CAST")
    val items: MutableList<ExerciseData> get() = exerciseList as MutableList<ExerciseData>

    /**
     * Looks up the two TextViews once per inflated row, so binding only assigns text and does not
     * search the view tree again.
     */
    inner class ExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_good_exercise_list)
        val scoreView: TextView = itemView.findViewById(R.id.tv_good_exercise_score)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ExerciseViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_good_exercise, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ExerciseViewHolder.
        val exerciseViewHolder = holder as ExerciseViewHolder
        val currentItem = exerciseList[position]

        val title = currentItem.title
        val score = currentItem.highscore

        // Binding data to views
        exerciseViewHolder.titleView.text = title
        // The score is turned into its digits for display, e.g. a high score of 85 shows as "85".
        exerciseViewHolder.scoreView.text = score.toString()
    }

    override fun getItemCount(): Int {
        return exerciseList.size
    }
}
