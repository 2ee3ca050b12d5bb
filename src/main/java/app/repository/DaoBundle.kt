/*
 * Groups the exercise, bookmark, favorite and idiom DAOs into one read-only holder.
 */
package app.repository

import app.database.dao.BookmarkDao
import app.database.dao.ExerciseDao
import app.database.dao.FavoriteDao
import app.database.dao.IdiomDao

class DaoBundle(
    val exerciseDao: ExerciseDao,
    val bookmarkDao: BookmarkDao,
    val favoriteDao: FavoriteDao,
    val idiomDao: IdiomDao
)
