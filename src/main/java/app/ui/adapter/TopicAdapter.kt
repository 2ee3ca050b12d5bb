/*
 * Shows lesson topics from LessonList in item_topic rows and lets the screen narrow them by level
 * or by text in the description. allTopics keeps the full list given at construction, while
 * listToShow is what getItemCount and onBindViewHolder read. filterByLevel and filter each rebuild
 * listToShow from allTopics and redraw the whole list, so the two filters replace each other
 * rather than combine. Taps report only the adapter position, which is an index into listToShow,
 * not into allTopics.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.lesson.model.LessonList
import com.ixnenix.specializedenglishgrammar.R
import kotlinx.android.synthetic.main.item_topic.view.*
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class TopicAdapter internal constructor(val mContext: Context, mExampleList: ArrayList<LessonList>) :
    RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {
    private var clickListener: TopicClickListener? = null
    /**
     * Starts as the same list object as listToShow; both filters read it and never write to it.
     */
    private val allTopics = mExampleList
    var listToShow = mExampleList

    internal fun setOnClickListener(clickListener: TopicClickListener?) {
        this.clickListener = clickListener
    }
    override fun getItemCount(): Int {
        return listToShow.size
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)

        val currentItem = listToShow.get(position)
        val title = currentItem.title
        val lessonId = currentItem.lessonId
        val about = currentItem.about
        val level = currentItem.level
        // Unit numbers are the lesson id shifted down by 19
        val unit=lessonId-19
        // Levels 1, 2 and 3 map to names; any other value, such as 0, shows "undetermined".
        val textLevel = if (level==3) "Advanced" else if (level == 2) "Intermediate" else if (level == 1) "Beginner" else "undetermined"
        holder.itemView.tv_level.text = textLevel
        holder.itemView.tv_topic.text = title
        // With a lessonId of 30, this shows "Unit 11".
        holder.itemView.tv_unitnya.text = "Unit $unit"
        val bookmarkedId= currentItem.bookmarkedId
        if (about != null) {
            // The description is parsed as HTML so its markup renders as styled text. A null
            // description clears the view so that a recycled row keeps no old text.
            holder.itemView.tv_topicDesc.text = HtmlCompat.fromHtml(about, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else holder.itemView.tv_topicDesc.text = ""
        // Hidden first on every bind, so a recycled row never keeps the marker when bookmarkedId
        // is null.
        holder.itemView.img_lastlearnedontopic.visibility = View.GONE
          if (bookmarkedId!=null){
              // The marker shows only on the topic whose uniqueId equals the bookmarked id. For
              // example, a bookmarkedId of 42 shows it on the row with uniqueId 42 and hides it on
              // every other row.
              val bookmarkedUniqueId=bookmarkedId.toInt()
              val notBookmarked = bookmarkedUniqueId != currentItem.uniqueId
              holder.itemView.img_lastlearnedontopic.visibility = if (notBookmarked) View.GONE else View.VISIBLE

          }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_topic, parent, false)
        return TopicViewHolder(itemView)
    }

    inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         init {
            itemView.setOnClickListener {
                if (clickListener != null) {
                    // Only the position is passed, so the listener has to resolve it against the
                    // current listToShow.
                    clickListener!!.onItemClick(absoluteAdapterPosition)
                }

            }
        }
    }

    interface TopicClickListener {
        fun onItemClick(position: Int)
    }
    fun filterByLevel(level: Int) {
        // Level 0 means all levels. Any other value keeps only topics whose level matches exactly,
        // in their original order.
        if (level == 0) {
            listToShow = allTopics
        } else {
            val filteredList = ArrayList<LessonList>()
            for (topic in allTopics) {
                if (topic.level == level) {
                    filteredList.add(topic)
                }
            }
            listToShow = filteredList

        }
        // The whole list is redrawn because rows may be added and removed at once.
        notifyDataSetChanged()
    }

    // Narrows the shown topics to those whose description contains the query, ignoring case; a
    // topic without a description matches only the empty query
    fun filter(query: String) {
        val filteredList = ArrayList<LessonList>()
        // This searches allTopics, so deleting characters brings rows back. An empty query keeps
        // every item.
        for (item in allTopics) {
            if ((item.about ?: "").lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                filteredList.add(item)
            }
        }
        listToShow = filteredList
        notifyDataSetChanged()
    }
}
