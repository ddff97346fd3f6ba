package com.ralterix.dtg;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.naver.maps.geometry.LatLng;
import com.ralterix.dtg.bluetooth.data.BlDtgReal;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.service.BluetoothService;
import com.ralterix.dtg.ui.home.HomeViewModel;
import com.ralterix.dtg.ui.manual.ManualViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Main screen: a toolbar and a drawer over the navigation host, bound to BluetoothService. It is
 * the only receiver of the service's messages to the activity and routes them to the
 * activity-scoped HomeViewModel and ManualViewModel that the fragments share.
 */
public class MainActivity extends AppCompatActivity {

    private AppConfiger appConfiger;
    private AppBarConfiguration appBarConfiguration;

    private HomeViewModel homeViewModel;
    private ManualViewModel manualViewModel;

    // 연결 시간 카운터(초)
    private int connectCounter = 0;

    private boolean blBound = false;
    private Messenger serviceMessenger = null;

    /**
     * Receives the service's messages on the main thread; the service keeps its replyTo and sends
     * every activity message through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Common.ActivityMessage.MSG_UPDATE_COUNTER:
                    connectCounter++;
                    homeViewModel.setConnectTime(Utils.counterToClock(connectCounter));
                    handler.sendEmptyMessageDelayed(Common.ActivityMessage.MSG_UPDATE_COUNTER, 1000);
                    break;
                case Common.ServiceMessage.MSG_STARTED:
                    processStarted();
                    break;
                case Common.ServiceMessage.MSG_UPDATE_CAR_NUMBER:
                    homeViewModel.setCarNumber(appConfiger.getCarNumber());
                    break;
                case Common.ServiceMessage.MSG_UPDATE_DRIVER_CODE:
                    homeViewModel.setDriverCode(appConfiger.getDriverCode());
                    break;
                case Common.ServiceMessage.MSG_UPDATE_REAL:
                    processReal((BlDtgReal) msg.obj);
                    break;
                case Common.ServiceMessage.MSG_HIGH_SPEED:
                    homeViewModel.setHighSpeed(msg.arg1 == 1);
                    break;
                case Common.ServiceMessage.MSG_LONG_HIGH_SPEED:
                    homeViewModel.setLongHighSpeed(msg.arg1 == 1);
                    break;
                case Common.ServiceMessage.MSG_SUDDEN_HIGH_SPEED:
                    homeViewModel.setSuddenHighSpeed(msg.arg1 == 1);
                    break;
                case Common.ServiceMessage.MSG_SUDDEN_LOW_SPEED:
                    homeViewModel.setSuddenLowSpeed(msg.arg1 == 1);
                    break;
                case Common.ServiceMessage.MSG_CONTINUITY_DRIVE:
                    homeViewModel.setContinuityDrive(msg.arg1 == 1);
                    break;
                case Common.ServiceMessage.MSG_UBI_SCORE:
                    homeViewModel.setUbi(String.valueOf(msg.arg1));
                    break;
                case Common.ServiceMessage.MSG_UBI_AVERAGE:
                    homeViewModel.setUbiAverage(String.valueOf(msg.arg1));
                    break;
                case Common.ServiceMessage.MSG_SLOW_AREA:
                    homeViewModel.setSlowArea(msg.arg1);
                    break;
                case Common.ServiceMessage.MSG_READY_MANUAL_FILE:
                    // The flag is set before the name, because the fragment's filename observer
                    // reads it to decide whether to upload.
                    manualViewModel.setOneFileDownloaded(true);
                    manualViewModel.setFilename((String) msg.obj);
                    break;
                case Common.ServiceMessage.MSG_FINISH_MANUAL_MODE:
                    manualViewModel.setStartSend(false);
                    break;
                case Common.ServiceMessage.MSG_SEND_DOWNLOADING_DATA:
                    homeViewModel.setDownloadingMode(Common.DownloadMode.BLUE);
                    homeViewModel.setDownloadingText((String) msg.obj);
                    break;
                case Common.ServiceMessage.MSG_STOP_DOWNLOADING:
                    homeViewModel.setDownloadingMode(Common.DownloadMode.NONE);
                    homeViewModel.setDownloadingText("");
                    break;
                case Common.ServiceMessage.MSG_FILENAME:
                    // A file has started downloading; it must not be uploaded until MSG_READY_MANUAL_FILE.
                    manualViewModel.setOneFileDownloaded(false);
                    break;
                case Common.ServiceMessage.MSG_SCREEN_ON:
                    homeViewModel.setDownloadingMode(Common.DownloadMode.GREEN);
                    break;
                case Common.ServiceMessage.MSG_SN_MESSAGE:
                    processSnMessage(msg.arg1, (String) msg.obj);
                    break;
                case Common.BluetoothModel.MSG_STATE_CHANGE:
                    processChangeState(msg.arg1);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private final Messenger activityMessenger = new Messenger(handler);

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder iBinder) {
            serviceMessenger = new Messenger(iBinder);
            blBound = true;
            // Registers this activity's messenger; the service answers with MSG_STARTED.
            Message msg = Message.obtain(null, Common.ActivityMessage.MSG_REGISTER_MESSENGER);
            msg.replyTo = activityMessenger;
            sendMessageToService(msg);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            blBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appConfiger = AppConfiger.getInstance();

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        manualViewModel = new ViewModelProvider(this).get(ManualViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        // The start destination is set here: the graph's own attribute is not read (see the
        // checked-in navigation R class).
        NavGraph graph = navController.getNavInflater().inflate(R.xml.mobile_navigation);
        graph.setStartDestination(R.id.nav_home);
        navController.setGraph(graph);

        appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_days, R.id.nav_download, R.id.nav_upload,
                R.id.nav_risk, R.id.nav_manual)
                .setOpenableLayout(drawer)
                .build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = ((NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onStart() {
        DSLog.d("onStart()");
        super.onStart();

        // Start the service if is not running
        startService(new Intent(this, BluetoothService.class));
        bindService(new Intent(this, BluetoothService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        DSLog.d("onDestroy()");
        handler.removeCallbacksAndMessages(null);
        if (blBound) {
            unbindService(connection);
            blBound = false;
        }
        super.onDestroy();
    }

    private void sendMessageToService(Message msg) {
        try {
            serviceMessenger.send(msg);   // 메시지 전송
        } catch (RemoteException e) {
            DSLog.d("RemoteException: " + e);
        }
    }

    private void sendMessageToService(int what) {
        sendMessageToService(Message.obtain(null, what));
    }

    // 서비스 시작됨: 저장된 장치가 있으면 연결, 없으면 장치 선택
    private void processStarted() {
        homeViewModel.setCarNumber(appConfiger.getCarNumber());
        homeViewModel.setDriverCode(appConfiger.getDriverCode());
        if (appConfiger.getBlDeviceAddress().isEmpty()) {
            showPairedDeviceDialogBox(false);
        } else {
            sendMessageToService(Common.ActivityMessage.MSG_START_BLUETOOTH);
        }
    }

    // 실시간 운행 정보
    private void processReal(BlDtgReal data) {
        // The record's fields are zero-padded ("040"): shown as numbers.
        homeViewModel.setSpeed(String.valueOf(Utils.stringToInt(data.getSpeed())));
        homeViewModel.setRpm(String.valueOf(Utils.stringToInt(data.getRpm())));
        homeViewModel.setDayDistance(Utils.stringToInt(data.getDayDistance()) + " km");
        long gpsX = Utils.stringToLong(data.getGpsX());
        long gpsY = Utils.stringToLong(data.getGpsY());
        homeViewModel.setGpsX(gpsX);
        homeViewModel.setGpsY(gpsY);
        // The angle goes first: the fragment turns the marker when the position arrives.
        homeViewModel.setAngle(Utils.stringToInt(data.getAzimuth()));
        homeViewModel.setGps(new LatLng(gpsY / 1e6, gpsX / 1e6));
    }

    // 블루투스 상태 변경
    private void processChangeState(int state) {
        if (state == Common.BlState.NONE) {
            // reset() also clears the state, so it comes before the new state is set.
            homeViewModel.reset();
        }
        homeViewModel.setBlState(state);
        manualViewModel.setDeviceState(state);

        handler.removeMessages(Common.ActivityMessage.MSG_UPDATE_COUNTER);
        if (state == Common.BlState.CONNECTED) {
            homeViewModel.setDeviceState("OK");
            connectCounter = 0;
            homeViewModel.setConnectTime(Utils.counterToClock(connectCounter));
            handler.sendEmptyMessageDelayed(Common.ActivityMessage.MSG_UPDATE_COUNTER, 1000);
        }
    }

    // 시리얼 번호 확인 결과 표시
    private void processSnMessage(int result, String curDate) {
        String text;
        switch (result) {
            case Common.SNResult.NO_REGISTER:
                text = "미등록 장치";
                break;
            case Common.SNResult.NO_AUTH:
                text = "미인증 장치";
                break;
            case Common.SNResult.PARAMETER_ERROR:
                text = "장치 정보 오류";
                break;
            case Common.SNResult.NETWORK_ERROR:
                text = "인증 서버 연결 실패";
                break;
            default:
                text = "인증 서버 오류";
                break;
        }
        if (curDate != null) {
            text = text + " (" + curDate + ")";
        }
        DSLog.d("SN 확인 결과: " + text);
        homeViewModel.setDeviceState(text);
    }

    /**
     * Lists only bonded devices whose names match one of the supported device names. isCancel
     * decides whether the dialog offers a Cancel button, so a caller can force a choice.
     */
    public void showPairedDeviceDialogBox(boolean isCancel) {
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

        List<String> deviceNames = new ArrayList<>();
        List<String> address = new ArrayList<>();
        for (BluetoothDevice device : pairedDevices) {
            String deviceName = device.getName();
            if (deviceName != null && (deviceName.contains(getString(R.string.ralterix_device_name))
                    || deviceName.contains(getString(R.string.iking_device_name))
                    || deviceName.contains("GT1000"))) {
                deviceNames.add(deviceName);
                address.add(device.getAddress());
            }
        }

        // 지원 단말기가 없다면 안내 다이얼로그를 띄우고 종료한다.
        if (deviceNames.size() == 0) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.dialog_fairing_device_title))
                    .setMessage(getString(R.string.dialog_no_fairing_device_message))
                    .setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                    })
                    .show();
            return;
        }

        CharSequence[] items = deviceNames.toArray(new CharSequence[deviceNames.size()]);
        // The previously chosen device is preselected; otherwise the first one.
        AtomicInteger whichButton = new AtomicInteger(Math.max(deviceNames.indexOf(appConfiger.getBlDeviceName()), 0));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.dialog_fairing_device_title))
                .setSingleChoiceItems(items, whichButton.get(),
                        (dialog, which) -> {
                            whichButton.set(which);
                        })
                .setPositiveButton(getString(R.string.OK), (dialog, which) -> {
                    appConfiger.setBlDeviceName(deviceNames.get(whichButton.get()));
                    appConfiger.setBlDeviceAddress(address.get(whichButton.get()));
                    // MSG_START_BLUETOOTH goes only after the new name and address are saved.
                    sendMessageToService(Common.ActivityMessage.MSG_START_BLUETOOTH);
                });

        if (isCancel) {
            builder.setNegativeButton(getString(R.string.Cancel), (dialog, which) -> {
            });
        }
        builder.show();
    }

    // 수동 제출 시작: 기간을 보낸 후 시작
    public void sendStartManualMode() {
        sendMessageToService(Message.obtain(null, Common.ActivityMessage.MSG_SET_MANUAL_START_DATE,
                manualViewModel.getStartDate().getValue()));
        sendMessageToService(Message.obtain(null, Common.ActivityMessage.MSG_SET_MANUAL_END_DATE,
                manualViewModel.getEndDate().getValue()));
        sendMessageToService(Common.ActivityMessage.MSG_START_MANUAL_MODE);
    }

    public void sendNeedNextFile() {
        sendMessageToService(Common.ActivityMessage.MSG_NEED_NEXT_FILE);
    }

    public void sendStopManualMode() {
        sendMessageToService(Common.ActivityMessage.MSG_STOP_MANUAL_MODE);
    }
}
