/*
 * Holds the date range and result state for DownloadFragment as LiveData and supplies the download
 * history query from the shared Repository. Creating it resets the range to the seven days up to
 * today, both in its own LiveData and in the AppConfiger singleton. It also marks the list empty
 * until a search reports otherwise.
 */
package com.ralterix.dtg.ui.download;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.db.DownloadHistory;
import com.ralterix.dtg.db.Repository;

import io.reactivex.Flowable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  실시간데이터를 가지고 있다가 요청에 따라 변경된 내용을 하위 컴포넌트에 알려줌
 *
 */
public class DownloadViewModel extends AndroidViewModel
{
    /**
     * startDay and endDay are what the query uses. DownloadFragment updates them together with
     * AppConfiger when the user picks a range.
     */
    private MutableLiveData<Date> startDay = new MutableLiveData<>();
    private MutableLiveData<Date> endDay = new MutableLiveData<>();
    private MutableLiveData<Boolean> noData = new MutableLiveData<>();
    private MutableLiveData<Integer> counter = new MutableLiveData<>();

    private Repository repository;

    public DownloadViewModel(Application application)
    {
        super(application);

        // 주간 운행기록을 조회 하기 위해서.... 오늘을 포함한 7일간만 유지
        AppConfiger appConfiger = AppConfiger.getInstance();
        Date lastEndDate = Calendar.getInstance().getTime();
        Date start = Utils.sevenDayBefore();

        // 시작일을 0시로 설정
        start = Utils.setTimeToZero(start);
        // 종료일을 24시로 설정
        lastEndDate = Utils.setTimeTo24(lastEndDate);
        // Writing the default range into AppConfiger means each new instance overwrites any range
        // stored there earlier.
        appConfiger.setDownloadStartDate(start);
        appConfiger.setDownloadEndDate(lastEndDate);

        startDay.setValue(start);
        endDay.setValue(lastEndDate);
        noData.setValue(true);
        counter.setValue(0);

        repository = Repository.getInstance(application);
    }

    public Flowable<List<DownloadHistory>> getAllBetweenDownloadDate(Date start, Date end)
    {
        // Reads the range from startDay and endDay when called, so a later change to them takes
        // effect only through a new call.
        return repository.getAllDownloadHistoryBetweenDownloadDate(startDay.getValue(), endDay.getValue());
    }

    public MutableLiveData<Date> getStartDay()
    {
        return startDay;
    }

    public MutableLiveData<Date> getEndDay()
    {
        return endDay;
    }

    /**
     * Exposed as read-only LiveData, so only setNoData and setCounter change these values.
     */
    public LiveData<Boolean> getNoData()
    {
        return noData;
    }

    public LiveData<Integer> getCounter()
    {
        return counter;
    }

    public void setStartDay(Date startDay)
    {
        this.startDay.setValue(startDay);
    }

    public void setEndDay(Date endDay)
    {
        this.endDay.setValue(endDay);
    }

    public void setNoData(Boolean noData)
    {
        this.noData.setValue(noData);
    }

    public void setCounter(Integer counter)
    {
        this.counter.setValue(counter);
    }
}
