/*
 * Maps lesson rows between SQLite and the lesson model classes. MainLessonModel objects go in
 * through one shared insertion adapter, and four queries rebuild LessonList, VideoLessonList or
 * MainLessonModel objects column by column from a Cursor. Both insert methods run the adapter
 * inside a write transaction that commits only if every row binds and executes. The LiveData
 * queries register lesson_table with the invalidation tracker, and bookmark_table too for the
 * bookmark-aware ones, so a write to a watched table reruns the query and emits a fresh result.
 * countLessons is a single suspend read that is not observed.
 */
package app.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.lesson.model.LessonList;
import app.lesson.model.MainLessonModel;
import app.lesson.model.VideoLessonList;

/**
 * Reads and writes lesson_table, joining bookmark_table for bookmark state. Writes go through
 * CoroutinesRoom.execute. Each LiveData query keeps its statement until its callable is finalized.
 */
public final class LessonDaoImpl implements LessonDao {
    /**
     * The Room database that every method reads from and writes through. The insertion adapter and
     * every query callable below share this one instance.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused by both insert and insertAll. It supplies the
     * INSERT text through createQuery() and fills the placeholders through bind() for each model
     * it writes.
     */
    public final EntityInsertionAdapter<MainLessonModel> insertionAdapter;

    public LessonDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The anonymous adapter supplies only the SQL text and the per-row binding. The base class
        // is given the same database, so its statements run against the connection the rest of
        // this class uses.
        this.insertionAdapter = new EntityInsertionAdapter<MainLessonModel>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts on a unique key is overwritten
                // rather than failing the insert, so writing the same lesson twice keeps only the
                // later values. The column list fixes the placeholder positions used in bind(): 1 is
                // uniqueId, 5 is video_url, 8 is level.
                return "INSERT OR REPLACE INTO `lesson_table` (`uniqueId`,`title`,`lessonId`,`sublessonId`,`video_url`,`explanation`,`about`,`level`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Nullable wrapper and String fields are checked one by one, so a missing value
            // becomes SQL NULL instead of an unboxing NullPointerException. For example, a model
            // whose uniqueId is null binds NULL at position 1 and its title text at position 2.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final MainLessonModel value) {
                if (value.uniqueId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.uniqueId);
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getLessonId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getLessonId());
                }
                if (value.sublessonId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.sublessonId);
                }
                if (value.getVideoUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVideoUrl());
                }
                if (value.getExplanation() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExplanation());
                }
                if (value.getAbout() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAbout());
                }
                // level is a primitive, so it is bound directly with no null check and position 8
                // always receives a number.
                stmt.bindLong(8, value.level);
            }
        };
    }

    /**
     * Suspends until the whole list is written. The true flag tells CoroutinesRoom the work runs
     * in a transaction, so it is dispatched on Room's transaction executor. An empty list opens
     * and commits an empty transaction and still returns Unit.
     */
    @Override
    public Object insertAll(final List<MainLessonModel> lessons,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Opening the transaction before the adapter runs makes the batch atomic. If the
                // third of five rows throws, setTransactionSuccessful is never reached and
                // endTransaction rolls back the first two.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(lessons);
                    // Marking success must come after insert returns and before endTransaction,
                    // because endTransaction uses this mark to choose between commit and rollback.
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the value the Kotlin suspend caller receives as its Unit
                    // result.
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both the success and the exception path, so every beginTransaction()
                    // that returned above is matched by an endTransaction().
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same shape as insertAll for a single model. Because the SQL is INSERT OR REPLACE, a row that
     * conflicts on a unique key is overwritten by this one.
     */
    @Override
    public Object insert(final MainLessonModel lesson, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(lesson);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Closes the transaction whether or not insert threw. If
                    // setTransactionSuccessful did not run, the row is rolled back and the
                    // exception propagates to the calling coroutine.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns only top-level lessons, the rows whose sublessonId is 0, each paired with its
     * bookmark marker.
     */
    @Override
    public LiveData<List<LessonList>> getLessonSummaries() {
        // The LEFT JOIN keeps every lesson even when it has no bookmark, and then idBookmarked is
        // NULL. Both uniqueId columns are aliased so getColumnIndexOrThrow can find each one by a
        // distinct name. If bookmark_table held two rows with the same uniqueId, that lesson would
        // appear twice in the list.
        final String _sql = "SELECT lesson_table.about, lesson_table.lessonId, lesson_table.sublessonId, lesson_table.title, lesson_table.level, lesson_table.uniqueId as uniqueId, bookmark_table.uniqueId as idBookmarked FROM lesson_table LEFT JOIN bookmark_table ON lesson_table.uniqueId=bookmark_table.uniqueId WHERE lesson_table.sublessonId=0";
        // Zero bind arguments, because this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both tables are observed because the result depends on both. Adding a bookmark reruns
        // the query even though lesson_table did not change. The false argument means the query
        // runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"lesson_table", "bookmark_table"}, false, new Callable<List<LessonList>>() {
            @Override
            public List<LessonList> call() throws Exception {
                // The same bound statement is reused each time the LiveData recomputes.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up by name once per run rather than assumed by position.
                    // A missing column throws IllegalArgumentException instead of silently reading
                    // the wrong field.
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIdBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "idBookmarked");
                    // getCount() presizes the list. An empty result yields an empty list, never
                    // null.
                    final List<LessonList> _result = new ArrayList<LessonList>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LessonList _item;
                        final String _tmpAbout;
                        if (_cursor.isNull(_cursorIndexOfAbout)) {
                            _tmpAbout = null;
                        } else {
                            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
                        }
                        final int _tmpLessonId;
                        // lessonId, sublessonId, level and uniqueId are read with getInt and no
                        // isNull check, unlike the text columns and idBookmarked.
                        _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
                        final int _tmpSublessonId;
                        _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final int _tmpUniqueId;
                        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                        final Integer _tmpIdBookmarked;
                        // idBookmarked stays a nullable Integer. Null means the LEFT JOIN found no
                        // bookmark_table row with this lesson's uniqueId.
                        if (_cursor.isNull(_cursorIndexOfIdBookmarked)) {
                            _tmpIdBookmarked = null;
                        } else {
                            _tmpIdBookmarked = _cursor.getInt(_cursorIndexOfIdBookmarked);
                        }
                        // The constructor's argument order differs from the order the columns are
                        // read: title, lessonId, uniqueId, sublessonId, idBookmarked, level,
                        // about. Keep these positions aligned if either side changes.
                        _item = new LessonList(_tmpTitle,_tmpLessonId,_tmpUniqueId,_tmpSublessonId,_tmpIdBookmarked,_tmpLevel,_tmpAbout);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws. The
                    // statement itself stays open so the next rerun can use it.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists every lesson, top-level or sub-lesson, whose video_url is non-empty, ordered by
     * lessonId.
     */
    @Override
    public LiveData<List<VideoLessonList>> getVideoLessons() {
        // The != '' test also drops rows whose video_url is NULL, because a comparison with NULL
        // yields NULL and WHERE treats that as false. Rows that share a lessonId come back in no
        // guaranteed order among themselves.
        final String _sql = "SELECT lesson_table.lessonId, lesson_table.sublessonId, lesson_table.uniqueId, lesson_table.video_url, lesson_table.title, lesson_table.about, lesson_table.level "
                + " FROM lesson_table WHERE video_url !='' ORDER BY lessonId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only lesson_table is observed, since no other table is read. Bookmark changes do not
        // rerun this query.
        return database.getInvalidationTracker().createLiveData(new String[] {"lesson_table"}, false, new Callable<List<VideoLessonList>>() {
            @Override
            public List<VideoLessonList> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final List<VideoLessonList> _result = new ArrayList<VideoLessonList>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VideoLessonList _item;
                        final int _tmpLessonId;
                        _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
                        final int _tmpSublessonId;
                        _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
                        final int _tmpUniqueId;
                        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                        final String _tmpVideo;
                        // video_url cannot be NULL in rows that pass the WHERE filter, but the
                        // null check keeps the mapping uniform with the other text columns.
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideo = null;
                        } else {
                            _tmpVideo = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpAbout;
                        if (_cursor.isNull(_cursorIndexOfAbout)) {
                            _tmpAbout = null;
                        } else {
                            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
                        }
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        // The argument order here is title, lessonId, sublessonId, uniqueId,
                        // level, video, about. This differs from LessonList's order for the same
                        // ids, so check each position when editing.
                        _item = new VideoLessonList(_tmpTitle,_tmpLessonId,_tmpSublessonId,_tmpUniqueId,_tmpLevel,_tmpVideo,_tmpAbout);
                        _result.add(_item);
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

    /**
     * Returns the sub-lessons of one lesson: rows with the given lessonId and a non-zero
     * sublessonId, each with its bookmark marker, mapped the same way as in getLessonSummaries.
     */
    @Override
    public LiveData<List<LessonList>> getSublessons(final int lessonId) {
        // Excluding sublessonId 0 removes the parent row itself. For lessonId 3 with stored pairs
        // (3,0), (3,1) and (3,2), the result holds only the last two.
        final String _sql = "SELECT lesson_table.about, lesson_table.lessonId, lesson_table.sublessonId, lesson_table.title, lesson_table.level, lesson_table.uniqueId as uniqueId, bookmark_table.uniqueId as idBookmarked FROM lesson_table LEFT JOIN bookmark_table ON lesson_table.uniqueId=bookmark_table.uniqueId WHERE lessonId=? AND sublessonId!=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound once, before the LiveData exists, so every rerun queries the same
        // lessonId. Observing a different lesson needs a new call.
        _statement.bindLong(_argIndex, lessonId);
        return database.getInvalidationTracker().createLiveData(new String[] {"lesson_table", "bookmark_table"}, false, new Callable<List<LessonList>>() {
            @Override
            public List<LessonList> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfIdBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "idBookmarked");
                    final List<LessonList> _result = new ArrayList<LessonList>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LessonList _item;
                        final String _tmpAbout;
                        if (_cursor.isNull(_cursorIndexOfAbout)) {
                            _tmpAbout = null;
                        } else {
                            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
                        }
                        final int _tmpLessonId;
                        _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
                        final int _tmpSublessonId;
                        _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        final int _tmpUniqueId;
                        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                        final Integer _tmpIdBookmarked;
                        if (_cursor.isNull(_cursorIndexOfIdBookmarked)) {
                            _tmpIdBookmarked = null;
                        } else {
                            _tmpIdBookmarked = _cursor.getInt(_cursorIndexOfIdBookmarked);
                        }
                        // Same constructor argument order as in getLessonSummaries.
                        _item = new LessonList(_tmpTitle,_tmpLessonId,_tmpUniqueId,_tmpSublessonId,_tmpIdBookmarked,_tmpLevel,_tmpAbout);
                        _result.add(_item);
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

    /**
     * Loads one full lesson row by uniqueId, or emits null when no row has that id.
     */
    @Override
    public LiveData<MainLessonModel> getLessonById(final int uniqueId) {
        // SELECT * makes the returned columns follow the table definition, so the name lookups
        // below must match the table's column names exactly.
        final String _sql = "SELECT * FROM lesson_table WHERE uniqueId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uniqueId);
        return database.getInvalidationTracker().createLiveData(new String[] {"lesson_table"}, false, new Callable<MainLessonModel>() {
            @Override
            public MainLessonModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
                    final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
                    final int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final MainLessonModel _result;
                    // Only the first row is mapped. Any further rows with the same uniqueId are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        // Unlike the list queries, uniqueId, lessonId and sublessonId are read
                        // here as nullable Integers to match MainLessonModel's wrapper fields,
                        // while level stays a primitive.
                        final Integer _tmpUniqueId;
                        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                            _tmpUniqueId = null;
                        } else {
                            _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final Integer _tmpLessonId;
                        if (_cursor.isNull(_cursorIndexOfLessonId)) {
                            _tmpLessonId = null;
                        } else {
                            _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
                        }
                        final Integer _tmpSublessonId;
                        if (_cursor.isNull(_cursorIndexOfSublessonId)) {
                            _tmpSublessonId = null;
                        } else {
                            _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
                        }
                        final String _tmpVideo;
                        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                            _tmpVideo = null;
                        } else {
                            _tmpVideo = _cursor.getString(_cursorIndexOfVideoUrl);
                        }
                        final String _tmpExplanation;
                        if (_cursor.isNull(_cursorIndexOfExplanation)) {
                            _tmpExplanation = null;
                        } else {
                            _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
                        }
                        final String _tmpAbout;
                        if (_cursor.isNull(_cursorIndexOfAbout)) {
                            _tmpAbout = null;
                        } else {
                            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
                        }
                        final int _tmpLevel;
                        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                        // The argument order matches the insert column order, so a model read here
                        // and passed back to insert binds each value to the same column.
                        _result = new MainLessonModel(_tmpUniqueId,_tmpTitle,_tmpLessonId,_tmpSublessonId,_tmpVideo,_tmpExplanation,_tmpAbout,_tmpLevel);
                    } else {
                        // When no row matches, null is the value the LiveData emits.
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

    /**
     * A suspending count of lesson rows. It runs once and does not observe later changes.
     */
    @Override
    public Object countLessons(final Continuation<? super Integer> continuation) {
        // COUNT(uniqueId) counts only rows whose uniqueId is not NULL. An empty table gives 0, not
        // null.
        final String _sql = "SELECT COUNT (uniqueId) FROM lesson_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means this read runs without a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT without GROUP BY returns exactly one row, so this branch is the one
                    // taken and column 0 holds a non-negative number.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike the LiveData queries, the statement is released right after its
                    // single use, since nothing reruns it.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
