/*
 * Keeps a total and a progress count for each of the analyze, zip and send stages, and turns them
 * into one percentage. FileTransferManager clears it, sets the totals, and then updates the counts
 * as each stage moves on.
 */
package com.ralterix.dtg.ts2020.filetrans;

/**
 * 처리완료된 파일 개수 계수한다.
 *
 */
public class FileUploadCounter {

    /**
     * Totals start at 1 until clear or setFileCount replaces them.
     */
    private int mAnalyzeTotalCount = 1;     // 분석 필요한 대상 레코드 개수
    private int mZipFileTotalCount = 1;     // 압축해야할 대상 레코드 개수
    private int mNetSendTotalCount = 1;     // 전송해야할 대상 레코드 개수

    private int mAnalyzeProgressCount = 0;
    private int mZipFileProgressCount = 0;
    private int mNetSendProgressCount = 0;

    public void setFileCount(int fileCount) {
        this.mAnalyzeTotalCount = fileCount;
        this.mZipFileTotalCount = fileCount;
        this.mNetSendTotalCount = fileCount;
    }

    /**
     * 실제 Zip파일로 압축하고 서버로 전송할 대상 개수를 설정한다.(필터링된 최신 레코드 개수를 설정한다.)
     *  setFileCount() 설정 후이어야 함을 유의해야 한다.
     *
     * @param fileCount
     */
    public void setAnalyzeOKCount(int fileCount) {
        // Must follow setFileCount, which would otherwise reset these totals back to the full file
        // count.
        this.mZipFileTotalCount = fileCount;
        this.mNetSendTotalCount = fileCount;
    }


    public int getAnalyzeTotalCount() {
        return mAnalyzeTotalCount;
    }

    public int getZipFileTotalCount() {
        return mZipFileTotalCount;
    }

    public int getNetSendTotalCount() {
        return mNetSendTotalCount;
    }

    public int getAnalyzeProgressCount() {
        return mAnalyzeProgressCount;
    }

    public int getZipFileProgressCount() {
        return mZipFileProgressCount;
    }

    public int getNetSendProgressCount() {
        return mNetSendProgressCount;
    }

    public void setAnalyzeCount(int fileCount) {
        mAnalyzeProgressCount = fileCount;
    }

    public void setZipCount(int fileCount) {
        mZipFileProgressCount = fileCount;
    }

    public void setNetSendCount(int fileCount) {
        mNetSendProgressCount = fileCount;
    }

    /**
     * Adds one group's item count, while setZipCount replaces the count.
     */
    public void addZipCount(int fileCount) {
        mZipFileProgressCount += fileCount;
    }

    public void addNetSendCount(int fileCount) {
        mNetSendProgressCount += fileCount;
    }

    /**
     * With every total at zero, getPercent returns 0 instead of dividing by zero.
     */
    public void clear() {
        mAnalyzeTotalCount = 0;
        mZipFileTotalCount = 0;
        mNetSendTotalCount = 0;
        mAnalyzeProgressCount = 0;
        mZipFileProgressCount = 0;
        mNetSendProgressCount = 0;
    }

    public int getPercent() {
        // Averages the three stages, weighted by their totals. With totals 100, 80, 80 and
        // progress 100, 40, 0: 14000 / 260 = 53.
        int part = (mAnalyzeProgressCount + mZipFileProgressCount + mNetSendProgressCount) * 100;
        int total = (mAnalyzeTotalCount + mZipFileTotalCount + mNetSendTotalCount);
        int percent = 0;
        if( total > 0 ) percent = part / total;

        return percent;
    }
}
