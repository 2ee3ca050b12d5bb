/*
 * Shows idioms with their meanings and a favourite icon. Tapping the icon flips the item's
 * favorited flag between 0 and 1 and sets or clears its timed stamp. It then reports id, flag and
 * stamp to the listener and rebinds every row. Rows are read from showingList, which starts as the
 * very same list object as idiomList.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.text.LineBreaker
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnenix.specializedenglishgrammar.R
import app.lesson.model.IdiomModel
import kotlinx.android.synthetic.main.item_idiom.view.*
import java.util.ArrayList

class IdiomListAdapter(
    val context: Context,
    var idiomList: ArrayList<IdiomModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as an alias of idiomList, not a copy; reassigning it changes which items the rows
     * show.
     */
    var showingList: ArrayList<IdiomModel> = idiomList

    override fun getItemCount(): Int {
        return showingList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val idiomViewHolder = holder as IdiomViewHolder

        val currentItem = showingList[position]

        val idiom = currentItem.idiom
        val meaning = currentItem.meaning
        var favImgView = idiomViewHolder.itemView.idiom_fav
        var favorited = currentItem.favorited

        // A favorited value other than 0 or 1 sets no icon, so a recycled row keeps whatever icon
        // it last had.
        if (favorited == 0){
            favImgView.setImageResource(R.drawable.ic_favoriteless)
        }
        if (favorited == 1){
            favImgView.setImageResource(R.drawable.ic_favorite_red)
        }

        // Set data to UI components
        idiomViewHolder.itemView.tv_idiom.text = idiom
        idiomViewHolder.itemView.tv_meaning.text = meaning

        // The handler is replaced on every bind and captures this item and the favorited value
        // read at bind time.
        idiomViewHolder.itemView.idiom_fav.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both checks test the captured value, not currentItem.favorited. With a captured
                // 0, the item becomes 1 with the current time, and the second check does not turn
                // it back.
                if (favorited == 0){
                    currentItem.favorited = 1
                    currentItem.timed = System.currentTimeMillis()
                }
                if (favorited == 1){
                    currentItem.favorited = 0
                    currentItem.timed = 0L
                }

                // The listener must be set before the icon is tapped, since it is dereferenced
                // with !!.
                listener!!.onFavoriteToggled(
                    currentItem.id,
                    currentItem.favorited,
                    currentItem.timed
                )
                // Rebinding all rows redraws the icon and recaptures the new favorited value.
                // Without this, a second tap would repeat the first toggle.
                notifyDataSetChanged()
            }
        })

        // Check if device is running Android Oreo (API level 26) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Set JustificationMode value for TextView
            idiomViewHolder.itemView.tv_meaning.justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_idiom, parent, false)
        return IdiomViewHolder(view)
    }

    inner class IdiomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Receives the item id, the new flag, and either the tap time in milliseconds since the epoch
     * or 0 when unfavourited.
     */
    var listener: OnIdiomFavoriteListener? = null

    interface OnIdiomFavoriteListener {
        fun onFavoriteToggled(id: Int, favorited: Int, timed: Long)
    }

}
