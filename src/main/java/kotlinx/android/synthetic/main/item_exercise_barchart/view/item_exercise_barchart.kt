// Written by hand for the layout item_exercise_barchart: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.item_exercise_barchart.view

import android.view.View
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixnenix.specializedenglishgrammar.R

/**
 * Called on a row's root view, these search only that view's subtree, so each RecyclerView row
 * finds its own widgets; the lookup repeats on every read.
 */
val View.bc_exchart_progress_stats: ProgressBar get() = findViewById(R.id.bc_exchart_progress_stats)
/**
 * An id missing from the subtree makes findViewById return null, and the non-null getter then
 * throws, so call these only on views inflated from item_exercise_barchart.
 */
val View.cv_lesson_progress_stats: CardView get() = findViewById(R.id.cv_lesson_progress_stats)
val View.cv_retry_progress_stats: CardView get() = findViewById(R.id.cv_retry_progress_stats)
val View.cv_review_progress_stats: CardView get() = findViewById(R.id.cv_review_progress_stats)
val View.rb_exchart_progress_stats: RatingBar get() = findViewById(R.id.rb_exchart_progress_stats)
val View.tv_correct_progress_stats: TextView get() = findViewById(R.id.tv_correct_progress_stats)
val View.tv_incorrect_progress_stats: TextView get() = findViewById(R.id.tv_incorrect_progress_stats)
val View.tv_score_exchart_progress_stats: TextView get() = findViewById(R.id.tv_score_exchart_progress_stats)
val View.tv_time_progress_stats: TextView get() = findViewById(R.id.tv_time_progress_stats)
val View.tv_title_exchart_progress_stats: TextView get() = findViewById(R.id.tv_title_exchart_progress_stats)
