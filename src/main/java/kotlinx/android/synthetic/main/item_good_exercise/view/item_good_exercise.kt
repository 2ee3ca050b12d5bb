// Written by hand for the layout item_good_exercise: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_good_exercise.view

import android.view.View
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

val View.tv_good_exercise_list: TextView get() = findViewById(R.id.tv_good_exercise_list)
val View.tv_good_exercise_score: TextView get() = findViewById(R.id.tv_good_exercise_score)
