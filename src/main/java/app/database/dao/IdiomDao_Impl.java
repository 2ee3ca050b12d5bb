/*
 * Reads and writes idiom rows in idiom_table through Room. The constructor builds one insertion
 * adapter and one shared UPDATE statement. insertAll runs them through a coroutine continuation,
 * while updateFavorite blocks the calling thread, and each wraps its write in its own transaction.
 * The two reads return LiveData that Room re-runs whenever idiom_table changes, and both map
 * cursor rows to IdiomModel in the same way. A favorite is a row with favorited set to 1 and a
 * time value; getFavoriteIdioms filters and sorts on these columns.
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
import java.util.concurrent.atomic.AtomicBoolean;

import app.lesson.model.IdiomModel;

public final class IdiomDao_Impl implements IdiomDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<IdiomModel> __insertionAdapterOfIdiomModel;
    public final SharedSQLiteStatement __preparedStmtOfUpdate;

    public IdiomDao_Impl(RoomDatabase database) {
        this.__db = database;
        new AtomicBoolean(false);
        this.__insertionAdapterOfIdiomModel = new EntityInsertionAdapter<IdiomModel>(database) {
            public String createQuery() {
                // An id of 0 is bound as NULL through nullif and any other id is kept; OR IGNORE
                // skips, without an exception, a row that breaks a table constraint.
                return "INSERT OR IGNORE INTO `idiom_table` (`id`,`idiom`,`meaning`,`favorited`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, IdiomModel idiomModel) {
                statement.bindLong(1, idiomModel.id);
                // idiom and meaning may be null, so each is bound with bindNull, not bindString,
                // when the getter returns null.
                if (idiomModel.getIdiom() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, idiomModel.getIdiom());
                }
                if (idiomModel.getMeaning() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, idiomModel.getMeaning());
                }
                statement.bindLong(4, idiomModel.favorited);
                // The model's timed field fills the time column at placeholder 5.
                statement.bindLong(5, idiomModel.timed);
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Changes only the row with the matching id; an id with no row changes nothing and
                // raises no error.
                return "UPDATE idiom_table SET favorited=?, time=? WHERE id=?";
            }
        };
    }

    @Override
    public void updateFavorite(int id, int favorited, long time) {
        // Runs on the calling thread, unlike insertAll, which goes through CoroutinesRoom.execute with a
        // continuation.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdate.acquire();
        // Binding order follows the placeholders: updateFavorite(5, 1, 1000) sets favorited=1 and
        // time=1000 on the row with id 5.
        statement.bindLong(1, favorited);
        statement.bindLong(2, time);
        statement.bindLong(3, id);
        this.__db.beginTransaction();
        try {
            // If execution throws, setTransactionSuccessful() is skipped, while
            // endTransaction() and the freeing of the shared statement still run.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Mark the shared statement as free again
            SharedSQLiteStatement updateStatement = this.__preparedStmtOfUpdate;
            updateStatement.release(statement);
        }
    }

    @Override
    public Object insertAll(final List<IdiomModel> list, Continuation<? super Unit> continuation) {
        // The true flag marks the Callable as a transactional write for CoroutinesRoom, which
        // resumes the continuation with Unit when it finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                IdiomDao_Impl.this.__db.beginTransaction();
                try {
                    // All rows go through one beginTransaction()…endTransaction() bracket rather than one per row.
                    IdiomDao_Impl.this.__insertionAdapterOfIdiomModel.insert(list);
                    // Reached only when every row in the list has been handled, so an exception
                    // part-way through leaves the transaction unmarked.
                    IdiomDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    IdiomDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<IdiomModel>> getFavoriteIdioms() {
        // Only rows whose favorited is exactly 1 match, and the newest time comes first: times 200
        // and 100 are returned as 200, then 100.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from idiom_table WHERE favorited=1 ORDER BY time DESC", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"idiom_table"}, false, new Callable<List<IdiomModel>>() {

            public List<IdiomModel> call() throws Exception {
                Cursor cursor = DBUtil.query(IdiomDao_Impl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int idiomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idiom");
                    int meaningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "meaning");
                    int favoritedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorited");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    // Sized to the row count, so no matching rows yield an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments follow the IdiomModel constructor order id, idiom, meaning,
                        // favorited, time; the text columns map SQL NULL to Java null.
                        arrayList.add(new IdiomModel(cursor.getInt(idIndex), cursor.isNull(idiomIndex) ? null : cursor.getString(idiomIndex), cursor.isNull(meaningIndex) ? null : cursor.getString(meaningIndex), cursor.getInt(favoritedIndex), cursor.getLong(timeIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused on every refresh of this LiveData and goes back to Room's pool
            // only when the Callable is garbage-collected.
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public LiveData<List<IdiomModel>> getAllIdioms() {
        // With no ORDER BY, the row order is whatever SQLite returns, so callers that need a fixed
        // order must sort the list themselves.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from idiom_table", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"idiom_table"}, false, new Callable<List<IdiomModel>>() {

            public List<IdiomModel> call() throws Exception {
                Cursor cursor = DBUtil.query(IdiomDao_Impl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int idiomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "idiom");
                    int meaningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "meaning");
                    int favoritedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorited");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Built exactly as in getFavoriteIdioms, so a change to IdiomModel's
                        // constructor must be made in both places.
                        arrayList.add(new IdiomModel(cursor.getInt(idIndex), cursor.isNull(idiomIndex) ? null : cursor.getString(idiomIndex), cursor.isNull(meaningIndex) ? null : cursor.getString(meaningIndex), cursor.getInt(favoritedIndex), cursor.getLong(timeIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                // Returns the query to Room's pool once this LiveData's Callable is
                // garbage-collected, as in getFavoriteIdioms.
                query.release();
            }
        });
    }
}
