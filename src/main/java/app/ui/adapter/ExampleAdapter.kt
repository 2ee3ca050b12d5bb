/*
 * Shows a list of ExerciseData rows in the item_extopic layout, each with its title, unit number
 * and high score as text, stars and progress. onCreateViewHolder inflates a row, and its holder
 * registers one click handler. onBindViewHolder fills the row from the list entry at its position.
 * A tap passes the holder's current position and the whole backing list to the listener given to
 * setOnClickListener or setClickListener.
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

class ExampleAdapter internal constructor(val mContext: Context,
                                          private var mExampleList: ArrayList<ExerciseData>) :
    RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder>() {
    // Read when a row is tapped, not when it is bound, so setting a new listener affects rows
    // already on screen.
    private var clickListener: ExampleClickListener? = null

    override fun getItemCount(): Int {
        return mExampleList.size
    }

    override fun onBindViewHolder(holder: ExampleViewHolder, position: Int) {
        val data = mExampleList[position]
        val calculator = LevelCalculator()
        val title = data.title
        val lessonId = data.lessonId
        val highscore = data.highscore
        // Unit numbers are the lesson id shifted down by 19
        val unit=lessonId-19
        holder.itemView.tv_exercise_topic.text = title
        // With a lessonId of 21, this row reads "Unit: 2".
        holder.itemView.tv_unit2.text = "Unit: $unit"
        holder.itemView.tv_highscore_value.text = highscore.toString()
        val stars=calculator.scoreToStars(highscore)
        holder.itemView.exersizestars.rating=stars
        // The raw high score is set as progress with no scaling, so it is read against the bar's
        // maximum from the layout.
        holder.itemView.pb_exercise_item.progress = highscore
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_extopic, parent, false)
        return ExampleViewHolder(itemView)
    }

    inner class ExampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The position is read at tap time rather than captured at bind time, so a
                // recycled holder reports the row it currently shows.
                clickListener!!.onItemClick(absoluteAdapterPosition, mExampleList)
            }
        }
    }
    fun setOnClickListener(clickListener: ExampleClickListener?) {
        this.clickListener = clickListener
    }

    interface ExampleClickListener {
        fun onItemClick(position: Int, examples: ArrayList<ExerciseData>)
    }

    fun setExamples(examples: ArrayList<ExerciseData>) {
        // Only swaps the list reference that later binds and taps read. Rows already drawn change
        // only once the adapter is told that its data changed.
        mExampleList = examples
    }

    // An alias of setOnClickListener, so both setters write the same field.
    fun setClickListener(clickListener: ExampleClickListener?) = setOnClickListener(clickListener)
}
