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

    /** Data-binding adapter: shows the view when [visible] is true, else hides it (GONE when [gone], else INVISIBLE). */
    object BindingAdapters {
        @JvmStatic
        fun setVisible(view: View, visible: Boolean?, gone: Boolean) {
            view.visibility = if (visible == true) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE
        }
    }
}
