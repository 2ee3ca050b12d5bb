/*
 * Lists subtopic exercises in the item_extopic layout that ExampleAdapter also uses, but hides the
 * unit label. Each bind writes the title, high score text, progress and stars from the list entry
 * at that position. Each holder registers one click handler when it is created, and that handler
 * sends its current position and the whole list to the listener set by setOnClickListener. Taps
 * made before a listener is set do nothing.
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

class SubtopicAdapter internal constructor(val mContext: Context, private var mSubtopicList: ArrayList<ExerciseData>) :
    RecyclerView.Adapter<SubtopicAdapter.SubtopicViewHolder>() {
    private var clickListener: SubtopicClickListener? = null


    override fun getItemCount(): Int {
        return mSubtopicList.size
    }

    override fun onBindViewHolder(holder: SubtopicViewHolder, position: Int) {
        val data = mSubtopicList[position]
        // Hidden on every bind because the shared item_extopic layout carries the unit label that
        // ExampleAdapter fills in.
        holder.itemView.tv_unit2.visibility = View.GONE
        val highscore = data.highscore
        val title = data.title

        val calculator = LevelCalculator()
        holder.itemView.tv_exercise_topic.text = title
        holder.itemView.pb_exercise_item.progress = highscore
        holder.itemView.tv_highscore_value.text = highscore.toString()
        // The stars come from the same high score that drives the progress bar and score text, so
        // all three stay in step.
        holder.itemView.exersizestars.rating = calculator.scoreToStars(highscore)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtopicViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_extopic, parent, false)
        return SubtopicViewHolder(itemView)
    }

    inner class SubtopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The ?. call skips the tap when no listener is set.
                clickListener?.onItemClick(absoluteAdapterPosition, mSubtopicList)
            }
        }
    }

    fun setOnClickListener(clickListener: SubtopicClickListener?) {
        this.clickListener = clickListener
    }

    interface SubtopicClickListener {
        fun onItemClick(position: Int, subtopics: ArrayList<ExerciseData>)
    }
}
