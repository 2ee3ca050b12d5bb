/*
 * Handles a tap on an exercise topic in the revision list by opening the question screen for that
 * exercise and logging the click.
 */
package app.revise.click

import android.content.Intent
import app.auth.AppUtils
import app.ui.adapter.ExerciseTopicAdapter
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise.ExerciseToReviseActvity
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen

class ReviseItemClickListener(private val activity: ExerciseToReviseActvity.ReviseClickHandler):
    ExerciseTopicAdapter.ExerciseTopicListener {


    override fun onExerciseClick(currentItem: ExerciseData) {
        // The handler's activity serves as the Intent's context and starts the screen. The title,
        // uniqueId, lessonId and sublessonId of the tapped item travel as extras.
        val intent = Intent(activity.activity, QuestionScreen::class.java)
        intent.putExtra("unitName", currentItem.title)
        intent.putExtra("uniqueId", currentItem.uniqueId)
        intent.putExtra("lessonId", currentItem.lessonId)
        intent.putExtra("sublessonId", currentItem.sublessonId)
        activity.activity.startActivity(intent)
       AppUtils.logViewItem(activity.activity, "extorevise_home", "click")


    }
}
