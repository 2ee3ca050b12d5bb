/*
 * Bundles the data for the home view: an optional favorite lesson, the exercise data and a list of
 * favorite lessons.
 */
package app.lesson.model

import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData

data class HomeModel(
    val favLessonData: FavLessonData?,
    val exercisesData: List<ExerciseData>,
    val favoriteLessonList: List<FavLessonData>
) {
    /**
     * These getters only return the constructor values under other names and store nothing of
     * their own.
     */
    val bookmarkLessonData get() = favLessonData
    val exercises get() = exercisesData
    val favoriteLessons get() = favoriteLessonList
}
