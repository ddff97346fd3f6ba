/*
 * Declares the Room queries over tripFile: writes return Completable, the single lookup returns a
 * Single, two listings are Flowable and the rest are blocking lists. Every listing sorts by
 * startDate, newest first.
 */
package com.ralterix.dtg.db;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

@Dao
public interface TripFileDao {
    @Insert(onConflict = REPLACE)
    Completable insert(TripFile tripFile);

    @Delete
    Completable delete(TripFile tripFile);

    @Update
    Completable update(TripFile tripFile);

    /**
     * Changes only the send column of the row with that filename; an unknown filename updates
     * nothing.
     */
    @Query("UPDATE tripFile SET send = :send WHERE filename = :filename")
    Completable updateSend(String filename, boolean send);

    @Query("DELETE FROM tripFile")
    Completable deleteAll();

    @Query("SELECT * FROM tripFile WHERE filename = :filename")
    Single<TripFile> get(String filename);

    /**
     * LIKE takes the argument as a pattern, so callers add % or _ wildcards themselves; without
     * them it matches the name alone, ignoring ASCII letter case.
     */
    @Query("SELECT * FROM tripFile WHERE filename LIKE :filename ORDER BY startDate DESC")
    List<TripFile> getFromFilename(String filename);

    @Query("SELECT * FROM tripFile ORDER BY startDate DESC")
    Flowable<List<TripFile>> getAll();

    @Query("SELECT * FROM tripFile ORDER BY startDate DESC")
    List<TripFile> getAllTripFile();

    /**
     * BETWEEN includes both bounds.
     */
    @Query("SELECT * FROM tripFile WHERE startDate BETWEEN :start AND :end ORDER BY startDate DESC")
    List<TripFile> getAllBetweenStartDate(Date start, Date end);

    @Query("SELECT * FROM tripFile WHERE startDate >= :date ORDER BY startDate DESC")
    Flowable<List<TripFile>> getAllFromDate(Date date);

    @Query("SELECT * FROM tripFile WHERE send = :send ORDER BY startDate DESC")
    List<TripFile> getAllWithNotUpload(boolean send);

    /**
     * Room binds by parameter name, so the signature's order of start, end and send need not
     * follow the SQL.
     */
    @Query("SELECT * FROM tripFile WHERE send = :send AND (startDate BETWEEN :start AND :end) ORDER BY startDate DESC")
    List<TripFile> getAllWithNotUploadBetweenDays(Date start, Date end, boolean send);
}
