/*
 * Stores TripFile records in the SQLite table tripFile through Room and turns rows back into
 * TripFile objects. The write operations (insert, delete, update, updateSend, deleteAll) return
 * Completables that do nothing until subscribed, then run their statement inside a database
 * transaction. Reads come in two forms: blocking methods that query on the caller's thread and
 * return a List, and Rx sources (a Single, and Flowables that query again whenever the tripFile
 * table changes). Every read maps rows the same way: it looks up columns by name, turns stored
 * Longs into Dates through Converts, and reads integer flags as booleans. The only state shared
 * between calls is the database and the five reusable statement objects built in the constructor,
 * so an instance can serve any number of calls.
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
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements TripFileDao against one RoomDatabase; the class keeps no per-call state, and each
 * query method builds its own RoomSQLiteQuery.
 */
@SuppressWarnings( {"unchecked", "deprecation"})
public final class TripFileDao_Impl implements TripFileDao {
    // Database all statements run against; it also provides the transaction calls and the
    // table-change tracking used by the Flowable queries.
    private final RoomDatabase db;
    // Compiled insert-or-replace statement with ten parameters, bound from a TripFile in the
    // column order of its SQL.
    private final EntityInsertionAdapter<TripFile> insertionAdapter;
    // Delete statement keyed on the filename column; handle() binds only the filename, so the
    // other fields of the passed TripFile play no part.
    private final EntityDeletionOrUpdateAdapter<TripFile> deletionAdapter;
    // Full-row update keyed on filename; it rewrites all ten columns of the matching row.
    private final EntityDeletionOrUpdateAdapter<TripFile> updateAdapter;
    // Reusable statement that flips only the send flag of one row by filename, so a caller need
    // not load and rewrite the whole TripFile.
    private final SharedSQLiteStatement updateSendStatement;
    // Reusable statement with no parameters that empties the whole table.
    private final SharedSQLiteStatement deleteAllStatement;

    // Builds every adapter and shared statement once against the given database; the SQL text
    // comes from createQuery() and is compiled by the Room base classes when they run.
    public TripFileDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<TripFile>(db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means that a row clashing with an existing row on a unique key or
                // primary key makes SQLite delete the old row first, so insert doubles as an
                // upsert instead of failing with a constraint error.
                return "INSERT OR REPLACE INTO `tripFile` (`filename`,`startDate`,`endDate`,`rdCounter`,`fileSize`,`serviceDistance`,`serviceTime`,`restTime`,`fileExist`,`send`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are numbered from 1 in the order of the column list above; moving a
            // column in the SQL without moving its bind call here would store values in the wrong
            // columns.
            @Override
            protected void bind(final SupportSQLiteStatement stmt, final TripFile value) {
                // A null filename is stored as SQL NULL rather than throwing, because bindString
                // does not accept null.
                if (value.getFilename() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFilename());
                }

                final Long _tmp;
                // Dates are stored as the Long that Converts.dateToTimestamp returns; a null
                // result is written as SQL NULL so a TripFile without a start date can still be
                // saved.
                _tmp = Converts.dateToTimestamp(value.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }

                // Same conversion for the end date, bound to the third placeholder.
                final Long _tmp_1;
                _tmp_1 = Converts.dateToTimestamp(value.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp_1);
                }

                // The five counters are written as 64-bit integers whatever their Java type;
                // nothing here checks their range.
                stmt.bindLong(4, value.getRdCounter());
                stmt.bindLong(5, value.getFileSize());
                stmt.bindLong(6, value.getServiceDistance());
                stmt.bindLong(7, value.getServiceTime());
                stmt.bindLong(8, value.getRestTime());
                // Booleans are stored as 1 for true and 0 for false; the reads below treat any
                // nonzero value as true, so the 1/0 choice round-trips.
                stmt.bindLong(9, value.isFileExist() ? 1L : 0L);
                stmt.bindLong(10, value.isSend() ? 1L : 0L);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TripFile>(db) {
            @Override
            protected String createQuery() {
                // SQL equality never matches NULL, so deleting a TripFile whose filename is null
                // affects no rows and raises no error.
                return "DELETE FROM `tripFile` WHERE `filename` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final TripFile value) {
                // The filename is the only value bound, so two TripFile objects with the same
                // filename delete the same row.
                if (value.getFilename() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFilename());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TripFile>(db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure abort this statement and throw, which rolls
                // back the surrounding transaction in update().
                return "UPDATE OR ABORT `tripFile` SET `filename` = ?,`startDate` = ?,`endDate` = ?,`rdCounter` = ?,`fileSize` = ?,`serviceDistance` = ?,`serviceTime` = ?,`restTime` = ?,`fileExist` = ?,`send` = ? WHERE `filename` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final TripFile value) {
                // The first placeholder sets filename to the same value used in the WHERE clause,
                // so this statement never renames a row; a TripFile with a new filename matches no
                // row and changes nothing.
                if (value.getFilename() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFilename());
                }

                // Start and end dates go through the same null-aware conversion as in the insert
                // adapter, at placeholders 2 and 3.
                final Long _tmp;
                _tmp = Converts.dateToTimestamp(value.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }

                final Long _tmp_1;
                _tmp_1 = Converts.dateToTimestamp(value.getEndDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp_1);
                }

                // Placeholders 4 to 10 mirror the insert binding exactly; both adapters must be
                // kept in step with the column list.
                stmt.bindLong(4, value.getRdCounter());
                stmt.bindLong(5, value.getFileSize());
                stmt.bindLong(6, value.getServiceDistance());
                stmt.bindLong(7, value.getServiceTime());
                stmt.bindLong(8, value.getRestTime());
                stmt.bindLong(9, value.isFileExist() ? 1L : 0L);
                stmt.bindLong(10, value.isSend() ? 1L : 0L);
                // Placeholder 11 feeds the WHERE clause; with a null filename, filename = NULL
                // matches no row, so the update changes nothing.
                if (value.getFilename() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFilename());
                }
            }
        };
        this.updateSendStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The first placeholder is the new flag and the second picks the row, which is the
                // order updateSend binds them in.
                String _query = "UPDATE tripFile SET send = ? WHERE filename = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // With no WHERE clause this removes every row; no row count is reported to the
                // caller.
                String _query = "DELETE FROM tripFile";
                return _query;
            }
        };
    }

    // Deferred insert: the Callable runs each time the Completable is subscribed, on whatever
    // scheduler the caller chooses, so subscribing twice inserts twice (the second as a replace of
    // the first).
    @Override
    public Completable insert(final TripFile tripFile) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // begin, mark successful, end is the Room transaction pattern: the change commits
                // only if setTransactionSuccessful was reached before endTransaction.
                db.beginTransaction();
                try {
                    insertionAdapter.insert(tripFile);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    // When insert throws, endTransaction runs without the success mark, so the
                    // work is rolled back and the exception reaches the subscriber as onError.
                    db.endTransaction();
                }
            }
        });
    }

    // Deferred delete of the row whose filename matches the given TripFile; a missing row
    // completes normally because the affected-row count is dropped.
    @Override
    public Completable delete(final TripFile tripFile) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // handle() binds the filename and runs the delete, returning the number of
                    // rows removed; that count is thrown away here.
                    deletionAdapter.handle(tripFile);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    // Deferred full-row update; like delete, it completes normally even when no row has the given
    // filename.
    @Override
    public Completable update(final TripFile tripFile) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // handle() runs the update and returns the number of rows changed (0 or more);
                    // the count is thrown away, so callers cannot tell a miss from a hit.
                    updateAdapter.handle(tripFile);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    // Sets only the send column of the row with this filename to 1 or 0; deferred until
    // subscribed, and a missing or null filename updates nothing.
    @Override
    public Completable updateSend(final String filename, final boolean send) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // acquire() hands back the shared compiled statement (or a new one while it is in
                // use elsewhere), so it must be given back through release() below.
                final SupportSQLiteStatement _stmt = updateSendStatement.acquire();
                // send is bound as 1 or 0 to match how the adapters store booleans, so later send
                // = ? queries find the row.
                _stmt.bindLong(1, send ? 1L : 0L);
                if (filename == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, filename);
                }
                try {
                    // The transaction lies inside the release try, so the statement is released
                    // even when beginTransaction or the update throws.
                    db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return null;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // release() returns the statement for reuse; skipping it would keep the shared
                    // statement marked as taken and force every later call to compile a fresh one.
                    updateSendStatement.release(_stmt);
                }
            }
        });
    }

    // Deferred removal of every row in tripFile, inside a transaction so a failure leaves the
    // table unchanged.
    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // Same acquire/execute/release order as updateSend, with nothing to bind.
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

    // Single that emits the one TripFile with this filename, or fails with EmptyResultSetException
    // when none exists; the query is built and bound when get is called, but it runs only on
    // subscription.
    @Override
    public Single<TripFile> get(final String filename) {
        final String _sql = "SELECT * FROM tripFile WHERE filename = ?";
        // The second argument is the number of placeholders (1), which sizes the statement's
        // binding slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Binding happens before the Single is returned, so the filename is fixed at call time and
        // every subscription queries the same value.
        if (filename == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, filename);
        }
        // createSingle runs the Callable each time the Single is subscribed, so each subscriber
        // gets a fresh read of the current row.
        return RxRoom.createSingle(new Callable<TripFile>() {
            public TripFile call() throws Exception {
                // The third argument false means the cursor is not copied into memory first, so it
                // must be closed in the finally below.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, before any row is
                    // read; a missing column throws IllegalArgumentException instead of reading
                    // the wrong data.
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfRdCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "rdCounter");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfServiceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDistance");
                    final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTime");
                    final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
                    final int _cursorIndexOfFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExist");
                    final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
                    final TripFile _result;
                    // Only the first row is mapped; with SELECT * on filename = ?, any further
                    // rows sharing that filename are ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new TripFile();
                        // A NULL filename column becomes a null field rather than going through
                        // getString.
                        _result.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                        final Date _tmp;
                        final Long _tmp_1;
                        // A NULL startDate becomes a null Long before conversion, since getLong
                        // would return 0 for NULL and would make a false date.
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmp = Converts.fromTimestamp(_tmp_1);
                        _result.setStartDate(_tmp);
                        final Date _tmp_2;
                        final Long _tmp_3;
                        // Same null check for endDate, so an unset end date stays null after a
                        // round trip.
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmp_2 = Converts.fromTimestamp(_tmp_3);
                        _result.setEndDate(_tmp_2);
                        // The counters are read with getInt, so each comes back as a 32-bit value.
                        _result.setRdCounter(_cursor.getInt(_cursorIndexOfRdCounter));
                        _result.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                        _result.setServiceDistance(_cursor.getInt(_cursorIndexOfServiceDistance));
                        _result.setServiceTime(_cursor.getInt(_cursorIndexOfServiceTime));
                        _result.setRestTime(_cursor.getInt(_cursorIndexOfRestTime));
                        final boolean _tmp_4;
                        // Any nonzero stored value reads as true; only 0 reads as false.
                        _tmp_4 = _cursor.getInt(_cursorIndexOfFileExist) != 0;
                        _result.setFileExist(_tmp_4);
                        final boolean _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSend) != 0;
                        _result.setSend(_tmp_5);
                    } else {
                        _result = null;
                    }
                    // No matching row gives a null _result, which is turned into an exception so
                    // the Single signals onError rather than emitting null, which RxJava does not
                    // allow.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query is released only when this Callable is garbage collected, because
            // the Single may be subscribed again and needs it until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking read on the caller's thread of every row whose filename matches the LIKE pattern,
    // newest startDate first; an empty list comes back when nothing matches.
    @Override
    public List<TripFile> getFromFilename(final String filename) {
        // LIKE treats % and _ in the argument as wildcards, so the caller supplies them; a plain
        // name matches only that name, ignoring ASCII case under SQLite's default LIKE. NULL
        // startDate rows sort last in descending order.
        final String _sql = "SELECT * FROM tripFile WHERE filename LIKE ? ORDER BY startDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (filename == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, filename);
        }
        // Room throws here if the thread is inside a suspending (coroutine) transaction, where a
        // blocking query could deadlock.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfRdCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "rdCounter");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfServiceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDistance");
            final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTime");
            final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
            final int _cursorIndexOfFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExist");
            final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
            // getCount() sizes the list up front so it does not grow while rows are added.
            final List<TripFile> _result = new ArrayList<TripFile>(_cursor.getCount());
            // moveToNext starts before the first row, so every row is visited once and an empty
            // cursor leaves the loop at once.
            while (_cursor.moveToNext()) {
                final TripFile _item;
                _item = new TripFile();
                // Each row gets a new TripFile, so the returned objects share no state with each
                // other or with later queries.
                _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                final Date _tmp;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                // Converts.fromTimestamp receives null for a NULL column, keeping absent dates
                // absent.
                _tmp = Converts.fromTimestamp(_tmp_1);
                _item.setStartDate(_tmp);
                final Date _tmp_2;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmp_2 = Converts.fromTimestamp(_tmp_3);
                _item.setEndDate(_tmp_2);
                _item.setRdCounter(_cursor.getInt(_cursorIndexOfRdCounter));
                _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                _item.setServiceDistance(_cursor.getInt(_cursorIndexOfServiceDistance));
                _item.setServiceTime(_cursor.getInt(_cursorIndexOfServiceTime));
                _item.setRestTime(_cursor.getInt(_cursorIndexOfRestTime));
                final boolean _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfFileExist) != 0;
                _item.setFileExist(_tmp_4);
                final boolean _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSend) != 0;
                _item.setSend(_tmp_5);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including a throw during
            // mapping, because the list is built in full before returning.
            _cursor.close();
            _statement.release();
        }
    }

    // Flowable that emits the whole table, newest startDate first, on subscription and again after
    // each committed change to tripFile; it emits an empty list when the table is empty.
    @Override
    public Flowable<List<TripFile>> getAll() {
        final String _sql = "SELECT * FROM tripFile ORDER BY startDate DESC";
        // Zero placeholders: the query takes no arguments and can be reused as is for every
        // re-query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells Room which table to watch; a write through insert, update,
        // delete, updateSend or deleteAll marks tripFile as changed and makes this Callable run
        // again. false means the query runs outside a transaction.
        return RxRoom.createFlowable(db, false, new String[]{"tripFile"}, new Callable<List<TripFile>>() {
            public List<TripFile> call() throws Exception {
                // Each emission opens a fresh cursor, so each list reflects the table at that
                // moment and earlier lists are not changed.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfRdCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "rdCounter");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfServiceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDistance");
                    final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTime");
                    final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
                    final int _cursorIndexOfFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExist");
                    final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
                    final List<TripFile> _result = new ArrayList<TripFile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TripFile _item;
                        _item = new TripFile();
                        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                        final Date _tmp;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmp = Converts.fromTimestamp(_tmp_1);
                        _item.setStartDate(_tmp);
                        final Date _tmp_2;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmp_2 = Converts.fromTimestamp(_tmp_3);
                        _item.setEndDate(_tmp_2);
                        _item.setRdCounter(_cursor.getInt(_cursorIndexOfRdCounter));
                        _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                        _item.setServiceDistance(_cursor.getInt(_cursorIndexOfServiceDistance));
                        _item.setServiceTime(_cursor.getInt(_cursorIndexOfServiceTime));
                        _item.setRestTime(_cursor.getInt(_cursorIndexOfRestTime));
                        final boolean _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfFileExist) != 0;
                        _item.setFileExist(_tmp_4);
                        final boolean _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSend) != 0;
                        _item.setSend(_tmp_5);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on garbage collection for the same reason as in get: the Flowable re-runs
            // the query for as long as it is observed.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking version of getAll: one read of every row, newest startDate first, with no further
    // updates.
    @Override
    public List<TripFile> getAllTripFile() {
        final String _sql = "SELECT * FROM tripFile ORDER BY startDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Blocks the calling thread until the full table is read, so its cost grows with the
        // number of rows.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfRdCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "rdCounter");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfServiceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDistance");
            final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTime");
            final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
            final int _cursorIndexOfFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExist");
            final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
            final List<TripFile> _result = new ArrayList<TripFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripFile _item;
                _item = new TripFile();
                _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                final Date _tmp;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _tmp = Converts.fromTimestamp(_tmp_1);
                _item.setStartDate(_tmp);
                final Date _tmp_2;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmp_2 = Converts.fromTimestamp(_tmp_3);
                _item.setEndDate(_tmp_2);
                _item.setRdCounter(_cursor.getInt(_cursorIndexOfRdCounter));
                _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                _item.setServiceDistance(_cursor.getInt(_cursorIndexOfServiceDistance));
                _item.setServiceTime(_cursor.getInt(_cursorIndexOfServiceTime));
                _item.setRestTime(_cursor.getInt(_cursorIndexOfRestTime));
                final boolean _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfFileExist) != 0;
                _item.setFileExist(_tmp_4);
                final boolean _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSend) != 0;
                _item.setSend(_tmp_5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Blocking read of rows whose startDate lies in [start, end], newest first; both Dates go
    // through Converts.dateToTimestamp, so the comparison is between stored Longs.
    @Override
    public List<TripFile> getAllBetweenStartDate(final Date start, final Date end) {
        // BETWEEN includes both ends: with start as 1000 and end as 2000, rows stored as 1000 and
        // 2000 are returned and 2001 is not. If start is later than end, no row matches.
        final String _sql = "SELECT * FROM tripFile WHERE startDate BETWEEN ? AND ? ORDER BY startDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        final Long _tmp;
        // A null start or end binds NULL, and any comparison with NULL is not true, so a null
        // bound gives an empty list instead of an open-ended range.
        _tmp = Converts.dateToTimestamp(start);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converts.dateToTimestamp(end);
        if (_tmp_1 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp_1);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfRdCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "rdCounter");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfServiceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDistance");
            final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTime");
            final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
            final int _cursorIndexOfFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExist");
            final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
            final List<TripFile> _result = new ArrayList<TripFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripFile _item;
                _item = new TripFile();
                _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                // Temporaries here begin at _tmp_2 because _tmp and _tmp_1 already hold the
                // converted parameters above.
                final Date _tmp_2;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _tmp_2 = Converts.fromTimestamp(_tmp_3);
                _item.setStartDate(_tmp_2);
                final Date _tmp_4;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmp_4 = Converts.fromTimestamp(_tmp_5);
                _item.setEndDate(_tmp_4);
                _item.setRdCounter(_cursor.getInt(_cursorIndexOfRdCounter));
                _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                _item.setServiceDistance(_cursor.getInt(_cursorIndexOfServiceDistance));
                _item.setServiceTime(_cursor.getInt(_cursorIndexOfServiceTime));
                _item.setRestTime(_cursor.getInt(_cursorIndexOfRestTime));
                final boolean _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfFileExist) != 0;
                _item.setFileExist(_tmp_6);
                final boolean _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfSend) != 0;
                _item.setSend(_tmp_7);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Flowable of rows whose startDate is at or after the given date, newest first, re-emitted
    // after each change to tripFile; the date is fixed when this method is called.
    @Override
    public Flowable<List<TripFile>> getAllFromDate(final Date date) {
        // >= includes rows starting exactly at the bound; rows with a NULL startDate never satisfy
        // it.
        final String _sql = "SELECT * FROM tripFile WHERE startDate >= ? ORDER BY startDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final Long _tmp;
        // A null date binds NULL, so every emission is an empty list.
        _tmp = Converts.dateToTimestamp(date);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        // Watches tripFile like getAll, re-running the already-bound query on each change.
        return RxRoom.createFlowable(db, false, new String[]{"tripFile"}, new Callable<List<TripFile>>() {
            public List<TripFile> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfRdCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "rdCounter");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfServiceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDistance");
                    final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTime");
                    final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
                    final int _cursorIndexOfFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExist");
                    final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
                    final List<TripFile> _result = new ArrayList<TripFile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TripFile _item;
                        _item = new TripFile();
                        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                        final Date _tmp;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmp = Converts.fromTimestamp(_tmp_1);
                        _item.setStartDate(_tmp);
                        final Date _tmp_2;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmp_2 = Converts.fromTimestamp(_tmp_3);
                        _item.setEndDate(_tmp_2);
                        _item.setRdCounter(_cursor.getInt(_cursorIndexOfRdCounter));
                        _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                        _item.setServiceDistance(_cursor.getInt(_cursorIndexOfServiceDistance));
                        _item.setServiceTime(_cursor.getInt(_cursorIndexOfServiceTime));
                        _item.setRestTime(_cursor.getInt(_cursorIndexOfRestTime));
                        final boolean _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfFileExist) != 0;
                        _item.setFileExist(_tmp_4);
                        final boolean _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfSend) != 0;
                        _item.setSend(_tmp_5);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Keeps the bound query alive for re-runs until the Callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking read of rows whose send flag equals the argument, newest first; pass false to get
    // rows with send stored as 0 and true for rows stored as 1.
    @Override
    public List<TripFile> getAllWithNotUpload(final boolean send) {
        final String _sql = "SELECT * FROM tripFile WHERE send = ? ORDER BY startDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The flag is bound as 1 or 0 to match how the adapters and updateSend store it; a row
        // holding any other integer would match neither value.
        _statement.bindLong(1, send ? 1L : 0L);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfRdCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "rdCounter");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfServiceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDistance");
            final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTime");
            final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
            final int _cursorIndexOfFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExist");
            final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
            final List<TripFile> _result = new ArrayList<TripFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripFile _item;
                _item = new TripFile();
                _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                final Date _tmp;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _tmp = Converts.fromTimestamp(_tmp_1);
                _item.setStartDate(_tmp);
                final Date _tmp_2;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmp_2 = Converts.fromTimestamp(_tmp_3);
                _item.setEndDate(_tmp_2);
                _item.setRdCounter(_cursor.getInt(_cursorIndexOfRdCounter));
                _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                _item.setServiceDistance(_cursor.getInt(_cursorIndexOfServiceDistance));
                _item.setServiceTime(_cursor.getInt(_cursorIndexOfServiceTime));
                _item.setRestTime(_cursor.getInt(_cursorIndexOfRestTime));
                final boolean _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfFileExist) != 0;
                _item.setFileExist(_tmp_4);
                final boolean _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfSend) != 0;
                _item.setSend(_tmp_5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Blocking read combining both filters: send equal to the flag and startDate within [start,
    // end], newest first.
    @Override
    public List<TripFile> getAllWithNotUploadBetweenDays(final Date start, final Date end,
                                                         final boolean send) {
        // The parentheses keep BETWEEN ... AND ... apart from the outer AND; the result is rows
        // that pass both the send test and the inclusive date range.
        final String _sql = "SELECT * FROM tripFile WHERE send = ? AND (startDate BETWEEN ? AND ?) ORDER BY startDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Placeholder order is send first, then start and end, matching their order in the SQL
        // text.
        _statement.bindLong(1, send ? 1L : 0L);
        final Long _tmp;
        _tmp = Converts.dateToTimestamp(start);
        if (_tmp == null) {
            // A null start or end makes the range test fail for every row, so the result is an
            // empty list whatever the send flag is.
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converts.dateToTimestamp(end);
        if (_tmp_1 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp_1);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfRdCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "rdCounter");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfServiceDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceDistance");
            final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTime");
            final int _cursorIndexOfRestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "restTime");
            final int _cursorIndexOfFileExist = CursorUtil.getColumnIndexOrThrow(_cursor, "fileExist");
            final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
            final List<TripFile> _result = new ArrayList<TripFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TripFile _item;
                _item = new TripFile();
                _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                // Temporaries start at _tmp_2 because _tmp and _tmp_1 hold the converted
                // parameters bound above.
                final Date _tmp_2;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _tmp_2 = Converts.fromTimestamp(_tmp_3);
                _item.setStartDate(_tmp_2);
                final Date _tmp_4;
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmp_4 = Converts.fromTimestamp(_tmp_5);
                _item.setEndDate(_tmp_4);
                _item.setRdCounter(_cursor.getInt(_cursorIndexOfRdCounter));
                _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                _item.setServiceDistance(_cursor.getInt(_cursorIndexOfServiceDistance));
                _item.setServiceTime(_cursor.getInt(_cursorIndexOfServiceTime));
                _item.setRestTime(_cursor.getInt(_cursorIndexOfRestTime));
                final boolean _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfFileExist) != 0;
                _item.setFileExist(_tmp_6);
                final boolean _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfSend) != 0;
                _item.setSend(_tmp_7);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list, so Room is told this DAO needs no type converters; dates are
    // converted by calling Converts directly in the code above.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
