// Written by hand for the layout item_challenge_rank: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_challenge_rank.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

val View.img_medal_rank_item: ImageView get() = findViewById(R.id.img_medal_rank_item)
val View.img_profile_rank_item: ImageView get() = findViewById(R.id.img_profile_rank_item)
val View.tv_number_rank_item: TextView get() = findViewById(R.id.tv_number_rank_item)
val View.tv_profilename_rank_item: TextView get() = findViewById(R.id.tv_profilename_rank_item)
val View.tv_score_rank_item: TextView get() = findViewById(R.id.tv_score_rank_item)
