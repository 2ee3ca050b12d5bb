/*
 * Shows favorited idioms with their text and meaning, each with a delete icon. Tapping the icon
 * unfavorites the idiom by clearing its favorited and timed fields. It then drops the idiom from
 * the shown list and reports its id to the listener. Both lists start as the caller's list object.
 */
package app.ui.adapter

import android.content.Context
import android.os.Build
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lesson.model.IdiomModel
import com.ixnenix.specializedenglishgrammar.R
import kotlinx.android.synthetic.main.item_idiom.view.*

class IdiomAdapter(private val mContext: Context, mIdiomList: ArrayList<IdiomModel>) :
    RecyclerView.Adapter<IdiomAdapter.IdiomHolder>() {
    // idioms and shownIdioms point to the same list until one is reassigned, so removing from
    // shownIdioms removes from idioms too.
    var idioms: ArrayList<IdiomModel> = mIdiomList
    var shownIdioms = mIdiomList
    var listener: IdiomListener? = null

    interface IdiomListener {
        fun onIdiomUnfavorited(id: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdiomHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_idiom, parent, false)
        return IdiomHolder(v)
    }

    override fun getItemCount(): Int {
        return shownIdioms.size
    }

    override fun onBindViewHolder(holder: IdiomHolder, position: Int) {
        val idiom = shownIdioms[position]

        val idiomText = idiom.idiom
        val meaning = idiom.meaning

        holder.itemView.idiom_fav.setImageResource(R.drawable.ic_delete)
        holder.itemView.tv_idiom.text = idiomText
        holder.itemView.tv_meaning.text = meaning

        holder.itemView.idiom_fav.setOnClickListener { view ->
            notifyItemRangeChanged(holder.absoluteAdapterPosition, shownIdioms.size)
            // The model is reset in place before the listener is called, so holders of this object
            // see it unfavorited.
            idiom.favorited = 0
            idiom.timed = 0L
            shownIdioms.remove(idiom)
            // The listener must be set before any delete icon is tapped.
            listener!!.onIdiomUnfavorited(idiom.id)
            notifyItemRemoved(holder.absoluteAdapterPosition)
        }
    }

    inner class IdiomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This is applied once per holder because it never changes between rows.
                itemView.tv_meaning.justificationMode = JUSTIFICATION_MODE_INTER_WORD
            }
        }
    }
}
