package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.lesson.model.ReviewData;

import com.ixnenix.specializedenglishgrammar.database.data.local.ReviewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o.c0.v_2;
import o.c0.y_2;

/**
 * Reads and writes review_table, and joins it to question_table for review display.
 */
public final class ReviewDaoImpl implements ReviewDao {
    public final o.c0.n_2 database;

    /**
     * Used by insert(). Rows that clash with an existing key or unique constraint are skipped
     * silently, and the stored row is kept.
     */
    public final o.c0.i<ReviewModel> insertIgnoreAdapter;

    /**
     * Used by insertOrReplace(). A clashing row is deleted and replaced by the new one.
     */
    public final o.c0.i<ReviewModel> insertReplaceAdapter;

    public final y_2 deleteByUniqueIdStatement;

    public ReviewDaoImpl(final o.c0.n_2 database) {
        this.database = database;
        this.insertIgnoreAdapter = new o.c0.i<ReviewModel>(database) {
            @Override
            public String c() {
                // nullif(?, 0) writes an id of 0 as NULL and leaves any other id unchanged. For
                // example, id 0 is stored as NULL and id 7 as 7.
                return "INSERT OR IGNORE INTO `review_table` (`id`,`exerciseId`,`uniqueId`,`number`,`selected_answer`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            // Indices 1 to 6 follow the column list in the INSERT text. The replace adapter below
            // binds the same way, so the two must change together.
            @Override
            public void e(final o.e0.a.f stmt, final ReviewModel value) {
                stmt.z(1, value.id);
                stmt.z(2, value.exerciseId);
                stmt.z(3, value.uniqueId);
                stmt.z(4, value.number);
                stmt.z(5, value.selectedAnswer);
                stmt.z(6, value.time);
            }
        };
        this.insertReplaceAdapter = new o.c0.i<ReviewModel>(database) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `review_table` (`id`,`exerciseId`,`uniqueId`,`number`,`selected_answer`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void e(final o.e0.a.f stmt, final ReviewModel value) {
                stmt.z(1, value.id);
                stmt.z(2, value.exerciseId);
                stmt.z(3, value.uniqueId);
                stmt.z(4, value.number);
                stmt.z(5, value.selectedAnswer);
                stmt.z(6, value.time);
            }
        };
        this.deleteByUniqueIdStatement = new y_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE from review_table WHERE uniqueId=?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final List<ReviewModel> reviews, final t.j.d<? super t.h> continuation) {
        return o.c0.f.b(database, true, new Callable<t.h>() {
            @Override
            public t.h call() throws Exception {
                database.a();
                database.g();
                try {
                    insertIgnoreAdapter.f(reviews);
                    database.l();
                    return t.h.a;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<ReviewData>> getReviewQuestions(final long time) {
        // The LEFT JOIN keeps every review_table row with the given time, even when no question
        // shares its exerciseId; such rows come back with null question columns. A review row that
        // matches several questions appears once per match. Output is ordered by number,
        // ascending.
        final v_2 statement = v_2.n("SELECT question_table.instruction, question_table.question, question_table.optionA, question_table.optionB, question_table.optionC, question_table.uniqueId, review_table.number, question_table.optionD, question_table.answer, review_table.selected_answer, question_table.explanation from review_table LEFT JOIN question_table ON review_table.exerciseId=question_table.exerciseId WHERE review_table.time=? ORDER BY review_table.number ASC", 1);
        int _argIndex = 1;
        statement.z(_argIndex, time);
        return database.e.b(new String[]{"review_table","question_table"}, true, new Callable<List<ReviewData>>() {
            // The statement is reused on every call() of this Callable. It is released only when
            // the Callable itself is finalized, never inside call().
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<ReviewData> call() throws Exception {
                database.a();
                database.g();
                try {
                    Cursor _cursor = o.c0.c0.b.b(database, statement, false, null);
                    try {
                        // The names passed here must match the output names of the explicit select
                        // list, such as "answer" and "selected_answer".
                        int _cursorIndexOfInstruction = o.a0.m_2.v0(_cursor, "instruction");
                        int _cursorIndexOfQuestion = o.a0.m_2.v0(_cursor, "question");
                        int _cursorIndexOfA = o.a0.m_2.v0(_cursor, "optionA");
                        int _cursorIndexOfB = o.a0.m_2.v0(_cursor, "optionB");
                        int _cursorIndexOfC = o.a0.m_2.v0(_cursor, "optionC");
                        int _cursorIndexOfUniqueId = o.a0.m_2.v0(_cursor, "uniqueId");
                        int _cursorIndexOfNumber = o.a0.m_2.v0(_cursor, "number");
                        int _cursorIndexOfD = o.a0.m_2.v0(_cursor, "optionD");
                        int _cursorIndexOfAnswer = o.a0.m_2.v0(_cursor, "answer");
                        int _cursorIndexOfSelectedAnswer = o.a0.m_2.v0(_cursor, "selected_answer");
                        int _cursorIndexOfExplanation = o.a0.m_2.v0(_cursor, "explanation");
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
                            // uniqueId, number and selected_answer are read with getInt and no
                            // isNull check, although the LEFT JOIN can leave uniqueId NULL.
                            final int _tmpUniqueId;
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
                            _tmpSelectedAnswer = _cursor.getInt(_cursorIndexOfSelectedAnswer);
                            final String _tmpExplanation;
                            if (_cursor.isNull(_cursorIndexOfExplanation)) {
                                _tmpExplanation = null;
                            } else {
                                _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
                            }
                            // The argument order follows the ReviewData constructor, not the
                            // select list.
                            _item = new ReviewData(_tmpInstruction,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpAnswerKey,_tmpExplanation,_tmpUniqueId,_tmpNumber,_tmpSelectedAnswer);
                            _result.add(_item);
                        }
                        // l() is reached only after every row has been read. The cursor closes in
                        // the inner finally before h() runs in the outer one.
                        database.l();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.h();
                }
            }
        });
    }

    @Override
    public Object replaceReviews(final List<ReviewModel> reviews, final t.j.d<? super t.h> continuation) {
        // Inside one transaction: drop the stored reviews of the first entry's uniqueId, then insert the new ones
        return o.a0.m_2.K0(database, new t.l.a.l<t.j.d<? super t.h>, Object>() {
            @Override
            public Object a(t.j.d<? super t.h> __cont) {
                // An empty list throws IndexOutOfBoundsException here before anything is deleted.
                // Entries carrying other uniqueIds are still inserted, but their older rows are
                // not removed.
                ReviewDaoImpl.this.deleteByUniqueId(reviews.get(0).uniqueId);
                Object result = ReviewDaoImpl.this.insertOrReplace(reviews, __cont);
                // If insertOrReplace suspends, its suspension marker is passed up unchanged. Any
                // completed result is replaced with t.h.a.
                return result != t.j.i.a.COROUTINE_SUSPENDED ? t.h.a : result;
            }
        }, continuation);
    }

    /**
     * Unlike the other writes, this runs directly on the calling thread rather than through a
     * Callable.
     */
    public void deleteByUniqueId(final int uniqueId) {
        this.database.b();
        final o.c0.n_2 _db = this.database;
        o.e0.a.f _stmt = this.deleteByUniqueIdStatement.a();
        int _argIndex = 1;
        _stmt.z(_argIndex, uniqueId);
        _db.a();
        _db.g();
        try {
            // j() runs between g() and l(). If it throws, l() is skipped and h() still runs.
            _stmt.j();
            _db.l();
        } finally {
            _db.h();
            // Unlock the shared statement when it is the cached instance
            if (_stmt == this.deleteByUniqueIdStatement.c) {
                this.deleteByUniqueIdStatement.a.set(false);
            }
        }
    }

    /**
     * This has the same shape as insert() but uses the replace adapter. Clashing rows are
     * therefore overwritten instead of kept.
     */
    public Object insertOrReplace(final List<ReviewModel> reviews, final t.j.d<? super t.h> continuation) {
        return o.c0.f.b(database, true, new Callable<t.h>() {
            @Override
            public t.h call() throws Exception {
                database.a();
                database.g();
                try {
                    insertReplaceAdapter.f(reviews);
                    database.l();
                    return t.h.a;
                } finally {
                    database.h();
                }
            }
        }, continuation);
    }
}
