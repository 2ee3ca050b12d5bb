/*
 * Favourites are added and removed through suspend calls and read as LiveData, except
 * isFavoriteSync, which answers at once with a plain Boolean.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import app.lesson.model.FavLessonData
import app.lesson.model.FavLessonModel

/** Favourite lessons (favorite_table). Implemented by FavoriteDao_Impl. */
interface FavoriteDao {
    suspend fun insertFavorite(favLessonModel: FavLessonModel)
    suspend fun deleteFavorite(uniqueId: Int)
    /**
     * Not suspend, so it blocks the calling thread until it has an answer.
     */
    fun isFavoriteSync(uniqueId: Int): Boolean
    fun getFavorites(): LiveData<List<FavLessonData>>
    fun getLatestFavorites(): LiveData<MutableList<FavLessonData>?>
    fun isFavorite(uniqueId: Int): LiveData<Boolean>
}
