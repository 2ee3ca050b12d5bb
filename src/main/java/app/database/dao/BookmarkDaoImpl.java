package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

import o.c0.v_2;
import o.c0.y_2;
import app.lesson.model.BookmarkModel;
import app.lesson.model.FavLessonData;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
  public final o.c0.n_2 database;

  public final o.c0.i<BookmarkModel> insertionAdapter;

  public final y_2 deleteAllAdapter;

  public BookmarkDaoImpl(o.c0.n_2 __db) {
    this.database = __db;
    this.insertionAdapter = new o.c0.i<BookmarkModel>(__db) {
      @Override
      public String c() {
        // OR REPLACE means a conflicting row is replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `bookmark_table` (`id`,`uniqueId`) VALUES (?,?)";
      }

      @Override
      public void e(o.e0.a.f stmt, BookmarkModel value) {
        // Bind indexes are 1-based and follow the column order id, uniqueId.
        stmt.z(1, value.id);
        stmt.z(2, value.uniqueId);
      }
    };
    this.deleteAllAdapter = new y_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE from bookmark_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BookmarkModel bookmark, final t.j.d<? super t.h> continuation) {
    return BookmarkDao.Inserter.insert(this, bookmark, continuation);
  }

  @Override
  public LiveData<Boolean> existsByUniqueId(final int uniqueId) {
    final String _sql = "SELECT EXISTS(SELECT * from bookmark_table WHERE uniqueId =?)";
    final v_2 _statement = v_2.n(_sql, 1);
    int _argIndex = 1;
    _statement.z(_argIndex, uniqueId);
    return database.e.b(new String[] {"bookmark_table"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = o.c0.c0.b.b(database, _statement, false, null);
        try {
          final Boolean _result;
          // EXISTS yields one row holding 0 or 1. The result is null only if no row or a NULL
          // value comes back.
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

      // Every run of call() reuses the statement. It is released only when this callable is
      // finalized, not after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<FavLessonData> getBookmarkedLessons() {
    // The LEFT JOIN yields NULL lesson columns for a bookmark without a matching lesson. Only the
    // first row is mapped, so with no bookmarks the value is null.
    final String _sql = "SELECT lesson_table.uniqueId, lesson_table.lessonId, lesson_table.about, lesson_table.sublessonId, lesson_table.title, lesson_table.video_url from bookmark_table LEFT JOIN lesson_table ON lesson_table.uniqueId=bookmark_table.uniqueId";
    final v_2 _statement = v_2.n(_sql, 0);
    return database.e.b(new String[] {"bookmark_table","lesson_table"}, false, new Callable<FavLessonData>() {
      @Override
      public FavLessonData call() throws Exception {
        final Cursor _cursor = o.c0.c0.b.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = o.a0.m_2.v0(_cursor, "uniqueId");
          final int _cursorIndexOfLessonId = o.a0.m_2.v0(_cursor, "lessonId");
          final int _cursorIndexOfAbout = o.a0.m_2.v0(_cursor, "about");
          final int _cursorIndexOfSublessonId = o.a0.m_2.v0(_cursor, "sublessonId");
          final int _cursorIndexOfTitle = o.a0.m_2.v0(_cursor, "title");
          final int _cursorIndexOfVideoUrl = o.a0.m_2.v0(_cursor, "video_url");
          final FavLessonData _result;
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
            // The constructor order differs from the column order: title, uniqueId, lessonId,
            // sublessonId, videoUrl, about.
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
    database.b();
    o.e0.a.f _stmt = deleteAllAdapter.a();
    this.database.a();
    this.database.g();
    try {
      _stmt.j();
      database.l();
    } finally {
      database.h();
      // The statement is handed back to deleteAllAdapter even when execution throws.
      deleteAllAdapter.d(_stmt);
    }
  }

  // Runs on the calling thread and releases its one-shot statement right away. An empty table
  // gives false.
  public boolean hasBookmarks() {
    final String _sql = "SELECT EXISTS(SELECT * from bookmark_table)";
    final v_2 _statement = v_2.n(_sql, 0);
    database.b();
    final Cursor _cursor = o.c0.c0.b.b(database, _statement, false, null);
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
      _statement.release();
    }
  }
}
