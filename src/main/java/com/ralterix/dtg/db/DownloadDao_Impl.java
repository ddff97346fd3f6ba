/*
 * Runs DownloadDao against the downloadInfo table. Each write is an RxJava Completable that does
 * nothing until subscribed and runs in its own transaction. The history read is a Flowable that
 * reruns its join whenever the invalidation tracker reports a change. Three statements are
 * prepared once in the constructor and reused: an insertion adapter, a deletion adapter and a
 * shared DELETE of all rows. Dates pass through Converts as epoch milliseconds in both directions.
 */
package com.ralterix.dtg.db;

import android.database.Cursor;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the downloadInfo table. The history query joins each download with
 * its trip file; a download without a tripFile row comes back with empty dates and size 0.
 */
@SuppressWarnings( {"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
    // Every transaction and query goes through this database, which is how its invalidation
    // tracker learns of writes and re-triggers the history Flowable.
    private final RoomDatabase db;
    private final EntityInsertionAdapter<DownloadInfo> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<DownloadInfo> deletionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public DownloadDao_Impl(final RoomDatabase db) {
        this.db = db;
        // A uid of 0 becomes NULL through nullif, so SQLite generates a new key and every insert
        // adds a row.
        this.insertionAdapter = new EntityInsertionAdapter<DownloadInfo>(db) {
            @Override
            protected String createQuery() {
                // OR REPLACE only matters when a nonzero uid is given. For example, if uid 7 is
                // already stored, inserting uid 7 with a new date overwrites row 7 instead of
                // failing.
                return "INSERT OR REPLACE INTO `downloadInfo` (`uid`,`downloadDate`,`filename`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final DownloadInfo value) {
                // uid is bound as a long even when it is 0; nullif in the SQL then turns that 0
                // into NULL.
                stmt.bindLong(1, value.getUid());
                final Long _tmp;
                // A null download date is bound as SQL NULL. Such a row is never matched by the
                // BETWEEN in the history query, so it never appears in that list.
                _tmp = Converts.dateToTimestamp(value.getDownloadDate());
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
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadInfo>(db) {
            @Override
            protected String createQuery() {
                // Deletes by uid alone and ignores the other fields of the passed object. A uid
                // with no row deletes nothing and raises no error.
                return "DELETE FROM `downloadInfo` WHERE `uid` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final DownloadInfo value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        // Compiled once and reused. acquire in deleteAll hands out the cached statement while it
        // is free, and release gives it back.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM downloadInfo";
                return _query;
            }
        };
    }

    @Override
    public Completable insert(final DownloadInfo downloadInfo) {
        // fromCallable delays the write until subscription, and each subscription runs it again.
        // beginTransaction fails Room's main-thread check, so the caller has to subscribe on a
        // background thread.
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    insertionAdapter.insert(downloadInfo);
                    // If insert throws, this line is skipped, endTransaction in finally rolls the
                    // insert back, and the Completable signals the error.
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final DownloadInfo downloadInfo) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // handle returns the number of rows deleted, which is dropped here, so
                    // deleting a row that does not exist still completes normally.
                    deletionAdapter.handle(downloadInfo);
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
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it goes back to the shared slot even if beginTransaction or the
                // delete throws.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        // Removes every download row; tripFile rows are not touched.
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

    // BETWEEN includes both ends; newest download first.
    @Override
    public Flowable<List<DownloadHistory>> getAllBetweenDownloadDate(final Date start, final Date end) {
        final String _sql = "SELECT d.downloadDate, d.filename, t.startDate, t.endDate, t.fileSize FROM downloadInfo d LEFT JOIN tripFile t ON t.filename = d.filename WHERE d.downloadDate BETWEEN ? AND ? ORDER BY d.downloadDate DESC";
        // 2 is the number of ? placeholders. The query is bound only here, at call time, so every
        // later re-run of the Flowable uses the same start and end.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        final Long _tmp;
        // A null start or end binds NULL, and BETWEEN with NULL matches no row, so the list comes
        // back empty.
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
        // Observes both joined tables, so a new download row or a changed trip file both emit again.
        return RxRoom.createFlowable(db, false, new String[]{"downloadInfo","tripFile"}, new Callable<List<DownloadHistory>>() {
            public List<DownloadHistory> call() throws Exception {
                // false means the cursor is not copied into memory first, and null means no
                // cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Columns are found by the names selected in the SQL, so renaming or dropping
                    // a selected column makes this call throw at run time.
                    final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDate");
                    final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    // Sized from the cursor's row count. A range with no downloads yields an empty
                    // list, never null.
                    final List<DownloadHistory> _result = new ArrayList<DownloadHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadHistory _item;
                        _item = new DownloadHistory();
                        final Date _tmp_2;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDownloadDate);
                        }
                        _tmp_2 = Converts.fromTimestamp(_tmp_3);
                        _item.setDownloadDate(_tmp_2);
                        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                        final Date _tmp_4;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmp_4 = Converts.fromTimestamp(_tmp_5);
                        _item.setStartDate(_tmp_4);
                        final Date _tmp_6;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmp_6 = Converts.fromTimestamp(_tmp_7);
                        _item.setEndDate(_tmp_6);
                        _item.setFileSize(_cursor.getInt(_cursorIndexOfFileSize));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a failed conversion still frees the cursor. The
                    // Flowable runs this whole call again after each change.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query goes back to Room's pool only when this callable is finalized, because
                // the Flowable may run it many times before then.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // Converts is only called through static methods here, so no converter instance is
        // requested.
        return Collections.emptyList();
    }
}
