// Written by hand for the layout item_extorevise_home: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_extorevise_home.view

import android.view.View
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

val View.exersizestars_home: RatingBar get() = findViewById(R.id.exersizestars_home)
val View.pb_exercise_item_home: ProgressBar get() = findViewById(R.id.pb_exercise_item_home)
val View.tv_exercise_topic_home: TextView get() = findViewById(R.id.tv_exercise_topic_home)
val View.tv_highscore_value_home: TextView get() = findViewById(R.id.tv_highscore_value_home)
val View.tv_unit2_home: TextView get() = findViewById(R.id.tv_unit2_home)
