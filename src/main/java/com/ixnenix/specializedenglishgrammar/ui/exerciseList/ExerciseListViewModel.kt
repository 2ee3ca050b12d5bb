/*
 * Holds the quiz DAO bundle whose exercise LiveData ExerciseFragment observes.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseList

import androidx.lifecycle.ViewModel
import app.repository.QuizDaoBundle

class ExerciseListViewModel(val workRepository: QuizDaoBundle
): ViewModel() {
}
