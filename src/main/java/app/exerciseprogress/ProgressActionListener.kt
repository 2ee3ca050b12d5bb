package app.exerciseprogress

import android.content.Intent
import app.auth.AppUtils
import app.ui.adapter.ExerciseHistoryAdapter2
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgress
import com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ReviewActivity
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen

class ProgressActionListener(
    private val host: ExerciseProgress
) : ExerciseHistoryAdapter2.ExerciseHistoryListener {

    /**
     * Opens ReviewActivity keyed only by title and workTime, then logs the click as "review
     * exprogress".
     */
    override fun onRetryClick(data: ExerciseData) {
        val vIntent = Intent(host, ReviewActivity::class.java)
        vIntent.putExtra("title", data.title)
        vIntent.putExtra("workTime", data.workTime)
        host.startActivity(vIntent)
        AppUtils.logViewItem(host, "review exprogress", "click")
    }

    /**
     * Opens QuestionScreen with the row's title, uniqueId, lessonId and sublessonId, logged as
     * "retry exprogress".
     */
    override fun onReviewClick(data: ExerciseData) {
        val lessonIntent = Intent(host, QuestionScreen::class.java)
        lessonIntent.putExtra("unitName", data.title)
        lessonIntent.putExtra("uniqueId", data.uniqueId)
        lessonIntent.putExtra("lessonId", data.lessonId)
        lessonIntent.putExtra("sublessonId", data.sublessonId)
        host.startActivity(lessonIntent)
        AppUtils.logViewItem(host, "retry exprogress", "click")
    }

    /**
     * Only uniqueId is passed to MainLessonActivity; the click is logged after the activity
     * starts.
     */
    override fun onLessonClick(data: ExerciseData) {
        val questionIntent = Intent(host, MainLessonActivity::class.java)
        questionIntent.putExtra("uniqueId", data.uniqueId)
        host.startActivity(questionIntent)
        AppUtils.logViewItem(host, "learn exprogress", "click")
    }
}
