/*
 * Data holder that DownloadDao_Impl fills, one object per row of its history query, through these
 * setters. Each field matches the name of a selected column. The download date and filename may be
 * null when the stored row has no value for them.
 */
package com.ralterix.dtg.db;

import java.util.Date;

/**
 * A download row joined with its trip file; startDate, endDate and fileSize come from tripFile.
 */
public class DownloadHistory {

    private Date downloadDate;

    private String filename;

    private Date startDate;

    private Date endDate;

    /**
     * An int, not an Integer, so a NULL size read from the join arrives as 0 rather than null.
     */
    private int fileSize;

    public Date getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(Date downloadDate) {
        this.downloadDate = downloadDate;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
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

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
