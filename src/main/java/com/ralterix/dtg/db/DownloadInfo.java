package com.ralterix.dtg.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One row per downloaded trip file; the generated uid keeps a row for every download, also when
 * the same file comes again.
 */
@Entity(tableName = "downloadInfo")
public class DownloadInfo {

    /**
     * A new object keeps uid 0, which Room treats as unset and replaces with a generated key when
     * the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private long uid;

    private Date downloadDate;

    private String filename;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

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
}
