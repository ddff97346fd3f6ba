/*
 * Lists driving days for a chosen date range. It loads the trip files for the range from the view
 * model on an IO thread, merges consecutive files of the same driver and car into one DayInfo
 * each, and totals service time, distance and rest time. Then, on the main thread, it pushes the
 * totals and the no-data flag into the view model and the list into the adapter. The range is
 * changed with a Material date range picker, opened from a view click or the options menu, and
 * each change runs the search again. Tapping a day opens the day details screen with that day's
 * date and car number.
 */
package com.ralterix.dtg.ui.days;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.databinding.FragmentDaysBinding;
import com.ralterix.dtg.db.DayInfo;
import com.ralterix.dtg.db.TripFile;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DaysFragment extends Fragment {

    private DaysViewModel daysViewModel;
    private FragmentDaysBinding daysBinding;
    private DaysAdapter daysAdapter;
    private RecyclerView daysRecyclerview;
    private List<DayInfo> data;
    private AppConfiger appConfiger;
    /**
     * The totals and the no-data flag are fields because the IO-thread callable writes them and
     * the main-thread subscriber reads them after the callable has finished.
     */
    int sumServiceTime = 0;
    int sumServiceDistance = 0;
    int sumRestTime = 0;
    boolean noData = false;

    public static DaysFragment newInstance() {
        return new DaysFragment();
    }

    private void searchTripFile() {
        DSLog.d("검색 시작");
        Observable.fromCallable(() -> {

            // The totals are reset at the start of each search, so a search for a new range does
            // not add to the previous range's sums.
            sumServiceTime = 0;
            sumServiceDistance = 0;
            sumRestTime = 0;

            List<TripFile> listTripFile = daysViewModel.getAllTripFileBetweenStartDate();

            // An empty result only sets the flag; the data field keeps its previous list.
            if (listTripFile.size() == 0) {
                noData = true;
            } else {
                noData = false;

                List<DayInfo> daysInfoList = new ArrayList<>();

                for ( TripFile tripFile : listTripFile ) {
                    DSLog.d("파일 이름: " + tripFile.getFilename() + ", rest: " + tripFile.getRestTime() + ", dist: " + tripFile.getServiceDistance() + ", service: " + tripFile.getServiceTime() );
                }

                // file names are "<driverId>-<carNumber>..."; consecutive files of the same driver and car are merged into one day entry
                DayInfo dayInfo = new DayInfo();
                String curDriverId = "";
                String carNumber = "";
                for ( TripFile tripFile : listTripFile ) {

                    // A name with fewer than two dash-separated parts is skipped entirely: it
                    // starts no entry and counts toward no total.
                    String nameParts[] = tripFile.getFilename().split("-");
                    if ( nameParts.length >= 2 ) {
                        String driverId = nameParts[0];
                        String driverCarNumber = nameParts[1];

                        // Worked example with the names d1-c1-a, d1-c1-b and d2-c1-c. The first
                        // has car c1, which differs from the empty starting carNumber, so it
                        // starts a new entry and nothing is added. The second matches both car and
                        // driver, so its times and distance are added to that entry. The third
                        // matches the car but not the driver, so the first entry is added to the
                        // list and a new entry starts. After the loop the last entry is added,
                        // which gives two entries.
                        if ( carNumber.equals(driverCarNumber) == true ) {
                            if ( curDriverId.equals(driverId) == true ) {
                                dayInfo.setServiceTime( dayInfo.getServiceTime() + tripFile.getServiceTime() );
                                dayInfo.setServiceDistance( dayInfo.getServiceDistance() + tripFile.getServiceDistance() );
                                dayInfo.setRestTime( dayInfo.getRestTime() + tripFile.getRestTime() );
                            } else {
                                // An empty carNumber means no file has been taken in yet, so the
                                // placeholder DayInfo made before the loop is not added.
                                if ( ("").equals(carNumber) == false ) {
                                    DSLog.d("인서트1: " + dayInfo.getDriveDate());
                                    daysInfoList.add(dayInfo);
                                }

                                dayInfo = new DayInfo();
                                dayInfo.setCarNumber(driverCarNumber);
                                // An entry's drive date is the start date of the first file merged
                                // into it.
                                dayInfo.setDriveDate(tripFile.getStartDate());
                                dayInfo.setServiceTime(tripFile.getServiceTime());
                                dayInfo.setServiceDistance(tripFile.getServiceDistance());
                                dayInfo.setRestTime(tripFile.getRestTime());
                            }
                        } else {
                            if ( ("").equals(carNumber) == false ) {
                                daysInfoList.add(dayInfo);
                                DSLog.d("인서트2: " + dayInfo.getDriveDate());
                            }

                            dayInfo = new DayInfo();
                            dayInfo.setCarNumber(driverCarNumber);
                            dayInfo.setDriveDate(tripFile.getStartDate());
                            dayInfo.setServiceTime(tripFile.getServiceTime());
                            dayInfo.setServiceDistance(tripFile.getServiceDistance());
                            dayInfo.setRestTime(tripFile.getRestTime());
                        }

                        sumServiceTime += tripFile.getServiceTime();
                        sumServiceDistance += tripFile.getServiceDistance();
                        sumRestTime += tripFile.getRestTime();

                        // Only the previous file's driver and car are remembered, so only
                        // consecutive files are merged; a later file for an earlier pair starts a
                        // new entry.
                        carNumber = driverCarNumber;
                        curDriverId = driverId;
                    }
                }
                // The loop adds an entry only when the next one begins, so the entry still in
                // progress is added here.
                daysInfoList.add(dayInfo);
                DSLog.d("인서트3: " + dayInfo.getDriveDate());
                data = daysInfoList;
            }

            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // This runs on the main thread, where the view model's LiveData setValue calls
                    // must be made.
                    if ( noData == true ) {
                        daysViewModel.setNoData(true);
                        daysAdapter.setData(null);
                    } else {
                        daysViewModel.setNoData(false);
                        daysViewModel.setServiceTime(sumServiceTime);
                        daysViewModel.setServiceDistance(sumServiceDistance);
                        daysViewModel.setRestTime(sumRestTime);
                        daysAdapter.setData(data);

                        for ( DayInfo dayInfo : data ) {
                            DSLog.d("dayInfo: " + dayInfo.getDriveDate().toString());
                        }
                    }

                    // setData alone does not refresh the list, so the adapter is notified here in
                    // both cases.
                    daysAdapter.notifyDataSetChanged();
                    DSLog.d("검색 결과 처리");
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the view model to this fragment keeps the chosen range and the totals across
        // configuration changes.
        daysViewModel = new ViewModelProvider(this).get(DaysViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This is needed for onCreateOptionsMenu to be called, which adds the menu that holds the
        // interval action.
        setHasOptionsMenu(true);
        appConfiger = AppConfiger.getInstance();

        daysBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_days, container, false);
        daysBinding.setViewModel(daysViewModel);
        daysBinding.setLifecycleOwner(this);
        View root = daysBinding.getRoot();
        // The adapter starts out sharing this empty list; each search that finds files replaces
        // both this field and the adapter's list.
        data = new ArrayList<>();

        daysAdapter = new DaysAdapter(getContext(), data);

        daysRecyclerview = daysBinding.rvDays;
        daysRecyclerview.setAdapter(daysAdapter);
        daysRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        searchTripFile();

        daysBinding.serviceInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectInterval();
            }
        });

        daysAdapter.setOnItemClickListener(new DaysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DSLog.d("selected");
                Bundle bundle = new Bundle();
                ArrayList<String> strings = new ArrayList<>();
                DayInfo dayInfo = data.get(position);
                // The details screen receives the drive date as epoch milliseconds in text,
                // followed by the car number, under the key day_info.
                strings.add(dayInfo.getDriveDate().getTime() + "");
                strings.add(dayInfo.getCarNumber());
                bundle.putStringArrayList( "day_info", strings );


                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                navController.navigate(R.id.nav_day_details, bundle);
            }
        });

        return root;

    }

    private void selectInterval() {
        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("운행 기간 선택");
        // Only dates from six months ago up to now can be picked.
        CalendarConstraints.Builder calConstraints = new CalendarConstraints.Builder();

        Calendar cal = Calendar.getInstance();
        calConstraints.setEnd(cal.getTimeInMillis());

        cal.add(Calendar.MONTH, -6);
        calConstraints.setStart(cal.getTimeInMillis());
        builder.setCalendarConstraints(calConstraints.build());

        // Preselects the current range; the start goes through Utils.setTimeTo9, while the end is
        // passed as it is.
        builder.setSelection(new Pair<>(Utils.setTimeTo9(daysViewModel.getStartDay().getValue()), daysViewModel.getEndDay().getValue().getTime()));

        MaterialDatePicker datePicker = builder.build();
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(Pair<Long, Long> selection) {
                Date startDay = new Date();
                Date endDay = new Date();

                startDay.setTime(selection.first);
                // Each picked day is adjusted with a Utils time helper and then saved in both
                // AppConfiger and the view model; the new search queries the view model's values.
                startDay = Utils.setTimeToZero(startDay);

                appConfiger.setDriveStartDate(startDay);
                daysViewModel.setStartDay(startDay);

                endDay.setTime(selection.second);
                endDay = Utils.setTimeTo24(endDay);

                appConfiger.setDriveEndDate(endDay);
                daysViewModel.setEndDay(endDay);

                DSLog.d("선택 시간: " + startDay.toString() + ", " + endDay.toString());
                searchTripFile();
            }
        });
        datePicker.show(getActivity().getSupportFragmentManager(), "RANGE_DAY");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            // This opens the same picker as the serviceInterval click; other items go to the
            // default handling.
            case R.id.action_select_interval:
                selectInterval();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
