package app.database.dao

import androidx.lifecycle.LiveData
import app.lesson.model.IdiomModel

/** Idioms and their favourite flag (idiom_table). Implemented by IdiomDao_Impl. */
interface IdiomDao {
    fun updateFavorite(id: Int, favorited: Int, time: Long)
    suspend fun insertAll(list: List<IdiomModel>)
    fun getFavoriteIdioms(): LiveData<List<IdiomModel>>
    fun getAllIdioms(): LiveData<List<IdiomModel>>
}
