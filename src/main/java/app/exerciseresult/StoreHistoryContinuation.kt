/*
 * Inserts a history record via the history DAO in a view-model-scoped coroutine on the IO
 * dispatcher. The insert is cancelled if the view model is cleared first.
 */
package app.exerciseresult

import androidx.lifecycle.viewModelScope
import app.lesson.model.ExerciseHistoryModel
import com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ExerciseResultViewModel
import kotlinx.coroutines.launch

fun ExerciseResultViewModel.storeExerciseHistory(history: ExerciseHistoryModel){
    viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
        workRepository.exerciseHistoryDao.insert(history)
    }
}
