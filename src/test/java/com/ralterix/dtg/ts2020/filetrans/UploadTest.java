/*
 * Runs uploads of trips downloaded from a DtgDevice to an EtasServer, with BluetoothService
 * started and MainActivity launched on top of it. Each test first lets the automatic download
 * store the device's two trips, then logs in through the two login endpoints or sets a login
 * directly. It triggers sending either through the service's private upload timer task or through
 * the manual screen's send button. Results are read from the Repository's upload rows, the trips
 * the server stored, toasts and the manual screen's list and counters.
 */
package com.ralterix.dtg.ts2020.filetrans;

import static com.ralterix.dtg.TestUtil.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ralterix.dtg.MainActivity;
import com.ralterix.dtg.R;
import com.ralterix.dtg.TestUtil;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.CommConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.UploadInfo;
import com.ralterix.dtg.service.BluetoothService;
import com.ralterix.dtg.service.ModeManager;
import com.ralterix.dtg.stubs.DeviceAuthServer;
import com.ralterix.dtg.stubs.DtgDevice;
import com.ralterix.dtg.stubs.EtasServer;
import com.ralterix.dtg.ts2020.appcom.NetUtils;
import com.ralterix.dtg.ts2020.cubex.HttpReader;
import com.ralterix.dtg.ts2020.vo.LoginVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

/**
 * Uploads to the eTAS stand-in, with the app joined as after a login: BluetoothService started and
 * bound by MainActivity, the DTG stand-in paired and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * The device and the app share this key, so the device check passes and downloads go ahead.
     */
    private static final String KEY = "DTG-KEY-2A01";
    private static final Charset EUC_KR = Charset.forName("EUC-KR");

    private Application app;
    private AppConfiger conf;
    private EtasServer etas;
    private DeviceAuthServer authServer;
    private DtgDevice dtg;
    private ServiceController<BluetoothService> service;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        conf = AppConfiger.getInstance();
        etas = TestUtil.startEtas(0);
        authServer = new DeviceAuthServer(0).start();
        // The auth server's base URL is written into the config before the service starts, so the
        // service's checks reach it.
        conf.setDeviceAuthServer(authServer.getBaseUrl());
        conf.setAuthKey(KEY);
        // trips of at least ten minutes, which the upload analysis requires
        dtg = new DtgDevice(KEY, 620, 610);
        dtg.install();
        dtg.start();
        conf.setBlDeviceAddress(dtg.getAddress());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is taken through pause and stop before destroy, in lifecycle order, and
            // only then are the service, device and servers shut down.
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        dtg.stop();
        authServer.stop();
        etas.stop();
    }

    private MainActivity launch() {
        // The service is started before the activity is built, so MainActivity binds to a running
        // service.
        service = TestUtil.startBluetoothService(app);
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        return controller.get();
    }

    // what LoginActivity does with the two login endpoints
    private static void login(String id, String pw) {
        CommConfiger commConfiger = CommConfiger.getInstance();
        NetUtils netUtils = new NetUtils();
        // doTsWebLogin must return 0; its result goes into MakeURL_Login, whose JSON reply is
        // parsed into a LoginVO and saved by SetLoginInfo, which must also return 0.
        assertEquals(0, netUtils.doTsWebLogin(commConfiger.MakeURL_TsLogin(), id, pw));
        String reply = HttpReader.getDocument(commConfiger.MakeURL_Login(netUtils.getResult()));
        assertEquals(0, commConfiger.SetLoginInfo(id, LoginVO.fromJson(reply)));
    }

    // the upload timer's task, run on a thread of its own as the Timer runs it
    private void runUploadTimer() throws Exception {
        Field field = BluetoothService.class.getDeclaredField("sendTask");
        field.setAccessible(true);
        // The TimerTask runs on a thread of its own, as a Timer would run it, and join waits for
        // it to return; work it hands elsewhere may still be pending, hence the polling after each
        // call.
        Thread timer = new Thread((TimerTask) field.get(service.get()));
        timer.start();
        timer.join();
    }

    private List<String> storedTripNames() {
        List<String> names = new ArrayList<>();
        for (String name : dtg.getFileNames()) {
            // Stored names use -M- in place of the device's -S-, matching the names the server and
            // the upload rows hold.
            names.add(name.replace("-S-", "-M-"));
        }
        return names;
    }

    private Repository repository() {
        return Repository.getInstance(app);
    }

    private List<UploadInfo> uploads() {
        return io(() -> repository().getAllUploadInfo());
    }

    private int unsent() {
        // Counts the trip rows the repository returns as not yet uploaded, polled before and after
        // sending.
        return io(() -> repository().getAllTripFileWithNotUpload(false)).size();
    }

    // the trip text as the DTG sent it: the 79-byte header, then 68-digit records
    private static void assertPlainTrip(String text, int records) {
        // The server must hold the plain trip, not the stored form: its EUC-KR length is 79 + 68 ×
        // records (42239 bytes for 620), it starts with the model, and only digits, + and . follow
        // the header.
        byte[] bytes = text.getBytes(EUC_KR);
        assertEquals(79 + 68 * records, bytes.length);
        assertTrue(text.startsWith("GT1000#"));
        assertTrue(new String(bytes, 79, bytes.length - 79, EUC_KR).matches("[0-9+.]*"));
    }

    @Test
    public void automaticUploadSendsEachUnsentTripOnce() throws Exception {
        launch();
        // Two unsent trips mean the automatic download has stored both before the login.
        assertTrue(TestUtil.idleUntil(() -> unsent() == 2, 30000));
        login("driver1", "pass1234");
        conf.setAutoUpload(true);

        runUploadTimer();

        // Each upload row records type 2, result 1 and error 0 under one of the stored names.
        assertTrue(TestUtil.idleUntil(() -> unsent() == 0 && uploads().size() == 2, 30000));
        List<String> names = storedTripNames();
        assertPlainTrip(etas.getStoredTrip(names.get(0)), 620);
        assertPlainTrip(etas.getStoredTrip(names.get(1)), 610);
        for (UploadInfo row : uploads()) {
            assertTrue(names.contains(row.getFilename()));
            assertEquals(2, row.getUploadType());
            assertEquals(1, row.getResultCode());
            assertEquals(0, row.getErrorCode());
        }

        // the next run finds nothing to send
        runUploadTimer();
        // The second run finds no unsent trip, so it only shows its toast, and neither the upload
        // rows nor the server's trips grow past two.
        assertTrue(TestUtil.idleUntil(() -> "자동 전송할 파일 없음".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(2, uploads().size());
        assertEquals(2, etas.getStoredTrips().size());
    }

    @Test
    public void manualSubmissionPullsUploadsAndListsEachFile() throws Exception {
        // everything on the device is older than the automatic download's start: it stays idle
        conf.setStartDate(new Date());
        // With the start date set to now, the automatic download finds nothing newer and the mode
        // manager settles on IDLE before the manual screen opens.
        MainActivity activity = launch();
        login("driver1", "pass1234");
        ModeManager modes = modeManager();
        assertTrue(TestUtil.idleUntil(() -> modes.getCurMode() == Common.AppMode.IDLE, 20000));

        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // The manual screen is opened through the drawer's menu item; its button is ready once
        // enabled and showing 수집 및 제출.
        drawer.getMenu().performIdentifierAction(R.id.nav_manual, 0);
        assertTrue(TestUtil.idleUntil(() -> {
            TextView button = activity.findViewById(R.id.button_send);
            return button != null && button.isEnabled() && "수집 및 제출".contentEquals(button.getText());
        }, 10000));

        activity.findViewById(R.id.button_send).performClick();

        // The button stays disabled during the run, so its being enabled again together with two
        // upload rows marks the end.
        assertTrue(TestUtil.idleUntil(() -> activity.findViewById(R.id.button_send).isEnabled()
                && uploads().size() == 2, 60000));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(TestUtil.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        List<String> names = storedTripNames();
        assertPlainTrip(etas.getStoredTrip(names.get(0)), 620);
        assertPlainTrip(etas.getStoredTrip(names.get(1)), 610);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < 2; i++) {
            // Each row is created and bound by hand and its pending data bindings executed, since
            // bound text is set only when the bindings run.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            DataBindingUtil.getBinding(row.itemView).executePendingBindings();
            String filename = ((TextView) row.itemView.findViewById(R.id.filename)).getText().toString();
            assertTrue(filename, names.contains(filename));
            assertEquals("성공", ((TextView) row.itemView.findViewById(R.id.send_status)).getText().toString());
        }
        // Both counters must show 2 건 for the two trips.
        assertEquals("2 건", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
        assertEquals("2 건", ((TextView) activity.findViewById(R.id.download_count)).getText().toString());
        assertEquals(0, unsent());
        // the device is back in its previous mode once it has answered the stop
        assertTrue(TestUtil.idleUntil(() -> modes.getCurMode() == Common.AppMode.IDLE, 10000));
    }

    @Test
    public void uploadUnderALoginTheServerDoesNotKnowFailsAndTheFileStaysUnsent() throws Exception {
        launch();
        assertTrue(TestUtil.idleUntil(() -> unsent() == 2, 30000));
        // A login the server does not know is saved directly, skipping the login endpoints, so the
        // app sends under it.
        CommConfiger.getInstance().SetLoginInfo("ghost", LoginVO.fromJson("{\"res_Code\":200,"
                + "\"secure_Key\":\"a2V5\",\"sys_Date\":\"20240101000000\",\"upload_Type\":\"S\",\"enterp_Code\":\"E0001\"}"));
        conf.setAutoUpload(true);

        runUploadTimer();

        assertTrue(TestUtil.idleUntil(() -> uploads().size() == 2, 30000));
        for (UploadInfo row : uploads()) {
            // Each failed attempt is still recorded, with result 2 and error -43.
            assertEquals(2, row.getResultCode());
            assertEquals(-43, row.getErrorCode());
        }
        // The condition is never true, so this runs the looper for a full second and lets late
        // changes appear before checking that both trips stay unsent and the server stored
        // nothing.
        TestUtil.idleUntil(() -> false, 1000);
        assertEquals(2, unsent());
        assertTrue(etas.getStoredTrips().isEmpty());
    }

    private ModeManager modeManager() throws Exception {
        // modeManager is private in BluetoothService, so it is read by reflection; the tests poll
        // its current mode.
        Field field = BluetoothService.class.getDeclaredField("modeManager");
        field.setAccessible(true);
        return (ModeManager) field.get(service.get());
    }
}
