/*
 * Lists download history within a date range the user picks. search subscribes to
 * DownloadViewModel's query on an io thread. Each list it emits replaces the adapter's data and
 * updates the view model's noData and counter values, which the layout binds to. selectInterval
 * opens a date range picker, writes the chosen days to both AppConfiger and the view model, then
 * searches again. The subscription lives in mDisposable.
 */
package com.ralterix.dtg.ui.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.databinding.FragmentDownloadBinding;
import com.ralterix.dtg.db.DownloadHistory;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadFragment extends Fragment
{

    private DownloadViewModel downloadViewModel;
    private FragmentDownloadBinding downloadBinding;
    private RecyclerView downloadRecyclerview;

    private List<DownloadHistory> data;
    private DownloadAdapter downloadAdapter;
    private AppConfiger appConfiger;
    /**
     * Holds the query subscription; each search and onDestroyView clear the earlier one, so an old
     * range no longer refreshes the list.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Must run after onCreateView has built the adapter, since results go straight to it. The
     * query range is read from the view model's start and end days, so those must be updated
     * before this is called.
     */
    public void search()
    {
        mDisposable.clear();
        mDisposable.add(downloadViewModel
                .getAllBetweenDownloadDate(appConfiger.getDownloadStartDate(), appConfiger.getDownloadEndDate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            downloadAdapter.setData(list);
                            downloadAdapter.notifyDataSetChanged();

                            // An empty result sets noData to true and counter to 0. Otherwise
                            // noData is false and counter is the list size, so 12 rows give a
                            // counter of 12.
                            if (list.isEmpty())
                            {
                                downloadViewModel.setNoData(true);
                                downloadViewModel.setCounter(0);
                                DSLog.d("데이터 량: " + 0 + ", no data: " + downloadViewModel.getNoData().getValue());
                            }
                            else
                            {
                                downloadViewModel.setNoData(false);
                                downloadViewModel.setCounter(list.size());
                                DSLog.d("데이터 크기: " + list.size() + ", no data: " + downloadViewModel.getNoData().getValue());
                            }

                        }
                        , e -> {
                            // On error, only a log line is written and the adapter keeps the rows
                            // it last showed. The Rx stream ends there, so nothing updates until
                            // the next search.
                            DSLog.e("Unable to get list", e);
                        }
                )
        );
    }

    public static DownloadFragment newInstance()
    {
        return new DownloadFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        appConfiger = AppConfiger.getInstance();

        downloadBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_download, container, false);
        downloadBinding.setViewModel(downloadViewModel);

        // 하위에 있는 실시간 데이터와 연결을 위해 LifeCycleOwner 를 설정해야 함.
        downloadBinding.setLifecycleOwner(this);
        View view = downloadBinding.getRoot();
        data = new ArrayList<>();
        downloadAdapter = new DownloadAdapter(getContext(), data);
        downloadRecyclerview = downloadBinding.rvDownload;
        downloadRecyclerview.setAdapter(downloadAdapter);
        downloadRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Runs once the adapter is attached, using the range the view model holds, which starts as
        // the last seven days.
        search();

        downloadBinding.downloadInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectInterval();
            }
        });

        downloadAdapter.setOnItemClickListener(new DownloadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position)
            {
                DSLog.d("selected");
            }
        });

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // onCreateView searches again when the view comes back.
        mDisposable.clear();
    }

    private void selectInterval()
    {
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("운행 기간 선택");

        // The picker opens on the current range. Both LiveData values must be non-null, which the
        // view model's constructor ensures.
        Long first = Utils.setTimeTo9(downloadViewModel.getStartDay().getValue());
        Long second = downloadViewModel.getEndDay().getValue().getTime();
        Pair<Long, Long> pair = Pair.create(first, second);
        builder.setSelection(pair);

        MaterialDatePicker<Pair<Long, Long>> materialDatePicker = builder.build();

        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(Pair<Long, Long> selection)
            {
                Date preferenceCurrentStart = new Date();
                Date preferenceCurrentEnd = new Date();

                // 시작일과 변수에 설정
                preferenceCurrentStart.setTime(selection.first);
                // 시작일을 0시로 설정
                Date start = Utils.setTimeToZero(preferenceCurrentStart);
                // The start day is stored in AppConfiger and in the view model alike, and the view
                // model value is what the next search reads.
                appConfiger.setDownloadStartDate(start);
                downloadViewModel.setStartDay(start);

                // 종료일을 변수에 설정
                preferenceCurrentEnd.setTime(selection.second);
                Date end = Utils.setTimeTo24(preferenceCurrentEnd);
                appConfiger.setDownloadEndDate(end);
                // Both days are written before the search below runs, because the query reads them
                // from the view model at call time.
                downloadViewModel.setEndDay(end);

                // 선택된 시작일과 종료일을 가지고 쿼리
                search();
            }
        });

        // 달력 보여줌
        materialDatePicker.show(getActivity().getSupportFragmentManager(), "RANGE_DAY");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Inflates R.menu.fragment, whose action_select_interval item opens the same picker as the
        // downloadInterval view.
        inflater.inflate(R.menu.fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_select_interval)
        {
            selectInterval();
        }
        // The super result is returned even when the item was handled here.
        return super.onOptionsItemSelected(item);
    }
}
