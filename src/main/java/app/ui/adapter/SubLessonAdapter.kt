/*
 * Lists subtopics by title. The row whose lessonId equals its bookmarkedId gets a marker icon, and
 * a tapped row reports its position to an outside listener. The marker is hidden at the start of
 * each bind, so only a matching row shows it.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnenix.specializedenglishgrammar.R
import app.lesson.model.LessonList
import kotlinx.android.synthetic.main.item_subtopic.view.*
import java.util.ArrayList

class SubLessonAdapter(val context: Context,
    var subtopics: ArrayList<LessonList>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return subtopics.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SubtopicViewHolder

        val currentItem = subtopics[position]

        val title = currentItem.title

        // Set data to UI components
        viewHolder.itemView.tv_subtopic.text = title

        // Hidden first so a recycled row never keeps the marker. It stays hidden when bookmarkedId
        // is null.
        viewHolder.itemView.img_lastlearnedonsubtopic.visibility = View.GONE
        val bookmarkedId = currentItem.bookmarkedId

        if (bookmarkedId != null) {
            // bookmarkedId is converted with toInt before comparing, e.g. bookmarkedId 12 on an
            // item with lessonId 12 shows the marker.
            if (bookmarkedId.toInt() == currentItem.lessonId) {
                viewHolder.itemView.img_lastlearnedonsubtopic.visibility =
                    View.VISIBLE
            } else {
                viewHolder.itemView.img_lastlearnedonsubtopic.visibility = View.GONE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_subtopic, parent, false)
        return SubtopicViewHolder(view)
    }

    inner class SubtopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The handler is set once per holder. The position is read at tap time, so recycled
            // holders report the row they currently show.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener!!.onSubtopicClick(absoluteAdapterPosition)
                }

            })
        }
    }

    /**
     * Must be assigned before any row is tapped, since the handler dereferences it with !!.
     */
    var listener: OnSubtopicClickListener? = null

    interface OnSubtopicClickListener {
        fun onSubtopicClick(position: Int)
    }

}
