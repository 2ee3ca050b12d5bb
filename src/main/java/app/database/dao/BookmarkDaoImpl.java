/*
 * Stores bookmarks as (id, uniqueId) rows in bookmark_table and reads them back through Room.
 * Writes use the insert adapter and the shared delete statement built in the constructor. Reads
 * either return LiveData, which reruns its query whenever a watched table changes, or query
 * synchronously on the caller's thread. Each read acquires a RoomSQLiteQuery and hands it back
 * through release(): right after the query for the synchronous read, and at finalization for the
 * LiveData reads.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

import app.lesson.model.BookmarkModel;
import app.lesson.model.FavLessonData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
  // InsertBookmarkCallable reaches this database and insertionAdapter directly to run its own
  // transaction.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<BookmarkModel> insertionAdapter;

  public final SharedSQLiteStatement deleteAllAdapter;

  public BookmarkDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<BookmarkModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that hits a key or unique conflict overwrite the existing row
        // instead of failing.
        return "INSERT OR REPLACE INTO `bookmark_table` (`id`,`uniqueId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkModel value) {
        // Placeholders are 1-based and follow the column order in the query: index 1 is id and
        // index 2 is uniqueId.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.uniqueId);
      }
    };
    // One compiled DELETE is reused across deleteAll() calls, so each acquire() must be paired
    // with a release().
    this.deleteAllAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from bookmark_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BookmarkModel bookmark, final Continuation<? super Unit> continuation) {
    // Delegates to BookmarkDao.Inserter with this DAO and returns its result for the coroutine
    // continuation.
    return BookmarkDao.Inserter.insert(this, bookmark, continuation);
  }

  @Override
  public LiveData<Boolean> existsByUniqueId(final int uniqueId) {
    // EXISTS yields a single row holding 1 or 0. With a bookmark of uniqueId 7 stored, asking for
    // 7 gives 1, which maps to true.
    final String _sql = "SELECT EXISTS(SELECT * from bookmark_table WHERE uniqueId =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uniqueId);
    // The LiveData reruns call() each time bookmark_table is invalidated, and false means the
    // query is not wrapped in a transaction. Every rerun uses the same statement, so it is
    // released only in finalize().
    return database.getInvalidationTracker().createLiveData(new String[] {"bookmark_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Boolean _result;
          // A missing row or a NULL value maps to null rather than false, and any non-zero int
          // maps to true.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<FavLessonData> getBookmarkedLessons() {
    // LEFT JOIN keeps each bookmark even when lesson_table has no row with the same uniqueId,
    // leaving that row's lesson columns NULL.
    final String _sql = "SELECT lesson_table.uniqueId, lesson_table.lessonId, lesson_table.about, lesson_table.sublessonId, lesson_table.title, lesson_table.video_url from bookmark_table LEFT JOIN lesson_table ON lesson_table.uniqueId=bookmark_table.uniqueId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching both tables makes the LiveData refresh when either bookmarks or lessons change.
    return database.getInvalidationTracker().createLiveData(new String[] {"bookmark_table","lesson_table"}, false, new Callable<FavLessonData>() {
      @Override
      public FavLessonData call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name and a missing one throws, so renaming a selected column
          // breaks this mapping.
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
          final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
          final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
          final FavLessonData _result;
          // Only the first row is mapped, so any further bookmarks are ignored, and an empty
          // result yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpUniqueId;
            _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
            final int _tmpLessonId;
            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
            final String _tmpAbout;
            if (_cursor.isNull(_cursorIndexOfAbout)) {
              _tmpAbout = null;
            } else {
              _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
            }
            final int _tmpSublessonId;
            _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            _result = new FavLessonData(_tmpTitle,_tmpUniqueId,_tmpLessonId,_tmpSublessonId,_tmpVideoUrl,_tmpAbout);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    // Fails fast when the thread is inside a suspending Room transaction, where this blocking
    // write is not allowed.
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
    // If executeUpdateDelete throws, success is never marked, so endTransaction in finally rolls
    // the delete back.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement goes back to the adapter only after the transaction has ended, even when the
      // delete failed.
      deleteAllAdapter.release(_stmt);
    }
  }

  public boolean hasBookmarks() {
    // Blocks the caller and returns a plain boolean. A missing row defaults to false.
    final String _sql = "SELECT EXISTS(SELECT * from bookmark_table)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once because, unlike the LiveData reads, this statement is not reused.
      _statement.release();
    }
  }
}
