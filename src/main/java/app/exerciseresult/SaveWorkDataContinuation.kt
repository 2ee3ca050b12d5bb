/*
 * Inserts a finished exercise via the repository's exercise DAO in a view-model-scoped coroutine,
 * which runs on the main dispatcher.
 */
package app.exerciseresult

import androidx.lifecycle.viewModelScope
import app.lesson.model.ExerciseModel
import com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ExerciseResultViewModel
import kotlinx.coroutines.launch

fun ExerciseResultViewModel.saveWorkData(exercise: ExerciseModel){
    viewModelScope.launch {
        workRepository.exerciseDao.insert(exercise)
    }
}
