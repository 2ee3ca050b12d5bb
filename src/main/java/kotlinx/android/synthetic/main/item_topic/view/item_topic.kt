// Written by hand for the layout item_topic: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_topic.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

val View.img_lastlearnedontopic: ImageView get() = findViewById(R.id.img_lastlearnedontopic)
val View.tv_level: TextView get() = findViewById(R.id.tv_level)
val View.tv_topic: TextView get() = findViewById(R.id.tv_topic)
val View.tv_topicDesc: TextView get() = findViewById(R.id.tv_topicDesc)
val View.tv_unitnya: TextView get() = findViewById(R.id.tv_unitnya)
