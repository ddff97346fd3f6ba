/*
 * Holds the manual screen's state as LiveData: a date range plus counters and flags for files,
 * seconds, downloads, send ratio, device state and sending. The constructor computes the range
 * with Utils and writes it to both AppConfiger and the LiveData. It gives every counter and flag a
 * starting value except filename and startSend. The query and write methods pass straight through
 * to the Repository singleton, and the queries read the range's current LiveData values each time
 * they are called.
 */
package com.ralterix.dtg.ui.manual;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.TripFile;
import com.ralterix.dtg.db.UploadHistory;
import com.ralterix.dtg.db.UploadInfo;

import io.reactivex.Completable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every setter uses setValue, which LiveData only accepts on the main thread, so work done
 * elsewhere must return to the main thread before calling them.
 */
public class ManualViewModel extends AndroidViewModel {

    /**
     * Both ends are filled in by the constructor; the two query methods read whatever values these
     * hold at the moment they run.
     */
    private MutableLiveData<Date> startDate = new MutableLiveData<>();
    private MutableLiveData<Date> endDate = new MutableLiveData<>();

    private MutableLiveData<Integer> fileCounter = new MutableLiveData<>();
    private MutableLiveData<Boolean> noData = new MutableLiveData<>();
    private MutableLiveData<String> filename = new MutableLiveData<>();
    private MutableLiveData<Integer> sendRatio = new MutableLiveData<>();
    private MutableLiveData<Integer> secondCounter = new MutableLiveData<>();
    private MutableLiveData<Integer> downloadCounter = new MutableLiveData<>();

    /**
     * Like filename, startSend gets no value in the constructor, so its getValue returns null
     * until the setter is first called.
     */
    private MutableLiveData<Boolean> startSend = new MutableLiveData<>();

    private MutableLiveData<Integer> deviceState = new MutableLiveData<>();

    private MutableLiveData<Boolean> sending = new MutableLiveData<>();

    private MutableLiveData<Boolean> oneFileDownloaded = new MutableLiveData<>();

    /**
     * Assigned last in the constructor, so the query and write methods work only once construction
     * has finished.
     */
    public Repository repository;

    public ManualViewModel(Application application) {
        super(application);
        AppConfiger appConfiger = AppConfiger.getInstance();

        Calendar calendar = Calendar.getInstance();
        // The end date comes from the current time and is stored in AppConfiger and in the
        // LiveData, so both start with the same range.
        Date endDate = Utils.setTimeTo24(calendar.getTime());
        appConfiger.setManualEndDate(endDate);
        setEndDate(endDate);

        // The start date is built the same way and saved to the same two places.
        Date startDate = Utils.setTimeToZero(Utils.sevenDayBefore());
        appConfiger.setManualStartDate(startDate);
        setStartDate(startDate);

        calendar.setTime(startDate);

        // The counters start at zero because the increment methods unbox getValue; a null here
        // would throw a NullPointerException on the first increment.
        fileCounter.setValue(0);
        sendRatio.setValue(0);
        secondCounter.setValue(0);
        downloadCounter.setValue(0);
        noData.setValue(true);
        deviceState.setValue(Common.BlState.NONE);

        sending.setValue(false);
        oneFileDownloaded.setValue(false);

        repository = Repository.getInstance(application);
    }

    public List<UploadHistory> getAllUploadHistoryBetweenStartDate() {
        // A list returned here reflects the range at call time; a later setStartDate or setEndDate
        // does not change it.
        return repository.getAllUploadHistoryBetweenStartDate(startDate.getValue(), endDate.getValue());
    }

    public List<TripFile> getAllTripFileWithNotUploadBetweenDays() {
        return repository.getAllTripFileWithNotUploadBetweenDays(startDate.getValue(), endDate.getValue(), false);
    }

    public Completable insertUploadHistory(UploadInfo uploadInfo) {
        return repository.insertUploadHistory(uploadInfo);
    }

    public Completable updateSend(String filename, boolean state) {
        return repository.updateSend(filename, state);
    }

    public MutableLiveData<Date> getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate.setValue(startDate);
    }

    public MutableLiveData<Date> getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate.setValue(endDate);
    }

    public MutableLiveData<Integer> getFileCounter() {
        return fileCounter;
    }

    public void setFileCounter(Integer counter) {
        this.fileCounter.setValue(counter);
    }

    public MutableLiveData<Boolean> getNoData() {
        return noData;
    }

    public void setNoData(Boolean noData) {
        this.noData.setValue(noData);
    }

    public MutableLiveData<String> getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename.setValue(filename);
    }

    public MutableLiveData<Integer> getSendRatio() {
        return sendRatio;
    }

    public void setSendRatio(Integer sendRatio) {
        this.sendRatio.setValue(sendRatio);
    }

    public MutableLiveData<Integer> getSecondCounter() {
        return secondCounter;
    }

    public void setSecondCounter(Integer second) {
        this.secondCounter.setValue(second);
    }

    public MutableLiveData<Integer> getDownloadCounter() {
        return downloadCounter;
    }

    public void setDownloadCounter(Integer downloadCounter) {
        this.downloadCounter.setValue(downloadCounter);
    }

    public MutableLiveData<Boolean> getStartSend() {
        return startSend;
    }

    public void setStartSend(Boolean startSend) {
        this.startSend.setValue(startSend);
    }

    public MutableLiveData<Integer> getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(Integer deviceState) {
        this.deviceState.setValue(deviceState);
    }

    /**
     * Reads the current value and writes it back plus one, e.g. 4 becomes 5; a null passed to
     * setDownloadCounter makes this throw on unboxing.
     */
    public void incrementDownloadCounter() {
        setDownloadCounter(downloadCounter.getValue() + 1);
    }

    /**
     * Same pattern as incrementDownloadCounter, relying on the zero set in the constructor.
     */
    public void incrementSecondCounter() {
        setSecondCounter(secondCounter.getValue() + 1);
    }

    public MutableLiveData<Boolean> getSending() {
        return sending;
    }

    public void setSending(Boolean sending) {
        this.sending.setValue(sending);
    }

    public MutableLiveData<Boolean> getOneFileDownloaded() {
        return oneFileDownloaded;
    }

    public void setOneFileDownloaded(boolean oneFileDownloaded) {
        this.oneFileDownloaded.setValue(oneFileDownloaded);
    }
}
