/*
 * Drives MainActivity under Robolectric against a DtgDevice and a DeviceAuthServer that are
 * created for each test, with BluetoothService started and its binder handed to the activity.
 * setUp points AppConfiger at the server's URL and gives the same key to the config and the
 * device. Tests that save DtgDevice.ADDRESS before launch connect straight away, while the one
 * that saves nothing gets the device picker. Background work posts to the paused main looper, so
 * checks either idle the looper or poll through TestUtil.idleUntil with a timeout.
 */
package com.ralterix.dtg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;
import com.naver.maps.map.MapView;
import com.naver.maps.map.overlay.Marker;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Common;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen as the app joins it after a login: BluetoothService started and bound, the DTG
 * stand-in paired.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setUp passes this key both to AppConfiger.setAuthKey and to the DtgDevice constructor.
     */
    private static final String KEY = "DTG-KEY-2A01";

    private Application app;
    private AppConfiger conf;
    private DtgDevice dtg;
    private DeviceAuthServer authServer;
    private ServiceController<BluetoothService> service;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        conf = AppConfiger.getInstance();
        // With port 0 the server takes a free port, so its base URL is known only after start and
        // is written to the settings afterwards.
        authServer = new DeviceAuthServer(0).start();
        conf.setDeviceAuthServer(authServer.getBaseUrl());
        conf.setAuthKey(KEY);
        dtg = new DtgDevice(KEY);
        dtg.install();
        dtg.start();
    }

    @After
    public void tearDown() {
        // controller and service stay null in a test that never calls launch. The activity is
        // paused, stopped and destroyed before the service it bound is destroyed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        // dtg and authServer are created by every setUp, so they are stopped without a check.
        dtg.stop();
        authServer.stop();
    }

    // MainActivity as LoginActivity opens it; the service it starts and binds is the real one.
    private MainActivity launch() {
        // The service is started first because startBluetoothService registers its binder, and
        // that binder must be there when MainActivity binds during setup below.
        service = TestUtil.startBluetoothService(app);
        // setup runs the activity through create, start and resume, so the activity returned is
        // already live.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        return controller.get();
    }

    private static NavController navController(MainActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The latest AlertDialog can be one that was already dismissed, so it counts only while
     * isShowing. Otherwise the result is null.
     */
    private static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    // the device picker (a Material dialog)
    private static androidx.appcompat.app.AlertDialog shownPicker() {
        // The latest dialog of any kind is taken, and kept only if it is an appcompat AlertDialog
        // that is showing. shownDialog covers the platform AlertDialog.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()
                ? (androidx.appcompat.app.AlertDialog) dialog : null;
    }

    @Test
    public void opensOnHomeAndTheDrawerReachesEveryScreen() {
        // With an address saved, the activity goes to that device. The picker test, which saves
        // none, shows the other path.
        conf.setBlDeviceAddress(DtgDevice.ADDRESS);
        MainActivity activity = launch();
        // A single idle lets the navigation work posted during setup finish before the destination
        // is read.
        shadowOf(activity.getMainLooper()).idle();

        NavController nav = navController(activity);
        assertEquals(R.id.nav_home, nav.getCurrentDestination().getId());
        // No device data has been shown yet, so the car number field still holds the
        // connect_waiting text.
        assertEquals(app.getString(R.string.connect_waiting), text(activity, R.id.car_number));

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // nav_home comes last, so the loop ends on Home after checking that each drawer entry
        // lands on its own destination.
        int[] screens = {R.id.nav_days, R.id.nav_download, R.id.nav_upload, R.id.nav_risk,
                R.id.nav_manual, R.id.nav_home};
        for (int id : screens) {
            drawer.getMenu().performIdentifierAction(id, 0);
            shadowOf(activity.getMainLooper()).idle();
            assertEquals(id, nav.getCurrentDestination().getId());
        }
        // Settings is not a navigation destination: it starts SettingsActivity, which is read from
        // the next started activity instead of from the NavController.
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals("com.ralterix.dtg.ui.preference.SettingsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheLiveDriveOfTheSavedDtg() {
        conf.setBlDeviceAddress(DtgDevice.ADDRESS);
        MainActivity activity = launch();

        // This waits up to 20 s for the speed text to leave "0", which marks the first drive
        // record as shown. The checks that follow read that record.
        assertTrue(TestUtil.idleUntil(() -> !"0".equals(text(activity, R.id.speed)), 20000));
        assertEquals("12가3456,123456789012345678", text(activity, R.id.car_number));
        HomeViewModel home = new ViewModelProvider(activity).get(HomeViewModel.class);
        // The cast unboxes the LiveData Integer so that the numeric assertEquals overload is
        // chosen.
        assertEquals(Common.BlState.CONNECTED, (int) home.getBlState().getValue());
        assertEquals(R.drawable.ic_outline_bluetooth_connected_24,
                shadowOf(activity.findViewById(R.id.image_bluetooth_state).getBackground()).getCreatedFromResId());
        // T0 record: speed 040, rpm 1500, day distance 0020, X 127123456, Y 037512345, azimuth 095
        assertEquals("40", text(activity, R.id.speed));
        assertEquals("1500", text(activity, R.id.rpm));
        assertEquals("20 km", text(activity, R.id.day_distance));

        MapView map = activity.findViewById(R.id.map_view);
        Marker marker = map.getMarker();
        assertNotNull(marker);
        // The record's Y 037512345 is shown as latitude 37.512345 and X 127123456 as longitude
        // 127.123456, six decimal places each. The azimuth 095 becomes the marker angle 95. The
        // 1e-9 delta absorbs double rounding.
        assertEquals(37.512345, marker.getPosition().latitude, 1e-9);
        assertEquals(127.123456, marker.getPosition().longitude, 1e-9);
        assertEquals(95f, marker.getAngle(), 0f);
        // The camera target is checked against the same longitude, so the camera follows the
        // marker.
        assertEquals(127.123456, map.getCameraTarget().longitude, 1e-9);

        // the licence server refuses the device: Home says so
        assertTrue(TestUtil.idleUntil(() -> text(activity, R.id.device_state).startsWith("미등록 장치"), 10000));
    }

    @Test
    public void suddenAccelerationTurnsItsLabelRed() {
        conf.setBlDeviceAddress(DtgDevice.ADDRESS);
        MainActivity activity = launch();
        // The label is looked up once, and the lambda reads its text again on each poll.
        TextView label = activity.findViewById(R.id.sudden_speed_up);

        // the stand-in drives 40 then 46 km/h
        assertTrue(TestUtil.idleUntil(() -> "급가속".equals(label.getText().toString()), 20000));
        // The expected colour is resolved from R.color.red through the activity, so the check
        // compares colour values, not resource ids.
        assertEquals(ContextCompat.getColor(activity, R.color.red), label.getCurrentTextColor());
    }

    @Test
    public void withoutSavedDeviceThePickerListsThePairedDtgAndChoosingConnects() {
        // Nothing is saved to AppConfiger before launch here, and this is the condition under
        // which the picker opens.
        MainActivity activity = launch();

        assertTrue(TestUtil.idleUntil(() -> shownPicker() != null, 5000));
        androidx.appcompat.app.AlertDialog picker = shownPicker();
        ListView list = picker.getListView();
        // Exactly one entry, shown by the device's name, is expected in the picker list.
        assertEquals(1, list.getCount());
        assertEquals(DtgDevice.NAME, list.getItemAtPosition(0).toString());

        // After the positive button, the address must be saved and the connection made. Both
        // happen asynchronously, so the state and the car number are each polled for up to 10 s.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(DtgDevice.ADDRESS, conf.getBlDeviceAddress());
        HomeViewModel home = new ViewModelProvider(activity).get(HomeViewModel.class);
        assertTrue(TestUtil.idleUntil(() -> home.getBlState().getValue() == Common.BlState.CONNECTED, 10000));
        assertTrue(TestUtil.idleUntil(() -> text(activity, R.id.car_number).startsWith("12가3456"), 10000));
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        conf.setBlDeviceAddress(DtgDevice.ADDRESS);
        MainActivity activity = launch();
        shadowOf(activity.getMainLooper()).idle();

        // Back goes through the dispatcher, as the system back key does. On Home it shows the exit
        // dialog, and the activity keeps running until the positive button is pressed.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog ask = shownDialog();
        assertNotNull(ask);
        assertEquals("앱을 종료합니다,", shadowOf(ask).getMessage().toString());
        assertFalse(activity.isFinishing());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnAnotherScreenReturnsHomeAfterHomeWasShownAgain() {
        conf.setBlDeviceAddress(DtgDevice.ADDRESS);
        MainActivity activity = launch();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Days, Home, Days: Home is shown again in between, and then back from Days must return to
        // it.
        for (int id : new int[]{R.id.nav_days, R.id.nav_home, R.id.nav_days}) {
            drawer.getMenu().performIdentifierAction(id, 0);
            shadowOf(activity.getMainLooper()).idle();
        }

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(activity.getMainLooper()).idle();

        // No dialog showing means navigation handled back, not the exit confirmation used on Home.
        assertNull(shownDialog());
        assertEquals(R.id.nav_home, navController(activity).getCurrentDestination().getId());
    }
}
