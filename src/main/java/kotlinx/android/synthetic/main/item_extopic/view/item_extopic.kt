// Written by hand for the layout item_extopic: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_extopic.view

import android.view.View
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

val View.exersizestars: RatingBar get() = findViewById(R.id.exersizestars)
val View.pb_exercise_item: ProgressBar get() = findViewById(R.id.pb_exercise_item)
val View.tv_exercise_topic: TextView get() = findViewById(R.id.tv_exercise_topic)
val View.tv_highscore_value: TextView get() = findViewById(R.id.tv_highscore_value)
val View.tv_unit2: TextView get() = findViewById(R.id.tv_unit2)
