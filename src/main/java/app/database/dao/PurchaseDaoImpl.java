/*
 * Stores purchase records in the pruchase_data table and reads them back. Both writes, insert and
 * deleteAll, run in a transaction through CoroutinesRoom: insert through a shared adapter that
 * maps PurchaseModel fields to columns, and deleteAll through one shared DELETE statement. Two
 * suspend queries answer yes-or-no questions with SELECT EXISTS and release their statement after
 * one run. getLatestPurchase instead returns LiveData that reruns whenever the table changes and
 * keeps its statement for those reruns.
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
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.lesson.model.PurchaseModel;

/**
 * The fields are created once per instance and shared by every call, so all inserts reuse one
 * adapter and all deletes reuse one compiled statement.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
    /**
     * The Room database that every method reads from and writes through. The adapter, the shared
     * delete statement and every query callable use this instance.
     */
    public final RoomDatabase database;

    /**
     * Reused by insert. Its createQuery() text and bind() positions must stay in step, one
     * placeholder per listed column.
     */
    public final EntityInsertionAdapter<PurchaseModel> insertionAdapter;

    /**
     * The DELETE is compiled once and handed out by acquire. deleteAll must release it after each
     * use so a later acquire can reuse it.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public PurchaseDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PurchaseModel>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that conflicts on a unique key. There are
                // eighteen columns and eighteen placeholders, and bind() fills positions 1 to 18 in
                // this column order.
                return "INSERT OR REPLACE INTO `pruchase_data` (`id`,`startTimeMillis`,`expiryTimeMillis`,`autoRenewing`,`countryCode`,`paymentState`,`orderId`,`purchaseType`,`priceAmountMicros`,`priceCurrencyCode`,`acknowledgementState`,`userCancellationTimeMillis`,`cancelReason`,`autoResumeTimeMillis`,`emailAddress`,`sku`,`purchaseToken`,`should_notify`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Primitive fields such as the two timestamps, paymentState and purchaseType are bound
            // directly. Wrapper and String fields are null-checked so a missing value becomes SQL
            // NULL; for example, a purchase with no cancellation time binds NULL at position 12.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final PurchaseModel value) {
                stmt.bindLong(1, value.quantity);
                stmt.bindLong(2, value.getStartTimeMillis());
                stmt.bindLong(3, value.getExpiryTimeMillis());
                final int _tmp;
                // SQLite has no boolean type, so autoRenewing is stored as 1 or 0.
                // getLatestPurchase reads any non-zero value back as true.
                _tmp = (value.getAutoRenewing() ? 1 : 0);
                stmt.bindLong(4, _tmp);
                if (value.getCountryCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCountryCode());
                }
                stmt.bindLong(6, value.getPaymentState());
                if (value.getOrderId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOrderId());
                }
                stmt.bindLong(8, value.getPurchaseType());
                if (value.getPriceAmountMicros() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getPriceAmountMicros());
                }
                if (value.getPriceCurrencyCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPriceCurrencyCode());
                }
                if (value.getAcknowledgementState() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getAcknowledgementState());
                }
                if (value.getUserCancellationTimeMillis() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getUserCancellationTimeMillis());
                }
                if (value.getCancelReason() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getCancelReason());
                }
                if (value.getAutoResumeTimeMillis() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getAutoResumeTimeMillis());
                }
                if (value.getEmailAddress() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getEmailAddress());
                }
                if (value.obfuscatedAccountId == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.obfuscatedAccountId);
                }
                if (value.obfuscatedProfileId == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.obfuscatedProfileId);
                }
                final int _tmp_1;
                // Stored as 1 or 0 in should_notify, the column getLatestPurchase reads back into
                // the acknowledged value.
                _tmp_1 = (value.acknowledged ? 1 : 0);
                stmt.bindLong(18, _tmp_1);
            }
        };
        new AtomicBoolean(false);
        // The statement takes no arguments, so the same compiled form serves every deleteAll call
        // unchanged.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM pruchase_data";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Writes one purchase in a write transaction. Because the SQL is INSERT OR REPLACE, a row that
     * conflicts on a unique key is overwritten rather than making the insert fail.
     */
    @Override
    public Object insert(final PurchaseModel purchase, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction makes the single insert all-or-nothing. If bind or execute
                // throws, setTransactionSuccessful is skipped, endTransaction rolls back, and the
                // exception reaches the calling coroutine.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(purchase);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Suspends and reports whether any stored purchase has the given orderId.
     */
    @Override
    public Object existsByOrderId(final String orderId, final Continuation<? super Boolean> continuation) {
        final String _sql = "SELECT EXISTS(SELECT * from pruchase_data WHERE orderId=?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null orderId binds NULL. Because orderId=NULL is never true in SQL, a null argument
        // yields false rather than matching rows whose orderId is NULL.
        if (orderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, orderId);
        }
        // A new signal is made per call and handed to CoroutinesRoom.execute with the callable.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
                    // EXISTS returns one row holding 0 or 1, so callers normally get Boolean.TRUE
                    // or Boolean.FALSE. Null comes back only if the cursor is empty or column 0 is
                    // NULL.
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
                            // Any non-zero value maps to true, so 1 becomes TRUE and 0 becomes
                            // FALSE.
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The statement is released after a single run because this query is not
                    // observed and nothing reruns it.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits the purchase with the largest expiryTimeMillis, or null when the table is empty, and
     * emits again after any change to pruchase_data.
     */
    @Override
    public LiveData<PurchaseModel> getLatestPurchase() {
        // There is no LIMIT, so the whole table is sorted and only the first row is mapped. With
        // expiries 100, 300 and 200, the row with 300 is returned. Among equal expiries, which row
        // comes first is unspecified.
        final String _sql = "SELECT * from pruchase_data ORDER BY expiryTimeMillis DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only pruchase_data is observed, so inserts and deleteAll both trigger a fresh emission.
        return database.getInvalidationTracker().createLiveData(new String[] {"pruchase_data"}, false, new Callable<PurchaseModel>() {
            @Override
            public PurchaseModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name because the SELECT * column order follows the
                    // table definition. A renamed column throws here instead of being read into
                    // the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMillis");
                    final int _cursorIndexOfExpiryTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTimeMillis");
                    final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewing");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfPaymentState = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentState");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseType");
                    final int _cursorIndexOfPriceAmountMicros = CursorUtil.getColumnIndexOrThrow(_cursor, "priceAmountMicros");
                    final int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCurrencyCode");
                    final int _cursorIndexOfAcknowledgementState = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgementState");
                    final int _cursorIndexOfUserCancellationTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "userCancellationTimeMillis");
                    final int _cursorIndexOfCancelReason = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelReason");
                    final int _cursorIndexOfAutoResumeTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "autoResumeTimeMillis");
                    final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
                    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
                    // The should_notify column is read into the acknowledged value, the same
                    // pairing bind() uses at position 18.
                    final int _cursorIndexOfAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "should_notify");
                    final PurchaseModel _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpStartTimeMillis;
                        _tmpStartTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis);
                        final long _tmpExpiryTimeMillis;
                        _tmpExpiryTimeMillis = _cursor.getLong(_cursorIndexOfExpiryTimeMillis);
                        final boolean _tmpAutoRenewing;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAutoRenewing);
                        // Any non-zero integer means true, matching the 1 or 0 written by bind().
                        _tmpAutoRenewing = _tmp != 0;
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final int _tmpPaymentState;
                        _tmpPaymentState = _cursor.getInt(_cursorIndexOfPaymentState);
                        final String _tmpOrderId;
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = null;
                        } else {
                            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                        }
                        final int _tmpPurchaseType;
                        _tmpPurchaseType = _cursor.getInt(_cursorIndexOfPurchaseType);
                        // Nullable numeric columns such as priceAmountMicros,
                        // acknowledgementState, userCancellationTimeMillis, cancelReason and
                        // autoResumeTimeMillis are read into Long or Integer wrappers, so a stored
                        // NULL stays null instead of turning into a number.
                        final Long _tmpPriceAmountMicros;
                        if (_cursor.isNull(_cursorIndexOfPriceAmountMicros)) {
                            _tmpPriceAmountMicros = null;
                        } else {
                            _tmpPriceAmountMicros = _cursor.getLong(_cursorIndexOfPriceAmountMicros);
                        }
                        final String _tmpPriceCurrencyCode;
                        if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                            _tmpPriceCurrencyCode = null;
                        } else {
                            _tmpPriceCurrencyCode = _cursor.getString(_cursorIndexOfPriceCurrencyCode);
                        }
                        final Integer _tmpAcknowledgementState;
                        if (_cursor.isNull(_cursorIndexOfAcknowledgementState)) {
                            _tmpAcknowledgementState = null;
                        } else {
                            _tmpAcknowledgementState = _cursor.getInt(_cursorIndexOfAcknowledgementState);
                        }
                        final Long _tmpUserCancellationTimeMillis;
                        if (_cursor.isNull(_cursorIndexOfUserCancellationTimeMillis)) {
                            _tmpUserCancellationTimeMillis = null;
                        } else {
                            _tmpUserCancellationTimeMillis = _cursor.getLong(_cursorIndexOfUserCancellationTimeMillis);
                        }
                        final Integer _tmpCancelReason;
                        if (_cursor.isNull(_cursorIndexOfCancelReason)) {
                            _tmpCancelReason = null;
                        } else {
                            _tmpCancelReason = _cursor.getInt(_cursorIndexOfCancelReason);
                        }
                        final Long _tmpAutoResumeTimeMillis;
                        if (_cursor.isNull(_cursorIndexOfAutoResumeTimeMillis)) {
                            _tmpAutoResumeTimeMillis = null;
                        } else {
                            _tmpAutoResumeTimeMillis = _cursor.getLong(_cursorIndexOfAutoResumeTimeMillis);
                        }
                        final String _tmpEmailAddress;
                        if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
                            _tmpEmailAddress = null;
                        } else {
                            _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                        }
                        final String _tmpSku;
                        if (_cursor.isNull(_cursorIndexOfSku)) {
                            _tmpSku = null;
                        } else {
                            _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        }
                        final String _tmpPurchaseToken;
                        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                            _tmpPurchaseToken = null;
                        } else {
                            _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                        }
                        final boolean _tmpAcknowledged;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAcknowledged);
                        _tmpAcknowledged = _tmp_1 != 0;
                        // Arguments are passed in table column order, so the PurchaseModel
                        // constructor's parameter order must match the column list.
                        _result = new PurchaseModel(_tmpId, _tmpStartTimeMillis, _tmpExpiryTimeMillis, _tmpAutoRenewing, _tmpCountryCode, _tmpPaymentState, _tmpOrderId, _tmpPurchaseType, _tmpPriceAmountMicros, _tmpPriceCurrencyCode, _tmpAcknowledgementState, _tmpUserCancellationTimeMillis, _tmpCancelReason, _tmpAutoResumeTimeMillis, _tmpEmailAddress, _tmpSku, _tmpPurchaseToken, _tmpAcknowledged);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally frees it even if a lookup throws. The
                    // statement stays open for the next rerun and is released only in finalize().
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
     * Removes every purchase row in a write transaction. On an empty table it still runs and
     * simply deletes nothing.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released in finally
                // after it ends, so it goes back to the shared slot even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, and that count is
                    // discarded here.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Suspends and reports whether the table holds at least one purchase row.
     */
    @Override
    public Object hasPurchases(final Continuation<? super Boolean> continuation) {
        // The ORDER BY inside EXISTS does not change the answer: 1 for any non-empty table and 0
        // for an empty one, read below as true or false.
        final String _sql = "SELECT EXISTS(SELECT * from pruchase_data ORDER BY expiryTimeMillis DESC)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Boolean _result;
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
                            // Any non-zero value maps to true, so a table with one or more rows
                            // gives TRUE.
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after its single use, like the other one-shot suspend queries.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
