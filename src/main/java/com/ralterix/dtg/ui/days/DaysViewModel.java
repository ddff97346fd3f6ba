/*
 * Holds the days screen's state as LiveData: the query date range, the three totals and a no-data
 * flag. It also queries trip files for the current range through the Repository singleton. The
 * constructor sets a default range, from Utils.sevenDayBefore through today, and mirrors it into
 * AppConfiger. The fragment later overwrites the range and the totals through the setters.
 */
package com.ralterix.dtg.ui.days;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.TripFile;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DaysViewModel extends AndroidViewModel {

    private MutableLiveData<Date> startDay = new MutableLiveData<>();
    private MutableLiveData<Date> endDay = new MutableLiveData<>();
    private MutableLiveData<Integer> serviceTime = new MutableLiveData<>();
    private MutableLiveData<Integer> serviceDistance = new MutableLiveData<>();
    private MutableLiveData<Integer> restTime = new MutableLiveData<>();
    private MutableLiveData<Boolean> noData = new MutableLiveData<>();
    private Repository repository;

    public DaysViewModel(Application application) {
        super(application);
        AppConfiger appConfiger = AppConfiger.getInstance();
        Date today = Calendar.getInstance().getTime();
        // The start is adjusted with setTimeToZero and today with setTimeTo24 before both are
        // written to AppConfiger and the LiveData.
        Date startDate = Utils.sevenDayBefore();
        startDate = Utils.setTimeToZero(startDate);
        today = Utils.setTimeTo24(today);
        appConfiger.setDriveStartDate(startDate);
        appConfiger.setDriveEndDate(today);
        startDay.setValue(startDate);
        endDay.setValue(today);
        serviceTime.setValue(0);
        serviceDistance.setValue(0);
        restTime.setValue(0);
        // The flag starts as true with zero totals, and stays that way until the first search's
        // result replaces it.
        noData.setValue(true);

        repository = Repository.getInstance(application);
    }

    /**
     * Reads the range straight from the current LiveData values and queries the repository
     * synchronously; the fragment calls this on an IO thread.
     */
    public List<TripFile> getAllTripFileBetweenStartDate() {
        return repository.getAllTripFileBetweenStartDate(startDay.getValue(), endDay.getValue());
    }

    public MutableLiveData<Date> getStartDay() {
        return startDay;
    }

    public MutableLiveData<Date> getEndDay() {
        return endDay;
    }

    public MutableLiveData<Integer> getServiceTime() {
        return serviceTime;
    }

    public MutableLiveData<Integer> getServiceDistance() {
        return serviceDistance;
    }

    public MutableLiveData<Integer> getRestTime() {
        return restTime;
    }

    public LiveData<Boolean> getNoData() {
        return noData;
    }

    /**
     * setValue must be called on the main thread; the fragment calls these setters from the picker
     * callback and from its main-thread subscriber.
     */
    public void setStartDay(Date startDay) {
        this.startDay.setValue(startDay);
    }

    public void setEndDay(Date endDay) {
        this.endDay.setValue(endDay);
    }

    public void setServiceTime(Integer serviceTime) {
        this.serviceTime.setValue(serviceTime);
    }

    public void setServiceDistance(Integer serviceDistance) {
        this.serviceDistance.setValue(serviceDistance);
    }

    public void setRestTime(Integer restTime) {
        this.restTime.setValue(restTime);
    }

    public void setNoData(Boolean noData) {
        this.noData.setValue(noData);
    }
}
