/*
 * Holds one trip file's record for the tripFile table, keyed by filename, with its dates,
 * counters, sizes and two flags; init puts every field back to its starting value so one instance
 * can be reused.
 */
package com.ralterix.dtg.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One downloaded trip file. The column order is the one TripFileDao_Impl binds and reads.
 */
@Entity(tableName = "tripFile")
public class TripFile {

    /**
     * As the primary key, a second row with the same filename is a conflict: TripFileDao.insert
     * replaces the stored row, and the upload history join finds at most one tripFile row per
     * upload.
     */
    @NonNull
    @PrimaryKey
    private String filename = "";

    /**
     * Every ordered query in TripFileDao sorts by this column, newest first.
     */
    private Date startDate;

    private Date endDate;

    private int rdCounter;

    private int fileSize;

    private int serviceDistance;

    private int serviceTime;

    private int restTime;

    private boolean fileExist;

    /**
     * Written on its own by TripFileDao.updateSend and used as the filter in the
     * getAllWithNotUpload queries.
     */
    private boolean send;

    /**
     * Resets the reused object between trips; rdCounter must come back to 0, because the service
     * only takes a new counter while it is 0.
     */
    public void init() {
        // These are the same starting values as the field declarations, so an object after init
        // matches a newly built one.
        filename = "";
        startDate = null;
        endDate = null;
        rdCounter = 0;
        fileSize = 0;
        serviceDistance = 0;
        serviceTime = 0;
        restTime = 0;
        fileExist = false;
        send = false;
    }

    @NonNull
    public String getFilename() {
        return filename;
    }

    public void setFilename(@NonNull String filename) {
        this.filename = filename;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getRdCounter() {
        return rdCounter;
    }

    public void setRdCounter(int rdCounter) {
        this.rdCounter = rdCounter;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getServiceDistance() {
        return serviceDistance;
    }

    public void setServiceDistance(int serviceDistance) {
        this.serviceDistance = serviceDistance;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public boolean isFileExist() {
        return fileExist;
    }

    public void setFileExist(boolean fileExist) {
        this.fileExist = fileExist;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }
}
