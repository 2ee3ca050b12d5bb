/*
 * Pairs a blocking insert, which is not suspend, with a single read of the stored history as
 * LiveData.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import app.lesson.model.ExerciseHistoryModel
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData

/** Every quiz attempt (exercise_history). Implemented by ExerciseHistoryDaoImpl. */
interface ExerciseHistoryDao {
    fun insert(exerciseHistoryModel: ExerciseHistoryModel)
    fun getAllExerciseHistory(): LiveData<List<ExerciseData>>
}
