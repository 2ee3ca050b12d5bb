package com.ixnenix.specializedenglishgrammar.ui.Learning

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.lesson.model.BookmarkModel
import app.lesson.model.FavLessonModel
import app.repository.DaoBundle
import app.repository.LessonRepository

/** The lesson screen's view model: the lesson from the lesson repository, favourite and bookmark through the DAO bundle. */
class LearningViewModel(val lessonRepository: LessonRepository, val userRepository: DaoBundle) : ViewModel() {

    fun isFavorite(uniqueId: Int): LiveData<Boolean> = userRepository.favoriteDao.isFavorite(uniqueId)

    /** Whether the lesson is the last learned one: the single bookmark row names it. */
    fun isBookmarked(uniqueId: Int): LiveData<Boolean> =
        Transformations.map(userRepository.bookmarkDao.getBookmarkedLessons()) { it?.uniqueId == uniqueId }

    suspend fun toggleFavorite(uniqueId: Int) {
        if (userRepository.favoriteDao.isFavoriteSync(uniqueId)) userRepository.favoriteDao.deleteFavorite(uniqueId)
        else userRepository.favoriteDao.insertFavorite(FavLessonModel(0, uniqueId))
    }

    suspend fun bookmark(uniqueId: Int) {
        userRepository.bookmarkDao.insert(BookmarkModel(1, uniqueId))
    }
}
