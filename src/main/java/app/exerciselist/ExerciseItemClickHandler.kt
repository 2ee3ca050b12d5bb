/*
 * Handles a tap on an exercise list item. It reads the tapped exercise's ids and title, and counts
 * the tap toward the session for users who are not subscribed. It then opens one of two exercise
 * screens, chosen by lesson id.
 */
package app.exerciselist

import app.ui.adapter.ExampleAdapter
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import com.ixnenix.specializedenglishgrammar.ui.exerciseList.ExerciseFragment

class ExerciseItemClickHandler(
    private val fragment: ExerciseFragment,
    private val exercises: List<ExerciseData>,
) : ExampleAdapter.ExampleClickListener {

    override fun onItemClick(position: Int, exercises: ArrayList<ExerciseData>) {
        // Items are read from the list passed to the click, not the list given at construction.
        val lessonId = exercises[position].lessonId
        val sublessonId = exercises[position].sublessonId
        val title = exercises[position].title
        val uniqueId = exercises[position].uniqueId

        // The count advances before any screen starts, whatever the lesson id.
        if (!fragment.preferenceHelper.isSubscribed) {
            fragment.sessionState.advanceCount()
        }
        // Lessons 22, 26, 41 to 44, 46 and 48 open the subtopic exercise, which is given no
        // sublesson id.
        if (lessonId == 22) {
            ExerciseFragment.startSubtopicExercise(fragment, lessonId, title, uniqueId)
        }
        if (lessonId == 26) {
            ExerciseFragment.startSubtopicExercise(fragment, lessonId, title, uniqueId)
        }
        if (lessonId in 41..44) {
            ExerciseFragment.startSubtopicExercise(fragment, lessonId, title, uniqueId)
        }

        // Lessons 20, 21, 23 to 25, 27 to 40, 45 and 47 open the question screen with the
        // sublesson id. No two checks match the same id, so at most one screen starts. Any other
        // id, such as 19 or 49, starts nothing.
        if (lessonId == 45) {
            ExerciseFragment.startQuestionScreen(fragment, lessonId, sublessonId, title, uniqueId)
        }
        if (lessonId == 46) {
            ExerciseFragment.startSubtopicExercise(fragment, lessonId, title, uniqueId)
        }
        if (lessonId in 20..21) {
            ExerciseFragment.startQuestionScreen(fragment, lessonId, sublessonId, title, uniqueId)
        }

        if (lessonId in 23..25) {
            ExerciseFragment.startQuestionScreen(fragment, lessonId, sublessonId, title, uniqueId)
        }
        if (lessonId in 27..40) {
            ExerciseFragment.startQuestionScreen(fragment, lessonId, sublessonId, title, uniqueId)
        }
        if (lessonId == 47) {
            ExerciseFragment.startQuestionScreen(fragment, lessonId, sublessonId, title, uniqueId)
        }

        if (lessonId == 48) {
            ExerciseFragment.startSubtopicExercise(fragment, lessonId, title, uniqueId)
        }

    }
}
