/*
 * Shows stored risk events in a list, filtered by a risk type picked in a spinner and a date range
 * picked in a range picker. Each choice is written both to the shared AppConfiger and to
 * RiskViewModel, and then search reloads the list. The ViewModel query runs on the io scheduler,
 * and on the main thread its result goes to RiskAdapter and to the ViewModel's no-data flag and
 * counter. The ViewModel is created in onCreate because onCreateView binds it and reads its risk
 * type.
 */
package com.ralterix.dtg.ui.risk;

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
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.databinding.FragmentRiskBinding;
import com.ralterix.dtg.db.Risk;
import com.ralterix.dtg.ui.adapter.CustomAdapter;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class RiskFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private FragmentRiskBinding riskBinding;
    private RecyclerView riskRecyclerview;
    private RiskAdapter riskAdapter;
    private RiskViewModel riskViewModel;
    private AppConfiger appConfiger;
    /**
     * Holds the most recently loaded result and stays null until the first search completes. It is
     * assigned on an io thread and read on the main thread.
     */
    private List<Risk> riskList;
    /**
     * Spinner labels. Their order must match the indices in RiskType, because spinner positions
     * are turned into labels with RiskType.getRiskTypeString.
     */
    private final static String[] itemNames = {"전체", "과속", "장기과속", "급가속", "급감속", "연속운전"};
    /**
     * Icon for each spinner entry, in the same order as itemNames.
     */
    private final static int[] icons = {R.drawable.ic_outline_clear_all_16,
            R.drawable.ic_outline_speed_blue_24,
            R.drawable.ic_outline_more_time_blue_24,
            R.drawable.ic_baseline_north_east_blue_24,
            R.drawable.ic_baseline_south_east_blue_24,
            R.drawable.ic_outline_departure_board_blue_24
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        riskViewModel = new ViewModelProvider(this).get(RiskViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        appConfiger = AppConfiger.getInstance();

        riskBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_risk, container, false);
        riskBinding.setViewModel(riskViewModel);
        riskBinding.setLifecycleOwner(this);

        View root = riskBinding.getRoot();
        riskAdapter = new RiskAdapter(getContext(), riskList);
        riskRecyclerview = riskBinding.rvRisk;
        riskRecyclerview.setAdapter(riskAdapter);
        riskRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // search data
        search();

        // risk type spinner adapter & setup
        Spinner spinnerDangerType = riskBinding.spinnerDangerType;
        CustomAdapter customAdapter = new CustomAdapter(getContext(), icons, itemNames);
        spinnerDangerType.setAdapter(customAdapter);
        // Restores the spinner to the ViewModel's risk type. An unrecognized label selects
        // position 0.
        spinnerDangerType.setSelection(RiskType.getRiskTypeIndex(riskViewModel.getRiskType().getValue()));
        spinnerDangerType.setOnItemSelectedListener(this);

        // 기간 선택
        riskBinding.riskInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectInterval();
            }
        });

        // 리스트 아이템을 선택했을 때..
        riskAdapter.setOnItemClickListener(new RiskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DSLog.d("selected");
            }
        });
        return root;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Turns the spinner position into a label, e.g. position 3 gives the label RiskType keeps
        // for index 3. It is saved in AppConfiger so a new ViewModel starts from it, and in the
        // ViewModel so the next getAll filters by it.
        String riskType = RiskType.getRiskTypeString(pos);
        appConfiger.setRiskType(riskType);
        riskViewModel.setRiskType(riskType);
        search(); // search
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * 데이터베이스 읽기
     */
    public void search() {
        // The callable runs getAll on an io thread and leaves its result in riskList. The Boolean
        // it returns only signals that the query finished.
        Observable.fromCallable(() -> {
            riskList = riskViewModel.getAll();
            return true;
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                DSLog.d("검색 결과 처리");
                // setData does not refresh the view on its own, so notifyDataSetChanged must
                // follow it.
                riskAdapter.setData(riskList);
                riskAdapter.notifyDataSetChanged();

                // 데이터 유무
                if (riskList.isEmpty()) {
                    riskViewModel.setNoData(true);
                    riskViewModel.setCounter(0);

                    DSLog.d("테스트: 데이터 량: 0, no data: " + riskViewModel.getNoData().getValue());
                } else {
                    riskViewModel.setNoData(false);
                    riskViewModel.setCounter(riskList.size());

                    DSLog.d("테스트: 데이터 크기: " + riskList.size() + ", no data: " + riskViewModel.getNoData().getValue());
                }
            });
    }

    /**
     * 기간 선택
     */
    private void selectInterval() {
        // Opens a date range picker prefilled with the ViewModel's current range. On confirm, it
        // normalizes the chosen days, stores them in AppConfiger and the ViewModel, then reloads.
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("기간 선택");
        // The picker works in epoch milliseconds. The start goes through Utils.setTimeTo9, while
        // the end is passed as it is.
        builder.setSelection(new Pair<>(Utils.setTimeTo9(riskViewModel.getStartDay().getValue()),
                riskViewModel.getEndDay().getValue().getTime()));

        MaterialDatePicker picker = builder.build();
        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(Pair<Long, Long> selection) {
                Date startDate = new Date();
                Date endDate = new Date();

                startDate.setTime(selection.first);
                // The start and end are normalized with the same setTimeToZero and setTimeTo24
                // helpers that RiskViewModel uses for its default range. A picked range therefore
                // has the same day bounds as the initial one.
                startDate = Utils.setTimeToZero(startDate);
                appConfiger.setRiskStartDate(startDate);
                riskViewModel.setStartDay(startDate);

                endDate.setTime(selection.second);
                endDate = Utils.setTimeTo24(endDate);
                appConfiger.setRiskEndDate(endDate);
                riskViewModel.setEndDay(endDate);

                // 데이터 검색
                search();
            }
        });
        picker.show(getActivity().getSupportFragmentManager(), "RANGE_DAY");
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // This menu entry opens the same picker as tapping the interval view. The call still
        // passes through to super, which returns the default result.
        if (item.getItemId() == R.id.action_select_interval) {
            selectInterval();
        }
        return super.onOptionsItemSelected(item);
    }
}
