/*
 * Declares a Room database that exposes one DAO accessor each for bookmarks, exercises, exercise
 * history, favorites, idioms, lessons, purchases, questions and reviews, so callers reach stored
 * data only through these getters.
 */
package com.ixnenix.specializedenglishgrammar.database.data.local

import androidx.room.RoomDatabase
import app.database.dao.BookmarkDao
import app.database.dao.ExerciseDao
import app.database.dao.ExerciseHistoryDao
import app.database.dao.FavoriteDao
import app.database.dao.IdiomDao
import app.database.dao.LessonDao
import app.database.dao.PurchaseDao
import app.database.dao.QuestionDao
import app.database.dao.ReviewDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getBookmarkDao(): BookmarkDao

    abstract fun getExerciseDao(): ExerciseDao

    abstract fun getExerciseHistoryDao(): ExerciseHistoryDao

    abstract fun getFavoriteDao(): FavoriteDao

    abstract fun getIdiomDao(): IdiomDao

    abstract fun getLessonDao(): LessonDao

    abstract fun getPurchaseDao(): PurchaseDao

    abstract fun getQuestionDao(): QuestionDao

    abstract fun getReviewDao(): ReviewDao
}
