package com.ixnenix.specializedenglishgrammar.ui.videoLessons

import androidx.lifecycle.ViewModel
import app.repository.LessonRepository

/** The video-lesson list's view model; the list comes from the lesson repository's DAO. */
class VideoLessonViewModel(val lessonRepository: LessonRepository) : ViewModel()
