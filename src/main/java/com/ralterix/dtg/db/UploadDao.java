package com.ralterix.dtg.db;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;

import java.util.Date;
import java.util.List;

@Dao
public interface UploadDao {
    @Insert(onConflict = REPLACE)
    Completable insert(UploadInfo uploadInfo);

    @Delete
    Completable delete(UploadInfo uploadInfo);

    @Query("DELETE FROM uploadInfo")
    Completable deleteAll();

    /**
     * Newest upload first.
     */
    @Query("SELECT * FROM uploadInfo ORDER BY uploadDate DESC")
    List<UploadInfo> get();

    /**
     * Each upload row comes with the size of its trip file; an upload whose file has no tripFile
     * row still shows, with size 0.
     */
    @Query("SELECT u.uploadDate, u.uploadType, u.resultCode, u.errorCode, u.filename, t.fileSize FROM uploadInfo u LEFT JOIN tripFile t ON t.filename = u.filename WHERE u.uploadDate BETWEEN :start AND :end ORDER BY u.uploadDate DESC")
    List<UploadHistory> getAllBetweenUploadDate(Date start, Date end);

    /**
     * The type here is the screen's result filter (Common.UploadType / StatusCode: 1 success,
     * 2 failure), so it is matched against resultCode.
     */
    @Query("SELECT u.uploadDate, u.uploadType, u.resultCode, u.errorCode, u.filename, t.fileSize FROM uploadInfo u LEFT JOIN tripFile t ON t.filename = u.filename WHERE u.resultCode = :uploadType AND u.uploadDate BETWEEN :start AND :end ORDER BY u.uploadDate DESC")
    List<UploadHistory> getTypedAllBetweenUploadDate(int uploadType, Date start, Date end);
}
