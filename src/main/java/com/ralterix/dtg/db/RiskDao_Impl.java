/*
 * Implements RiskDao on Room for the Risk table. The constructor compiles the write statements
 * once: two insert adapters, a delete, an update and a shared delete-all. Each write method wraps
 * one of them in a transaction that only runs when the returned Completable is subscribed.
 * Blocking reads acquire a pooled RoomSQLiteQuery, bind their arguments, map each Cursor row into
 * a Risk and free the cursor and query in finally. Dates cross the boundary as Long values through
 * Converts in both directions. The two Single lookups bind at call time, query at subscription and
 * fail with EmptyResultSetException when nothing matches.
 */
package com.ralterix.dtg.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the Risk table. Placeholders are bound in the order they appear in
 * each SQL string, which for the range queries is end_date before start_date.
 */
@SuppressWarnings( {"unchecked", "deprecation"})
public final class RiskDao_Impl implements RiskDao {
    // Database that every adapter and query in this class runs on; all transactions below are
    // opened and closed on it.
    private final RoomDatabase db;
    // Adapter behind insert; its conflict clause is REPLACE.
    private final EntityInsertionAdapter<Risk> insertionAdapter;
    // Adapter behind insertList. It has the same columns and bindings as insertionAdapter and
    // differs only in the conflict clause, so a change to one bind method has to be made in the
    // other too.
    private final EntityInsertionAdapter<Risk> insertionAdapter_1;
    // Adapter behind delete, keyed on uid alone.
    private final EntityDeletionOrUpdateAdapter<Risk> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<Risk> updateAdapter;
    // Compiled once and reused; every acquire must be paired with a release, which deleteAll does
    // in an outer finally.
    private final SharedSQLiteStatement deleteAllStatement;

    public RiskDao_Impl(final RoomDatabase db) {
        this.db = db;
        // A uid of 0 becomes NULL through nullif, so SQLite generates a new key for it.
        this.insertionAdapter = new EntityInsertionAdapter<Risk>(db) {
            @Override
            protected String createQuery() {
                // With REPLACE, a nonzero uid that already exists deletes the old row and stores
                // the new one, so insert also works as an overwrite: a Risk with uid 5 replaces
                // row 5, while one with uid 0 is appended.
                return "INSERT OR REPLACE INTO `Risk` (`uid`,`risk_type`,`start_date`,`end_date`,`action`,`criteria`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Risk value) {
                stmt.bindLong(1, value.getUid());
                // bindString does not accept null, so each nullable text column goes through
                // bindNull instead.
                if (value.getRiskType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRiskType());
                }
                final Long _tmp;
                // Converts turns the Date into the Long stored in start_date; when it yields null,
                // the column gets NULL.
                _tmp = Converts.dateToTimestamp(value.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = Converts.dateToTimestamp(value.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.getAction() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAction());
                }
                if (value.getCriteria() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCriteria());
                }
            }
        };
        // insertList skips rows whose uid already exists instead of replacing them.
        this.insertionAdapter_1 = new EntityInsertionAdapter<Risk>(db) {
            @Override
            protected String createQuery() {
                // Example with nullif: a list whose uids are 0 and 3, where row 3 already exists,
                // adds one new row and leaves row 3 as it was, and the statement does not fail on
                // the conflict.
                return "INSERT OR IGNORE INTO `Risk` (`uid`,`risk_type`,`start_date`,`end_date`,`action`,`criteria`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Risk value) {
                stmt.bindLong(1, value.getUid());
                if (value.getRiskType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRiskType());
                }
                final Long _tmp;
                _tmp = Converts.dateToTimestamp(value.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = Converts.dateToTimestamp(value.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.getAction() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAction());
                }
                if (value.getCriteria() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCriteria());
                }
            }
        };
        // Only the uid is bound, so the other fields of the passed Risk play no part in which row
        // is removed.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Risk>(db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `Risk` WHERE `uid` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Risk value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        // Positions 1 to 6 are the SET list and position 7 is the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Risk>(db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure throw; the transaction in update is then
                // never marked successful and is rolled back. A uid with no matching row changes
                // nothing and raises no error.
                return "UPDATE OR ABORT `Risk` SET `uid` = ?,`risk_type` = ?,`start_date` = ?,`end_date` = ?,`action` = ?,`criteria` = ? WHERE `uid` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Risk value) {
                stmt.bindLong(1, value.getUid());
                if (value.getRiskType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRiskType());
                }
                final Long _tmp;
                _tmp = Converts.dateToTimestamp(value.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = Converts.dateToTimestamp(value.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.getAction() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAction());
                }
                if (value.getCriteria() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCriteria());
                }
                // The WHERE key is the same uid written at position 1, so update finds the row by
                // the key it already has and cannot move a Risk to a different uid.
                stmt.bindLong(7, value.getUid());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // SQLite matches table names without regard to case, so this empties the Risk
                // table.
                String _query = "delete from risk";
                return _query;
            }
        };
    }

    @Override
    public Completable insert(final Risk risk) {
        // fromCallable defers the work: nothing touches the database until subscription, and each
        // new subscription runs the insert again.
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    insertionAdapter.insert(risk);
                    // Marked successful only after the insert returns; an exception skips this
                    // line, endTransaction then rolls back and the Completable emits the error.
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable insertList(final List<Risk> riskList) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // The whole list goes in one transaction, so an exception partway through also
                    // rolls back the rows already inserted from it.
                    insertionAdapter_1.insert(riskList);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable update(final Risk risk) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // handle returns the number of rows changed, which is dropped here, so
                    // updating a missing row still completes normally.
                    updateAdapter.handle(risk);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final Risk risk) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // As with update, a Risk whose uid has no row completes without error.
                    deletionAdapter.handle(risk);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // Acquired before the transaction and released in the outer finally, so the shared
                // statement goes back even when the delete or the commit throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return null;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        });
    }

    // The SQL names end_date first, so position 1 is endDate and position 2 is startDate. Risk has
    // no no-arg constructor, so each row goes through the full one, which turns a NULL date into
    // the current time.
    @Override
    public List<Risk> getAll(final Date startDate, final Date endDate) {
        // Returns only risks lying wholly inside the window. Example: startDate 1 March and
        // endDate 31 March keep a row running from 3 to 10 March, but drop one from 28 February to
        // 2 March, whose start_date is before the window.
        final String _sql = "select * from Risk where end_date <= ? and start_date >=?";
        // Taken from Room's pool with room for two arguments; the finally below must release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        final Long _tmp;
        _tmp = Converts.dateToTimestamp(endDate);
        // If the converter gives null, NULL is bound, and a comparison with NULL is never true, so
        // the list comes back empty.
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converts.dateToTimestamp(startDate);
        if (_tmp_1 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp_1);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Indexes are looked up once by column name before the loop; a missing column throws
            // here rather than partway through the rows.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_type");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "criteria");
            // Sized from the row count, so the list does not grow while it is filled.
            final List<Risk> _result = new ArrayList<Risk>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Risk _item;
                final String _tmpRiskType;
                _tmpRiskType = _cursor.isNull(_cursorIndexOfRiskType) ? null : _cursor.getString(_cursorIndexOfRiskType);
                final Date _tmpStartDate;
                final Long _tmp_2;
                // isNull is checked first because getLong would read a NULL as 0, which would then
                // reach Converts as 0 instead of null.
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _tmpStartDate = Converts.fromTimestamp(_tmp_2);
                final Date _tmpEndDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmpEndDate = Converts.fromTimestamp(_tmp_3);
                final String _tmpAction;
                _tmpAction = _cursor.isNull(_cursorIndexOfAction) ? null : _cursor.getString(_cursorIndexOfAction);
                final String _tmpCriteria;
                _tmpCriteria = _cursor.isNull(_cursorIndexOfCriteria) ? null : _cursor.getString(_cursorIndexOfCriteria);
                _item = new Risk(_tmpRiskType, _tmpStartDate, _tmpEndDate, _tmpAction, _tmpCriteria);
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                // update and delete bind getUid(), so setting the key here is what lets a returned
                // Risk be written back to, or removed from, its own row.
                _item.setUid(_tmpUid);
                _result.add(_item);
            }
            // An empty list, never null, when no row matches.
            return _result;
        } finally {
            // Both run in finally, so a mapping exception still closes the cursor and returns the
            // query to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Position 1 is riskType, then endDate and startDate in the SQL's order.
    @Override
    public List<Risk> getTypedAll(final String riskType, final Date startDate, final Date endDate) {
        // Same window as getAll, narrowed to one type; a null riskType binds NULL, and risk_type =
        // NULL is never true, so nothing is returned.
        final String _sql = "select * from Risk where risk_type = ? and end_date <= ? and start_date >=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (riskType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, riskType);
        }
        final Long _tmp;
        _tmp = Converts.dateToTimestamp(endDate);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converts.dateToTimestamp(startDate);
        if (_tmp_1 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp_1);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_type");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "criteria");
            final List<Risk> _result = new ArrayList<Risk>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Risk _item;
                final String _tmpRiskType;
                _tmpRiskType = _cursor.isNull(_cursorIndexOfRiskType) ? null : _cursor.getString(_cursorIndexOfRiskType);
                final Date _tmpStartDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _tmpStartDate = Converts.fromTimestamp(_tmp_2);
                final Date _tmpEndDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmpEndDate = Converts.fromTimestamp(_tmp_3);
                final String _tmpAction;
                _tmpAction = _cursor.isNull(_cursorIndexOfAction) ? null : _cursor.getString(_cursorIndexOfAction);
                final String _tmpCriteria;
                _tmpCriteria = _cursor.isNull(_cursorIndexOfCriteria) ? null : _cursor.getString(_cursorIndexOfCriteria);
                _item = new Risk(_tmpRiskType, _tmpStartDate, _tmpEndDate, _tmpAction, _tmpCriteria);
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Emits the first row whose end_date equals the date, or EmptyResultSetException when none
    // does. The statement is released only in finalize, because the Single may be resubscribed.
    @Override
    public Single<Risk> get(final Date date) {
        // Equality on the stored Long, so the argument must convert to exactly the value saved in
        // end_date; a Date that converts to any other number does not match.
        final String _sql = "select * from Risk where end_date = ?";
        // The query is acquired and bound when get is called, not at subscription, so every
        // subscription of the returned Single reruns the same bound statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final Long _tmp;
        _tmp = Converts.dateToTimestamp(date);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        // RxRoom.createSingle runs the Callable at subscription and emits either its return value
        // or its exception.
        return RxRoom.createSingle(new Callable<Risk>() {
            public Risk call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_type");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "criteria");
                    final Risk _result;
                    // Only the first matching row is read.
                    if (_cursor.moveToFirst()) {
                        final String _tmpRiskType;
                        _tmpRiskType = _cursor.isNull(_cursorIndexOfRiskType) ? null : _cursor.getString(_cursorIndexOfRiskType);
                        final Date _tmpStartDate;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = Converts.fromTimestamp(_tmp_2);
                        final Date _tmpEndDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = Converts.fromTimestamp(_tmp_3);
                        final String _tmpAction;
                        _tmpAction = _cursor.isNull(_cursorIndexOfAction) ? null : _cursor.getString(_cursorIndexOfAction);
                        final String _tmpCriteria;
                        _tmpCriteria = _cursor.isNull(_cursorIndexOfCriteria) ? null : _cursor.getString(_cursorIndexOfCriteria);
                        _result = new Risk(_tmpRiskType, _tmpStartDate, _tmpEndDate, _tmpAction, _tmpCriteria);
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _result.setUid(_tmpUid);
                    } else {
                        _result = null;
                    }
                    // A matched row always maps to a non-null Risk, so this throw only happens in
                    // the branch where moveToFirst found no row.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement has to survive for later runs
                    // of this Callable.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<Risk> findRisk(final String riskType, final Date date) {
        // Unlike get, this matches on risk_type and start_date, both exactly; a null type, or a
        // date that converts to null, finds nothing and so ends in EmptyResultSetException.
        final String _sql = "select * from Risk where risk_type = ? and start_date =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (riskType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, riskType);
        }
        final Long _tmp;
        _tmp = Converts.dateToTimestamp(date);
        if (_tmp == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp);
        }
        return RxRoom.createSingle(new Callable<Risk>() {
            public Risk call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_type");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "criteria");
                    final Risk _result;
                    // Only the first matching row is read.
                    if (_cursor.moveToFirst()) {
                        final String _tmpRiskType;
                        _tmpRiskType = _cursor.isNull(_cursorIndexOfRiskType) ? null : _cursor.getString(_cursorIndexOfRiskType);
                        final Date _tmpStartDate;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = Converts.fromTimestamp(_tmp_2);
                        final Date _tmpEndDate;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = Converts.fromTimestamp(_tmp_3);
                        final String _tmpAction;
                        _tmpAction = _cursor.isNull(_cursorIndexOfAction) ? null : _cursor.getString(_cursorIndexOfAction);
                        final String _tmpCriteria;
                        _tmpCriteria = _cursor.isNull(_cursorIndexOfCriteria) ? null : _cursor.getString(_cursorIndexOfCriteria);
                        _result = new Risk(_tmpRiskType, _tmpStartDate, _tmpEndDate, _tmpAction, _tmpCriteria);
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        _result.setUid(_tmpUid);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Room's list of type converters this DAO depends on; it is empty, since Converts is called
    // directly in the code above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
