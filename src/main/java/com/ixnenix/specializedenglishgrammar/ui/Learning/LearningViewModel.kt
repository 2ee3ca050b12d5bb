package com.ixnenix.specializedenglishgrammar.ui.Learning

import androidx.lifecycle.ViewModel
import app.repository.DaoBundle
import app.repository.LessonRepository

/** The lesson screen's view model: the lesson from the lesson repository, favourite and bookmark through the DAO bundle. */
class LearningViewModel(val lessonRepository: LessonRepository, val userRepository: DaoBundle) : ViewModel()
