/*
 * Holds the quiz repository whose exercise DAO supplies the revise list.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise

import androidx.lifecycle.ViewModel
import app.repository.QuizDaoBundle

class ExerciseToReviseViewModel(val workRepository: QuizDaoBundle) : ViewModel()
