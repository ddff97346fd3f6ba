/*
 * Plain mutable holder with no logic of its own; UploadAdapter hands each instance to the
 * item_upload binding, which reads it through these getters.
 */
package com.ralterix.dtg.db;

import java.util.Date;

/**
 * An upload row joined with its trip file; fileSize comes from tripFile and stays 0 when the file
 * has no tripFile row.
 */
public class UploadHistory {

    /**
     * Null until set; the setter keeps the caller's Date object itself, so changing that object
     * later also changes this row.
     */
    private Date uploadDate;

    private int uploadType;

    /**
     * An int that is never set stays 0, which is neither the success code 1 nor the failure code 2
     * listed for UploadInfo.
     */
    private int resultCode;

    private int errorCode;

    private String filename;

    private int fileSize;

    public Date getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(Date uploadDate) {
        this.uploadDate = uploadDate;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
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

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
