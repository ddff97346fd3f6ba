package com.ralterix.dtg.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.ralterix.dtg.common.Common;

/**
 * The app's one Room database. getInstance builds it once per process, so every Repository shares
 * one InvalidationTracker and the Flowables see writes made through any of them.
 */
@Database(entities = {Risk.class, TripFile.class, DownloadInfo.class, UploadInfo.class}, version = 1, exportSchema = false)
@TypeConverters(Converts.class)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile is needed for the double-checked lock: without it another thread could see the
    // reference before the database is fully built.
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context keeps the process-wide instance from holding an
                    // Activity. The second null check inside the lock stops two racing threads
                    // from each building a database.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, Common.DATABASE_NAME)
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract RiskDao getRiskDao();

    public abstract TripFileDao getTripFileDao();

    public abstract DownloadDao getDownloadDao();

    public abstract UploadDao getUploadDao();
}
