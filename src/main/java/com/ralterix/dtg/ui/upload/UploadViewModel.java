package com.ralterix.dtg.ui.upload;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.UploadHistory;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds the filter state for the upload history screen. The period starts as seven days ago at
 * time zero through the end of today and is written to AppConfiger; the result filter is read
 * back from AppConfiger.
 */
public class UploadViewModel extends AndroidViewModel {

    private MutableLiveData<Date> startDay;
    private MutableLiveData<Date> endDay;
    private MutableLiveData<Integer> uploadType;
    private MutableLiveData<Boolean> noData;
    private MutableLiveData<Integer> successPercent;

    private Repository repository;

    public UploadViewModel(@NonNull Application application) {
        super(application);

        startDay = new MutableLiveData<>();
        endDay = new MutableLiveData<>();
        uploadType = new MutableLiveData<>();
        noData = new MutableLiveData<>();
        successPercent = new MutableLiveData<>();

        AppConfiger appConfiger = AppConfiger.getInstance();
        Date now = Calendar.getInstance().getTime();
        // Every new view model resets the period to the last seven days and writes it to
        // AppConfiger, so any period saved there before is overwritten.
        Date start = Utils.setTimeToZero(Utils.sevenDayBefore());
        Date end = Utils.setTimeTo24(now);

        appConfiger.setUploadStartDate(start);
        appConfiger.setUploadEndDate(end);

        startDay.setValue(start);
        endDay.setValue(end);
        uploadType.setValue(appConfiger.getUploadType());
        // Until the first load reports through the setters, the screen is told there is no data
        // and 0 percent.
        noData.setValue(true);
        successPercent.setValue(0);

        repository = Repository.getInstance(application);
    }

    /**
     * Blocking database read; the fragment calls it only from the io scheduler. StatusCode.ALL
     * lists every upload, OK or ERROR only the uploads with that result.
     */
    public List<UploadHistory> getAll() {
        if (uploadType.getValue() == Common.StatusCode.ALL)
            return repository.getAllUploadHistoryBetweenStartDate(startDay.getValue(), endDay.getValue());
        else
            return repository.getAllTypedUploadHistoryBetweenStartDate(uploadType.getValue(), startDay.getValue(), endDay.getValue());
    }

    /**
     * Blocking, like getAll. The share of successful uploads among all uploads in the period,
     * whatever the result filter shows; 0 when there is none.
     */
    public int getRangeSuccessPercent() {
        List<UploadHistory> all = repository.getAllUploadHistoryBetweenStartDate(startDay.getValue(), endDay.getValue());
        // This guard keeps the division below from dividing by zero.
        if (all.isEmpty())
            return 0;

        int okCount = 0;
        for (UploadHistory history : all) {
            if (history.getResultCode() == Common.StatusCode.OK)
                okCount++;
        }
        // Multiplying before dividing keeps small shares, so 1 of 3 gives 33, not 0. The division
        // truncates, so 2 of 3 gives 66, not 67.
        return okCount * 100 / all.size();
    }

    public MutableLiveData<Date> getStartDay() {
        return startDay;
    }

    public MutableLiveData<Date> getEndDay() {
        return endDay;
    }

    public MutableLiveData<Integer> getUploadType() {
        return uploadType;
    }

    /**
     * Only this one is handed out read-only; the others are exposed as MutableLiveData.
     */
    public LiveData<Boolean> getNoData() {
        return noData;
    }

    public MutableLiveData<Integer> getSuccessPercent() {
        return successPercent;
    }

    public void setStartDay(Date startDay) {
        this.startDay.setValue(startDay);
    }

    public void setEndDay(Date endDay) {
        this.endDay.setValue(endDay);
    }

    public void setUploadType(int uploadType) {
        this.uploadType.setValue(uploadType);
    }

    public void setNoData(Boolean noData) {
        this.noData.setValue(noData);
    }

    public void setSuccessPercent(Integer successPercent) {
        this.successPercent.setValue(successPercent);
    }
}
