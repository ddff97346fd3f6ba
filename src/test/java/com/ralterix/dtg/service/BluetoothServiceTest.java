/*
 * Drives BluetoothService under Robolectric against a DtgDevice and a DeviceAuthServer. It checks
 * what the service reports to a registered activity messenger, writes to AppConfiger, the
 * Repository and the app data folder, and shows in its foreground notification. Most tests go
 * through connect, which pairs the device, starts the service, registers a messenger and requests
 * the link, then poll with TestUtil.idleUntil until the expected message or stored value appears.
 * The other tests send single parsed messages straight to the service's messenger, or reach
 * private members by reflection. Replies arrive on the main looper and are collected in received,
 * which find and receivedWith search.
 */
package com.ralterix.dtg.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ralterix.dtg.TestUtil.io;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralterix.dtg.TestUtil;
import com.ralterix.dtg.bluetooth.data.BlDtgReal;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.BaseConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.db.AppDatabase;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.Risk;
import com.ralterix.dtg.db.TripFile;
import com.ralterix.dtg.stubs.DeviceAuthServer;
import com.ralterix.dtg.stubs.DtgDevice;
import com.ralterix.dtg.ts2020.dtgfile.TripAnalysisResult;
import com.ralterix.dtg.ts2020.dtgfile.TripParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The DTG link through BluetoothService, started and bound as MainActivity does, with the DTG
 * stand-in paired and its address saved, then 302 sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothServiceTest {

    /**
     * Used as both the device's key and, in most tests, the app's auth key, so the key check
     * passes; wrongAuthKeyDownloadsNothing passes a different key to make it fail.
     */
    private static final String KEY = "DTG-KEY-2A01";

    private Application app;
    private AppConfiger conf;
    private DtgDevice dtg;
    private DeviceAuthServer authServer;
    private ServiceController<BluetoothService> controller;
    /**
     * Filled by the activity messenger's handler while the test polls it; the copy-on-write list
     * lets find and receivedWith iterate while messages are appended, and keeps arrival order so
     * find returns the earliest match.
     */
    private final List<Message> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        conf = AppConfiger.getInstance();
        // The auth server is started first and the config pointed at the base URL it reports, so
        // the service's device checks reach this server.
        authServer = new DeviceAuthServer(0).start();
        conf.setDeviceAuthServer(authServer.getBaseUrl());
        dtg = new DtgDevice(KEY);
    }

    @After
    public void tearDown() {
        // controller is set only by startService; the check keeps tearDown from throwing when a
        // test ends before that.
        if (controller != null) {
            controller.destroy();
        }
        dtg.stop();
        authServer.stop();
    }

    // The app's side: the device chosen in the settings, the service started and bound, the
    // activity's messenger registered (300) and the connection asked for (302).
    private void connect(String appKey) throws RemoteException {
        // The device is installed and started, and its address and the app's key written to the
        // config, before the service exists, so the service finds them when it handles the 302
        // request.
        dtg.install();
        dtg.start();
        conf.setBlDeviceAddress(dtg.getAddress());
        conf.setAuthKey(appKey);

        Messenger service = startService();

        // The handler keeps a copy from Message.obtain(msg) because the looper recycles a message
        // once its handler returns, which would clear what, arg1 and obj before the test reads
        // them.
        Messenger activity = new Messenger(new Handler(Looper.getMainLooper(), msg -> {
            received.add(Message.obtain(msg));
            return true;
        }));
        Message register = Message.obtain(null, Common.ActivityMessage.MSG_REGISTER_MESSENGER);
        register.replyTo = activity;
        service.send(register);
        // Waiting for MSG_STARTED confirms the registration was handled, so the service holds the
        // reply messenger before the connection request is sent.
        assertTrue(TestUtil.idleUntil(() -> find(Common.ServiceMessage.MSG_STARTED) != null, 2000));
        service.send(Message.obtain(null, Common.ActivityMessage.MSG_START_BLUETOOTH));
    }

    // The service started, with no device and no activity registered.
    private Messenger startService() {
        // Nothing is paired or registered here, so the service's effects show only in the config,
        // toasts and notification.
        controller = TestUtil.startBluetoothService(app);
        return controller.get().messenger;
    }

    /**
     * Returns the first message with that what in arrival order, or null when none has come yet;
     * tests poll it inside idleUntil.
     */
    private Message find(int what) {
        for (Message msg : received) {
            if (msg.what == what) {
                return msg;
            }
        }
        return null;
    }

    /**
     * Matches arg1 as well, since the state-change message carries the BlState in arg1 and an
     * earlier state must not count.
     */
    private boolean receivedWith(int what, int arg1) {
        for (Message msg : received) {
            if (msg.what == what && msg.arg1 == arg1) {
                return true;
            }
        }
        return false;
    }

    private Repository repository() {
        return Repository.getInstance(app);
    }

    @Test
    public void connectReadsTheVehicleAndDevice() throws Exception {
        connect(KEY);
        // A non-empty CRN is taken as the sign that the device information has been read; each
        // assertion below checks a value that exchange stored in the config.
        assertTrue(TestUtil.idleUntil(() -> !conf.getCrn().isEmpty(), 15000));

        assertTrue(receivedWith(Common.BluetoothModel.MSG_STATE_CHANGE, Common.BlState.CONNECTED));
        assertEquals(DtgDevice.NAME, conf.getBlDeviceName());
        assertEquals("12가3456", conf.getCarNumber());
        assertEquals("KMHXX00XXXX000000", conf.getCarIdNumber());
        assertEquals("일반화물자동차", conf.getCarType());
        assertEquals("123456789012345678", conf.getDriverCode());
        assertEquals("장착", conf.getInnerMemory());
        assertEquals("정상", conf.getGpsSensor());
        assertEquals("정상", conf.getNandFlash());
        assertEquals("정상", conf.getAccelerateSensor());
        assertEquals("1.02", conf.getFirmwareVersion());
        assertEquals("20261231", conf.getFirmwareExpiryDates());
        assertEquals("RALTERIX", conf.getDeviceManufacturer());
        assertEquals("GT1000", conf.getDeviceModel());
        assertEquals("20291231", conf.getDeviceExpiryDates());
        assertEquals("SN0001", conf.getSerialNumber());
        assertEquals("1234567890", conf.getCrn());

        // The foreground notification text follows the link state and is read from the last
        // notification the service posted.
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("불루투스 연결됨", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void deviceSwitchedOffDropsTheLink() throws Exception {
        connect(KEY);
        assertTrue(TestUtil.idleUntil(() -> receivedWith(Common.BluetoothModel.MSG_STATE_CHANGE, Common.BlState.CONNECTED), 10000));

        // Stopping the device ends the link from its side; the service must report BlState.NONE
        // and change the notification text without any request from the activity.
        dtg.stop();
        assertTrue(TestUtil.idleUntil(() -> receivedWith(Common.BluetoothModel.MSG_STATE_CHANGE, Common.BlState.NONE), 5000));
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("불루투스 연결 않됨", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void automaticDownloadStoresBothTripFiles() throws Exception {
        connect(KEY);
        List<String> stored = new ArrayList<>();
        // Each trip is stored under the device's name with -S- replaced by -M-; the list keeps the
        // device's order, which the records array and the downloadInfo check rely on.
        for (String name : dtg.getFileNames()) {
            stored.add(name.replace("-S-", "-M-"));
        }
        // the device has nothing more: the app goes idle (428)
        assertTrue(TestUtil.idleUntil(() -> find(Common.ServiceMessage.MSG_STOP_DOWNLOADING) != null, 30000));
        // The trip rows can be written after MSG_STOP_DOWNLOADING arrives, so their count is
        // polled on its own.
        assertTrue(TestUtil.idleUntil(() -> io(() -> repository().getAllTripFiles()).size() == 2, 5000));

        File dir = new File(BaseConfiger.getAppDataDir());
        List<TripFile> rows = io(() -> repository().getAllTripFiles());
        // The two trips hold 100 and 40 records in getFileNames order; at 79 header bytes plus 68
        // per record the stored files are 6879 and 2799 bytes, so storing keeps the plain length.
        int[] records = {100, 40};
        for (int i = 0; i < 2; i++) {
            String name = stored.get(i);
            File file = new File(dir, name);
            assertTrue(name, file.isFile());
            // Only the -M- copy remains; no file under the device's name is left in the folder.
            assertFalse(new File(dir, dtg.getFileNames().get(i)).exists());
            assertEquals(79 + 68 * records[i], file.length());
            // stored form: XORed with the sum of the name's EUC-KR bytes (1 if that is 0)
            int key = 0;
            for (byte b : name.getBytes("EUC-KR")) {
                key += b & 0xFF;
            }
            // Worked: a byte sum of 700 gives 700 & 0xFF = 188, and a sum of 768 gives 0, which
            // becomes 1; the header starts with "GT1000", so byte 0 must be 'G' (71) XOR key, 251
            // for key 188.
            key = (key & 0xFF) == 0 ? 1 : key & 0xFF;
            assertEquals('G' ^ key, Files.readAllBytes(file.toPath())[0] & 0xFF);
            // the stored form reads back through the upload analysis: a valid header
            TripParser parser = new TripParser();
            // Opening the enciphered -M- file with TripParser, getting 0 from CheckHeader and
            // reading back the model and car number shows the stored form is one the upload
            // analysis accepts.
            assertTrue(parser.open(file.getPath()));
            TripAnalysisResult result = new TripAnalysisResult();
            assertEquals(0, parser.CheckHeader(result, true));
            parser.close();
            assertEquals("GT1000", result.strDTGModel);
            assertEquals(DtgDevice.CAR_NUMBER, result.strCarRegNum);

            // Rows are matched by filename because the repository order is not asserted; each
            // row's service time must equal the trip's record count.
            TripFile row = null;
            for (TripFile t : rows) {
                if (t.getFilename().equals(name)) {
                    row = t;
                }
            }
            assertNotNull(name, row);
            assertEquals(records[i], row.getServiceTime());
        }
        // downloadInfo is read with raw SQL through AppDatabase, outside the Repository, and must
        // list the stored names in download order.
        List<String> downloads = io(() -> {
            List<String> names = new ArrayList<>();
            try (Cursor c = AppDatabase.getInstance(app).query("SELECT filename FROM downloadInfo", null)) {
                while (c.moveToNext()) {
                    names.add(c.getString(0));
                }
            }
            return names;
        });
        assertEquals(stored, downloads);

        // the next find starts one second after the last record
        assertEquals(dtg.getLastRecordTime().getTime() + 1000, conf.getStartDate().getTime());
    }

    @Test
    public void wrongAuthKeyDownloadsNothing() throws Exception {
        connect("WRONG-KEY");
        // the init queue still runs to its end (DTG-CFG comes late in it)
        assertTrue(TestUtil.idleUntil(() -> !conf.getCrn().isEmpty(), 15000));
        // The condition is never true, so this only runs the looper for the full two seconds,
        // giving any late download or toast time to appear before the negative checks.
        TestUtil.idleUntil(() -> false, 2000);

        // The toast is the only positive sign of the failed key; no downloading-data message, no
        // trip rows and no files show nothing was fetched.
        assertEquals("인증 실패입니다", ShadowToast.getTextOfLatestToast());
        assertNull(find(Common.ServiceMessage.MSG_SEND_DOWNLOADING_DATA));
        assertEquals(0, io(() -> repository().getAllTripFiles()).size());
        // list() returns null when the folder does not exist, which counts as zero files.
        String[] files = new File(BaseConfiger.getAppDataDir()).list();
        assertEquals(0, files == null ? 0 : files.length);
    }

    @Test
    public void realTimeRecordsReachTheActivityAndSuddenAccelerationIsStored() throws Exception {
        // The Risk query later spans from an hour before connecting to an hour after the event,
        // wide enough to hold the row's stored time.
        Date from = new Date(System.currentTimeMillis() - 3600_000);
        connect(KEY);

        assertTrue(TestUtil.idleUntil(() -> find(Common.ServiceMessage.MSG_UPDATE_REAL) != null, 15000));
        // obj carries the parsed BlDtgReal, whose fields keep the device's zero-padded text, such
        // as speed "040".
        BlDtgReal real = (BlDtgReal) find(Common.ServiceMessage.MSG_UPDATE_REAL).obj;
        assertEquals("040", real.getSpeed());
        assertEquals("127123456", real.getGpsX());
        assertEquals("037512345", real.getGpsY());
        assertEquals(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()),
                real.getHappenDate().substring(0, 6));

        // 40 -> 46 km/h is a sudden acceleration: 407, then a Risk row when it ends
        assertTrue(TestUtil.idleUntil(() -> receivedWith(Common.ServiceMessage.MSG_SUDDEN_HIGH_SPEED, 1), 10000));
        Date to = new Date(System.currentTimeMillis() + 3600_000);
        // The Risk row is written only when the acceleration ends, after message 407, so it is
        // polled separately; its action text records the speed change as 40>46.
        assertTrue(TestUtil.idleUntil(() -> !io(() -> repository().getTypedAllRisk("급가속", from, to)).isEmpty(), 10000));
        Risk risk = io(() -> repository().getTypedAllRisk("급가속", from, to)).get(0);
        assertTrue(risk.getAction(), risk.getAction().startsWith("속도 변화 : ") && risk.getAction().contains("40>46"));
    }

    @Test
    public void serialCheckRefusalReachesTheActivity() throws Exception {
        connect(KEY);
        assertTrue(TestUtil.idleUntil(() -> find(Common.ServiceMessage.MSG_SN_MESSAGE) != null, 15000));

        // arg1 carries the SNResult and obj a date, here today's yyyyMMdd; the same date becomes
        // the SN start date while the auth flag stays false.
        Message sn = find(Common.ServiceMessage.MSG_SN_MESSAGE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        assertEquals(Common.SNResult.NO_REGISTER, sn.arg1);
        assertEquals(today, sn.obj);
        assertEquals(today, conf.getSnStartDate());
        assertFalse(conf.getSnAuthOk());
    }

    @Test
    public void sverReplyWithoutBracketLeavesTheFirmwareAsItWas() throws Exception {
        // Sent straight to the service with no device, with arg1 1 and a reply lacking the
        // bracketed form; idling the main looper lets the service handle it, after which the
        // firmware version is still empty.
        startService().send(Message.obtain(null, Common.ParsedMessage.MSG_SVER, 1, -1, "GT1000:1.02"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", conf.getFirmwareVersion());
    }

    @Test
    public void truncatedRdLineIsDropped() throws Exception {
        // A 7-character RD line is far shorter than a 68-character record; the test passes only if
        // handling it throws nothing.
        startService().send(Message.obtain(null, Common.ParsedMessage.MSG_TRIP_RD, -1, -1, "0001234"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stateChangeBeforeAnyActivityRegisteredReachesTheNotification() throws Exception {
        // No activity messenger is registered, yet a CONNECTED state change must still reach the
        // notification.
        startService().send(Message.obtain(null, Common.BluetoothModel.MSG_STATE_CHANGE, Common.BlState.CONNECTED, -1));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("불루투스 연결됨", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void autoSendWithoutLoginEndsWithAMessage() throws Exception {
        conf.setAutoUpload(true);
        startService();
        // the auto-send timer fires
        Field task = BluetoothService.class.getDeclaredField("sendTask");
        task.setAccessible(true);
        ((TimerTask) task.get(controller.get())).run();

        assertTrue(TestUtil.idleUntil(() -> "로그인정보가 올바르지 않습니다.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Besides the toast, the failed send turns the auto-send flag off.
        assertFalse(conf.getAutoSend());
    }

    @Test
    public void parseAndFileThreadsEndOnClose() throws Exception {
        // A plain main-looper messenger is enough here, since only the threads' shutdown is
        // checked.
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()));
        ParseThread parseThread = new ParseThread(service);
        FileThread fileThread = new FileThread(service);
        parseThread.start();
        fileThread.start();
        // Polls until both threads have published threadMessenger, so close is called on threads
        // that are already running.
        while (parseThread.threadMessenger == null || fileThread.threadMessenger == null) {
            Thread.sleep(10);
        }
        parseThread.close();
        fileThread.close();
        // join gives up after two seconds instead of hanging, and isAlive then shows whether close
        // ended each thread.
        parseThread.join(2000);
        fileThread.join(2000);
        assertFalse(parseThread.isAlive());
        assertFalse(fileThread.isAlive());
    }
}
