package app.lesson.model

import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData

/**
 * bookmarkLessonData is nullable; the two lists are non-null but may be empty.
 */
data class HomeModel(
    val bookmarkLessonData: FavLessonData?,
    val exToRi: List<ExerciseData>,
    val favLesson: List<FavLessonData>
)
