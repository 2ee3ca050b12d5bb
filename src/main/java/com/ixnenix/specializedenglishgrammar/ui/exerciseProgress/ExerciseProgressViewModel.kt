package com.ixnenix.specializedenglishgrammar.ui.exerciseProgress

import androidx.lifecycle.ViewModel
import app.repository.QuizDaoBundle

/** The exercise-progress screen's view model, over the quiz DAOs. */
class ExerciseProgressViewModel(val workRepository: QuizDaoBundle) : ViewModel()
