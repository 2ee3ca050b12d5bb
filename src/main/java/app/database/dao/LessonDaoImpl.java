package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.lesson.model.LessonList;
import app.lesson.model.MainLessonModel;
import app.lesson.model.VideoLessonList;
import o.a0.m_2;
import o.c0.c0.b;
import o.c0.i;
import o.c0.n_2;
import o.c0.v_2;
import t.h;
import t.j.d;

/**
 * Reads and writes lesson_table, joining bookmark_table for bookmark state. Writes go through
 * o.c0.f.b. Each LiveData query keeps its statement until its callable is finalized.
 */
public final class LessonDaoImpl implements LessonDao {
    public final n_2 database;

    public final i<MainLessonModel> insertionAdapter;

    /**
     * The insertion adapter is built once per DAO and shared by insert and insertAll.
     */
    public LessonDaoImpl(final n_2 database) {
        this.database = database;
        this.insertionAdapter = new i<MainLessonModel>(database) {
            @Override
            public String c() {
                // With INSERT OR REPLACE, a row that conflicts on a unique key is overwritten
                // rather than failing the insert, so writing the same lesson twice keeps only the
                // later values. The column list fixes the placeholder positions used in e(): 1 is
                // uniqueId, 5 is video_url, 8 is level.
                return "INSERT OR REPLACE INTO `lesson_table` (`uniqueId`,`title`,`lessonId`,`sublessonId`,`video_url`,`explanation`,`about`,`level`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final o.e0.a.f stmt, final MainLessonModel value) {
                if (value.uniqueId == null) {
                    stmt.V(1);
                } else {
                    stmt.z(1, value.uniqueId);
                }
                if (value.getTitle() == null) {
                    stmt.V(2);
                } else {
                    stmt.i(2, value.getTitle());
                }
                if (value.getLessonId() == null) {
                    stmt.V(3);
                } else {
                    stmt.z(3, value.getLessonId());
                }
                if (value.sublessonId == null) {
                    stmt.V(4);
                } else {
                    stmt.z(4, value.sublessonId);
                }
                if (value.getVideoUrl() == null) {
                    stmt.V(5);
                } else {
                    stmt.i(5, value.getVideoUrl());
                }
                if (value.getExplanation() == null) {
                    stmt.V(6);
                } else {
                    stmt.i(6, value.getExplanation());
                }
                if (value.getAbout() == null) {
                    stmt.V(7);
                } else {
                    stmt.i(7, value.getAbout());
                }
                // level has no null branch, so it is written for every lesson, while the seven
                // fields above may be written as null.
                stmt.z(8, value.level);
            }
        };
    }

    @Override
    public Object insertAll(final List<MainLessonModel> lessons,
            final d<? super h> continuation) {
        return o.c0.f.b(database, true, new Callable<h>() {
            @Override
            public h call() throws Exception {
                database.a();
                database.g();
                try {
                    insertionAdapter.f(lessons);
                    // Reached only when every element of the list was written without an
                    // exception.
                    database.l();
                    return h.a;
                } finally {
                    // Runs on both the success and the exception path, so every g() that returned
                    // above is matched by an h().
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final MainLessonModel lesson, final d<? super h> continuation) {
        return o.c0.f.b(database, true, new Callable<h>() {
            @Override
            public h call() throws Exception {
                database.a();
                database.g();
                try {
                    insertionAdapter.g(lesson);
                    database.l();
                    return h.a;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<LessonList>> getLessonSummaries() {
        final String _sql = "SELECT lesson_table.about, lesson_table.lessonId, lesson_table.sublessonId, lesson_table.title, lesson_table.level, lesson_table.uniqueId as uniqueId, bookmark_table.uniqueId as idBookmarked FROM lesson_table LEFT JOIN bookmark_table ON lesson_table.uniqueId=bookmark_table.uniqueId WHERE lesson_table.sublessonId=0";
        final v_2 _statement = v_2.n(_sql, 0);
        // This array must name every table the SQL reads. Change it together with the query.
        return database.e.b(new String[] {"lesson_table", "bookmark_table"}, false, new Callable<List<LessonList>>() {
            @Override
            public List<LessonList> call() throws Exception {
                final Cursor _cursor = b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAbout = m_2.v0(_cursor, "about");
                    final int _cursorIndexOfLessonId = m_2.v0(_cursor, "lessonId");
                    final int _cursorIndexOfSublessonId = m_2.v0(_cursor, "sublessonId");
                    final int _cursorIndexOfTitle = m_2.v0(_cursor, "title");
                    final int _cursorIndexOfLevel = m_2.v0(_cursor, "level");
                    final int _cursorIndexOfUniqueId = m_2.v0(_cursor, "uniqueId");
                    final int _cursorIndexOfIdBookmarked = m_2.v0(_cursor, "idBookmarked");
                    // Sized from the row count. A query with no rows yields an empty list, never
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
                        // idBookmarked is the only nullable integer in this row. Null means no
                        // bookmark row shares this lesson's uniqueId.
                        final Integer _tmpIdBookmarked;
                        if (_cursor.isNull(_cursorIndexOfIdBookmarked)) {
                            _tmpIdBookmarked = null;
                        } else {
                            _tmpIdBookmarked = _cursor.getInt(_cursorIndexOfIdBookmarked);
                        }
                        // Argument order differs from the SELECT order (title first, uniqueId
                        // third). Keep it in step with the LessonList constructor.
                        _item = new LessonList(_tmpTitle,_tmpLessonId,_tmpUniqueId,_tmpSublessonId,_tmpIdBookmarked,_tmpLevel,_tmpAbout);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is finalized, not after call(), so
            // call() can run again with the same bound statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<VideoLessonList>> getVideoLessons() {
        final String _sql = "SELECT lesson_table.lessonId, lesson_table.sublessonId, lesson_table.uniqueId, lesson_table.video_url, lesson_table.title, lesson_table.about, lesson_table.level "
                + " FROM lesson_table WHERE video_url !='' ORDER BY lessonId";
        final v_2 _statement = v_2.n(_sql, 0);
        // Only lesson_table is listed, matching the single table this query reads.
        return database.e.b(new String[] {"lesson_table"}, false, new Callable<List<VideoLessonList>>() {
            @Override
            public List<VideoLessonList> call() throws Exception {
                final Cursor _cursor = b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfLessonId = m_2.v0(_cursor, "lessonId");
                    final int _cursorIndexOfSublessonId = m_2.v0(_cursor, "sublessonId");
                    final int _cursorIndexOfUniqueId = m_2.v0(_cursor, "uniqueId");
                    final int _cursorIndexOfVideoUrl = m_2.v0(_cursor, "video_url");
                    final int _cursorIndexOfTitle = m_2.v0(_cursor, "title");
                    final int _cursorIndexOfAbout = m_2.v0(_cursor, "about");
                    final int _cursorIndexOfLevel = m_2.v0(_cursor, "level");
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
                        // VideoLessonList takes title first and the URL sixth, not the SELECT
                        // order.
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

    @Override
    public LiveData<List<LessonList>> getSublessons(final int lessonId) {
        final String _sql = "SELECT lesson_table.about, lesson_table.lessonId, lesson_table.sublessonId, lesson_table.title, lesson_table.level, lesson_table.uniqueId as uniqueId, bookmark_table.uniqueId as idBookmarked FROM lesson_table LEFT JOIN bookmark_table ON lesson_table.uniqueId=bookmark_table.uniqueId WHERE lessonId=? AND sublessonId!=0";
        final v_2 _statement = v_2.n(_sql, 1);
        int _argIndex = 1;
        // The id is bound once when the LiveData is built, so it only ever reflects this lessonId.
        // Another id needs another call.
        _statement.z(_argIndex, lessonId);
        return database.e.b(new String[] {"lesson_table", "bookmark_table"}, false, new Callable<List<LessonList>>() {
            @Override
            public List<LessonList> call() throws Exception {
                final Cursor _cursor = b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAbout = m_2.v0(_cursor, "about");
                    final int _cursorIndexOfLessonId = m_2.v0(_cursor, "lessonId");
                    final int _cursorIndexOfSublessonId = m_2.v0(_cursor, "sublessonId");
                    final int _cursorIndexOfTitle = m_2.v0(_cursor, "title");
                    final int _cursorIndexOfLevel = m_2.v0(_cursor, "level");
                    final int _cursorIndexOfUniqueId = m_2.v0(_cursor, "uniqueId");
                    final int _cursorIndexOfIdBookmarked = m_2.v0(_cursor, "idBookmarked");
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

    @Override
    public LiveData<MainLessonModel> getLessonById(final int uniqueId) {
        final String _sql = "SELECT * FROM lesson_table WHERE uniqueId=?";
        final v_2 _statement = v_2.n(_sql, 1);
        int _argIndex = 1;
        _statement.z(_argIndex, uniqueId);
        return database.e.b(new String[] {"lesson_table"}, false, new Callable<MainLessonModel>() {
            @Override
            public MainLessonModel call() throws Exception {
                final Cursor _cursor = b.b(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUniqueId = m_2.v0(_cursor, "uniqueId");
                    final int _cursorIndexOfTitle = m_2.v0(_cursor, "title");
                    final int _cursorIndexOfLessonId = m_2.v0(_cursor, "lessonId");
                    final int _cursorIndexOfSublessonId = m_2.v0(_cursor, "sublessonId");
                    final int _cursorIndexOfVideoUrl = m_2.v0(_cursor, "video_url");
                    final int _cursorIndexOfExplanation = m_2.v0(_cursor, "explanation");
                    final int _cursorIndexOfAbout = m_2.v0(_cursor, "about");
                    final int _cursorIndexOfLevel = m_2.v0(_cursor, "level");
                    final MainLessonModel _result;
                    if (_cursor.moveToFirst()) {
                        // Here the ids are read as nullable Integers, unlike the int reads in the
                        // list queries, to match the MainLessonModel constructor.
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
                        _result = new MainLessonModel(_tmpUniqueId,_tmpTitle,_tmpLessonId,_tmpSublessonId,_tmpVideo,_tmpExplanation,_tmpAbout,_tmpLevel);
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
    public Object countLessons(final d<? super Integer> continuation) {
        final String _sql = "SELECT COUNT (uniqueId) FROM lesson_table";
        final v_2 _statement = v_2.n(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o.c0.f.a(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = b.b(database, _statement, false, null);
                try {
                    final Integer _result;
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
                    // Released in finally because this callable is meant to run once. Calling it
                    // again would use a released statement.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
