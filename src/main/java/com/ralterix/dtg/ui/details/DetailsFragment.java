/*
 * Lists the trip files of one day and one car. onActivityCreated reads a date and a car number
 * from the "day_info" argument and builds a filename key from them. It then queries
 * DetailsViewModel on an io thread and hands the result to DetailsAdapter on the main thread.
 * onCreateView must run first, because it creates the adapter with an empty list that the query
 * result replaces.
 */
package com.ralterix.dtg.ui.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.databinding.FragmentDetailsBinding;
import com.ralterix.dtg.db.TripFile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailsFragment extends Fragment
{

    private DetailsViewModel detailsViewModel;
    private FragmentDetailsBinding detailsBinding;
    private RecyclerView recyclerView;
    private Date date;
    private String carNumber;

    private List<TripFile> data;
    private DetailsAdapter detailsAdapter;

    public static DetailsFragment newInstance()
    {
        return new DetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        detailsViewModel = new ViewModelProvider(this).get(DetailsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
    {
        detailsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_details, container, false);
        detailsBinding.setViewModel(detailsViewModel);

        // 하위에 있는 실시간 데이터와 연결을 위해 LifeCycleOwner 를 설정해야 함.
        detailsBinding.setLifecycleOwner(this);
        View view = detailsBinding.getRoot();
        data = new ArrayList<>();
        detailsAdapter = new DetailsAdapter(getContext(), data);
        recyclerView = detailsBinding.detailsDrive;
        recyclerView.setAdapter(detailsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Arguments must hold a "day_info" string list of at least two items: index 0 is a date in
        // milliseconds and index 1 is a car number. Without them these lines throw.
        Bundle bundle = this.getArguments();
        ArrayList<String> receivedData = bundle.getStringArrayList("day_info");
        String dateString = receivedData.get(0);
        date = new Date(Utils.stringToLong(dateString));
        carNumber = receivedData.get(1);

        DSLog.d("받은 값은: " + date.toString() + ", " + carNumber);

        String formattedDate = Utils.dateToStringFormat(date);
        // The key is the formatted date and the car number, each followed by a dash. It is then
        // wrapped in %, which in a SQL LIKE pattern matches any text before and after it.
        String key = String.format("%s-%s-", formattedDate, carNumber);
        DSLog.d("키값: " + key);

        // The query returns its result directly, so it is wrapped in fromCallable and subscribeOn
        // moves it to an io thread. It assigns a new list to the data field rather than filling
        // the list the adapter holds.
        Observable<Boolean> booleanObservable = Observable.fromCallable(() -> {
            data = detailsViewModel.getTripFiles("%" + key + "%");
            DSLog.d("크기: " + data.size());
            for (TripFile t : data)
            {
                DSLog.d("파일명: " + t.getFilename());
            }

            return true;
        });

        booleanObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    // On the main thread, the adapter is pointed at that new list and redrawn.
                    // Without setData it would keep showing the empty list from onCreateView.
                    detailsAdapter.setData(data);
                    detailsAdapter.notifyDataSetChanged();
                    DSLog.d("검색 결과 처리");
                });
    }
}
