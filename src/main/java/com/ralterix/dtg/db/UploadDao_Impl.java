/*
 * Implements UploadDao on Room for the uploadInfo table. Insert, delete and delete-all are
 * compiled once in the constructor, and each runs inside a transaction when its Completable is
 * subscribed. get returns full UploadInfo rows. The two history reads join tripFile by filename to
 * add a file size and map the rows into UploadHistory. All reads bind dates through Converts, walk
 * the cursor and free the cursor and query in finally; every listing puts the newest upload first.
 */
package com.ralterix.dtg.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the uploadInfo table. The history queries join each upload with its
 * trip file; an upload without a tripFile row comes back with size 0.
 */
@SuppressWarnings( {"unchecked", "deprecation"})
public final class UploadDao_Impl implements UploadDao {
    // Database that all adapters, statements and queries below run on.
    private final RoomDatabase db;
    // Adapter behind insert; conflicts resolve by REPLACE.
    private final EntityInsertionAdapter<UploadInfo> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<UploadInfo> deletionAdapter;
    // Compiled once and shared; deleteAll pairs each acquire with a release.
    private final SharedSQLiteStatement deleteAllStatement;

    // Builds each statement once, and the adapters keep the compiled SQL for reuse across calls.
    public UploadDao_Impl(final RoomDatabase db) {
        this.db = db;
        // A uid of 0 becomes NULL through nullif, so SQLite generates a new key and every insert
        // adds a row.
        this.insertionAdapter = new EntityInsertionAdapter<UploadInfo>(db) {
            @Override
            protected String createQuery() {
                // Bind positions follow this column list, not the column order of the history
                // queries; adding a column means changing the list and bind together.
                return "INSERT OR REPLACE INTO `uploadInfo` (`uid`,`uploadDate`,`filename`,`resultCode`,`errorCode`,`uploadType`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final UploadInfo value) {
                // Position 1 goes through nullif, so only a nonzero uid can collide with an
                // existing row and replace it.
                stmt.bindLong(1, value.getUid());
                final Long _tmp;
                // A null result from Converts stores NULL in uploadDate; such a row can never fall
                // inside a BETWEEN range in the history queries.
                _tmp = Converts.dateToTimestamp(value.getUploadDate());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                if (value.getFilename() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFilename());
                }
                // The codes have no null branch and are bound as longs.
                stmt.bindLong(4, value.getResultCode());
                stmt.bindLong(5, value.getErrorCode());
                stmt.bindLong(6, value.getUploadType());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UploadInfo>(db) {
            @Override
            protected String createQuery() {
                // Only the uid decides which row is removed, so this needs an UploadInfo that
                // carries its uid, such as one read back through get.
                return "DELETE FROM `uploadInfo` WHERE `uid` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final UploadInfo value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Empties uploadInfo only; tripFile rows stay.
                String _query = "DELETE FROM uploadInfo";
                return _query;
            }
        };
    }

    @Override
    public Completable insert(final UploadInfo uploadInfo) {
        // Deferred: the insert runs at subscription, once per subscription.
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    insertionAdapter.insert(uploadInfo);
                    // Reached only if the insert did not throw; otherwise endTransaction rolls
                    // back and the Completable emits the error.
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final UploadInfo uploadInfo) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // A uid with no row deletes nothing and still completes.
                    deletionAdapter.handle(uploadInfo);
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
                // Acquired outside the transaction and released in the outer finally, so the
                // shared statement goes back even if the delete throws.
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

    @Override
    public List<UploadInfo> get() {
        final String _sql = "SELECT * FROM uploadInfo ORDER BY uploadDate DESC";
        // No arguments, so the query is acquired with a count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDate");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
            // Sized from the row count up front.
            final List<UploadInfo> _result = new ArrayList<UploadInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UploadInfo _item;
                // UploadInfo is built empty and filled through setters, uid included, so rows from
                // here can be passed back to delete.
                _item = new UploadInfo();
                _item.setUid(_cursor.getLong(_cursorIndexOfUid));
                final Date _tmp;
                final Long _tmp_1;
                // isNull comes first because getLong would read a NULL date as 0 and hand that to
                // Converts instead of null.
                if (_cursor.isNull(_cursorIndexOfUploadDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfUploadDate);
                }
                _tmp = Converts.fromTimestamp(_tmp_1);
                _item.setUploadDate(_tmp);
                _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                _item.setResultCode(_cursor.getInt(_cursorIndexOfResultCode));
                _item.setErrorCode(_cursor.getInt(_cursorIndexOfErrorCode));
                _item.setUploadType(_cursor.getInt(_cursorIndexOfUploadType));
                _result.add(_item);
            }
            // An empty list when the table has no rows.
            return _result;
        } finally {
            _cursor.close();
            // Both in finally, so a mapping error still closes the cursor and returns the query to
            // Room's pool.
            _statement.release();
        }
    }

    // BETWEEN includes both ends; newest upload first.
    @Override
    public List<UploadHistory> getAllBetweenUploadDate(final Date start, final Date end) {
        // Example: start at 1 March 00:00 and end at 31 March 23:59:59 keep every March upload,
        // including one stamped exactly at either bound, newest first.
        final String _sql = "SELECT u.uploadDate, u.uploadType, u.resultCode, u.errorCode, u.filename, t.fileSize FROM uploadInfo u LEFT JOIN tripFile t ON t.filename = u.filename WHERE u.uploadDate BETWEEN ? AND ? ORDER BY u.uploadDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        final Long _tmp;
        _tmp = Converts.dateToTimestamp(start);
        // A null bound binds NULL, and BETWEEN with a NULL bound is never true, so the result is
        // empty.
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
            // The cursor's column names carry no table prefix, so t.fileSize is found as fileSize.
            final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDate");
            final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
            final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final List<UploadHistory> _result = new ArrayList<UploadHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UploadHistory _item;
                _item = new UploadHistory();
                final Date _tmp_2;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUploadDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfUploadDate);
                }
                _tmp_2 = Converts.fromTimestamp(_tmp_3);
                _item.setUploadDate(_tmp_2);
                _item.setUploadType(_cursor.getInt(_cursorIndexOfUploadType));
                _item.setResultCode(_cursor.getInt(_cursorIndexOfResultCode));
                _item.setErrorCode(_cursor.getInt(_cursorIndexOfErrorCode));
                // The join keeps uploads whose filename has no tripFile row, and since filename is
                // TripFile's primary key, each upload gives at most one row here.
                _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Position 1 is the result filter, then the range bounds.
    @Override
    public List<UploadHistory> getTypedAllBetweenUploadDate(final int uploadType, final Date start, final Date end) {
        // Same join, range and order as getAllBetweenUploadDate; only rows whose resultCode equals
        // the first argument remain.
        final String _sql = "SELECT u.uploadDate, u.uploadType, u.resultCode, u.errorCode, u.filename, t.fileSize FROM uploadInfo u LEFT JOIN tripFile t ON t.filename = u.filename WHERE u.resultCode = ? AND u.uploadDate BETWEEN ? AND ? ORDER BY u.uploadDate DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, uploadType);
        final Long _tmp;
        _tmp = Converts.dateToTimestamp(start);
        // Null bounds behave as in getAllBetweenUploadDate and empty the result.
        if (_tmp == null) {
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
            final int _cursorIndexOfUploadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDate");
            final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
            final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final List<UploadHistory> _result = new ArrayList<UploadHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UploadHistory _item;
                _item = new UploadHistory();
                final Date _tmp_2;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUploadDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfUploadDate);
                }
                _tmp_2 = Converts.fromTimestamp(_tmp_3);
                _item.setUploadDate(_tmp_2);
                _item.setUploadType(_cursor.getInt(_cursorIndexOfUploadType));
                _item.setResultCode(_cursor.getInt(_cursorIndexOfResultCode));
                _item.setErrorCode(_cursor.getInt(_cursorIndexOfErrorCode));
                _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Room's list of type converters this DAO needs; it is empty, since Converts is called
    // directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
