/*
 * Shows a leaderboard with each entry's name, challenge1Score and profile image, which Glide
 * loads. Each row's rank number is its position plus one, and the first three rows also get a
 * medal image. The adapter does not sort, so the order of rankModels is the ranking shown.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixnenix.specializedenglishgrammar.R
import app.lesson.model.RankModel
import kotlinx.android.synthetic.main.item_challenge_rank.view.*
import java.util.ArrayList

class RankAdapter(private val context: Context, val rankModels: ArrayList<RankModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val TAG = RankAdapter::class.simpleName
    }

    override fun getItemCount(): Int {
        return rankModels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rankViewHolder = holder as RankViewHolder
        val rankModel = rankModels[position]

        val name = rankModel.name
        val imageUrl = rankModel.imageUrl
        // Only challenge1Score is displayed, whatever other scores the model holds.
        val score = rankModel.challenge1Score

        // Bind model data to views using `itemView`
        rankViewHolder.itemView.tv_profilename_rank_item.text = name
        rankViewHolder.itemView.tv_score_rank_item.text = score.toString()

        // Glide ties the load to this context and puts the result into the row's image view,
        // replacing any earlier request for that view when the row is recycled.
        Glide.with(context)
            .load(imageUrl)
            .into(rankViewHolder.itemView.img_profile_rank_item)

        // Rank is one-based: the row at position 0 shows "1", and the row at position 4 shows "5".
        val rank = holder.getAbsoluteAdapterPosition() + 1
        rankViewHolder.itemView.tv_number_rank_item.text = rank.toString()

        // The medal is made visible first because a recycled holder may still be hidden from an
        // earlier rank above 3. A row hidden at rank 5 and reused for rank 2 would otherwise show
        // no medal.
        rankViewHolder.itemView.img_medal_rank_item.visibility = View.VISIBLE
        when (rank) {
            1 -> {
                rankViewHolder.itemView.img_medal_rank_item.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_medal))
            }
            2 -> {
                rankViewHolder.itemView.img_medal_rank_item.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_medal1))
            }
            3 -> {
                rankViewHolder.itemView.img_medal_rank_item.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_medal2))
            }
            else -> {
                // Ranks 4 and below show no medal at all and give up its space.
                rankViewHolder.itemView.img_medal_rank_item.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_challenge_rank, parent, false)
        return RankViewHolder(view)
    }

    inner class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
