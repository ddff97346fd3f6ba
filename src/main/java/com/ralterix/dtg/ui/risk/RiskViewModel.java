/*
 * Holds the filter state (date range and risk type) and the display state (no-data flag and row
 * count) as LiveData for data binding, and queries Repository with that filter. The constructor
 * resets the range to a default window and writes it to AppConfiger. The risk type is instead read
 * back from AppConfiger, so the last chosen type carries over. Every setter uses setValue, so each
 * one must be called on the main thread.
 */
package com.ralterix.dtg.ui.risk;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.Risk;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RiskViewModel extends AndroidViewModel {

    private MutableLiveData<Date> startDay;
    private MutableLiveData<Date> endDay;
    private MutableLiveData<String> riskType;
    private MutableLiveData<Boolean> noData;
    private MutableLiveData<Integer> counter;

    private Repository repository;

    public RiskViewModel(@NonNull Application application) {
        super(application);

        startDay = new MutableLiveData<>();
        endDay = new MutableLiveData<>();
        riskType = new MutableLiveData<>();
        noData = new MutableLiveData<>();
        counter = new MutableLiveData<>();

        AppConfiger appConfiger = AppConfiger.getInstance();
        Date now = Calendar.getInstance().getTime();
        // The default window runs from the start of the day returned by Utils.sevenDayBefore to
        // the end of the current day, as produced by setTimeToZero and setTimeTo24.
        Date start = Utils.setTimeToZero(Utils.sevenDayBefore());
        Date end = Utils.setTimeTo24(now);

        appConfiger.setRiskStartDate(start);
        appConfiger.setRiskEndDate(end);

        startDay.setValue(start);
        endDay.setValue(end);
        riskType.setValue(appConfiger.getRiskType());
        // The list starts as empty with a count of 0 until RiskFragment's first search reports a
        // result.
        noData.setValue(true);
        counter.setValue(0);

        repository = Repository.getInstance(application);
    }

    /**
     * Runs a repository query on the caller's thread; RiskFragment calls it from an io thread. The
     * label RiskType keeps for index 0 selects the unfiltered query, and any other label is passed
     * to the repository as a type filter. Both queries use the current start and end dates.
     */
    public List<Risk> getAll() {
        DSLog.d("테스트: riskType - " + riskType.getValue());

        List<Risk> allRisk;
        if ("전체".equals(riskType.getValue()))
            allRisk = repository.getAllRisk(startDay.getValue(), endDay.getValue());
        else
            allRisk = repository.getTypedAllRisk(riskType.getValue(), startDay.getValue(), endDay.getValue());

        return allRisk;
    }

    public void insert(Risk risk) {
        repository.insertRisk(risk);
    }

    public MutableLiveData<Date> getStartDay() {
        return startDay;
    }

    public MutableLiveData<Date> getEndDay() {
        return endDay;
    }

    public MutableLiveData<String> getRiskType() {
        return riskType;
    }

    /**
     * Exposed as read-only LiveData; changes go through setNoData and setCounter.
     */
    public LiveData<Boolean> getNoData() {
        return noData;
    }

    public LiveData<Integer> getCounter() {
        return counter;
    }

    public void setStartDay(Date startDay) {
        this.startDay.setValue(startDay);
    }

    public void setEndDay(Date endDay) {
        this.endDay.setValue(endDay);
    }

    public void setRiskType(String riskType) {
        this.riskType.setValue(riskType);
    }

    public void setNoData(Boolean noData) {
        this.noData.setValue(noData);
    }

    public void setCounter(Integer counter) {
        this.counter.setValue(counter);
    }
}
