/*
 * Room entity for the uploadInfo table; Room reads and writes each private field through its
 * getter and setter pair, so a new column needs both.
 */
package com.ralterix.dtg.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One row per upload attempt. resultCode is 1 for success and 2 for failure, uploadType is 1 for
 * a manual and 2 for an automatic upload.
 */
@Entity(tableName = "uploadInfo")
public class UploadInfo {

    /**
     * With autoGenerate, Room treats a uid of 0 on insert as unset and assigns the next id, so new
     * rows should leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long uid;

    /**
     * Room cannot store a Date by itself, so this column depends on a type converter registered
     * with the database.
     */
    private Date uploadDate;

    private String filename;

    /**
     * Stays 0 if never set, which matches neither the success code 1 nor the failure code 2.
     */
    private int resultCode;

    private int errorCode;

    private int uploadType;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Date getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(Date uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}
