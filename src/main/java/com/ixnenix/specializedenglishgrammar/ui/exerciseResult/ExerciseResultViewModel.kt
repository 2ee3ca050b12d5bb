package com.ixnenix.specializedenglishgrammar.ui.exerciseResult

import androidx.lifecycle.ViewModel
import app.repository.QuizDaoBundle

/** The result screen's view model: it stores the score and history through the quiz DAOs. */
class ExerciseResultViewModel(val workRepository: QuizDaoBundle) : ViewModel()
