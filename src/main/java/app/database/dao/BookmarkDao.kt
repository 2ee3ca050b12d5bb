package app.database.dao

import android.view.View
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import app.lesson.model.BookmarkModel
import app.lesson.model.FavLessonData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The last-learned lesson (bookmark_table holds one row, id 1). Implemented by BookmarkDaoImpl. */
interface BookmarkDao {
    suspend fun insert(bookmark: BookmarkModel)
    fun existsByUniqueId(uniqueId: Int): LiveData<Boolean>
    fun getBookmarkedLessons(): LiveData<FavLessonData?>
    fun deleteAll()

    /** The suspend insert of BookmarkDaoImpl: runs InsertBookmarkCallable through Room in a transaction. */
    object Inserter {
        @JvmStatic
        fun insert(dao: BookmarkDaoImpl, bookmark: BookmarkModel, continuation: Continuation<in Unit>): Any? =
            suspend { CoroutinesRoom.execute(dao.database, true, InsertBookmarkCallable(dao, bookmark)); Unit }
                .startCoroutineUninterceptedOrReturn(continuation)
    }

    /** The data-binding adapter the generated bindings call. */
    object BindingAdapters {
        /** Shows the view when the value is true, or, inverted, when it is not; otherwise it is gone. */
        @JvmStatic
        fun setVisible(view: View, value: Boolean?, inverted: Boolean) {
            view.visibility = if ((value == true) != inverted) View.VISIBLE else View.GONE
        }
    }
}
