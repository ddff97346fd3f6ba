/*
 * Tracks one trip file while its records arrive, then finalizes it and stores it. Callers feed
 * state through the setters and incrementLineCounter: start date, drive date, day distances and
 * counters. insertTripFile or createDownloadInfo then fills in the end date, the rest time since
 * the previous file, the size, distance and service time, and renames the file from -S- to -M-.
 * insertTripFile writes the trip row and, only after that succeeds, a download-history row. Both
 * writes run on the IO scheduler and report back on the main thread, and destroy disposes them.
 */
package com.ralterix.dtg.service;

import android.app.Application;

import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.db.DownloadInfo;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.TripFile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DbManager {
    
    public Repository repository;
    
    /**
     * Supplies appConfiger, which holds the end date of the previous file so the rest time between
     * trips can be computed.
     */
    private BluetoothService service;
    private boolean isReady;
    
    // 안드로이드 - RD 주행 시간차에 따른 변수
    private String  driveDate;
    /**
     * Number of body lines counted for the current file. It sets both the file size and the
     * service time.
     */
    private int     lineCounter;
    
    // trip file
    private TripFile        tripFile;
    private DownloadInfo    downloadInfo;
    private int             startDayDistance;
    private int             endDayDistance;
    private Date            lastFileEndDate;

    private boolean isNeedNext;
    private boolean orderOk;
    private boolean receivedHeader;
    private String lastDriveDate;

    /**
     * Collects every database subscription so that destroy can cancel any that are still pending.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public DbManager(Application application, BluetoothService service) {
        repository = Repository.getInstance(application);
        
        this.service = service;

        tripFile = new TripFile();
        isReady = true;
        isNeedNext = false;
        orderOk = true;
        receivedHeader = false;
        driveDate       = "";
        lastDriveDate   = "";
    }
    
    /**
     * Starts a new trip with receivedHeader already true. reset does the same but leaves
     * receivedHeader false. Both zero the counters and distances and reinitialize the same
     * TripFile object, which callers of getTripFile keep sharing.
     */
    public void init() {
        lineCounter         = 0;
        startDayDistance    = 0;
        endDayDistance      = 0;
        isReady             = true;
        isNeedNext  = false;
        orderOk     = true;
        receivedHeader  = true;
        driveDate       = "";
        lastDriveDate   = "";
        
        tripFile.init();
    }

    public void reset() {
        lineCounter         = 0;
        startDayDistance    = 0;
        endDayDistance      = 0;
        isReady             = true;
        isNeedNext  = false;
        orderOk     = true;
        receivedHeader  = false;
        driveDate       = "";
        lastDriveDate   = "";

        tripFile.init();
    }

    public void deleteFromDate(Date date) {

    }
    
    public void destroy() {
        if(repository != null)
            repository.destroy(); 
        // After a CompositeDisposable is disposed, anything added to it later is disposed at once,
        // so inserts started after destroy do not complete their callbacks.
        mDisposable.dispose();
    }
    
    public void insertTripFile() {
        // String.replace changes every -S- to -M-. A second call finds no -S- and leaves the name
        // unchanged.
        tripFile.setFilename(tripFile.getFilename().replace("-S-", "-M-"));

        // driveDate must already hold the last record's RD time string. It becomes this file's end
        // date and the stored last end date.
        Date endDate = Utils.rdToDate(driveDate);
        tripFile.setEndDate(endDate);

        Date startDate = tripFile.getStartDate();
        // last file endDate와 startDate의 거리 계산(같은 날일 때)
        Date lastFileEndDate = service.appConfiger.getLastFileEndDate();
        // Example: the previous file ended at 09:00:00 and this one starts at 09:30:00 on the same
        // day, so term is 1,800,000 ms and the rest time is 1800 s. A start on a different day
        // gives 0.
        if(Utils.isSameDay(startDate, lastFileEndDate)) {
            long term = startDate.getTime() - lastFileEndDate.getTime();
            int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(term);
            DSLog.d("휴식시간: 같은날 - " + seconds);

            tripFile.setRestTime(seconds);
        } else {
            DSLog.d("휴식시간: 다른날 - 0");
            tripFile.setRestTime(0);
        }
        // 로컬의 endDate 업데이트
        service.appConfiger.setLastFileEndDate(endDate);

        // 파일크기 계산
        // 헤더 = 79bytes
        // Body(rd line) = 68bytes
        tripFile.setFileSize(lineCounter * 68 + 79);

        // With the size set above as lineCounter*68+79, 3600 lines give 244,879 bytes. The
        // distance is the difference of the day readings, so 12500 at the start and 12730 at the
        // end give 230.
        tripFile.setServiceDistance(endDayDistance - startDayDistance);
        tripFile.setServiceTime(lineCounter);

        tripFile.setFileExist(true);

        Date currentDate = Calendar.getInstance().getTime();

        downloadInfo = new DownloadInfo();
        downloadInfo.setDownloadDate(currentDate);
        downloadInfo.setFilename(tripFile.getFilename());

        // The history insert is started only inside the trip insert's success callback, so a
        // failed trip insert writes no history. Both failures are only logged.
        Disposable disposable = repository.insertTripFile(tripFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    DSLog.d("트립 파일 정보 db insert 성공");
                    Disposable disposable1 = repository.insertDownloadHistory(downloadInfo)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                DSLog.d("다운로드 정보 db insert 성공");
                            }, throwable -> {
                                DSLog.e("다운로드 정보 db insert 실패");
                            });
                    mDisposable.add(disposable1);
                }, throwable -> {
                    DSLog.e("트립 파일 정보 db insert 실패");
                });
        mDisposable.add(disposable);
    }

    public TripFile getTripFile() {
        return tripFile;
    }

    /**
     * Runs the same finalization as insertTripFile, including updating the stored last end date,
     * but writes nothing and returns the DownloadInfo for the caller to store. Use only one of the
     * two per trip. A second finalization would measure rest time against this trip's own end
     * date.
     */
    public DownloadInfo createDownloadInfo() {
        tripFile.setFilename(tripFile.getFilename().replace("-S-", "-M-"));

        Date endDate = Utils.rdToDate(driveDate);
        tripFile.setEndDate(endDate);

        Date startDate = tripFile.getStartDate();
        // last file endDate와 startDate의 거리 계산(같은 날일 때)
        Date lastFileEndDate = service.appConfiger.getLastFileEndDate();
        if(Utils.isSameDay(startDate, lastFileEndDate)) {
            long term = startDate.getTime() - lastFileEndDate.getTime();
            int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(term);
            DSLog.d("휴식시간: 같은날 - " + seconds);

            tripFile.setRestTime(seconds);
        } else {
            DSLog.d("휴식시간: 다른날 - 0");
            tripFile.setRestTime(0);
        }
        // 로컬의 endDate 업데이트
        service.appConfiger.setLastFileEndDate(endDate);

        // 파일크기 계산
        // 헤더 = 79bytes
        // Body(rd line) = 68bytes
        tripFile.setFileSize(lineCounter * 68 + 79);

        tripFile.setServiceDistance(endDayDistance - startDayDistance);
        tripFile.setServiceTime(lineCounter);

        tripFile.setFileExist(true);

        Date currentDate = Calendar.getInstance().getTime();

        downloadInfo = new DownloadInfo();
        downloadInfo.setDownloadDate(currentDate);
        downloadInfo.setFilename(tripFile.getFilename());
        return downloadInfo;
    }

    public void setFilename(String filename) {
        tripFile.setFilename(filename);
    }
    
    public String getFilename() {
        return tripFile.getFilename();
    }

    public void setStartDate(Date date) {
        tripFile.setStartDate(date);
    }
    
    public Date getStartDate() {
        return tripFile.getStartDate();
    }
    
    public void setRdCounter(int rdCounter) {
        tripFile.setRdCounter(rdCounter);
    }
    
    public int getRdCounter() {
        return tripFile.getRdCounter();
    }
    
    public void incrementLineCounter() {
        lineCounter++;
    }
    
    public int getLineCounter() {
        return lineCounter;
    }

    public void setDriveDate(String date) {
        driveDate = date;
    }
    
    public String getDriveDate() {
        return driveDate;
    }
    
    public int getStartDayDistance() {
        return startDayDistance;
    }
    
    public void setStartDayDistance(int distance) {
        startDayDistance = distance;
    }
    
    public int getEndDayDistance() {
        return endDayDistance;
    }
    
    public void setEndDayDistance(int distance) {
        endDayDistance = distance;
    }
    
    /**
     * Each flag accessor locks on this instance, so a value written on one thread is seen by a
     * read on another.
     */
    public synchronized void setReady(boolean ready) {
        isReady = ready;
    }
    
    public synchronized boolean isReady() {
        return isReady;
    }

    public synchronized void setNeedNext(boolean needNext) {
        isNeedNext = needNext;
    }

    public synchronized boolean isNeedNext() {
        return isNeedNext;
    }

    public synchronized boolean isOrderOk() {
        return orderOk;
    }

    public synchronized void setOrderOk(boolean ok) {
        orderOk = ok;
    }

    public synchronized boolean isReceivedHeader() {
        return receivedHeader;
    }

    public synchronized void setReceivedHeader(boolean received) {
        receivedHeader = received;
    }

    public synchronized String getLastDriveDate() {
        return lastDriveDate;
    }

    public synchronized void setLastDriveDate(String lastDriveDate) {
        this.lastDriveDate = lastDriveDate;
    }
}
