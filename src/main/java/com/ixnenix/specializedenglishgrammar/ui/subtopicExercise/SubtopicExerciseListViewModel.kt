package com.ixnenix.specializedenglishgrammar.ui.subtopicExercise

import androidx.lifecycle.ViewModel
import app.repository.QuizDaoBundle

/** The sub-topic exercise list's view model, over the quiz DAOs. */
class SubtopicExerciseListViewModel(val workRepository: QuizDaoBundle) : ViewModel()
