/*
 * Shows a list of exercises as plain rows in item_good_exercise, each with its title and high
 * score as text. The list is passed in at construction and held in a val, so the adapter itself
 * never replaces it. The items property exposes that same list object, and changes made through it
 * appear only after the adapter is notified. Rows have no click handling.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import kotlinx.android.synthetic.main.item_good_exercise.view.*

class GoodExerciseAdapter internal constructor(val mContext: Context, private val mExerciseList: ArrayList<ExerciseData>) :
    RecyclerView.Adapter<GoodExerciseAdapter.GoodExerciseViewHolder>() {
    // Returns the backing list itself, not a copy.
    val items: ArrayList<ExerciseData> get() = mExerciseList

    override fun getItemCount(): Int {
        return mExerciseList.size
    }

    override fun onBindViewHolder(holder: GoodExerciseViewHolder, position: Int) {
        val data = mExerciseList[position]
        val title = data.title
        val highscore = data.highscore
        holder.itemView.tv_good_exercise_list.text = title
        holder.itemView.tv_good_exercise_score.text = highscore.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodExerciseViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_good_exercise, parent, false)
        return GoodExerciseViewHolder(itemView)
    }

    inner class GoodExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
