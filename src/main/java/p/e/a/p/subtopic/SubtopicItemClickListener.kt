package p.e.a.p.subtopic

import android.content.Intent
import androidx.preference.PreferenceManager
import app.ui.adapter.SubtopicAdapter
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExercise

class SubtopicItemClickListener(val x: SubtopicExercise.ExerciseObserver) : SubtopicAdapter.SubtopicClickListener {
    override fun onItemClick(
        position: Int,
        mSubtopicList: java.util.ArrayList<ExerciseData>
    ) {
        val intent = Intent(x.subtopicExercise, QuestionScreen::class.java)
        val sublessons_id = mSubtopicList.get(position).sublessonId
        val unique_id = mSubtopicList.get(position).uniqueId
        val title = mSubtopicList.get(position).title
        intent.putExtra("lessonId", x.lessonId)
        intent.putExtra("uniqueId", unique_id)
        intent.putExtra("sublessonId", sublessons_id)
        intent.putExtra("unitName", title)
        x.subtopicExercise.startActivity(intent)
        val context = x.subtopicExercise
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val subscription = sharedPreferences.getBoolean("SUBSCRIPTION_KEY", false)

        if (!subscription) {
            x.subtopicExercise.sessionState.advanceCount()
        }
    }
}
