// Written by hand for the layout item_video_lesson_topic: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_video_lesson_topic.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixnenix.specializedenglishgrammar.R

/**
 * Like the other layout accessors, each getter searches the receiver's view tree on every read and
 * caches nothing. Its non-null type makes a read on a view without that id throw.
 */
val View.cv_lesson_detail_item_video_lesson: CardView get() = findViewById(R.id.cv_lesson_detail_item_video_lesson)
val View.cv_unlock_youtube: CardView get() = findViewById(R.id.cv_unlock_youtube)
/**
 * AdsOnScreensTest checks the view with this id on the lesson screen. It must be VISIBLE for a
 * non-subscriber when rewarded ads are on, and GONE for a subscriber.
 */
val View.cv_watch_ad: CardView get() = findViewById(R.id.cv_watch_ad)
val View.ic_youtube_premium_lock: ImageView get() = findViewById(R.id.ic_youtube_premium_lock)
val View.img_play_video: ImageView get() = findViewById(R.id.img_play_video)
val View.img_thumbnail_youtube: ImageView get() = findViewById(R.id.img_thumbnail_youtube)
val View.tv_level_video_lesson: TextView get() = findViewById(R.id.tv_level_video_lesson)
val View.tv_topicDesc_video_lesson: TextView get() = findViewById(R.id.tv_topicDesc_video_lesson)
val View.tv_unitnya_video_lesson: TextView get() = findViewById(R.id.tv_unitnya_video_lesson)
