/*
 * Shows favourite lessons, each row with a title, a description and a thumbnail. A tapped row
 * passes its position and the current list to an outside listener. The description depends on
 * sublessonId: when it is 0 the row shows a sentence built from the title, otherwise the row shows
 * the lesson's about text rendered from HTML.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnenix.specializedenglishgrammar.R
import app.auth.AppUtils
import app.lesson.model.FavLessonData
import kotlinx.android.synthetic.main.item_fav_lesson_home.view.*

class FavLessonAdapter(val context: Context, var favLessons: List<FavLessonData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Must be assigned before any row is tapped, since the click handler dereferences it with !!.
    var listener: OnLessonClickListener? = null

    interface OnLessonClickListener {
        /**
         * Receives the list along with the position, so the callee can index it directly.
         */
        fun onItemClick(position: Int, favLessons: List<FavLessonData>)
    }

    inner class FavLessonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The handler is attached once per holder. The position is read when the tap happens,
            // so a recycled holder reports the row it currently shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // favLessons is read at tap time, so if the list has been reassigned, the new
                    // one is passed.
                    listener!!.onItemClick(absoluteAdapterPosition, favLessons)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_fav_lesson_home, parent, false)
        return FavLessonViewHolder(view)
    }

    override fun getItemCount(): Int {
        return favLessons.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val favLessonViewHolder = holder as FavLessonViewHolder
        val currentItem = favLessons[position]

        val title = currentItem.title
        val desc = currentItem.about
        val thumbnailUrl = currentItem.video

        // A title of "Tenses" with sublessonId 0 gives "Explanation and examples of Tenses"; about
        // is not read in this branch.
        if (currentItem.sublessonId == 0) {
            val description = "Explanation and examples of $title"
            favLessonViewHolder.itemView.tv_fav_lesson_desc_home.text = description
        } else {
            // For rows with a nonzero sublessonId, about must not be null. Its HTML tags become
            // styled text.
            val about = HtmlCompat.fromHtml(desc!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            favLessonViewHolder.itemView.tv_fav_lesson_desc_home.text = about
        }

        // The lesson's video field is what is handed to loadThumbnail for this row's image view.
        AppUtils.loadThumbnail(favLessonViewHolder.itemView.img_fav_lesson_thumbnail_home, thumbnailUrl)
        favLessonViewHolder.itemView.tv_fav_lesson_title_hi.text = title
    }


}
