/*
 * Reads and writes per-exercise progress in the user_work table of a Room database, mostly by
 * joining it with lesson_table. insert is a suspending write that replaces a user_work row. Every
 * other method returns a LiveData that re-queries whenever its listed tables change, and maps the
 * rows into ExerciseData, ProgressModel or a single Integer. The queries split rows by
 * lesson_table.sublessonId (0 versus non-zero) and by status (1 or 2). The direction of each join
 * decides whether lessons without progress, or progress without a lesson, appear in the results.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData;

import app.lesson.model.ExerciseModel;
import app.lesson.model.ProgressModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserWorkDaoImpl implements ExerciseDao {
  // The same database backs the coroutine insert and every LiveData query, so writes made through
  // it wake the observers below.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ExerciseModel> insertionAdapter;

  public UserWorkDaoImpl(RoomDatabase database) {
    this.database = database;
    new AtomicBoolean(false);
    // The adapter holds one compiled statement from createQuery and rebinds it for each
    // ExerciseModel passed to insert.
    this.insertionAdapter = new EntityInsertionAdapter<ExerciseModel>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique key and inserts the new one. A
        // repeat save therefore overwrites every listed column with the model's values instead of
        // merging them, for example lowering a stored highscore if the new one is smaller.
        return "INSERT OR REPLACE INTO `user_work` (`uniqueId`,`highscore`,`correct`,`incorrect`,`status`,`exerciseTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseModel value) {
        // Bind indexes 1 to 6 match the order of the column list in createQuery.
        stmt.bindLong(1, value.uniqueId);
        stmt.bindLong(2, value.highscore);
        stmt.bindLong(3, value.correct);
        stmt.bindLong(4, value.incorrect);
        stmt.bindLong(5, value.status);
        stmt.bindLong(6, value.exerciseTime);
      }
    };
  }

  @Override
  public LiveData<List<ExerciseData>> getLessonExercises() {
    // lesson_table drives the LEFT JOIN, so every lesson row with sublessonId 0 is returned
    // whether or not it has a user_work row. For a lesson with no progress, highscore, correct,
    // incorrect and exerciseTime come back NULL.
    final String _sql = "SELECT lesson_table.lessonId, lesson_table.uniqueId, lesson_table.sublessonId, lesson_table.title, user_work.highscore, user_work.correct, user_work.incorrect, user_work.exerciseTime from lesson_table LEFT JOIN user_work ON lesson_table.uniqueId=user_work.uniqueId WHERE lesson_table.sublessonId=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing both joined tables makes a write to either one re-run the query; a joined table left
    // out of this array would not refresh observers.
    return database.getInvalidationTracker().createLiveData(new String[]{"lesson_table", "user_work"}, true, new Callable<List<ExerciseData>>() {
      @Override
      public List<ExerciseData> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // Columns are looked up by name, so the SELECT order, which differs between the
            // methods here, never changes the mapping.
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "highscore");
            final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
            final int _cursorIndexOfIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect");
            final int _cursorIndexOfExerciseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseTime");
            final List<ExerciseData> _result = new ArrayList<ExerciseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ExerciseData _item;
              final int _tmpLessonId;
              _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
              final int _tmpUniqueId;
              _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
              final int _tmpSublessonId;
              _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
              final String _tmpTitle;
              // title is the only column checked for NULL; the user_work numbers of a lesson with
              // no progress are still read through getInt.
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final int _tmpHighscore;
              _tmpHighscore = _cursor.getInt(_cursorIndexOfHighscore);
              final int _tmpCorrect;
              _tmpCorrect = _cursor.getInt(_cursorIndexOfCorrect);
              final int _tmpIncorrect;
              _tmpIncorrect = _cursor.getInt(_cursorIndexOfIncorrect);
              final long _tmpExerciseTime;
              _tmpExerciseTime = _cursor.getLong(_cursorIndexOfExerciseTime);
              // The constructor takes uniqueId, lessonId, sublessonId, title, highscore, correct,
              // incorrect, exerciseTime in that order, whatever the SELECT order.
              _item = new ExerciseData(_tmpUniqueId,_tmpLessonId,_tmpSublessonId,_tmpTitle,_tmpHighscore,_tmpCorrect,_tmpIncorrect,_tmpExerciseTime);
              _result.add(_item);
            }
            // Marking success lets endTransaction commit. The finally blocks run in nested order:
            // first the cursor is closed, then the transaction is ended.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ExerciseData>> getCompletedExercises() {
    // user_work drives this join: only rows with status 1 appear, newest exerciseTime first. A
    // progress row whose lesson is missing keeps its scores, while lessonId, sublessonId and title
    // come back NULL.
    final String _sql = "SELECT lesson_table.lessonId, lesson_table.sublessonId,  lesson_table.uniqueId, lesson_table.title, user_work.highscore, user_work.correct, user_work.incorrect, user_work.exerciseTime from user_work LEFT JOIN lesson_table ON lesson_table.uniqueId=user_work.uniqueId WHERE status=1 ORDER BY exerciseTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names here are the ones the invalidation tracker watches; inserting through insert
    // below triggers a re-query of this list.
    return database.getInvalidationTracker().createLiveData(new String[]{"user_work", "lesson_table"}, true, new Callable<List<ExerciseData>>() {
      @Override
      public List<ExerciseData> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "highscore");
            final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
            final int _cursorIndexOfIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect");
            final int _cursorIndexOfExerciseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseTime");
            // The list is presized from the cursor's row count. No matching rows give an empty
            // list, never null.
            final List<ExerciseData> _result = new ArrayList<ExerciseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ExerciseData _item;
              final int _tmpLessonId;
              _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
              final int _tmpSublessonId;
              _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
              final int _tmpUniqueId;
              _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final int _tmpHighscore;
              _tmpHighscore = _cursor.getInt(_cursorIndexOfHighscore);
              final int _tmpCorrect;
              _tmpCorrect = _cursor.getInt(_cursorIndexOfCorrect);
              final int _tmpIncorrect;
              _tmpIncorrect = _cursor.getInt(_cursorIndexOfIncorrect);
              final long _tmpExerciseTime;
              _tmpExerciseTime = _cursor.getLong(_cursorIndexOfExerciseTime);
              _item = new ExerciseData(_tmpUniqueId,_tmpLessonId,_tmpSublessonId,_tmpTitle,_tmpHighscore,_tmpCorrect,_tmpIncorrect,_tmpExerciseTime);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Runs only when the LiveData's callable is garbage collected; until then the same pooled
        // statement serves every re-run.
        _statement.release();
      }
    });
  }

    @Override
    public LiveData<List<ProgressModel>> getLevelScores() {
        // highscore>0 drops rows whose highscore is zero or NULL, so unscored work is left out. A
        // row whose lesson is missing still passes and gives a NULL level.
        final String _sql = "SELECT lesson_table.level as level, user_work.highscore as highscore from user_work LEFT JOIN lesson_table ON lesson_table.uniqueId=user_work.uniqueId WHERE highscore>0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs when user_work or lesson_table is written, inside a transaction like the list
        // queries.
        return database.getInvalidationTracker().createLiveData(new String[]{"user_work", "lesson_table"}, true, new Callable<List<ProgressModel>>() {
            @Override
            public List<ProgressModel> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                    try {
                        // Both names match the aliases in the SQL; removing an alias would make
                        // the lookup throw.
                        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                        final int _cursorIndexOfHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "highscore");
                        final List<ProgressModel> _result = new ArrayList<ProgressModel>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final ProgressModel _item;
                            final int _tmpLevel;
                            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final int _tmpHighscore;
                            _tmpHighscore = _cursor.getInt(_cursorIndexOfHighscore);
                            // Each row becomes one (level, highscore) pair and nothing is grouped
                            // here. Three scored exercises at level 2 give three entries with
                            // level 2, which any total or average per level must combine itself.
                            _item = new ProgressModel(_tmpLevel,_tmpHighscore);
                            _result.add(_item);
                        }
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

  @Override
  public LiveData<List<ExerciseData>> getRecentExercises() {
    // Uses the same filter and ordering as getCompletedExercises, cut to the newest three rows by
    // LIMIT 3. With only two completed rows the list holds two items.
    final String _sql = "SELECT lesson_table.lessonId, lesson_table.sublessonId, lesson_table.title, user_work.highscore, user_work.correct, lesson_table.uniqueId, user_work.incorrect, user_work.exerciseTime from user_work LEFT JOIN lesson_table ON lesson_table.uniqueId=user_work.uniqueId WHERE status=1 ORDER BY exerciseTime DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"user_work", "lesson_table"}, true, new Callable<List<ExerciseData>>() {
      @Override
      public List<ExerciseData> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "highscore");
            final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
            // uniqueId sits sixth in this SELECT, yet the lookup by name still passes it first to
            // the ExerciseData constructor.
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect");
            final int _cursorIndexOfExerciseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseTime");
            final List<ExerciseData> _result = new ArrayList<ExerciseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ExerciseData _item;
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
              final int _tmpHighscore;
              // Read unchecked like the other numbers, although the status filter already ensures
              // each row has a user_work match.
              _tmpHighscore = _cursor.getInt(_cursorIndexOfHighscore);
              final int _tmpCorrect;
              _tmpCorrect = _cursor.getInt(_cursorIndexOfCorrect);
              final int _tmpUniqueId;
              _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
              final int _tmpIncorrect;
              _tmpIncorrect = _cursor.getInt(_cursorIndexOfIncorrect);
              final long _tmpExerciseTime;
              _tmpExerciseTime = _cursor.getLong(_cursorIndexOfExerciseTime);
              _item = new ExerciseData(_tmpUniqueId,_tmpLessonId,_tmpSublessonId,_tmpTitle,_tmpHighscore,_tmpCorrect,_tmpIncorrect,_tmpExerciseTime);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement only after the LiveData's callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ExerciseData>> getExercisesForLesson(final int lessonId) {
    // The ? takes lessonId. sublessonId!=0 keeps the sub-entries and leaves out the lesson's own
    // sublessonId 0 row, which getLessonExercises returns. For lessonId 3, this yields rows such
    // as (3, sublesson 1) and (3, sublesson 2), each with or without progress.
    final String _sql = "SELECT lesson_table.lessonId, lesson_table.uniqueId, lesson_table.sublessonId, lesson_table.title, user_work.highscore, user_work.correct, user_work.incorrect, user_work.exerciseTime from lesson_table LEFT JOIN user_work ON lesson_table.uniqueId=user_work.uniqueId WHERE lesson_table.lessonId=? AND lesson_table.sublessonId!=0";
    // The 1 reserves one bind slot. The value bound below stays on the statement for every re-run,
    // so another lessonId needs a new call and a new LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    // Re-runs on writes to either table; lesson_table leads the join here, so a lesson with no
    // progress is listed with NULL scores.
    return database.getInvalidationTracker().createLiveData(new String[]{"lesson_table", "user_work"}, true, new Callable<List<ExerciseData>>() {
      @Override
      public List<ExerciseData> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "highscore");
            final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
            final int _cursorIndexOfIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect");
            final int _cursorIndexOfExerciseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseTime");
            final List<ExerciseData> _result = new ArrayList<ExerciseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ExerciseData _item;
              final int _tmpLessonId;
              _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
              final int _tmpUniqueId;
              _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
              final int _tmpSublessonId;
              _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final int _tmpHighscore;
              _tmpHighscore = _cursor.getInt(_cursorIndexOfHighscore);
              final int _tmpCorrect;
              _tmpCorrect = _cursor.getInt(_cursorIndexOfCorrect);
              final int _tmpIncorrect;
              _tmpIncorrect = _cursor.getInt(_cursorIndexOfIncorrect);
              final long _tmpExerciseTime;
              _tmpExerciseTime = _cursor.getLong(_cursorIndexOfExerciseTime);
              _item = new ExerciseData(_tmpUniqueId,_tmpLessonId,_tmpSublessonId,_tmpTitle,_tmpHighscore,_tmpCorrect,_tmpIncorrect,_tmpExerciseTime);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ExerciseData>> getReviewExercises() {
    // Returns status 2 rows, newest exerciseTime first. Although lesson_table leads the LEFT JOIN,
    // status is a user_work column written by insert, so a lesson with no user_work row has NULL
    // status and is excluded.
    final String _sql = "SELECT lesson_table.lessonId, lesson_table.uniqueId, lesson_table.sublessonId, lesson_table.title, user_work.highscore, user_work.correct, user_work.incorrect, user_work.exerciseTime from lesson_table LEFT JOIN user_work ON lesson_table.uniqueId=user_work.uniqueId WHERE status=2 ORDER BY exerciseTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"lesson_table", "user_work"}, true, new Callable<List<ExerciseData>>() {
      @Override
      public List<ExerciseData> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "highscore");
            final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
            final int _cursorIndexOfIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect");
            final int _cursorIndexOfExerciseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseTime");
            final List<ExerciseData> _result = new ArrayList<ExerciseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ExerciseData _item;
              final int _tmpLessonId;
              _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
              final int _tmpUniqueId;
              _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
              final int _tmpSublessonId;
              _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final int _tmpHighscore;
              _tmpHighscore = _cursor.getInt(_cursorIndexOfHighscore);
              final int _tmpCorrect;
              _tmpCorrect = _cursor.getInt(_cursorIndexOfCorrect);
              final int _tmpIncorrect;
              _tmpIncorrect = _cursor.getInt(_cursorIndexOfIncorrect);
              final long _tmpExerciseTime;
              _tmpExerciseTime = _cursor.getLong(_cursorIndexOfExerciseTime);
              _item = new ExerciseData(_tmpUniqueId,_tmpLessonId,_tmpSublessonId,_tmpTitle,_tmpHighscore,_tmpCorrect,_tmpIncorrect,_tmpExerciseTime);
              _result.add(_item);
            }
            // Commits the read; an exception while mapping skips this and the transaction rolls
            // back before the exception reaches Room.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getAverageHighscore() {
    // AVG covers every user_work row, zero scores included, and yields a real that getInt
    // truncates: highscores 70 and 75 give 72.5, and observers see 72. An empty table gives NULL,
    // reported as null.
    final String _sql = "SELECT AVG(highscore) from user_work";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction executor is needed, so call() below queries directly without
    // begin/end.
    return database.getInvalidationTracker().createLiveData(new String[]{"user_work"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query always returns one row, so the outer null branch mainly covers the
          // NULL that AVG gives on an empty table.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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
  public Object insert(final ExerciseModel exerciseModel,
      final Continuation<? super Unit> continuation) {
    // Runs the Callable as a suspend call off the caller's thread, using the transaction executor
    // because of true. The Object return follows the Kotlin suspend convention: either Unit or a
    // marker that the coroutine suspended, with the result delivered through continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
          // so no partial row remains, and the exception reaches the awaiting coroutine.
          insertionAdapter.insert(exerciseModel);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<Integer> getHighscore(final int uniqueId) {
    // Reads one exercise's stored highscore. A missing row makes moveToFirst fail and a NULL
    // highscore hits isNull, so both give null and observers cannot tell the two apart.
    final String _sql = "SELECT highscore from user_work WHERE uniqueId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The bound uniqueId is fixed for the lifetime of this LiveData.
    _statement.bindLong(_argIndex, uniqueId);
    // Watches only user_work, because lesson_table plays no part in this query.
    return database.getInvalidationTracker().createLiveData(new String[]{"user_work"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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
  public LiveData<List<ExerciseData>> getCompletedExercisesOrdered() {
    // Runs the same SQL against the same tables as getCompletedExercises, so both LiveData emit
    // identical rows in identical order.
    final String _sql = "SELECT lesson_table.lessonId, lesson_table.sublessonId,  lesson_table.uniqueId, lesson_table.title, user_work.highscore, user_work.correct, user_work.incorrect, user_work.exerciseTime from user_work LEFT JOIN lesson_table ON lesson_table.uniqueId=user_work.uniqueId WHERE status=1 ORDER BY exerciseTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"user_work", "lesson_table"}, true, new Callable<List<ExerciseData>>() {
      @Override
      public List<ExerciseData> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "highscore");
            final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
            final int _cursorIndexOfIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect");
            final int _cursorIndexOfExerciseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseTime");
            final List<ExerciseData> _result = new ArrayList<ExerciseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ExerciseData _item;
              final int _tmpLessonId;
              _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
              final int _tmpSublessonId;
              _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
              final int _tmpUniqueId;
              _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final int _tmpHighscore;
              _tmpHighscore = _cursor.getInt(_cursorIndexOfHighscore);
              final int _tmpCorrect;
              _tmpCorrect = _cursor.getInt(_cursorIndexOfCorrect);
              final int _tmpIncorrect;
              _tmpIncorrect = _cursor.getInt(_cursorIndexOfIncorrect);
              final long _tmpExerciseTime;
              _tmpExerciseTime = _cursor.getLong(_cursorIndexOfExerciseTime);
              _item = new ExerciseData(_tmpUniqueId,_tmpLessonId,_tmpSublessonId,_tmpTitle,_tmpHighscore,_tmpCorrect,_tmpIncorrect,_tmpExerciseTime);
              _result.add(_item);
            }
            // Commits the read once every row is mapped; the cursor is then closed before the
            // transaction ends.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement once this callable is collected; it is shared by every
        // re-run until then.
        _statement.release();
      }
    });
  }
}
