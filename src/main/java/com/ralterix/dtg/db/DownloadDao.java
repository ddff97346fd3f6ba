package com.ralterix.dtg.db;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

/**
 * The Completables do no work until subscribed; each subscription runs its statement again.
 */
@Dao
public interface DownloadDao {
    /**
     * A uid of 0 always adds a row. A uid that is already stored replaces that row.
     */
    @Insert(onConflict = REPLACE)
    Completable insert(DownloadInfo downloadInfo);

    /**
     * Matches by uid alone; other field values are ignored.
     */
    @Delete
    Completable delete(DownloadInfo downloadInfo);

    @Query("DELETE FROM downloadInfo")
    Completable deleteAll();

    /**
     * Each download row comes with the dates and size of its trip file; a download whose file has
     * no tripFile row still shows, with empty dates and size 0.
     */
    @Query("SELECT d.downloadDate, d.filename, t.startDate, t.endDate, t.fileSize FROM downloadInfo d LEFT JOIN tripFile t ON t.filename = d.filename WHERE d.downloadDate BETWEEN :start AND :end ORDER BY d.downloadDate DESC")
    Flowable<List<DownloadHistory>> getAllBetweenDownloadDate(Date start, Date end);
}
