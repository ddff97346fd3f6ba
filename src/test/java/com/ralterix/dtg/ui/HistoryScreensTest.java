/*
 * Opens each history screen of MainActivity from the navigation drawer under Robolectric and
 * checks what it lists, after seeding trips, downloads, uploads and risks through the shared
 * Repository. Dates are built relative to today's midnight, so "inside the range" means within the
 * last seven days and anything 30 days back must be filtered out. Each test calls open, which
 * stores the activity controller that tearDown later shuts down. The rows helper then waits for
 * the list's adapter to reach an expected count before laying it out and reading the bound texts.
 * Background searches finish on their own threads, so waits go through TestUtil.idleUntil rather
 * than a single looper idle.
 */
package com.ralterix.dtg.ui;

import static com.ralterix.dtg.TestUtil.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.navigation.NavigationView;
import com.ralterix.dtg.MainActivity;
import com.ralterix.dtg.R;
import com.ralterix.dtg.TestUtil;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.db.DownloadInfo;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.Risk;
import com.ralterix.dtg.db.TripFile;
import com.ralterix.dtg.db.UploadInfo;
import com.ralterix.dtg.service.BluetoothService;
import com.ralterix.dtg.ui.download.DownloadViewModel;
import com.ralterix.dtg.ui.manual.ManualViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The history screens as the drawer opens them in MainActivity, over data stored through
 * Repository. Each screen's default range is the last seven days.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {

    /**
     * One hour in milliseconds, 3600 s × 1000; a long, so products with it are done in long
     * arithmetic.
     */
    private static final long HOUR = 3600_000L;
    /**
     * 24 × 3,600,000 = 86,400,000 ms; computed as long because HOUR is long.
     */
    private static final long DAY = 24 * HOUR;

    /**
     * Repository singleton the tests write into and the screens read from.
     */
    private Repository repository;
    /**
     * Null until open() builds the activity; tearDown only shuts it down when set.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // Fetched per test against Robolectric's application.
        repository = Repository.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Lifecycle order pause, stop, destroy, so the screen's observers and service binding
            // end before the next test.
            controller.pause().stop().destroy();
        }
    }

    // hour o'clock of the day daysAgo days before today
    private static Date at(int daysAgo, int hour) {
        // Today at 00:00 from Utils.setTimeToZero, minus daysAgo days, plus hour hours; for
        // example at(2, 9) is 09:00 two days ago. daysAgo * DAY is long arithmetic, so large
        // offsets do not overflow int.
        return new Date(Utils.setTimeToZero(new Date()).getTime() - daysAgo * DAY + hour * HOUR);
    }

    private TripFile storeTrip(String car, Date start, int serviceTime, int distance, int restTime) {
        TripFile trip = new TripFile();
        // The name joins the formatted start date, the car, "-M-" and the start hour, so two trips
        // of one car on one day get different names as long as they start in different hours (9
        // and 13 below).
        trip.setFilename(Utils.dateToStringFormat(start) + "-" + car + "-M-" + start.getHours() + ".dat");
        trip.setStartDate(start);
        // serviceTime is in seconds, so the end date is start + serviceTime × 1000 ms.
        trip.setEndDate(new Date(start.getTime() + serviceTime * 1000L));
        trip.setServiceTime(serviceTime);
        trip.setServiceDistance(distance);
        trip.setRestTime(restTime);
        trip.setFileSize(79);
        trip.setFileExist(true);
        io(repository.insertTripFile(trip));
        return trip;
    }

    private void storeDownload(TripFile trip) {
        DownloadInfo download = new DownloadInfo();
        // The download is dated one minute after the trip ends, so the download screen's date
        // range sees it near the trip's own day; a trip from 30 days back stays outside the seven
        // days.
        download.setDownloadDate(new Date(trip.getEndDate().getTime() + 60_000));
        download.setFilename(trip.getFilename());
        io(repository.insertDownloadHistory(download));
    }

    private void storeUpload(String filename, Date date, int resultCode) {
        UploadInfo upload = new UploadInfo();
        upload.setUploadDate(date);
        upload.setFilename(filename);
        upload.setResultCode(resultCode);
        // Every upload gets type 2; only the result code varies, and the tests use 1 and 2 for the
        // two status labels.
        upload.setUploadType(2);
        io(repository.insertUploadHistory(upload));
    }

    // opens the screen from the drawer, as the user does. The activity binds BluetoothService; the
    // history screens take nothing from it, so its messenger here just takes the messages in.
    private MainActivity open(int destination) {
        // MainActivity binds BluetoothService on start; registering this binder makes the bind
        // succeed. The handler has no handleMessage override, so incoming messages are simply
        // dropped.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothService.class),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        // setup() runs the activity through create, start and resume so the drawer exists.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Fires the menu item as a tap would, which drives the navigation controller to the
        // destination.
        navigationView.getMenu().performIdentifierAction(destination, 0);
        settle();
        return activity;
    }

    private static void settle() {
        // Advances the main looper's clock by 100 ms and runs what falls due; it does not wait for
        // work on other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View root, int id) {
        // The id must name a TextView in the given root, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the list to hold count rows, lays it out and returns the rows' views. */
    private static List<View> rows(MainActivity activity, int listId, int count) {
        RecyclerView list = activity.findViewById(listId);
        // Polls for up to 10 s until the adapter holds exactly count items; on failure the message
        // shows the count reached.
        assertTrue("rows: " + list.getAdapter().getItemCount(),
                TestUtil.idleUntil(() -> list.getAdapter().getItemCount() == count, 10000));
        settle();
        // A detached RecyclerView has no size and lays out no children; an exact 1080 × 20000
        // frame is tall enough that every row in these tests becomes a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ViewDataBinding binding = DataBindingUtil.getBinding(row);
            // Each row must be a data-bound layout, since the binding is used without a null
            // check; executing pending bindings writes the bound values into the views now rather
            // than on a later frame.
            binding.executePendingBindings();
            rows.add(row);
        }
        // Fails if some rows did not fit in the laid-out frame.
        assertEquals(count, rows.size());
        return rows;
    }

    // the toolbar's period action, confirmed on the period it opens on
    private static void choosePeriod(MainActivity activity) {
        // The toolbar's period action opens a MaterialDatePicker added under the tag "RANGE_DAY".
        activity.findViewById(R.id.toolbar).findViewById(R.id.action_select_interval).performClick();
        settle();
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>)
                activity.getSupportFragmentManager().findFragmentByTag("RANGE_DAY");
        // Confirming without touching the calendar keeps the selection the picker opened with.
        picker.getDialog().findViewById(R.id.confirm_button).performClick();
        settle();
    }

    private static Fragment shownScreen(MainActivity activity) {
        // The NavHostFragment's child manager holds the current destination as its primary
        // navigation fragment; using it as the ViewModelStoreOwner yields that screen's own model,
        // not the activity's.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) texts.add(text(row, id));
        return texts;
    }

    @Test
    public void daysListsOneRowPerDayAndCarWithTotalsAndOpensTheDaysFiles() {
        // Car 12가3456 two days ago: 3600 + 1800 = 5400 s of service, 50 + 30 = 80 km, 0 + 600 s of
        // rest.
        TripFile morning = storeTrip("12가3456", at(2, 9), 3600, 50, 0);
        TripFile afternoon = storeTrip("12가3456", at(2, 13), 1800, 30, 600);
        storeTrip("34나5678", at(1, 10), 900, 12, 0);
        storeTrip("12가3456", at(30, 10), 7200, 99, 0); // outside the range

        MainActivity activity = open(R.id.nav_days);
        // Three trips in range fall on two distinct (day, car) pairs, so there are two rows, not
        // three.
        List<View> days = rows(activity, R.id.rv_days, 2);

        // The newer day, yesterday's car 34나5678, comes first.
        assertEquals(List.of("34나5678", "12가3456"), texts(days, R.id.car_number));
        assertEquals(Utils.counterToClock(5400), text(days.get(1), R.id.drive_hour));
        assertEquals("80 km", text(days.get(1), R.id.drive_distance));
        // Screen totals over the whole range: 5400 + 900 = 6300 s, 80 + 12 = 92 km, and 600 s of
        // rest from the one trip that had any.
        assertEquals(Utils.counterToClock(6300), text(activity.findViewById(android.R.id.content), R.id.service_time));
        assertEquals("92 km", text(activity.findViewById(android.R.id.content), R.id.service_distance));
        assertEquals(Utils.counterToClock(600), text(activity.findViewById(android.R.id.content), R.id.rest_time));

        // Opening a day row lists that day's files for that car.
        days.get(1).performClick();
        settle();

        List<View> files = rows(activity, R.id.details_drive, 2);
        // The 13:00 file is listed before the 09:00 one, newest first.
        assertEquals(List.of(afternoon.getFilename(), morning.getFilename()), texts(files, R.id.filename));
    }

    @Test
    public void downloadHistoryListsTheFilesDownloadedInTheRange() {
        // The trip from one day ago falls inside the seven days; the one from 30 days ago does
        // not, so one row.
        TripFile recent = storeTrip("12가3456", at(1, 9), 600, 5, 0);
        TripFile old = storeTrip("12가3456", at(30, 9), 600, 5, 0);
        storeDownload(recent);
        storeDownload(old);

        MainActivity activity = open(R.id.nav_download);

        assertEquals(List.of(recent.getFilename()), texts(rows(activity, R.id.rv_download, 1), R.id.filename));
    }

    @Test
    public void downloadHistoryOfAChosenPeriodStaysWhenTheHistoryChanges() {
        storeDownload(storeTrip("12가3456", at(1, 9), 600, 5, 0));
        storeDownload(storeTrip("12가3456", at(5, 9), 600, 5, 0));
        MainActivity activity = open(R.id.nav_download);
        // With the default seven days, both downloads (one and five days ago) are listed.
        rows(activity, R.id.rv_download, 2);
        DownloadViewModel model = new ViewModelProvider(shownScreen(activity)).get(DownloadViewModel.class);
        // The start day the picker opens on is two days ago at midnight, so confirming narrows the
        // range and leaves only yesterday's download.
        model.setStartDay(at(2, 0)); // the picker opens on it
        choosePeriod(activity);
        rows(activity, R.id.rv_download, 1);
        List<Integer> counts = new CopyOnWriteArrayList<>();
        // observeForever delivers the current value at once, so counts starts with 1.
        model.getCounter().observeForever(counts::add);

        // A second download in the chosen period raises its count to 2, while the seven-day query
        // would now answer 3.
        storeDownload(storeTrip("12가3456", at(1, 13), 600, 5, 0));

        assertTrue(TestUtil.idleUntil(() -> counts.contains(2), 5000));
        // Gives any query still subscribed half a second to answer before the check.
        TestUtil.idleUntil(() -> false, 500);
        assertFalse("the seven days' query answered too: " + counts, counts.contains(3));
    }

    @Test
    public void leftDownloadHistoryNoLongerQueries() {
        MainActivity activity = open(R.id.nav_download);
        // The model of the download screen itself; the same instance that screen's queries feed.
        DownloadViewModel model = new ViewModelProvider(shownScreen(activity)).get(DownloadViewModel.class);
        List<Integer> counts = new CopyOnWriteArrayList<>();
        model.getCounter().observeForever(counts::add);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_days, 0);
        settle();

        storeDownload(storeTrip("12가3456", at(1, 9), 600, 5, 0));

        TestUtil.idleUntil(() -> false, 1000);
        // Before the store the count was 0; a 1 would mean the left screen's query still answered
        // the change.
        assertFalse(counts.toString(), counts.contains(1));
    }

    @Test
    public void uploadHistoryListsTheRangeFilteredByResultWithTheSuccessPercent() {
        // Result codes 1, 2, 1 give two successes of three uploads in range: 2 / 3 = 66.6…, shown
        // truncated as "66 %".
        storeUpload("a.dat", at(1, 9), 1);
        storeUpload("b.dat", at(2, 9), 2);
        storeUpload("c.dat", at(3, 9), 1);
        storeUpload("d.dat", at(30, 9), 2); // outside the range

        MainActivity activity = open(R.id.nav_upload);

        List<View> all = rows(activity, R.id.rv_upload, 3);
        // Newest first: one, two, then three days ago.
        assertEquals(List.of("a.dat", "b.dat", "c.dat"), texts(all, R.id.filename));
        assertEquals(List.of("성공", "실패", "성공"), texts(all, R.id.send_status));
        assertEquals("66 %", text(activity.findViewById(android.R.id.content), R.id.success_percent));

        ((Spinner) activity.findViewById(R.id.spinner_send_result)).setSelection(2);
        settle();

        assertEquals(List.of("b.dat"), texts(rows(activity, R.id.rv_upload, 1), R.id.filename));
        // The percent stays 66 after filtering, so it is computed over the whole range, not the
        // filtered list.
        assertEquals("66 %", text(activity.findViewById(android.R.id.content), R.id.success_percent));
    }

    @Test
    public void thePeriodActionShowsItsWordAndChoosingAPeriodSearchesAgain() {
        storeUpload("a.dat", at(1, 9), 1);
        MainActivity activity = open(R.id.nav_upload);
        rows(activity, R.id.rv_upload, 1);
        // Stored after the first search, so it only appears if confirming the period searches
        // again.
        storeUpload("b.dat", at(2, 9), 2);

        TextView action = activity.findViewById(R.id.toolbar).findViewById(R.id.action_select_interval);
        assertEquals(activity.getString(R.string.action_select_interval), action.getText().toString());
        choosePeriod(activity);

        // Both uploads now appear: the period confirmed is still within the seven days, and the
        // search ran again.
        assertEquals(List.of("a.dat", "b.dat"), texts(rows(activity, R.id.rv_upload, 2), R.id.filename));
    }

    @Test
    public void risksListTheRangeFilteredByType() {
        // The two risks in range are two days and one day old; the one from 30 days back is
        // outside.
        io(repository.insertRisk(new Risk("과속", at(2, 9), at(2, 10), "과속 운행", "")));
        io(repository.insertRisk(new Risk("급가속", at(1, 9), at(1, 9), "급가속", "")));
        io(repository.insertRisk(new Risk("과속", at(30, 9), at(30, 10), "과속 운행", ""))); // outside

        MainActivity activity = open(R.id.nav_risk);

        // The risk from two days ago is listed before the one from yesterday.
        assertEquals(List.of("과속", "급가속"), texts(rows(activity, R.id.rv_risk, 2), R.id.danger_type));

        ((Spinner) activity.findViewById(R.id.spinner_danger_type)).setSelection(3);
        settle();

        assertEquals(List.of("급가속"), texts(rows(activity, R.id.rv_risk, 1), R.id.danger_type));
    }

    @Test
    public void aRangeWithNothingShowsNoData() {
        storeUpload("old.dat", at(30, 9), 1);

        MainActivity activity = open(R.id.nav_upload);
        // A fixed wait because the adapter already holds zero items before the search answers, so
        // waiting for zero rows would prove nothing.
        TestUtil.idleUntil(() -> false, 1000); // the search runs on the io scheduler

        RecyclerView list = activity.findViewById(R.id.rv_upload);
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty result hides the list and shows the no-data text instead.
        assertEquals(View.GONE, list.getVisibility());

        assertEquals(activity.getString(R.string.no_data_available), text(activity.findViewById(android.R.id.content), R.id.no_data_available));
        // With no uploads in range, the percent is 0 rather than a division by zero.
        assertEquals("0 %", text(activity.findViewById(android.R.id.content), R.id.success_percent));
    }

    @Test
    public void aFirstManualFileWithoutLoginInfoSaysSo() {
        MainActivity activity = open(R.id.nav_manual);
        // The activity-scoped ManualViewModel, which MainActivity also writes to.
        ManualViewModel model = new ViewModelProvider(activity).get(ManualViewModel.class);

        // the DTG's file, as MainActivity passes it on (423)
        model.setOneFileDownloaded(true);
        model.setFilename("x.dat");

        // No login info was stored in this test, so the first file leads to the login-info alert.
        assertTrue(TestUtil.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        assertEquals("로그인정보가 올바르지 않습니다.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void sendTappedTwiceStillStopsTheManualClock() {
        MainActivity activity = open(R.id.nav_manual);
        ManualViewModel model = new ViewModelProvider(activity).get(ManualViewModel.class);
        View send = activity.findViewById(R.id.button_send);
        send.performClick();
        settle();
        // The second tap lands while the first tap's panel animation is still running.
        send.performClick(); // while the panel grows in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms, sending is on despite the double tap.
        assertTrue(model.getSending().getValue());

        model.setStartSend(false); // the DTG has no more files (424)
        settle();

        TestUtil.idleUntil(() -> false, 2500);
        // After 2.5 s of idling, a clock still running would have moved off zero.
        assertEquals(0, (int) model.getSecondCounter().getValue());
    }
}
