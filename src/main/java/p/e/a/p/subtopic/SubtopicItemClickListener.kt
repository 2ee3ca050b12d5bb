/*
 * Opens the question screen for a tapped subtopic exercise and counts the open for users without a
 * subscription. It puts the observer's lessonId and the item's uniqueId, sublessonId and title (as
 * "unitName") into intent extras and starts QuestionScreen from subtopicExercise. It then reads
 * the "SUBSCRIPTION_KEY" flag that is set after a completed purchase.
 */
package p.e.a.p.subtopic

import android.content.Intent
import androidx.preference.PreferenceManager
import app.ui.adapter.SubtopicAdapter
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExercise

class SubtopicItemClickListener(val observer: SubtopicExercise.ExerciseObserver) : SubtopicAdapter.SubtopicClickListener {
    override fun onItemClick(
        position: Int,
        mSubtopicList: java.util.ArrayList<ExerciseData>
    ) {
        val intent = Intent(observer.subtopicExercise, QuestionScreen::class.java)
        // position must lie within mSubtopicList, or get throws IndexOutOfBoundsException.
        val sublessonId = mSubtopicList.get(position).sublessonId
        val uniqueId = mSubtopicList.get(position).uniqueId
        val title = mSubtopicList.get(position).title
        intent.putExtra("lessonId", observer.lessonId)
        intent.putExtra("uniqueId", uniqueId)
        intent.putExtra("sublessonId", sublessonId)
        intent.putExtra("unitName", title)
        observer.subtopicExercise.startActivity(intent)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(observer.subtopicExercise)
        val subscription = sharedPreferences.getBoolean("SUBSCRIPTION_KEY", false)

        // A missing flag defaults to false, so advanceCount runs, after the screen is started, for
        // every user without the flag.
        if (!subscription) {
            observer.subtopicExercise.sessionState.advanceCount()
        }
    }
}
