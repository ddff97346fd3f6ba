/*
 * Reports analysis end, upload end, zip count, item status and progress percent to the user of
 * FileTransferManager.
 */
package com.ralterix.dtg.ts2020.filetrans;

public interface FileTransferManagerListener {
    void onAnalyzeComplete();
    void onUploadComplete(boolean bError, FileTransferManager fileTransferManager);

    void onZipComplete(int zipCount);

    void onFileStatus(FileItem pItem, int nStatus);

    void onTaskProgress(int percent);
}
