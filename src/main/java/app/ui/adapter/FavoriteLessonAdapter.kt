/*
 * Lists favorited lessons, each with a thumbnail, title and description, plus a popup menu for
 * bookmarking or deleting. Tapping a row reports the lesson's uniqueId to the listener through
 * onOpen. The bookmark and delete menu items report it through onBookmark and onDelete. Delete
 * also takes the lesson out of the shared list and animates the row away. Every listener call is
 * null-safe, so with no listener set the menu still works but nothing outside the adapter is told.
 */
package app.ui.adapter

import android.content.Context
import android.os.Build
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.lesson.model.FavLessonData
import app.auth.AppUtils
import com.ixnenix.specializedenglishgrammar.R
import kotlinx.android.synthetic.main.item_fav_lesson.view.*

class FavoriteLessonAdapter(private val mContext: Context, mFavLessonList: ArrayList<FavLessonData>) :
    RecyclerView.Adapter<FavoriteLessonAdapter.FavoriteLessonHolder>() {
    // This refers to the caller's list, so removals made on delete also change the caller's data.
    var lessons: ArrayList<FavLessonData>

    var listener: FavoriteLessonListener? = null

    init {
        lessons = mFavLessonList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteLessonHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_fav_lesson, parent, false)
        return FavoriteLessonHolder(v)
    }

    override fun getItemCount(): Int {
        return lessons.size
    }

    override fun onBindViewHolder(holder: FavoriteLessonHolder, position: Int) {
        val lesson: FavLessonData = lessons[position]

        val title: String = lesson.title
        val video: String? = lesson.video
        val about: String? = lesson.about
        val type:Int=lesson.sublessonId

        // Inter-word justification exists only from API 26, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.itemView.tv_fav_lesson_desc.justificationMode = JUSTIFICATION_MODE_INTER_WORD
        }
        // sublessonId 0 gets a generated description. Otherwise "about" is shown as HTML, and when
        // it is null the text is cleared.
        if(type==0) {
            holder.itemView.tv_fav_lesson_desc.text="Explanation and examples of "+title
        }else if (about!=null){
            holder.itemView.tv_fav_lesson_desc.text = HtmlCompat.fromHtml(about, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else holder.itemView.tv_fav_lesson_desc.text = ""

        // The video value may be null and is passed through as is.
        AppUtils.loadThumbnail(holder.itemView.img_fav_lesson_thumbnail, video)
        holder.itemView.tv_fav_lesson_title.text = title

        holder.itemView.img_fav_lesson_menu.setOnClickListener { view ->
            val menu = PopupMenu(holder.itemView.img_fav_lesson_menu.context, holder.itemView.img_fav_lesson_menu)
            menu.menuInflater.inflate(R.menu.fav_lesson_menu, menu.menu)
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.bookmark -> listener?.onBookmark(lesson.uniqueId)
                    R.id.delete -> {
                        // The listener is told first. The lesson is then removed by object rather
                        // than by index, and the row's current position is used for the removal
                        // animation, so earlier deletions cannot point this at the wrong row.
                        listener?.onDelete(lesson.uniqueId)
                        lessons.remove(lesson)
                        notifyItemRemoved(holder.absoluteAdapterPosition)
                    }
                }
                // Returning false reports the menu click as not consumed.
                false
            }

            menu.show()
        }
    }

    inner class FavoriteLessonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The click handler is set once per holder and looks up the lesson at tap time, so a
            // recycled or shifted row opens whatever it currently shows. NO_POSITION, which occurs
            // while a row is being removed, is ignored.
            itemView.setOnClickListener { v: View? -> if (absoluteAdapterPosition != RecyclerView.NO_POSITION) listener?.onOpen(lessons[absoluteAdapterPosition].uniqueId) }
        }
    }

    interface FavoriteLessonListener {
        fun onOpen(lessonId: Int)
        fun onBookmark(lessonId: Int)
        fun onDelete(lessonId: Int)
    }
}
