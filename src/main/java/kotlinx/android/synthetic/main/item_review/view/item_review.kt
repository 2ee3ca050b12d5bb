// Written by hand for the layout item_review: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_review.view

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R

/**
 * Each accessor calls findViewById on the receiver at every read and keeps nothing, so it searches
 * that view's tree anew each time. Because the declared type is non-null, reading it on a view
 * that has no such id throws instead of returning null.
 */
val View.img_answer1: ImageView get() = findViewById(R.id.img_answer1)
val View.img_answer2: ImageView get() = findViewById(R.id.img_answer2)
val View.img_answer3: ImageView get() = findViewById(R.id.img_answer3)
val View.img_answer4: ImageView get() = findViewById(R.id.img_answer4)
/**
 * The four option radio buttons and the four img_answer views are separate lookups, and nothing
 * here links one to another.
 */
val View.rb_optionA: RadioButton get() = findViewById(R.id.rb_optionA)
val View.rb_optionB: RadioButton get() = findViewById(R.id.rb_optionB)
val View.rb_optionC: RadioButton get() = findViewById(R.id.rb_optionC)
val View.rb_optionD: RadioButton get() = findViewById(R.id.rb_optionD)
val View.tv_explanation_review: TextView get() = findViewById(R.id.tv_explanation_review)
val View.tv_no_review: TextView get() = findViewById(R.id.tv_no_review)
val View.tv_question_review: TextView get() = findViewById(R.id.tv_question_review)
