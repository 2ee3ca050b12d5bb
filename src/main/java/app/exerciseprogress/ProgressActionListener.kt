/*
 * Handles the review, retry and lesson actions on an exercise progress entry. Each action builds
 * an intent from the entry's data and starts the target activity from the progress screen. It then
 * logs the click with a label naming that action.
 */
package app.exerciseprogress

import android.content.Intent
import app.auth.AppUtils
import app.ui.adapter.ExerciseProgressAdapter
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgress
import com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ReviewActivity
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen

class ProgressActionListener(
    private val host: ExerciseProgress
) : ExerciseProgressAdapter.ExerciseHistoryListener {

    override fun onReviewClick(data: ExerciseData) {
        val reviewIntent = Intent(host, ReviewActivity::class.java)
        // Review is keyed by title and work time, not by any id.
        reviewIntent.putExtra("title", data.title)
        reviewIntent.putExtra("workTime", data.workTime)
        host.startActivity(reviewIntent)
        AppUtils.logViewItem(host, "review exprogress", "click")
    }

    override fun onRetryClick(data: ExerciseData) {
        val quizIntent = Intent(host, QuestionScreen::class.java)
        // Retry sends the title under the unitName key, along with the unique, lesson and
        // sublesson ids.
        quizIntent.putExtra("unitName", data.title)
        quizIntent.putExtra("uniqueId", data.uniqueId)
        quizIntent.putExtra("lessonId", data.lessonId)
        quizIntent.putExtra("sublessonId", data.sublessonId)
        host.startActivity(quizIntent)
        AppUtils.logViewItem(host, "retry exprogress", "click")
    }

    override fun onLessonClick(data: ExerciseData) {
        val lessonIntent = Intent(host, MainLessonActivity::class.java)
        // The lesson screen receives only the unique id.
        lessonIntent.putExtra("uniqueId", data.uniqueId)
        host.startActivity(lessonIntent)
        AppUtils.logViewItem(host, "learn exprogress", "click")
    }
}
