/*
 * Stores and reads exercise attempt history in an Android Room database. insert writes one
 * ExerciseHistoryModel through a prepared INSERT inside a blocking transaction.
 * getAllExerciseHistory returns a LiveData that re-runs a join of exercise_history with
 * lesson_table whenever either table is written, and maps each row to an ExerciseData. Both
 * methods go through the same RoomDatabase, whose schema must hold both tables.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData;

import app.lesson.model.ExerciseHistoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseHistoryDaoImpl implements ExerciseHistoryDao {
  // Shared by the insert path and the LiveData query; every transaction and invalidation hook in
  // this class goes through it.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ExerciseHistoryModel> insertionAdapter;

  public ExerciseHistoryDaoImpl(RoomDatabase database) {
    this.database = database;
    // The adapter compiles the SQL from createQuery once and rebinds each model onto that
    // statement for every insert.
    this.insertionAdapter = new EntityInsertionAdapter<ExerciseHistoryModel>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a uniqueness or other constraint instead
        // of raising an error. nullif(?, 0) turns an id of 0 into NULL, so a model whose id is
        // still 0 is inserted without an explicit id value.
        return "INSERT OR IGNORE INTO `exercise_history` (`id`,`uniqueId`,`score`,`correct`,`incorrect`,`status`,`exerciseTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseHistoryModel value) {
        // Bind indexes 1 to 7 follow the column list in createQuery; changing one without the
        // other puts values into the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.uniqueId);
        stmt.bindLong(3, value.score);
        stmt.bindLong(4, value.correct);
        stmt.bindLong(5, value.incorrect);
        stmt.bindLong(6, value.status);
        stmt.bindLong(7, value.exerciseTime);
      }
    };
  }

  @Override
  public void insert(final ExerciseHistoryModel exerciseHistoryModel) {
    // Fails fast if a coroutine-based transaction is open, because this blocking insert would
    // otherwise run outside it.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(exerciseHistoryModel);
      // Without this mark endTransaction rolls back. If insert throws, the mark is skipped, the
      // finally block undoes the write, and the exception propagates to the caller.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<ExerciseData>> getAllExerciseHistory() {
    // score is aliased to highscore so that the name lookup and ExerciseData's highscore argument
    // receive it. Because of the LEFT JOIN, a history row whose uniqueId has no lesson still
    // appears, with lessonId, sublessonId and title NULL.
    final String _sql = "SELECT lesson_table.uniqueId, lesson_table.lessonId, lesson_table.sublessonId, lesson_table.title, exercise_history.score as highscore, exercise_history.correct, exercise_history.incorrect, exercise_history.exerciseTime from exercise_history LEFT JOIN lesson_table ON lesson_table.uniqueId=exercise_history.uniqueId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call() on a background thread after each write to either listed table. The true
    // flag runs it as a transaction, which matches the begin/end pair inside.
    return database.getInvalidationTracker().createLiveData(new String[]{"exercise_history", "lesson_table"}, true, new Callable<List<ExerciseData>>() {
      @Override
      public List<ExerciseData> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false, null);
          try {
            // Columns are found by name, so their order in the SELECT does not matter. A renamed
            // or unaliased column makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfHighscore = CursorUtil.getColumnIndexOrThrow(_cursor, "highscore");
            final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
            final int _cursorIndexOfIncorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "incorrect");
            final int _cursorIndexOfExerciseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseTime");
            final List<ExerciseData> _result = new ArrayList<ExerciseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ExerciseData _item;
              final int _tmpUniqueId;
              _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
              final int _tmpLessonId;
              _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
              final int _tmpSublessonId;
              _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
              final String _tmpTitle;
              // Only title is checked for NULL; the integer columns, including those of an
              // unmatched lesson, are read with getInt directly.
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
            // Success is marked only after every row is mapped, so the read transaction commits,
            // and then the finally blocks close the cursor before ending the transaction.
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
        // The pooled statement is reused on every re-run and goes back to the pool only when this
        // callable is garbage collected.
        _statement.release();
      }
    });
  }
}
