/*
 * Opens SettingsActivity while a DtgDevice is installed as a paired Bluetooth device and a
 * DeviceAuthServer serves authentication, both saved into the AppConfiger singleton in setUp.
 * openSettings starts the real BluetoothService and MainActivity with a chosen auth key, waits
 * until the DTG's configuration has been read, then follows the drawer's intent into Settings.
 * openAlone binds Settings to a bare messenger instead, for picker and binding checks that need no
 * DTG traffic. Tests check the device state shown, the device picker's choices and reconnection,
 * and how the driver-code, auth-key and upload-period preferences reach the DTG, HomeViewModel,
 * the repository and the log. tearDown closes the activities before the service, then stops the
 * device and the server.
 */
package com.ralterix.dtg.ui.preference;

import static com.ralterix.dtg.TestUtil.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.navigation.NavigationView;
import com.ralterix.dtg.MainActivity;
import com.ralterix.dtg.R;
import com.ralterix.dtg.TestUtil;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.service.BluetoothService;
import com.ralterix.dtg.stubs.DeviceAuthServer;
import com.ralterix.dtg.stubs.DtgDevice;
import com.ralterix.dtg.ui.home.HomeViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Settings opened from the main screen's drawer while the DTG stand-in is connected.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The key the DtgDevice is built with; passing it to openSettings makes the app's key match,
     * while any other key is rejected.
     */
    private static final String KEY = "DTG-KEY-2A01";

    private Application app;
    private AppConfiger conf;
    private DtgDevice dtg;
    private DeviceAuthServer authServer;
    private ServiceController<BluetoothService> service;
    private ActivityController<MainActivity> main;
    private ActivityController<SettingsActivity> settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        conf = AppConfiger.getInstance();
        // Started before its URL is saved, so the app authenticates against this server.
        authServer = new DeviceAuthServer(0).start();
        conf.setDeviceAuthServer(authServer.getBaseUrl());
        dtg = new DtgDevice(KEY);
        dtg.install();
        dtg.start();
        // The saved address is what BluetoothService connects to.
        conf.setBlDeviceAddress(DtgDevice.ADDRESS);
    }

    @After
    public void tearDown() {
        // Activities go first so they unbind before the service is destroyed; the device and
        // server go last.
        if (settings != null) {
            settings.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        dtg.stop();
        authServer.stop();
    }

    // The main screen connected to the DTG with the app's auth key, then Settings from its drawer.
    private SettingsActivity openSettings(String appKey) {
        // Saved before the service starts, so the first connection authenticates with this key.
        conf.setAuthKey(appKey);
        service = TestUtil.startBluetoothService(app);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // the init queue has run to DTG-CFG, near its end
        assertTrue(TestUtil.idleUntil(() -> !conf.getCrn().isEmpty(), 20000));

        NavigationView drawer = main.get().findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Robolectric records the started intent instead of launching it; Settings is built from
        // that same intent.
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingsActivity.class, open).setup();
        // Lets the binding and first messages run before the caller reads the screen.
        shadowOf(settings.get().getMainLooper()).idle();
        return settings.get();
    }

    // Settings alone, bound to a messenger that just takes the messages in.
    private SettingsActivity openAlone() {
        // The handler has no handleMessage override, so anything Settings sends is dropped and no
        // DTG is involved.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        return settings.get();
    }

    // the device picker opened from the Bluetooth button
    private static AlertDialog openPicker(SettingsActivity activity) {
        activity.findViewById(R.id.view_bluetooth).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The picker is an androidx AlertDialog, which the cast requires.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PreferenceFragmentCompat shownFragment(SettingsActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    // A preference edit as its dialog commits it.
    private static void edit(EditTextPreference preference, String value) {
        // Like the dialog's commit, the value is stored only if the change listener accepts it.
        if (preference.callChangeListener(value)) {
            preference.setText(value);
        }
    }

    private HomeViewModel home() {
        // Scoped to MainActivity, so this is the same model the main screen shows.
        return new ViewModelProvider(main.get()).get(HomeViewModel.class);
    }

    @Test
    public void showsTheDtgStateAndThePickerReconnects() {
        SettingsActivity activity = openSettings(KEY);

        assertEquals(DtgDevice.CAR_NUMBER, text(activity, R.id.car_number));
        assertEquals("123456789012345678", text(activity, R.id.driver_code));
        assertEquals("장착", text(activity, R.id.device_memory));
        assertEquals("정상", text(activity, R.id.device_nandflash));
        assertEquals("정상", text(activity, R.id.device_acceleration));
        assertEquals("정상", text(activity, R.id.device_gps));

        // the service's broadcast of the connected state names the device
        TextView button = activity.findViewById(R.id.view_bluetooth);
        assertTrue(TestUtil.idleUntil(() -> DtgDevice.NAME.equals(button.getText().toString()), 5000));
        // Records every text the button takes, so a brief connecting label is caught even if the
        // polling below never sees it.
        List<String> shown = new CopyOnWriteArrayList<>();
        button.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }
            @Override public void afterTextChanged(Editable s) { }
        });

        List<String> carNumbers = new CopyOnWriteArrayList<>();
        home().getCarNumber().observeForever(carNumbers::add);
        // Drops the value observeForever delivered at once, so only later changes are kept.
        carNumbers.clear();

        AlertDialog picker = openPicker(activity);
        // The one bonded device is the installed DtgDevice.
        assertEquals(1, picker.getListView().getCount());
        assertEquals(DtgDevice.NAME, picker.getListView().getItemAtPosition(0).toString());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();

        // 302: the old link closes (Home is cleared), a new one is made and the DTG is read again
        assertTrue(TestUtil.idleUntil(() -> shown.contains("연결 시도 중...")
                && DtgDevice.NAME.equals(button.getText().toString()), 10000));
        // A blank car number followed later by the real one shows Home was cleared and then read
        // again.
        assertTrue(TestUtil.idleUntil(() -> carNumbers.indexOf("") >= 0 && carNumbers
                .subList(carNumbers.indexOf(""), carNumbers.size()).contains(DtgDevice.CAR_NUMBER), 15000));
    }

    @Test
    public void thePickerTakesTheFirstDeviceWhenTheSavedOneIsNotListed() {
        // The saved name matches no bonded device, so confirming takes the first entry and saves
        // its name.
        conf.setBlDeviceName("GT1000-OLD");
        SettingsActivity activity = openAlone();

        openPicker(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(DtgDevice.NAME, conf.getBlDeviceName());
    }

    @Test
    public void thePickerLeavesOutAPairedDeviceWithoutName() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        // A remote device with no name set is added to the bonded set; the picker must still list
        // only one entry.
        bonded.add(adapter.getRemoteDevice("00:11:22:33:44:55"));
        shadowOf(adapter).setBondedDevices(bonded);
        SettingsActivity activity = openAlone();

        AlertDialog picker = openPicker(activity);

        assertEquals(1, picker.getListView().getCount());
        assertEquals(DtgDevice.NAME, picker.getListView().getItemAtPosition(0).toString());
    }

    // The service's binder only arrives on a later turn of the main loop.
    @Test
    public void leavingBeforeTheServiceIsBoundIsQuiet() {
        service = TestUtil.startBluetoothService(app);
        // The looper is never idled, so the binding never connects; the test passes if nothing
        // throws.
        Robolectric.buildActivity(SettingsActivity.class).create().start().resume().pause().stop().destroy();
    }

    @Test
    public void anUploadPeriodPickedBeforeTheServiceIsBoundIsNotTaken() {
        service = TestUtil.startBluetoothService(app);
        settings = Robolectric.buildActivity(SettingsActivity.class).create().start().resume();
        ListPreference period = shownFragment(settings.get()).findPreference("uploadPeriod");

        // The listener rejects the value, so it is not stored.
        assertFalse(period.callChangeListener("2"));
    }

    @Test
    public void newDriverCodeGoesToTheDtgAndTheHeader() {
        SettingsActivity activity = openSettings(KEY);
        EditTextPreference code = shownFragment(activity).findPreference("driverCode");

        edit(code, "87654321");

        // The header shows the new code at once.
        assertEquals("87654321", text(activity, R.id.driver_code));
        // Home takes the code from the DTG's answer to AT$$USER=87654321 (403)
        assertTrue(TestUtil.idleUntil(() -> "87654321".equals(home().getDriverCode().getValue()), 10000));
        assertEquals("87654321", conf.getDriverCode());
    }

    @Test
    public void newAuthKeyAuthenticatesAgainAndTheDownloadStarts() {
        // With the wrong key, authentication fails and the init queue ends without downloading.
        SettingsActivity activity = openSettings("WRONG-KEY");
        // rejected: the init queue ends without a download
        TestUtil.idleUntil(() -> false, 1500);
        // After 1.5 s, nothing has been stored.
        assertEquals(0, tripFileCount());
        EditTextPreference authKey = shownFragment(activity).findPreference("authKey");

        edit(authKey, KEY);

        assertEquals(KEY, conf.getAuthKey());
        // Saving the right key authenticates again and the download stores two trip files.
        assertTrue(TestUtil.idleUntil(() -> tripFileCount() == 2, 30000));
    }

    private int tripFileCount() {
        // Counts every stored trip file, read through TestUtil.io.
        return io(() -> Repository.getInstance(app).getAllTripFiles()).size();
    }

    @Test
    public void newUploadPeriodRestartsTheUploadTimer() {
        SettingsActivity activity = openSettings(KEY);
        ListPreference period = shownFragment(activity).findPreference("uploadPeriod");
        // Clears the log so earlier timer lines cannot satisfy the check.
        ShadowLog.clear();

        // Same accept-then-store step as edit, for a list preference.
        if (period.callChangeListener("2")) {
            period.setValue("2");
        }

        assertEquals("2", conf.getUploadPeriod());
        // 2 hours
        assertTrue(TestUtil.idleUntil(() -> logged("자동 전송: delayTime - 7200000"), 5000));
    }

    private static boolean logged(String text) {
        // Only entries under DSLog's tag are searched, by substring.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DSLog.getLogTag())) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void vehicleAndDeviceInfoShowsWhatTheDtgReported() {
        SettingsActivity activity = openSettings(KEY);
        Preference info = shownFragment(activity).findPreference("totalInfo");

        // Opens the info screen, which replaces the fragment in the settings container.
        info.performClick();
        shadowOf(activity.getMainLooper()).idle();

        PreferenceFragmentCompat total = shownFragment(activity);
        // The fragment now in the container must be TotalInfoFragment, and every summary below is
        // read from it.
        assertTrue(total instanceof TotalInfoFragment);
        assertEquals(DtgDevice.CAR_NUMBER, total.findPreference("carNumber").getSummary().toString());
        assertEquals("1234567890", total.findPreference("crn").getSummary().toString());
        assertEquals("GT1000", total.findPreference("deviceModel").getSummary().toString());
        assertEquals("SN0001", total.findPreference("serialNumber").getSummary().toString());
        assertEquals("1.02", total.findPreference("firmwareVersion").getSummary().toString());
        assertEquals("20261231", total.findPreference("firmwareExpiryDates").getSummary().toString());
        assertEquals("20291231", total.findPreference("deviceExpiryDates").getSummary().toString());
        assertEquals("1.3.2", total.findPreference("versionName").getSummary().toString());
    }
}
