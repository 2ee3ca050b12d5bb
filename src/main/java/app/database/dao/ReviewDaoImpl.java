/*
 * Records review answers in review_table and reads them back joined with their questions. Two
 * insertion adapters share one column list and differ only in conflict handling: one ignores
 * clashes, the other replaces. A shared DELETE statement removes rows by uniqueId.
 * replaceReviews(...) runs deleteByUniqueId(...) and then insertOrReplace(...) inside
 * withTransaction, so both steps commit or roll back together. getReviewQuestions(...) joins
 * review_table to question_table on exerciseId and returns the rows for one time value as
 * LiveData, which re-queries whenever either table changes.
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
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabaseKt;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.lesson.model.ReviewData;

import com.ixnenix.specializedenglishgrammar.database.data.local.ReviewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class ReviewDaoImpl implements ReviewDao {
    /**
     * Shared by both adapters, the DELETE statement and every method; all transactions are opened
     * on it.
     */
    public final RoomDatabase database;

    /**
     * Used by insert(...): a row that clashes with an existing one on a uniqueness constraint is
     * skipped, and the stored row is left as it is.
     */
    public final EntityInsertionAdapter<ReviewModel> insertIgnoreAdapter;

    /**
     * Used by insertOrReplace(...): a clashing row replaces the stored one.
     */
    public final EntityInsertionAdapter<ReviewModel> insertReplaceAdapter;

    /**
     * Compiled once and reused; each use must pair acquire() with release(), as deleteByUniqueId
     * does.
     */
    public final SharedSQLiteStatement deleteByUniqueIdStatement;

    public ReviewDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<ReviewModel>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and leaves any other id as it is, e.g. 0
                // becomes NULL and 7 stays 7. On an INTEGER PRIMARY KEY column, a NULL id makes
                // SQLite pick a new key.
                return "INSERT OR IGNORE INTO `review_table` (`id`,`exerciseId`,`uniqueId`,`number`,`selected_answer`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ReviewModel value) {
                // All six values are bound as numbers in column order, with no null branch.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.exerciseId);
                stmt.bindLong(3, value.uniqueId);
                stmt.bindLong(4, value.number);
                stmt.bindLong(5, value.selectedAnswer);
                stmt.bindLong(6, value.time);
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<ReviewModel>(database) {
            @Override
            public String createQuery() {
                // Same column list and nullif handling as the ignore adapter; only the conflict
                // clause differs. A column change must therefore be made in both adapters, in
                // their createQuery() and bind() alike.
                return "INSERT OR REPLACE INTO `review_table` (`id`,`exerciseId`,`uniqueId`,`number`,`selected_answer`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ReviewModel value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.exerciseId);
                stmt.bindLong(3, value.uniqueId);
                stmt.bindLong(4, value.number);
                stmt.bindLong(5, value.selectedAnswer);
                stmt.bindLong(6, value.time);
            }
        };
        this.deleteByUniqueIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A single placeholder, filled with the uniqueId each time deleteByUniqueId runs.
                final String _query = "DELETE from review_table WHERE uniqueId=?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final List<ReviewModel> reviews, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Clashing rows are dropped without any error, so the caller gets no sign that
                    // some entries were not stored.
                    insertIgnoreAdapter.insert(reviews);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<ReviewData>> getReviewQuestions(final long time) {
        // The LEFT JOIN keeps review rows that have no matching question; their question columns
        // come back NULL and become null strings below. A review row appears once for every
        // question that shares its exerciseId. Rows are sorted by number, ascending.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT question_table.instruction, question_table.question, question_table.optionA, question_table.optionB, question_table.optionC, question_table.uniqueId, review_table.number, question_table.optionD, question_table.answer, review_table.selected_answer, question_table.explanation from review_table LEFT JOIN question_table ON review_table.exerciseId=question_table.exerciseId WHERE review_table.time=? ORDER BY review_table.number ASC", 1);
        int _argIndex = 1;
        // time is bound once, when the LiveData is created, so every re-run of the query uses that
        // same value.
        statement.bindLong(_argIndex, time);
        // The two table names decide which changes trigger a re-query. The true flag runs the
        // callable inside a transaction, which call() then opens itself.
        return database.getInvalidationTracker().createLiveData(new String[]{"review_table","question_table"}, true, new Callable<List<ReviewData>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<ReviewData> call() throws Exception {
                database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(database, statement, false, null);
                    try {
                        int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
                        int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                        int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "optionA");
                        int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "optionB");
                        int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "optionC");
                        int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
                        int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                        int _cursorIndexOfD = CursorUtil.getColumnIndexOrThrow(_cursor, "optionD");
                        int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                        int _cursorIndexOfSelectedAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_answer");
                        int _cursorIndexOfExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "explanation");
                        // When no review matches the given time, the LiveData is given an empty
                        // list.
                        final List<ReviewData> _result = new ArrayList<ReviewData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ReviewData _item;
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
                            if (_cursor.isNull(_cursorIndexOfA)) {
                                _tmpOptionA = null;
                            } else {
                                _tmpOptionA = _cursor.getString(_cursorIndexOfA);
                            }
                            final String _tmpOptionB;
                            if (_cursor.isNull(_cursorIndexOfB)) {
                                _tmpOptionB = null;
                            } else {
                                _tmpOptionB = _cursor.getString(_cursorIndexOfB);
                            }
                            final String _tmpOptionC;
                            if (_cursor.isNull(_cursorIndexOfC)) {
                                _tmpOptionC = null;
                            } else {
                                _tmpOptionC = _cursor.getString(_cursorIndexOfC);
                            }
                            final int _tmpUniqueId;
                            // uniqueId comes from question_table and is read with getInt and no
                            // null check, even for a review row that found no question.
                            _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                            final int _tmpNumber;
                            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                            final String _tmpOptionD;
                            if (_cursor.isNull(_cursorIndexOfD)) {
                                _tmpOptionD = null;
                            } else {
                                _tmpOptionD = _cursor.getString(_cursorIndexOfD);
                            }
                            final String _tmpAnswerKey;
                            if (_cursor.isNull(_cursorIndexOfAnswer)) {
                                _tmpAnswerKey = null;
                            } else {
                                _tmpAnswerKey = _cursor.getString(_cursorIndexOfAnswer);
                            }
                            final int _tmpSelectedAnswer;
                            // selected_answer comes from review_table, so it is present even when
                            // the joined question columns are NULL.
                            _tmpSelectedAnswer = _cursor.getInt(_cursorIndexOfSelectedAnswer);
                            final String _tmpExplanation;
                            if (_cursor.isNull(_cursorIndexOfExplanation)) {
                                _tmpExplanation = null;
                            } else {
                                _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
                            }
                            // The constructor order differs from the SELECT order: optionD and the
                            // answer come straight after optionC here, and uniqueId and number are
                            // moved to the end. Positions must follow ReviewData's constructor,
                            // not the query.
                            _item = new ReviewData(_tmpInstruction,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpAnswerKey,_tmpExplanation,_tmpUniqueId,_tmpNumber,_tmpSelectedAnswer);
                            _result.add(_item);
                        }
                        // setTransactionSuccessful() is reached only after every row has been read.
                        // The cursor closes in the inner finally before endTransaction() runs in
                        // the outer one.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Object replaceReviews(final List<ReviewModel> reviews, final Continuation<? super Unit> continuation) {
        // Inside one transaction: drop the stored reviews of the first entry's uniqueId, then insert the new ones
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> __cont) {
                // reviews must not be empty: get(0) on an empty list throws before anything is
                // deleted. Only the first entry's uniqueId is deleted, so any entry with a
                // different uniqueId keeps its old rows.
                ReviewDaoImpl.this.deleteByUniqueId(reviews.get(0).uniqueId);
                // Passing the transaction block's continuation makes the insert run inside the
                // same transaction as the delete.
                Object result = ReviewDaoImpl.this.insertOrReplace(reviews, __cont);
                // If insertOrReplace suspends, its suspension marker is passed up unchanged. Any
                // completed result is replaced with Unit.INSTANCE.
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
        }, continuation);
    }

    /**
     * Runs synchronously on the calling thread. Called from replaceReviews, its own begin/end pair
     * nests inside the transaction opened by withTransaction, and it commits only when that outer
     * transaction does.
     */
    public void deleteByUniqueId(final int uniqueId) {
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase _db = this.database;
        // acquire() hands out the cached statement when it is free, otherwise a new one; the
        // finally block gives it back.
        SupportSQLiteStatement _stmt = this.deleteByUniqueIdStatement.acquire();
        int _argIndex = 1;
        // If no row has this uniqueId, the delete changes nothing and the transaction still
        // commits.
        _stmt.bindLong(_argIndex, uniqueId);
        _db.beginTransaction();
        try {
            // If the update throws, the transaction is not marked successful and still ends.
            _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
        } finally {
            _db.endTransaction();
            // Unlock the shared statement when it is the cached instance
            this.deleteByUniqueIdStatement.release(_stmt);
        }
    }

    public Object insertOrReplace(final List<ReviewModel> reviews, final Continuation<? super Unit> continuation) {
        // The true flag runs the callable on Room's transaction executor. When reached from
        // replaceReviews, the list is known to be non-empty, because get(0) has already succeeded
        // there.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Rows that clash with stored ones overwrite them, unlike insert(...), which
                    // skips them.
                    insertReplaceAdapter.insert(reviews);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
