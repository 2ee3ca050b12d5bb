// Written by hand for the layout item_idiom: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_idiom.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

val View.idiom_fav: ImageView get() = findViewById(R.id.idiom_fav)
val View.tv_idiom: TextView get() = findViewById(R.id.tv_idiom)
val View.tv_meaning: TextView get() = findViewById(R.id.tv_meaning)
