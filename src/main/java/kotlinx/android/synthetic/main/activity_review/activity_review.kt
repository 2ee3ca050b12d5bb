// Written by hand for the layout activity_review: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.activity_review

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnenix.specializedenglishgrammar.R

val Activity.exreview_ad_container: RelativeLayout get() = findViewById(R.id.exreview_ad_container)
val Activity.no_review_data: TextView get() = findViewById(R.id.no_review_data)
val Activity.rv_review: RecyclerView get() = findViewById(R.id.rv_review)
val Activity.tv_title_review: TextView get() = findViewById(R.id.tv_title_review)
