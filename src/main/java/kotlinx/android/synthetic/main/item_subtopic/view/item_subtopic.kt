// Written by hand for the layout item_subtopic: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_subtopic.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

val View.img_lastlearnedonsubtopic: ImageView get() = findViewById(R.id.img_lastlearnedonsubtopic)
val View.tv_subtopic: TextView get() = findViewById(R.id.tv_subtopic)
