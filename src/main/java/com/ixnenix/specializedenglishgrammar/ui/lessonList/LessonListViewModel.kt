package com.ixnenix.specializedenglishgrammar.ui.lessonList

import androidx.lifecycle.ViewModel
import app.repository.LessonRepository

/** The lesson list's view model; the list comes from the lesson repository's DAO. */
class LessonListViewModel(val lessonRepository: LessonRepository) : ViewModel()
