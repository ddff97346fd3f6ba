/*
 * Inflates the app's layouts with Robolectric under AppTheme and checks the data-binding output.
 * Each data-bound layout must give its generated binding class, and a download row must format
 * dates and size from a DownloadHistory. A risk row must bind with no risk set, and
 * DataBindingAdapter's spinner binding must report a selection when it is given no listener.
 */
package com.ralterix.dtg.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.R;
import com.ralterix.dtg.db.DownloadHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Wrapping the application in AppTheme lets the theme attributes that the layouts refer to
     * resolve during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyDataBoundLayoutInflatesIntoItsBinding() {
        // Each row pairs a layout id with the binding class it must give. On a mismatch, the
        // failure message shows both the expected class and the binding obtained.
        Object[][] layouts = {
                {R.layout.activity_login, ActivityLoginBinding.class},
                {R.layout.fragment_days, FragmentDaysBinding.class},
                {R.layout.fragment_details, FragmentDetailsBinding.class},
                {R.layout.fragment_download, FragmentDownloadBinding.class},
                {R.layout.fragment_home, FragmentHomeBinding.class},
                {R.layout.fragment_manual, FragmentManualBinding.class},
                {R.layout.fragment_risk, FragmentRiskBinding.class},
                {R.layout.fragment_upload, FragmentUploadBinding.class},
                {R.layout.item_days, ItemDaysBinding.class},
                {R.layout.item_details, ItemDetailsBinding.class},
                {R.layout.item_download, ItemDownloadBinding.class},
                {R.layout.item_drive, ItemDriveBinding.class},
                {R.layout.item_manual, ItemManualBinding.class},
                {R.layout.item_risk, ItemRiskBinding.class},
                {R.layout.item_upload, ItemUploadBinding.class},
        };
        for (Object[] layout : layouts) {
            // There is no parent and no attach, so only the binding's type is under test.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (int) layout[0], null, false);
            assertTrue(layout[1] + " got " + binding, ((Class<?>) layout[1]).isInstance(binding));
        }
    }

    @Test
    public void downloadRowShowsItsHistory() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set keeps the current milliseconds, which the second-precision format does not
        // show. 5 March 2024 falls on a Tuesday, the weekday in the expected text.
        calendar.set(2024, Calendar.MARCH, 5, 14, 30, 0);
        DownloadHistory history = new DownloadHistory();
        history.setFilename("20240305_A.dtg");
        history.setDownloadDate(calendar.getTime());
        // The same Calendar is reused: getTime gives a new Date each time, so resetting the fields
        // leaves the download date already set unchanged.
        calendar.set(2024, Calendar.MARCH, 5, 8, 0, 0);
        history.setStartDate(calendar.getTime());
        calendar.set(2024, Calendar.MARCH, 5, 12, 15, 30);
        history.setEndDate(calendar.getTime());
        // 15360 bytes is expected as "15.4 kB", that is 15360 / 1000 = 15.36 rounded to one
        // decimal. With 1024 per kB it would read 15.0.
        history.setFileSize(15360);

        ItemDownloadBinding row = ItemDownloadBinding.inflate(inflater, null, false);
        row.setDownloadHistory(history);
        // executePendingBindings applies the variable at once. Without it, the bound texts would
        // not yet hold the history when they are read.
        row.executePendingBindings();

        assertEquals("20240305_A.dtg", row.filename.getText().toString());
        assertEquals("2024년 03월 05일 화요일 14:30:00", row.downloadTime.getText().toString());
        assertEquals("2024년 03월 05일 화요일 08:00:00", row.startDate.getText().toString());
        assertEquals("2024년 03월 05일 화요일 12:15:30", row.endDate.getText().toString());
        assertEquals("15.4 kB", row.fileSize.getText().toString());
    }

    @Test
    public void aRiskRowBindsBeforeItsRiskIsLoaded() {
        ItemRiskBinding row = ItemRiskBinding.inflate(inflater, null, false);
        row.executePendingBindings();

        // No risk is set, so dangerType must bind to an empty string instead of failing.
        assertEquals("", row.dangerType.getText().toString());
    }

    @Test
    public void aSpinnerBoundWithoutAListenerTakesASelection() {
        AppCompatSpinner spinner = new AppCompatSpinner(inflater.getContext());
        spinner.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_spinner_item, new String[]{"전체", "성공"}));
        // With a null listener, the adapter must still install its own item-selected listener,
        // which the next line calls for position 1.
        DataBindingAdapter.bindSpinnerData(spinner, "성공", null);

        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        assertEquals("성공", DataBindingAdapter.captureSelectedValue(spinner));
    }
}
