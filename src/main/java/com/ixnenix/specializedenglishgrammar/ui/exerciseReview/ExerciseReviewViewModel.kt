/*
 * Holds the quiz repository whose review DAO the review screen queries, and adds no other state.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseReview

import androidx.lifecycle.ViewModel
import app.repository.QuizDaoBundle

class ExerciseReviewViewModel(val workRepository: QuizDaoBundle) :
    ViewModel()
