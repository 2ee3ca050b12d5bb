/*
 * Starts the question screen for a tapped exercise-history row. It passes that row's title and its
 * unique, lesson and sublesson ids as intent extras. It then resets the home fragment's session
 * state and logs the click as a view-item event.
 */
package app.fragment.home.inject

import android.content.Intent

import app.auth.AppUtils
import app.ui.adapter.ExerciseHistoryAdapter

import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import com.ixnenix.specializedenglishgrammar.ui.home.HomeFragments
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen

class ExerciseStartListener(
    private val parentFragment: HomeFragments.HomeDataObserver
) : ExerciseHistoryAdapter.ExerciseHistoryClickListener {

    override fun onItemClick(position: Int, list: List<ExerciseData>) {
        val intent = Intent(
            parentFragment.homeFragments.lifecycleActivity, QuestionScreen::class.java
        )
        // Intent extras are looked up by key, so these four names must match what the receiving
        // screen reads.
        intent.putExtra("unitName", list[position].title)
        intent.putExtra("uniqueId", list[position].uniqueId)
        intent.putExtra("lessonId", list[position].lessonId)
        intent.putExtra("sublessonId", list[position].sublessonId)
        parentFragment.homeFragments.startActivity(intent)
        parentFragment.homeFragments.sessionState.reset()
        AppUtils.logViewItem(parentFragment.homeFragments.lifecycleActivity, "extorevise_home", "click")
    }
}
