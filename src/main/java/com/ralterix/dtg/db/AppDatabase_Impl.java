/*
 * Creates, checks and opens the SQLite file behind AppDatabase, and hands out one DAO of each
 * kind. RoomOpenHelper calls the delegate below: createAllTables builds the four tables and writes
 * the schema identity on first creation, onValidateSchema compares what is on disk with the
 * expected definitions, and onOpen stores the database and starts the invalidation tracker before
 * any callback runs. The tracker and clear methods name the same four tables as the CREATE
 * statements, so a renamed table has to change in every place. The DAO getters build each DAO
 * lazily, once per database, with a double-checked lock on this.
 */
package com.ralterix.dtg.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for AppDatabase, schema version 1. The table definitions here must
 * match the column lists the DAO implementations bind and read.
 */
@SuppressWarnings( {"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // All four DAO fields are volatile, so the unlocked first read in each getter sees a fully
    // built DAO that another thread published inside the lock.
    private volatile RiskDao _riskDao;

    private volatile TripFileDao _tripFileDao;

    private volatile DownloadDao _downloadDao;

    private volatile UploadDao _uploadDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) carries schema version 1. RoomOpenHelper uses it, together with the two
        // identity strings passed at the end, to decide whether to create, migrate or just
        // validate the file on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps SQLite from reusing the uid of a deleted Risk row. Apart
                // from uid, every Risk column may hold NULL, and the two date columns are INTEGER
                // so they fit the epoch-millisecond values from Converts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Risk` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `risk_type` TEXT, `start_date` INTEGER, `end_date` INTEGER, `action` TEXT, `criteria` TEXT)");
                // tripFile is keyed by its filename text rather than a number, so a second row
                // with the same name conflicts instead of adding a row. Only startDate and endDate
                // may be NULL; every other column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tripFile` (`filename` TEXT NOT NULL, `startDate` INTEGER, `endDate` INTEGER, `rdCounter` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `serviceDistance` INTEGER NOT NULL, `serviceTime` INTEGER NOT NULL, `restTime` INTEGER NOT NULL, `fileExist` INTEGER NOT NULL, `send` INTEGER NOT NULL, PRIMARY KEY(`filename`))");
                // downloadInfo refers to a trip file only by filename text. There is no foreign
                // key, so a download row can name a file that has no tripFile row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadInfo` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `downloadDate` INTEGER, `filename` TEXT)");
                // uploadInfo has the same nullable date and filename as downloadInfo, plus three
                // NOT NULL integer columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `uploadInfo` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uploadDate` INTEGER, `filename` TEXT, `resultCode` INTEGER NOT NULL, `errorCode` INTEGER NOT NULL, `uploadType` INTEGER NOT NULL)");
                // room_master_table holds a single row, id 42. Its identity value must equal the
                // one passed to RoomOpenHelper below, or Room treats the file as having a
                // different schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '911b4951129ddfc084a41eb7e6fc223b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the four entity tables are dropped; room_master_table is left in place.
                // Each registered callback is then told that a destructive migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `Risk`");
                _db.execSQL("DROP TABLE IF EXISTS `tripFile`");
                _db.execSQL("DROP TABLE IF EXISTS `downloadInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `uploadInfo`");
                // This null check covers a database built without any callbacks, as
                // AppDatabase.getInstance builds it.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Only forwards to the callbacks, because createAllTables has already built the
                // tables by this point.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // The opened database is handed to the base class and the invalidation tracker before
            // any callback runs, so DAO queries and Flowables work from the first open.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before a migration. None of the tables created above is
                // an FTS table, so in this schema there are none to drop.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty because, with no FTS tables, there are no triggers to re-create after a
            // migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table on disk with the definition above; a mismatch makes Room refuse
            // the database instead of reading columns that are not there.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns are keyed by name. Each Column gives the declared type, a NOT
                // NULL flag and a primary-key position (1 for the key, 0 otherwise), so a column
                // whose nullability changed fails validation just as a missing column does.
                final HashMap<String, TableInfo.Column> _columnsRisk = new HashMap<String, TableInfo.Column>(6);
                _columnsRisk.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRisk.put("risk_type", new TableInfo.Column("risk_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRisk.put("start_date", new TableInfo.Column("start_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRisk.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRisk.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRisk.put("criteria", new TableInfo.Column("criteria", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No table here declares foreign keys or indices, so each of these sets starts
                // empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRisk = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRisk = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRisk = new TableInfo("Risk", _columnsRisk, _foreignKeysRisk, _indicesRisk);
                // TableInfo.read loads the live definition of the table from SQLite. The failure
                // message built below names the entity class and prints the expected and found
                // definitions one after the other.
                final TableInfo _existingRisk = TableInfo.read(_db, "Risk");
                // Validation stops at the first table that differs, so the message names only one
                // table even when several are wrong.
                if (! _infoRisk.equals(_existingRisk)) {
                    return new RoomOpenHelper.ValidationResult(false, "Risk(com.ralterix.dtg.db.Risk).\n"
                            + " Expected:\n" + _infoRisk + "\n"
                            + " Found:\n" + _existingRisk);
                }
                // The ten tripFile columns: filename is the only key column, and only the two
                // dates are nullable, as in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsTripFile = new HashMap<String, TableInfo.Column>(10);
                _columnsTripFile.put("filename", new TableInfo.Column("filename", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripFile.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripFile.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripFile.put("rdCounter", new TableInfo.Column("rdCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripFile.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripFile.put("serviceDistance", new TableInfo.Column("serviceDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripFile.put("serviceTime", new TableInfo.Column("serviceTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripFile.put("restTime", new TableInfo.Column("restTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripFile.put("fileExist", new TableInfo.Column("fileExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTripFile.put("send", new TableInfo.Column("send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTripFile = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTripFile = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTripFile = new TableInfo("tripFile", _columnsTripFile, _foreignKeysTripFile, _indicesTripFile);
                final TableInfo _existingTripFile = TableInfo.read(_db, "tripFile");
                if (! _infoTripFile.equals(_existingTripFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "tripFile(com.ralterix.dtg.db.TripFile).\n"
                            + " Expected:\n" + _infoTripFile + "\n"
                            + " Found:\n" + _existingTripFile);
                }
                // The three downloadInfo columns: uid is the key, and both downloadDate and
                // filename may be NULL.
                final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(3);
                _columnsDownloadInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("downloadDate", new TableInfo.Column("downloadDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadInfo = new TableInfo("downloadInfo", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
                final TableInfo _existingDownloadInfo = TableInfo.read(_db, "downloadInfo");
                if (! _infoDownloadInfo.equals(_existingDownloadInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "downloadInfo(com.ralterix.dtg.db.DownloadInfo).\n"
                            + " Expected:\n" + _infoDownloadInfo + "\n"
                            + " Found:\n" + _existingDownloadInfo);
                }
                // The six uploadInfo columns: the three code and type columns are NOT NULL, while
                // the date and filename may be NULL.
                final HashMap<String, TableInfo.Column> _columnsUploadInfo = new HashMap<String, TableInfo.Column>(6);
                _columnsUploadInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadInfo.put("uploadDate", new TableInfo.Column("uploadDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadInfo.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadInfo.put("resultCode", new TableInfo.Column("resultCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadInfo.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUploadInfo.put("uploadType", new TableInfo.Column("uploadType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUploadInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUploadInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUploadInfo = new TableInfo("uploadInfo", _columnsUploadInfo, _foreignKeysUploadInfo, _indicesUploadInfo);
                final TableInfo _existingUploadInfo = TableInfo.read(_db, "uploadInfo");
                if (! _infoUploadInfo.equals(_existingUploadInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "uploadInfo(com.ralterix.dtg.db.UploadInfo).\n"
                            + " Expected:\n" + _infoUploadInfo + "\n"
                            + " Found:\n" + _existingUploadInfo);
                }
                // All four tables matched, so success is reported and opening continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "911b4951129ddfc084a41eb7e6fc223b", "911b4951129ddfc084a41eb7e6fc223b");
        // The file name is configuration.name, which AppDatabase.getInstance sets from
        // Common.DATABASE_NAME.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration decides which SQLite helper sits under Room. The
        // callback above is how that helper reports create, upgrade and open back to Room.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and the tracker
        // watches only the four plain tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The Flowables in DownloadDao_Impl observe "downloadInfo" and "tripFile" by these names,
        // so each table name an observer uses has to appear in this list.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Risk","tripFile","downloadInfo","uploadInfo");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of the four tables. The false argument says no foreign keys need
        // handling, which matches the empty foreign-key sets above.
        super.performClear(false, "Risk", "tripFile", "downloadInfo", "uploadInfo");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // This map tells Room which converter instances each DAO needs. DownloadDao_Impl returns
        // an empty list because it calls Converts through static methods.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RiskDao.class, RiskDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TripFileDao.class, TripFileDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UploadDao.class, UploadDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The schema is at version 1 with no auto-migrations, so this and getAutoMigrations both
        // return empty collections.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public RiskDao getRiskDao() {
        if (_riskDao != null) {
            return _riskDao;
        } else {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a RiskDao_Impl. After the first call, the fast path above returns without
            // locking.
            synchronized(this) {
                if(_riskDao == null) {
                    _riskDao = new RiskDao_Impl(this);
                }
                return _riskDao;
            }
        }
    }

    @Override
    public TripFileDao getTripFileDao() {
        if (_tripFileDao != null) {
            return _tripFileDao;
        } else {
            synchronized(this) {
                if(_tripFileDao == null) {
                    // Same lazy pattern as getRiskDao: one TripFileDao_Impl per database instance.
                    _tripFileDao = new TripFileDao_Impl(this);
                }
                return _tripFileDao;
            }
        }
    }

    @Override
    public DownloadDao getDownloadDao() {
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if(_downloadDao == null) {
                    // One DownloadDao_Impl per database, built on the first call and reused
                    // afterwards.
                    _downloadDao = new DownloadDao_Impl(this);
                }
                return _downloadDao;
            }
        }
    }

    @Override
    public UploadDao getUploadDao() {
        if (_uploadDao != null) {
            return _uploadDao;
        } else {
            synchronized(this) {
                if(_uploadDao == null) {
                    // One UploadDao_Impl per database, built under the same lock as the other
                    // DAOs.
                    _uploadDao = new UploadDao_Impl(this);
                }
                return _uploadDao;
            }
        }
    }
}
