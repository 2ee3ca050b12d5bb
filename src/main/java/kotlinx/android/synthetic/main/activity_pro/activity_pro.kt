// Written by hand for the layout activity_pro: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.activity_pro

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixnenix.specializedenglishgrammar.R

/**
 * Valid only while the activity's content holds the views of activity_pro; otherwise findViewById
 * gives null and the non-null getter throws.
 */
val Activity.cv_monthly_subscribe: CardView get() = findViewById(R.id.cv_monthly_subscribe)
/**
 * No result is cached: each read searches the view tree again, so keep the view in a local when it
 * is used several times.
 */
val Activity.cv_weekly_subscribe: CardView get() = findViewById(R.id.cv_weekly_subscribe)
val Activity.no_ads_desc: TextView get() = findViewById(R.id.no_ads_desc)
val Activity.pro_ad_container: RelativeLayout get() = findViewById(R.id.pro_ad_container)
val Activity.statistics_desc: TextView get() = findViewById(R.id.statistics_desc)
val Activity.video_explainer_desc: TextView get() = findViewById(R.id.video_explainer_desc)
