/*
 * Takes the continuation last, so Kotlin can call insertFavorite as a suspend function, and runs
 * the insert on the DAO's own __db, the database the DAO was built on; execute's result is
 * returned unchanged.
 */
package tasks;

import androidx.room.CoroutinesRoom;

import app.database.dao.FavoriteDao_Impl;
import app.database.dao.FavoriteInsertTask;
import app.lesson.model.FavLessonModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The suspend insert of FavoriteDao_Impl: runs FavoriteInsertTask through Room in a transaction. */
public final class DaoTasks {
    private DaoTasks() {
    }

    @SuppressWarnings("unchecked")
    public static Object insertFavorite(FavoriteDao_Impl dao, FavLessonModel favorite, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(dao.__db, true, new FavoriteInsertTask(dao, favorite), continuation);
    }
}
