// Written by hand for the layout item_fav_lesson: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_fav_lesson.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

val View.img_fav_lesson_menu: ImageView get() = findViewById(R.id.img_fav_lesson_menu)
val View.img_fav_lesson_thumbnail: ImageView get() = findViewById(R.id.img_fav_lesson_thumbnail)
val View.tv_fav_lesson_desc: TextView get() = findViewById(R.id.tv_fav_lesson_desc)
val View.tv_fav_lesson_title: TextView get() = findViewById(R.id.tv_fav_lesson_title)
