/*
 * Data binding adapters that turn view-model values from layouts into view changes: slide
 * animations, state icons, formatted date and number text, visibility and enabled state. Every
 * method is static and is chosen by the attribute name in its annotation, so the binding runs it
 * when the bound expression changes. The spinner pair is the only two-way binding. bindSpinnerData
 * pushes a string into the selection and reports picks to a listener, and captureSelectedValue
 * reads the picked string back. No state is shared between methods, and each date formatter builds
 * its own SimpleDateFormat per call.
 */
package com.ralterix.dtg.databinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import com.ralterix.dtg.R;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.ts2020.appcom.ECode;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataBindingAdapter {
    /**
     * Slides the view to its rest position (translationX 0) when checked and off to the right when
     * not. The offset is 95 px on a tablet and 190 px otherwise, the same distances
     * animateSlowArea uses. Each change runs a 300 ms animation after a 100 ms delay.
     */
    static @BindingAdapter("app:switchState")
    void animateSwitch(View view, boolean checked) {
        if (checked)
            view.animate().translationX(0).setDuration(300).setStartDelay(100).start();
        else {
            if (Utils.isTablet(view.getContext()))
                view.animate().translationX(95).setDuration(300).setStartDelay(100).start();
            else
                view.animate().translationX(190).setDuration(300).setStartDelay(100).start();
        }
    }

    static @BindingAdapter("app:setArea")
    void animateSlowArea(View view, int area) {
        // NONE slides the view out by the same tablet or phone offset as an unchecked switch,
        // while both speed areas bring it back to 0. Any other value starts no animation and
        // leaves the view where it is.
        switch (area) {
            case Common.SlowArea.NONE:
                if (Utils.isTablet(view.getContext()))
                    view.animate().translationX(95).setDuration(300).setStartDelay(100).start();
                else
                    view.animate().translationX(190).setDuration(300).setStartDelay(100).start();
                break;

            case Common.SlowArea.AREA_30:
            case Common.SlowArea.AREA_50:
                view.animate().translationX(0).setDuration(300).setStartDelay(100).start();
                break;
        }
    }

    static @BindingAdapter("app:setDownloadMode")
    void showDownloadIcon(View view, int mode) {
        // A value other than the three listed modes leaves the current background unchanged.
        switch (mode) {
            case Common.DownloadMode.NONE:
                view.setBackgroundResource(R.drawable.ic_outline_file_download_done_24);
                break;

            case Common.DownloadMode.BLUE:
                view.setBackgroundResource(R.drawable.ic_outline_downloading_blue_24);
                break;

            case Common.DownloadMode.GREEN:
                view.setBackgroundResource(R.drawable.ic_outline_downloading_green_24);
                break;
        }
    }

    /**
     * With requireAll false either attribute may be absent, so the listener can be null when only
     * bind:data is set; a selection then tells no one.
     */
    static @BindingAdapter(value = {"bind:data", "bind:inverseBindingListener"}, requireAll = false)
    void bindSpinnerData(AppCompatSpinner spinner, String selectedContent, InverseBindingListener inverseBindingListener) {
        // Each run of this adapter sets a new listener, replacing any earlier one. It forwards
        // each reported selection to the inverse listener, so data binding can call
        // captureSelectedValue and write the new string back.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (inverseBindingListener != null)
                    inverseBindingListener.onChange();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A null value keeps the current selection. Otherwise the spinner must already hold an
        // ArrayAdapter, or the cast fails, and the string is looked up among its items.
        if (selectedContent != null) {
            ArrayAdapter arrayAdapter = (ArrayAdapter) spinner.getAdapter();
            int spinnerPosition = arrayAdapter.getPosition(selectedContent);
            spinner.setSelection(spinnerPosition, true);
        }
    }

    /**
     * Reads back the string for bind:data. The spinner's items must be Strings for the cast to
     * succeed, and the result is null when nothing is selected.
     */
    static @InverseBindingAdapter(attribute = "bind:data")
    String captureSelectedValue(AppCompatSpinner view) {
        return (String)view.getSelectedItem();
    }

    static @BindingAdapter("bind:bluetoothState")
    void bluetoothState(View view, int state) {
        // As with the download mode, a state not listed here keeps the previous background.
        switch (state) {
            case Common.BlState.NONE:
                view.setBackgroundResource(R.drawable.ic_baseline_bluetooth_disabled_24);
                break;

            case Common.BlState.LISTEN:
                view.setBackgroundResource(R.drawable.ic_outline_bluetooth_24);
                break;

            case Common.BlState.CONNECTING:
                view.setBackgroundResource(R.drawable.ic_outline_bluetooth_audio_24);
                break;

            case Common.BlState.CONNECTED:
                view.setBackgroundResource(R.drawable.ic_outline_bluetooth_connected_24);
                break;

        }
    }

    static @BindingAdapter("app:bindDateFormatWithWeek")
    void bindDateFormatWithWeek(TextView view, Date date) {
        // A missing date shows the literal text "null" rather than clearing the view.
        if (date == null)
            view.setText("null");
        else {
            // Locale.KOREA makes EE give the short Korean weekday name whatever the device
            // language is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy년 MM월 dd일 EE요일", Locale.KOREA);
            String strDate = sdf.format(date.getTime());
            view.setText(strDate);
        }
    }

    static @BindingAdapter("app:bindDateFormatWithWeekAndTime")
    void bindDateFormatWithWeekAndTime(TextView view, Date date) {
        if (date == null)
            view.setText("null");
        else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy년 MM월 dd일 EE요일 HH:mm:ss", Locale.KOREA);
            String strDate = sdf.format(date.getTime());
            view.setText(strDate);
        }
    }

    static @BindingAdapter("app:bindSecondDateFormat")
    void bindDateFormatWithSecond(TextView view, Date date) {
        // Uses the device default locale. bindLongDateFormat shares this pattern, but here a null
        // date gives empty text instead of "null".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = "";
        if (date != null)
            strDate = sdf.format(date.getTime());
        view.setText(strDate);
    }

    static @BindingAdapter("app:bindLongDateFormat")
    void bindLongDateFormat(TextView view, Date date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strDate = sdf.format(date.getTime());
            view.setText(strDate);
        } else
            view.setText("null");
    }

    static @BindingAdapter("app:bindDistance")
    void bindDistance(TextView view, int distance) {
        // An int of 42 shows as "42 km".
        view.setText(String.format("%d km", distance));
    }

    /**
     * Each of the three date-range formats below has its own attribute pair, so a layout picks one.
     */
    static @BindingAdapter({"app:bindStartDateTime", "app:bindEndTime"})
    void bindDates(TextView view, Date startDate, Date endDate) {
        // Both dates are required, and if either is null the view shows "null". The start gets a
        // full date and time but the end only its time, so a range crossing midnight shows no end
        // date.
        if (startDate != null && endDate != null) {
            String endDateString = "";
            String startDateString = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat edf = new SimpleDateFormat("HH:mm:ss");
            startDateString = sdf.format(startDate.getTime());
            endDateString = edf.format(endDate.getTime());

            view.setText(startDateString + " ~ " + endDateString);
        } else {
            view.setText("null");
        }
    }

    static @BindingAdapter({"app:bindStartDateTimeWithDays", "app:bindEndTimeWithDays"})
    void bindDatesWithDay(TextView view, Date startDate, Date endDate) {
        if (startDate != null) DSLog.d("시간: start - " + startDate.toString());
        if (endDate != null) DSLog.d("시간: end - " + endDate.toString());
        if (startDate != null && endDate != null) {
            String endDateString = "";
            String startDateString = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat edf = new SimpleDateFormat("HH:mm:ss");
            // The day count is Utils.diffDay narrowed to int and shown as is. For the same pair it
            // is exactly one less than bindStartEndDateFormat shows.
            int days = (int)Utils.diffDay(startDate, endDate);
            startDateString = sdf.format(startDate.getTime());
            endDateString = edf.format(endDate.getTime());

            view.setText(startDateString + " ~ " + endDateString + " (" + days + " 일)");
        } else {
            view.setText("null");
        }
    }

    static @BindingAdapter({"app:bindStartDate", "app:bindEndDate"})
    void bindStartEndDateFormat(TextView view, Date startDate, Date endDate) {
        if (startDate != null) DSLog.d("시간: start - " + startDate.toString());
        if (endDate != null) DSLog.d("시간: end - " + endDate.toString());
        if (startDate != null && endDate != null) {
            String endDateString = "";
            String startDateString = "";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
            // The added one makes this count one more than bindDatesWithDay gives for the same
            // dates. Only dates are printed here, with no times.
            int days = (int)Utils.diffDay(startDate, endDate) + 1;
            startDateString = sdf.format(startDate.getTime());
            endDateString = sdf.format(endDate.getTime());

            view.setText(startDateString + " ~ " + endDateString + " (" + days + " 일)");
        } else {
            view.setText("null");
        }
    }

    static @BindingAdapter("app:setFileSize")
    void bindFileSize(TextView view, int fileSize) {
        // Divides by 1000 rather than 1024 and pads to width 4 with one decimal, so 1536 becomes "
        // 1.5 kB".
        view.setText(String.format("%4.1f kB", fileSize / 1000f));
    }

    static @BindingAdapter({"app:setSuccessCount", "app:setFailCount"})
    void bindSuccessPercent(TextView view, int sCount, int fCount) {
        // The zero/zero case returns empty text, which also avoids a division by zero. The percent
        // uses integer division and is truncated. For example, 2 successes and 1 failure give
        // 200/3 = 66, shown as "66 %(2/1)", where %% prints a literal percent sign.
        String msg =  sCount == 0 && fCount == 0 ? "" : String.format("%d %%(%d/%d)", sCount * 100 / (sCount + fCount), sCount, fCount);
        view.setText(msg);
    }

    static @BindingAdapter("app:bindIcon")
    void binIcon(ImageView view, String category) {
        // A null or unknown category leaves the image unchanged.
        if (category == null)
            return;
        switch (category) {
            case "과속":
                view.setImageResource(R.drawable.ic_outline_speed_blue_24);
                break;

            case "장기과속":
                view.setImageResource(R.drawable.ic_outline_more_time_blue_24);
                break;

            case "급가속":
                view.setImageResource(R.drawable.ic_baseline_north_east_blue_24);
                break;

            case "급감속":
                view.setImageResource(R.drawable.ic_baseline_south_east_blue_24);
                break;

            case "연속운전":
                view.setImageResource(R.drawable.ic_outline_departure_board_blue_24);
                break;
        }
    }

    static @BindingAdapter("app:sendStatus")
    void bindSendStatus(TextView view, int status) {
        // 1 성공, 2 실패, 그 외에는 코드를 그대로 표시
        switch (status) {
            case Common.StatusCode.OK:
                view.setText("성공");
                break;

            case Common.StatusCode.ERROR:
                view.setText("실패");
                break;

            // For example, status 7 shows "코드:7".
            default:
                view.setText("코드:" + status);
                break;
        }
    }

    static @BindingAdapter("app:errorCode")
    public void bindErrorCode(TextView view, int errCode) {
        // Hides the view for the success code. Any other code makes the view visible with the text
        // ECode.getString gives for that code.
        if (errCode == ECode.RET_DATA_OK) view.setVisibility(View.GONE);
        else {
            view.setVisibility(View.VISIBLE);
            view.setText(ECode.getString(errCode));
        }
    }

    static @BindingAdapter("app:errorMsg")
    public void bindErrorMessage(TextView view, int errCode) {
        // Unlike bindErrorCode this never changes visibility. Success gets a fixed message instead
        // of being hidden.
        if (errCode == ECode.RET_DATA_OK) view.setText("업로드 정상");
        else {
            view.setText(ECode.getString(errCode));
        }
    }

    static @BindingAdapter("app:booleanVisible")
    public void bindVisible(TextView view, int errCode) {
        // Any non-zero value, negative ones included, makes the view visible.
        if (errCode == 0) view.setVisibility(View.GONE);
        else {
            view.setVisibility(View.VISIBLE);
        }
    }

    static @BindingAdapter("app:bindDeviceState")
    public void bindDeviceState(ImageView view, String status) {
        // The literal is on the left, so a null status does not throw. Null and any string other
        // than exactly "OK" get the red unknown-device icon.
        if ("OK".equals(status)) view.setImageResource(R.drawable.ic_outline_perm_device_information_24);
        else view.setImageResource(R.drawable.ic_outline_device_unknown_red_24);
    }

    static @BindingAdapter("app:bindStateText")
    public void bindStateText(TextView view, String status) {
        // "OK" and "INIT" both clear the text, and any other status is shown as given.
        if ("OK".equals(status) || "INIT".equals(status)) view.setText("");
        else view.setText(status);
    }

    /**
     * A value other than AUTO or MANUAL leaves the previous text in place.
     */
    static @BindingAdapter("app:bindSendType")
    public void bindSendType(TextView view, int sendType) {
        // 2 자동, 1 수동
        if (sendType == Common.SendType.AUTO) view.setText("자동 제출");
        else if (sendType == Common.SendType.MANUAL) view.setText("수동 제출");
    }

    static @BindingAdapter("app:bindSecondFormat")
    public void bindSecondFormat(TextView view, int driveTime) {
        view.setText(Utils.counterToClock(driveTime));
    }

    static @BindingAdapter("app:bindButtonVisible")
    public void bindButtonVisible(MaterialButton button, int deviceStatus) {
        // Only the connected state enables the button. Every other Bluetooth state, including
        // connecting, disables it and sets the not-connected label.
        if (deviceStatus == Common.BlState.CONNECTED) {
            button.setText("수집 및 제출");
            button.setEnabled(true);
        }
        else {
            button.setText("블루투스 연결 안됨");
            button.setEnabled(false);
        }

    }
}
