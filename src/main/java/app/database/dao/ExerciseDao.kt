/*
 * Declares one suspend write, insert, and nine reads. Every read returns LiveData, so callers
 * observe results instead of waiting for them.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import app.lesson.model.ExerciseModel
import app.lesson.model.ProgressModel
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData

/** The user's best result per exercise (user_work). Implemented by UserWorkDaoImpl. */
interface ExerciseDao {
    suspend fun insert(exerciseModel: ExerciseModel)
    fun getLessonExercises(): LiveData<List<ExerciseData>>
    fun getCompletedExercises(): LiveData<List<ExerciseData>>
    fun getLevelScores(): LiveData<List<ProgressModel>>
    fun getRecentExercises(): LiveData<List<ExerciseData>>
    fun getExercisesForLesson(lessonId: Int): LiveData<List<ExerciseData>>
    /**
     * Unlike the other lists, its value type is nullable, so observers must handle null.
     */
    fun getReviewExercises(): LiveData<MutableList<ExerciseData>?>
    fun getAverageHighscore(): LiveData<Int>
    fun getHighscore(uniqueId: Int): LiveData<Int>
    fun getCompletedExercisesOrdered(): LiveData<List<ExerciseData>>
}
