/*
 * Holds the result filter and date range in UploadViewModel and in AppConfiger, and shows the
 * upload list and success rate for them. Every filter change writes the new value to both stores
 * and then calls search. search asks the view model for the list and the percentage on an io
 * thread, then hands them to the adapter and the view model on the main thread. The two results
 * pass between those threads through the fields uploadList and successPercent. The view model is
 * created in onCreate, before onCreateView binds it and reads its type, start and end values.
 */
package com.ralterix.dtg.ui.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.databinding.FragmentUploadBinding;
import com.ralterix.dtg.db.UploadHistory;
import com.ralterix.dtg.ui.adapter.CustomAdapter;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * Upload history screen: a spinner picks the result (전체/성공/실패), a date range picker picks the
 * period, and each change reruns the database query off the main thread.
 */
public class UploadFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private FragmentUploadBinding uploadBinding;
    private UploadAdapter uploadAdapter;
    private UploadViewModel uploadViewModel;
    private AppConfiger appConfiger;
    /**
     * Null until the first search completes; the adapter is created with this value and reports
     * zero rows until then.
     */
    private List<UploadHistory> uploadList;
    /**
     * Written on the io thread by search and read in its main-thread subscriber.
     */
    private int successPercent;
    /**
     * Spinner positions are the Common.StatusCode values: ALL 0, OK 1, ERROR 2.
     */
    private final static String[] itemNames = {Common.UploadType.ALL, Common.UploadType.OK, Common.UploadType.ERROR};
    /**
     * Listed in the same order as itemNames, so position i pairs icon i with name i.
     */
    private final static int[] icons = {R.drawable.ic_outline_clear_all_16,
            R.drawable.ic_outline_file_download_done_24,
            R.drawable.ic_outline_device_unknown_red_24
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the filter values outlive a configuration change but not the
        // fragment itself.
        uploadViewModel = new ViewModelProvider(this).get(UploadViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is not called and the interval action is not
        // added.
        setHasOptionsMenu(true);
        appConfiger = AppConfiger.getInstance();

        uploadBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_upload, container, false);
        uploadBinding.setViewModel(uploadViewModel);
        // Lets LiveData in the view model update the bound views while this fragment is active.
        uploadBinding.setLifecycleOwner(this);

        View root = uploadBinding.getRoot();
        uploadAdapter = new UploadAdapter(getContext(), uploadList);
        RecyclerView uploadRecyclerview = uploadBinding.rvUpload;
        uploadRecyclerview.setAdapter(uploadAdapter);
        uploadRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // search data
        search();

        // result spinner: the saved filter is selected before the listener is attached
        Spinner spinnerSendResult = uploadBinding.spinnerSendResult;
        spinnerSendResult.setAdapter(new CustomAdapter(getContext(), icons, itemNames));
        // The view model's uploadType must already hold a value, because getValue is unboxed to an
        // int here.
        spinnerSendResult.setSelection(uploadViewModel.getUploadType().getValue());
        spinnerSendResult.setOnItemSelectedListener(this);

        // 기간 선택
        uploadBinding.uploadInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectInterval();
            }
        });
        return root;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Both stores are updated before search runs, so anything reading either one during the
        // query sees the new position.
        appConfiger.setUploadType(pos);
        uploadViewModel.setUploadType(pos);
        search();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * 데이터베이스 읽기
     */
    public void search() {
        // The results travel through fields, so returning true only gives the Observable something
        // to emit. If either query throws, the error handler only logs, and the adapter keeps
        // showing the previous list.
        Observable.fromCallable(() -> {
            uploadList = uploadViewModel.getAll();
            successPercent = uploadViewModel.getRangeSuccessPercent();
            return true;
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                // observeOn puts this on the main thread, the only thread on which RecyclerView
                // may be changed.
                uploadAdapter.setData(uploadList);
                uploadAdapter.notifyDataSetChanged();

                // Set on every search, so the flag also clears once a later search returns rows.
                uploadViewModel.setNoData(uploadList.isEmpty());
                uploadViewModel.setSuccessPercent(successPercent);
                DSLog.d("제출 이력: " + uploadList.size() + " 건, 성공률 " + successPercent + " %");
            }, e -> DSLog.e("Unable to get list", e));
    }

    /**
     * 기간 선택
     */
    private void selectInterval() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("기간 선택");
        // The start goes through setTimeTo9 before it is handed to the picker, while the end goes
        // in unchanged. Both LiveData values must be non-null here.
        builder.setSelection(new Pair<>(Utils.setTimeTo9(uploadViewModel.getStartDay().getValue()),
                uploadViewModel.getEndDay().getValue().getTime()));

        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(Pair<Long, Long> selection) {
                // Both Dates start as the current time and are overwritten by setTime, so that
                // initial value is never used.
                Date startDate = new Date();
                Date endDate = new Date();

                // The start is truncated to the start of its day and the end extended to the end
                // of its day, so the whole last day is included.
                startDate.setTime(selection.first);
                startDate = Utils.setTimeToZero(startDate);
                // Start and end are each saved to AppConfiger and to the view model before search,
                // as the spinner handler does.
                appConfiger.setUploadStartDate(startDate);
                uploadViewModel.setStartDay(startDate);

                endDate.setTime(selection.second);
                endDate = Utils.setTimeTo24(endDate);
                appConfiger.setUploadEndDate(endDate);
                uploadViewModel.setEndDay(endDate);

                // 데이터 검색
                search();
            }
        });
        // getActivity is non-null only while the fragment is attached; RANGE_DAY is the tag of the
        // dialog in the activity's fragment manager.
        picker.show(getActivity().getSupportFragmentManager(), "RANGE_DAY");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_select_interval) {
            // Opens the same picker as a click on the interval view.
            selectInterval();
        }
        // The super call runs for every item, including the interval action handled above, so the
        // result is whatever the base class returns.
        return super.onOptionsItemSelected(item);
    }
}
