/*
 * Stores quiz questions in question_table through Room and reads them back by uniqueId. The
 * constructor builds one insertion adapter whose INSERT OR REPLACE statement takes a
 * QuestionModel's thirteen values by position. insert(...) runs that adapter over a whole list in
 * a write transaction, and getByUniqueId(...) runs a one-parameter SELECT and turns each cursor
 * row back into a QuestionModel. Both methods take a Continuation and return whatever
 * CoroutinesRoom.execute returns for it. Three things must stay in the same order: the column list
 * in the INSERT text, the bind indices, and the constructor arguments in the reader.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.lesson.model.QuestionModel;

public final class QuestionDaoImpl implements QuestionDao {
    /**
     * The one database handle shared by the adapter and both methods; every statement, query and
     * transaction goes through it.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused on every insert call, so the compiled INSERT
     * statement is not rebuilt per list.
     */
    public final EntityInsertionAdapter<app.lesson.model.QuestionModel> insertionAdapter;

    public QuestionDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<app.lesson.model.QuestionModel>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that breaks a uniqueness constraint makes SQLite
                // delete the clashing old row and insert the new one, instead of failing. The
                // thirteen placeholders are numbered 1 to 13 in the column order written here, and
                // bind() must fill them in that same order.
                return "INSERT OR REPLACE INTO `question_table` (`instruction`,`question`,`optionA`,`optionB`,`optionC`,`optionD`,`answer`,`explanation`,`lessonId`,`sublessonId`,`exerciseId`,`uniqueId`,`update_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The adapter calls this once per entity before executing the shared statement, so
            // every index from 1 to 13 must be bound on each call or a value from the previous
            // entity could remain.
            @Override
            public void bind(final SupportSQLiteStatement statement, final QuestionModel value) {
                // Each nullable text field takes the bindNull branch when null, so a null getter
                // value never reaches bindString().
                if (value.getInstruction() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getInstruction());
                }
                if (value.getQuestion() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getQuestion());
                }
                if (value.getOptionA() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getOptionA());
                }
                if (value.getOptionB() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getOptionB());
                }
                if (value.getOptionC() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getOptionC());
                }
                if (value.getOptionD() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getOptionD());
                }
                if (value.getAnswerKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getAnswerKey());
                }
                if (value.getExplanation() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getExplanation());
                }
                // Columns 9, 11, 12 and 13 are bound with no null branch, so they are always
                // written as numbers.
                statement.bindLong(9, value.getLessonId());
                if (value.getSublessonId() == null) {
                    statement.bindNull(10);
                } else {
                    // sublessonId is a boxed Integer: null goes to bindNull, and any other value
                    // is unboxed and widened to long, e.g. 3 is bound as 3L.
                    statement.bindLong(10, value.getSublessonId().intValue());
                }
                statement.bindLong(11, value.getExerciseId());
                statement.bindLong(12, value.uniqueId);
                statement.bindLong(13, value.updateKey);
            }
        };
    }

    /**
     * insert(questions) writes the whole list between beginTransaction() and endTransaction().
     * setTransactionSuccessful() is reached only when every row was written without throwing, and
     * endTransaction() runs in all cases.
     */
    @Override
    public Object insert(final List<QuestionModel> questions,
            final Continuation<? super Unit> continuation) {
        // The true flag tells Room the callable opens its own transaction, so it is run on Room's
        // transaction executor rather than the plain query executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // An empty list makes the adapter loop zero times, so the transaction commits
                    // with no change. If any row throws, the rows written before it are rolled
                    // back with the rest.
                    insertionAdapter.insert(questions);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByUniqueId(final int uniqueId, final Continuation<? super List<QuestionModel>> continuation) {
        // The statement comes from Room's pool and is sized for one argument. It must be released
        // exactly once, which the finally block at the end of call() does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from question_table WHERE uniqueId=?", 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, uniqueId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag marks this as a read outside any transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QuestionModel>>() {
            @Override
            public List<QuestionModel> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if a name is missing, so a renamed column fails
                    // here instead of silently reading the wrong data.
                    int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
                    int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    int _cursorIndexOfOptionA = CursorUtil.getColumnIndexOrThrow(_cursor, "optionA");
                    int _cursorIndexOfOptionB = CursorUtil.getColumnIndexOrThrow(_cursor, "optionB");
                    int _cursorIndexOfOptionC = CursorUtil.getColumnIndexOrThrow(_cursor, "optionC");
                    int _cursorIndexOfOptionD = CursorUtil.getColumnIndexOrThrow(_cursor, "optionD");
                    int _cursorIndexOfAnswerKey = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                    int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
                    int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    int _cursorIndexOfSublessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "sublessonId");
                    int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseId");
                    int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                    int _cursorIndexOfUpdateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "update_key");
                    // The list is sized from the row count. When no row matches, an empty list is
                    // returned, never null.
                    final List<QuestionModel> _result = new ArrayList<QuestionModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QuestionModel _item;
                        final String _tmpInstruction;
                        if (_cursor.isNull(_cursorIndexOfInstruction)) {
                            _tmpInstruction = null;
                        } else {
                            _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
                        }
                        final String _tmpQuestion;
                        if (_cursor.isNull(_cursorIndexOfQuestion)) {
                            _tmpQuestion = null;
                        } else {
                            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                        }
                        final String _tmpOptionA;
                        if (_cursor.isNull(_cursorIndexOfOptionA)) {
                            _tmpOptionA = null;
                        } else {
                            _tmpOptionA = _cursor.getString(_cursorIndexOfOptionA);
                        }
                        final String _tmpOptionB;
                        if (_cursor.isNull(_cursorIndexOfOptionB)) {
                            _tmpOptionB = null;
                        } else {
                            _tmpOptionB = _cursor.getString(_cursorIndexOfOptionB);
                        }
                        final String _tmpOptionC;
                        if (_cursor.isNull(_cursorIndexOfOptionC)) {
                            _tmpOptionC = null;
                        } else {
                            _tmpOptionC = _cursor.getString(_cursorIndexOfOptionC);
                        }
                        final String _tmpOptionD;
                        if (_cursor.isNull(_cursorIndexOfOptionD)) {
                            _tmpOptionD = null;
                        } else {
                            _tmpOptionD = _cursor.getString(_cursorIndexOfOptionD);
                        }
                        final String _tmpAnswerKey;
                        if (_cursor.isNull(_cursorIndexOfAnswerKey)) {
                            _tmpAnswerKey = null;
                        } else {
                            _tmpAnswerKey = _cursor.getString(_cursorIndexOfAnswerKey);
                        }
                        final String _tmpExplanation;
                        if (_cursor.isNull(_cursorIndexOfExplanation)) {
                            _tmpExplanation = null;
                        } else {
                            _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
                        }
                        final int _tmpLessonId;
                        // lessonId, exerciseId, uniqueId and update_key are read with getInt and
                        // no isNull check, unlike the text columns and sublessonId.
                        _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
                        final Integer _tmpSublessonId;
                        if (_cursor.isNull(_cursorIndexOfSublessonId)) {
                            _tmpSublessonId = null;
                        } else {
                            // Assigning to a boxed Integer keeps SQL NULL as null, so the model
                            // can tell a missing sublessonId from a stored value.
                            _tmpSublessonId = _cursor.getInt(_cursorIndexOfSublessonId);
                        }
                        final int _tmpExerciseId;
                        _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
                        final int _tmpUniqueId;
                        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                        final int _tmpUpdateKey;
                        _tmpUpdateKey = _cursor.getInt(_cursorIndexOfUpdateKey);
                        // QuestionModel takes these thirteen values by position, in the same order
                        // as the INSERT columns. Swapping two same-typed arguments would compile
                        // but store the data in the wrong fields.
                        _item = new QuestionModel(_tmpInstruction,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpAnswerKey,_tmpExplanation,_tmpLessonId,_tmpSublessonId,_tmpExerciseId,_tmpUniqueId,_tmpUpdateKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released in finally, so both
                    // happen even when mapping throws. The statement must not be touched after
                    // release().
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
