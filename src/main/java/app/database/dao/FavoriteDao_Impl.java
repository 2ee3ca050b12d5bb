/*
 * Stores and reads a user's favorite lessons in favorite_table through Room. The constructor
 * builds one insertion adapter and one shared DELETE statement once, and the methods reuse them.
 * Reads either answer at once on the calling thread (isFavoriteSync) or return LiveData that Room
 * re-runs when the watched tables change. Each favorite row holds only an id and a uniqueId, so
 * the lesson fields returned to callers come from a LEFT JOIN on lesson_table by uniqueId. A
 * pooled query is released right after a one-shot read, or when the LiveData's Callable is
 * finalized.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.lesson.model.FavLessonData;
import app.lesson.model.FavLessonModel;

public final class FavoriteDao_Impl implements FavoriteDao {
    /**
     * FavoriteInsertTask reads __db and __insertionAdapterOfFavLessonModel directly, so renaming
     * or hiding these fields also breaks that class.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<FavLessonModel> __insertionAdapterOfFavLessonModel;
    public final SharedSQLiteStatement __preparedStmtOfDeleteFavourite;

    @Override
    public Object insertFavorite(FavLessonModel favLessonModel, Continuation<? super Unit> continuation) {
        // Hands this instance, the model and the coroutine continuation to tasks.DaoTasks and
        // returns whatever that call returns.
        return tasks.DaoTasks.insertFavorite(this, favLessonModel, continuation);
    }

    public FavoriteDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFavLessonModel = new EntityInsertionAdapter<FavLessonModel>(database) {
            public String createQuery() {
                // nullif turns an id of 0 into NULL and passes any other id through, so id 0
                // inserts NULL and id 7 inserts 7; OR IGNORE makes a row that breaks a table
                // constraint be skipped silently instead of throwing.
                return "INSERT OR IGNORE INTO `favorite_table` (`id`,`uniqueId`) VALUES (nullif(?, 0),?)";
            }

            public void bind(SupportSQLiteStatement statement, FavLessonModel favLessonModel) {
                // Index 1 is the id placeholder inside nullif and index 2 is uniqueId, matching
                // the column order in the query above.
                statement.bindLong(1, favLessonModel.id);
                statement.bindLong(2, favLessonModel.uniqueId);
            }
        };
        this.__preparedStmtOfDeleteFavourite = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Removes every row with the given uniqueId; if none match, nothing changes and no
                // error is raised.
                return "DELETE from favorite_table WHERE uniqueId=?";
            }
        };
    }

    @Override
    public Object deleteFavorite(final int uniqueId, Continuation<? super Unit> continuation) {
        // The true flag asks CoroutinesRoom to run the Callable as a transactional write and
        // resume the continuation with its result.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = FavoriteDao_Impl.this.__preparedStmtOfDeleteFavourite.acquire();
                // The value is bound to the shared statement before the transaction opens, and the
                // statement stays reserved until release in the finally block.
                statement.bindLong(1, uniqueId);
                FavoriteDao_Impl.this.__db.beginTransaction();
                try {
                    // If execution throws, setTransactionSuccessful() is skipped, but the finally
                    // block still calls endTransaction() and frees the statement.
                    statement.executeUpdateDelete();
                    FavoriteDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FavoriteDao_Impl.this.__db.endTransaction();
                    // Mark the shared statement as free again
                    SharedSQLiteStatement deleteStatement = FavoriteDao_Impl.this.__preparedStmtOfDeleteFavourite;
                    deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public boolean isFavoriteSync(int uniqueId) {
        // Starts as true and is cleared when no row comes back or the EXISTS value is 0; for
        // example, an existing favorite yields 1 and stays true.
        boolean exists = true;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM favorite_table WHERE uniqueId =?)", 1);
        query.bindLong(1, uniqueId);
        // Room's guard against running this blocking read inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) == 0) {
                    exists = false;
                }
            } else {
                exists = false;
            }
            return exists;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<FavLessonData>> getFavorites() {
        // Columns are selected by name, and the read below looks each one up by name, so their
        // order here does not have to match the FavLessonData constructor.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT lesson_table.uniqueId, lesson_table.lessonId, lesson_table.sublessonId, lesson_table.title,  lesson_table.about, lesson_table.video_url  from favorite_table LEFT JOIN lesson_table ON lesson_table.uniqueId=favorite_table.uniqueId ORDER BY id DESC", 0);
        // Watching both tables makes the list refresh when a favorite is added or removed and also
        // when a joined lesson row changes; true runs the Callable in Room's transactional mode.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"favorite_table", "lesson_table"}, true, new Callable<List<FavLessonData>>() {

            public List<FavLessonData> call() throws Exception {
                // If reading any row throws, setTransactionSuccessful is skipped, but the two
                // finally blocks still close the cursor and end the transaction.
                FavoriteDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(FavoriteDao_Impl.this.__db, query, false, null);
                    try {
                        int uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
                        int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lessonId");
                        int sublessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sublessonId");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
                        int videoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
                        // Sized to the row count, so an empty favorite_table yields an empty list,
                        // not null.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // The constructor takes title, uniqueId, lessonId, sublessonId,
                            // video_url, then about, which differs from the SELECT order; the text
                            // columns map SQL NULL to Java null.
                            arrayList.add(new FavLessonData(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getInt(uniqueIdIndex), cursor.getInt(lessonIdIndex), cursor.getInt(sublessonIdIndex), cursor.isNull(videoUrlIndex) ? null : cursor.getString(videoUrlIndex), cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex)));
                        }
                        FavoriteDao_Impl.this.__db.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    FavoriteDao_Impl.this.__db.endTransaction();
                }
            }

            // The query is bound to this LiveData and re-run on each change, so it goes back to
            // Room's pool only when the Callable is garbage-collected.
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public LiveData<List<FavLessonData>> getLatestFavorites() {
        // The same join as getFavorites, but LIMIT 3 keeps only the three rows with the highest
        // favorite_table id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT lesson_table.uniqueId, lesson_table.lessonId, lesson_table.sublessonId, lesson_table.title, lesson_table.about, lesson_table.video_url  from favorite_table LEFT JOIN lesson_table ON lesson_table.uniqueId=favorite_table.uniqueId ORDER BY id DESC LIMIT 3", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"favorite_table", "lesson_table"}, true, new Callable<List<FavLessonData>>() {

            public List<FavLessonData> call() throws Exception {
                FavoriteDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(FavoriteDao_Impl.this.__db, query, false, null);
                    try {
                        int uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
                        int lessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lessonId");
                        int sublessonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sublessonId");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
                        int videoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_url");
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            arrayList.add(new FavLessonData(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.getInt(uniqueIdIndex), cursor.getInt(lessonIdIndex), cursor.getInt(sublessonIdIndex), cursor.isNull(videoUrlIndex) ? null : cursor.getString(videoUrlIndex), cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex)));
                        }
                        FavoriteDao_Impl.this.__db.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    FavoriteDao_Impl.this.__db.endTransaction();
                }
            }

            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public LiveData<Boolean> isFavorite(final int uniqueId) {
        // The uniqueId is bound once here, so every recomputation of this LiveData checks the same
        // lesson.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * from favorite_table WHERE uniqueId=?)", 1);
        query.bindLong(1, uniqueId);
        // Only favorite_table is watched, since the answer does not depend on lesson_table; false
        // means the Callable runs outside transactional mode.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"favorite_table"}, false, new Callable<Boolean>() {

            public Boolean call() throws Exception {
                Boolean bool;
                Cursor cursor = DBUtil.query(FavoriteDao_Impl.this.__db, query, false, null);
                try {
                    if (!cursor.moveToFirst()) {
                        bool = null;
                    } else {
                        // Maps the EXISTS result to a Boolean: 1 becomes true, 0 becomes false,
                        // and a missing row or NULL value gives null.
                        Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                        bool = value == null ? null : Boolean.valueOf(value.intValue() != 0);
                    }
                    return bool;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                query.release();
            }
        });
    }
}
