/*
 * Gives one shared object over the Room database for risk, trip file, download and upload records,
 * and forwards each call to the matching DAO. The constructor caches all four DAOs from the
 * database once. Methods returning Completable, Single or Flowable do nothing until subscribed,
 * while methods returning List query on the calling thread. destroy closes the database, so it
 * belongs after the last query.
 */
package com.ralterix.dtg.db;

import android.app.Application;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public class Repository {
    /**
     * volatile makes a fully built Repository visible to other threads as soon as the reference is
     * written, which the unlocked first check in getInstance relies on.
     */
    private static volatile Repository instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops a thread that waited on the lock from building a second one. The
     * application argument matters only on the first call.
     */
    public static Repository getInstance(Application application){
        if(instance == null){
            synchronized (Repository.class){
                if(instance == null){
                    instance = new Repository(application);
                }
            }
        }
        return instance;
    }

    private AppDatabase appDatabase;
    private RiskDao riskDao;
    private TripFileDao tripFileDao;
    private DownloadDao downloadDao;
    private UploadDao uploadDao;

    public Repository(Application application){
        appDatabase = AppDatabase.getInstance(application);
        riskDao = appDatabase.getRiskDao();
        tripFileDao = appDatabase.getTripFileDao();
        downloadDao = appDatabase.getDownloadDao();
        uploadDao = appDatabase.getUploadDao();
    }

    /**
     * Does nothing until a singleton exists. Both closes run only while the database is open, and
     * appDatabase is then nulled, so a repeated destroy passes straight through.
     */
    public void destroy(){
        if(instance != null){
            if(appDatabase != null){
                if(appDatabase.isOpen()){
                    appDatabase.getOpenHelper().close();
                    appDatabase.close();
                }

            }
            appDatabase = null;
        }

    }

    /**
     * The DAO inserts with REPLACE, so a risk whose uid is already stored overwrites that row
     * instead of failing.
     */
    public Completable insertRisk(Risk risk){
        return riskDao.insert(risk);
    }

    public Completable deleteRisk(Risk risk){
        return riskDao.delete(risk);
    }
    public Completable deleteAllRisk(){
        return riskDao.deleteAll();
    }

    public Completable updateRisk(Risk risk){
        return riskDao.update(risk);
    }

    /**
     * Matches end_date exactly; when no row matches, Room's Single signals an error rather than
     * completing empty.
     */
    public Single<Risk> getRisk(Date date){
        return riskDao.get(date);
    }

    public Single<Risk> findRisk(String riskType, Date startDate){
        return riskDao.findRisk(riskType, startDate);
    }

    /**
     * Returns only risks lying wholly inside the range, with both bounds inclusive.
     */
    public List<Risk> getAllRisk(Date startDate, Date endDate) {
        return riskDao.getAll(startDate, endDate);
    }

    public List<Risk> getTypedAllRisk(String riskType, Date startDate, Date endDate){
        return riskDao.getTypedAll(riskType, startDate, endDate);
    }

    public Completable insertDownloadHistory(DownloadInfo downloadInfo){
        return downloadDao.insert(downloadInfo);
    }

    public Completable deleteAllDownloadHistory(){
        return downloadDao.deleteAll();
    }

    public Completable deleteDownloadHistory(DownloadInfo downloadInfo){
        return downloadDao.delete(downloadInfo);
    }

    /**
     * Room's Flowable emits the current list and emits again whenever the table changes, so
     * subscribers see updates without querying again.
     */
    public Flowable<List<DownloadHistory>> getAllDownloadHistoryBetweenDownloadDate(Date startDate, Date endDate){
        return downloadDao.getAllBetweenDownloadDate(startDate, endDate);
    }

    public Completable insertUploadHistory(UploadInfo uploadInfo){
        return uploadDao.insert(uploadInfo);
    }

    public List<UploadInfo> getAllUploadInfo(){return uploadDao.get();}

    public Completable deleteAllUploadHistory(){
        return uploadDao.deleteAll();
    }

    public Completable deleteUploadHistory(UploadInfo uploadInfo){
        return uploadDao.delete(uploadInfo);
    }

    public List<UploadHistory> getAllUploadHistoryBetweenStartDate(Date startDate, Date endDate){
        return uploadDao.getAllBetweenUploadDate(startDate, endDate);
    }

    public List<UploadHistory> getAllTypedUploadHistoryBetweenStartDate(int uploadType, Date startDate, Date endDate){
        return uploadDao.getTypedAllBetweenUploadDate(uploadType, startDate, endDate);
    }

    public Completable insertTripFile(TripFile tripFile){
        return tripFileDao.insert(tripFile);
    }

    public Single<TripFile> getTripFile(String filename){
        return tripFileDao.get(filename);
    }

    public List<TripFile> getTripFilesByFilename(String filename){
        return tripFileDao.getFromFilename(filename);
    }

    /**
     * Sets the send flag on the trip file whose filename matches.
     */
    public Completable updateSend(String filename, boolean send){
        return tripFileDao.updateSend(filename, send);
    }

    public Flowable<List<TripFile>> getAllTripFile(){
        return tripFileDao.getAll();
    }

    public List<TripFile> getAllTripFiles(){
        return tripFileDao.getAllTripFile();
    }

    public List<TripFile> getAllTripFileBetweenStartDate(Date startDate, Date endDate){
        return tripFileDao.getAllBetweenStartDate(startDate, endDate);
    }
    public Flowable<List<TripFile>> getAllFromDate(Date startDate){
        return tripFileDao.getAllFromDate(startDate);
    }

    public List<TripFile> getAllTripFileWithNotUpload(boolean uploaded){
        return tripFileDao.getAllWithNotUpload(uploaded);
    }

    public List<TripFile> getAllTripFileWithNotUploadBetweenDays( Date startDate, Date endDate, boolean uploaded){
        return tripFileDao.getAllWithNotUploadBetweenDays(startDate, endDate,  uploaded);
    }
}
