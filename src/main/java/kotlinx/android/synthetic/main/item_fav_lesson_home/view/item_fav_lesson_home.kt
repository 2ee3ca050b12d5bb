// Written by hand for the layout item_fav_lesson_home: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_fav_lesson_home.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

val View.img_fav_lesson_thumbnail_home: ImageView get() = findViewById(R.id.img_fav_lesson_thumbnail_home)
val View.tv_fav_lesson_desc_home: TextView get() = findViewById(R.id.tv_fav_lesson_desc_home)
val View.tv_fav_lesson_title_hi: TextView get() = findViewById(R.id.tv_fav_lesson_title_hi)
