// Written by hand for the layout activity_exercise_to_revise: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.activity_exercise_to_revise

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.ixnenix.specializedenglishgrammar.R

val Activity.rv_exercise_topic_xtv: RecyclerView get() = findViewById(R.id.rv_exercise_topic_xtv)
