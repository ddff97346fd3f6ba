package com.ralterix.dtg.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LifecycleService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralterix.dtg.MainActivity;
import com.ralterix.dtg.R;
import com.ralterix.dtg.bluetooth.BluetoothModel;
import com.ralterix.dtg.bluetooth.data.BlDtgReal;
import com.ralterix.dtg.bluetooth.data.BlStat;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.CommConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.db.DownloadInfo;
import com.ralterix.dtg.db.TripFile;
import com.ralterix.dtg.db.UploadInfo;
import com.ralterix.dtg.network.NetworkCheck;
import com.ralterix.dtg.retrofit.DeviceInfo;
import com.ralterix.dtg.retrofit.RetrofitClient;
import com.ralterix.dtg.ts2020.appcom.ECode;
import com.ralterix.dtg.ts2020.appcom.NetUtils;
import com.ralterix.dtg.ts2020.cubex.ComStr;
import com.ralterix.dtg.ts2020.dtgfile.DTGFileList;
import com.ralterix.dtg.ts2020.filetrans.FileItem;
import com.ralterix.dtg.ts2020.filetrans.FileTransferManager;
import com.ralterix.dtg.ts2020.filetrans.FileTransferManagerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends LifecycleService, so onBind and onStartCommand call through to super, and acts as the
 * FileTransferManagerListener that each FileTransferManager built here reports back to.
 */
public class BluetoothService extends LifecycleService implements FileTransferManagerListener {

    /**
     * Notification channel id shared by createNotificationChannel and the builder made in
     * onStartCommand.
     */
    public static final String CHANNEL_ID = "IkingServiceChannel";
    /**
     * Shared settings singleton, read and written from the handler thread, the timer threads and
     * io scheduler threads alike.
     */
    public AppConfiger appConfiger = AppConfiger.getInstance();

    /**
     * Supplies the login id, enterprise code and API-check URL that sendFiles checks before any
     * upload.
     */
    private final CommConfiger commConfiger = CommConfiger.getInstance();

    // 블루투스 통신 필드
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Replaced by startBluetooth, so code reads the field at the moment of use; its state is what
     * MSG_GET_DEVICE_STATE and processUpdateDriverCode check.
     */
    private BluetoothModel bluetoothModel;
    /**
     * Pending setup command keys such as "$$CINFO", filled by initCommandQueue or
     * optionsCommandQueue and drained one entry per successful reply through processQueueCommand,
     * so queued commands go out one at a time.
     */
    private final Queue<String> commandQueue = new LinkedList<>();
    /**
     * Set only from the DTG-AUTH reply; it gates the DATN find sends in sendDatnFind,
     * sendDatnFindFromManual and the manual timer, and the DATN=0 stop requests, and is read from
     * timer threads as well as the handler thread.
     */
    private boolean authOk;
    /**
     * True between MSG_REGISTER_SETTING and MSG_UNREGISTER_SETTING; while true, processChangeState
     * also broadcasts each new Bluetooth state to the settings screen.
     */
    private boolean activeSettings;
    /**
     * Holds the queue key last polled, not the AT line; error paths pass it back to
     * processCommand, which rebuilds the same AT line, so a failed reply resends the same setup
     * step.
     */
    private String currentCommand; // 현재 전송 명령어
    /**
     * Incremented by sendFindAtError; reaching 10 triggers makeFindDateAtError and a reset to 0.
     */
    private int errorCounter = 0; // 오류 재전송 카운터
    /**
     * Bounds processTripTe to three resends of the same find for one file in auto mode; reset when
     * a file's line count matches or the limit is passed.
     */
    private int reDownloadCount; // 다시 받기 시도 카운터
    /**
     * Rebuilt from tripFiles in makeFileList and handed to FileTransferManager; recreated in
     * onCreate and set to null in onDestroy.
     */
    private DTGFileList dtgFileList = new DTGFileList();
    /**
     * Written on an io thread inside makeFileList and read on the main thread only after that
     * callable has completed.
     */
    private List<TripFile> tripFiles;
    /**
     * Built in onStartCommand; processChangeState changes its text and colour and reposts it, so a
     * state change message has to come after the first onStartCommand.
     */
    private NotificationCompat.Builder notificationBuilder;

    // 명령어 전송 주기 필드
    private static final int AUTO_DELAY = 60000;
    /**
     * Half a second between processStartManualMode and the manual find, run once by manualTimer.
     */
    private static final int MANUAL_DELAY = 500;
    /**
     * 600000 ms, so the idle task checks for new data every 10 minutes.
     */
    private static final int IDLE_DELAY = 600000;
    /**
     * 9000 ms, both the first delay and the period of the keepalive task while connected.
     */
    private static final int BLTACTIVE_DELAY = 9000;
    /**
     * 10000 ms; after each find or next command a MSG_NO_TRIP_END is posted this far ahead, and
     * each new send removes and re-posts it, so processNoTripEnd runs only when 10 s pass with no
     * further send.
     */
    private static final int CHECK_TRIP_END = 10000;
    private static final int NEXT_DELAY = 50;
    /**
     * Each java.util.Timer owns one background thread, so these tasks run off the handler thread
     * and call sendDataToBluetooth or sendDtgFiles from there; all four timers are cancelled in
     * onDestroy and cannot be rescheduled after that.
     */
    private final Timer sendTimer = new Timer();
    /**
     * Null while no auto-upload task is scheduled; idleTask, manualTask and activeTask follow the
     * same stop/start pattern with their own timers.
     */
    private TimerTask sendTask;
    private final Timer idleTimer = new Timer();
    private TimerTask idleTask;
    private final Timer manualTimer = new Timer();
    private TimerTask manualTask;
    private final Timer activeTimer = new Timer();
    private TimerTask activeTask;

    // DTG 요청 필드
    private String dtgDatnFind;
    /**
     * Built once in onCreate as AT$$DTG-DATN=next,N with N clamped to 30..300; sent after each
     * completed batch and on MSG_NEED_NEXT_FILE.
     */
    private String requestSentence;

    // 작업 쓰레드
    private ModeManager modeManager;
    /**
     * Given the service messenger at construction; raw Bluetooth text is sent to it as MSG_PARSE
     * messages.
     */
    private ParseThread parseThread;
    /**
     * Receives MSG_FILE_OPEN, MSG_FILE_WRITE and MSG_FILE_CLOSE through its threadMessenger, so
     * file work stays off the handler thread and keeps the order in which the handler sends it.
     */
    private FileThread fileThread;
    private DeleteTripFile deleteTripFile;
    /**
     * Holds the per-file download state the trip handlers read and set: ready, orderOk and
     * needNext flags, current and last good drive dates, the TI line total and the written RD line
     * count, plus the repository used for every database write.
     */
    private DbManager dbManager;

    // activity 연동 필드
    private Messenger activityMessenger;

    // 수동제출 관련 필드
    private String manualStartDate;
    /**
     * Stored as Utils.dateToDayFormat text and compared as a string with each manual file's date
     * part in processTripTr.
     */
    private String manualEndDate;
    /**
     * Trip start time of the last file downloaded outside manual mode; sendDatnFindFromManual
     * resumes auto collection from it after a manual stop.
     */
    private Date fileStartDate;

    /**
     * Replaced on each sendFiles run after stopping the previous one; setSendResult reads its
     * mFileItemList once uploads finish.
     */
    private FileTransferManager fileTransferManager;
    /**
     * Created in onCreate with evaluateRiskInfo as its callback; fed speed data from T0 lines and
     * asked to save UBI on MSG_REAL_START.
     */
    private RiskEvaluator riskEvaluator;

    /**
     * Collects every Rx subscription, including the inner ones made inside callbacks, so onDestroy
     * can dispose them together.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * In milliseconds, the delay before MSG_DELAY_NEXT fires; clamped to 1..200 in onCreate.
     */
    private int nextSendDelay; // RD 사이 딜레이 시간

    // activity에서 바인드
    Handler handler = new Handler(new Handler.Callback() {

        // Runs on the looper of the thread that created the service; every event source, including
        // the service's own sendToMessenger calls, lands here, so the process methods below run
        // one at a time on that thread.
        @Override
        public boolean handleMessage(Message msg) {
            // RD lines arrive once per data line, so their message name is not logged.
            if (msg.what != Common.ParsedMessage.MSG_TRIP_RD) {
                DSLog.d(Common.getMessageName(msg.what));
            }

            int arg1 = msg.arg1;
            switch (msg.what) {
                case Common.ParsedMessage.MSG_READY:
                    processReady();
                    break;
                case Common.ParsedMessage.MSG_DTG_AUTH:
                    processDtgAuth(arg1, msg.arg2);
                    break;
                case Common.ParsedMessage.MSG_IGNITION_OFF:
                    processIgnitionOff();
                    break;
                case Common.ParsedMessage.MSG_BLTACTIVE:
                    processBltActive(arg1);
                    break;
                case Common.ParsedMessage.MSG_DTG_CFG:
                    processDtgCfg(arg1, (String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_DTG_DATN:
                    processDtgDatn(arg1, msg.arg2);
                    break;
                case Common.ParsedMessage.MSG_ESP32:
                    processEsp32(arg1);
                    break;
                case Common.ParsedMessage.MSG_HINFO:
                    processHinfo(arg1, (String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_SVER:
                    processSver(arg1, (String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_STAT:
                    processStat(arg1, (String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_USER:
                    processUser(arg1, (String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_CINFO:
                    processCinfo(arg1, (String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_DTG_REAL:
                    processDtgReal(arg1);
                    break;
                case Common.ParsedMessage.MSG_DTG_TIEN:
                    processDtgTien(arg1);
                    break;
                case Common.ParsedMessage.MSG_OEM:
                    processOem(arg1, (String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_ACTIVE_REQUEST_STATUS:
                    processActiveRequestStatus();
                    break;
                // Raw lines from BluetoothModel are not parsed here; the parse thread turns them
                // into the ParsedMessage codes handled by the other cases.
                case Common.BluetoothModel.MSG_READ:
                    // 파싱할 DTG 데이터 도착
                    sendDataToParseThread(msg);
                    break;
                case Common.ParsedMessage.MSG_TRIP_START:
                    processTripStart();
                    break;
                case Common.ParsedMessage.MSG_TRIP_TR:
                    processTripTr((String) msg.obj, msg.arg1);
                    break;
                case Common.ParsedMessage.MSG_TRIP_FN:
                    processTripFn((String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_TRIP_HD:
                    processTripHd((String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_TRIP_RD:
                    processTripRd((String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_TRIP_TI:
                    processTripTi((String) msg.obj);
                    break;
                case Common.ParsedMessage.MSG_TRIP_TE:
                    processTripTe();
                    break;
                case Common.ParsedMessage.MSG_TRIP_END:
                    processTripEnd();
                    break;
                case Common.ParsedMessage.MSG_TRIP_T0:
                    processTripT0((String) msg.obj);
                    break;
                case Common.FileMessage.MSG_FILE_CLOSE:
                    processFileClose();
                    break;
                case Common.ParsedMessage.MSG_MEMORY_INSERT:
                    processMemoryInsert();
                    break;
                case Common.ParsedMessage.MSG_MEMORY_REMOVE:
                    processMemoryRemove();
                    break;
                case Common.ParsedMessage.MSG_REAL_START:
                    processRealStart();
                    break;
                case Common.ParsedMessage.MSG_REAL_END:
                    DSLog.d("Real End 메세지 무시됨");
                    break;
                case Common.ActivityMessage.MSG_REGISTER_MESSENGER:
                    processRegisterMessenger(msg);
                    break;
                case Common.ActivityMessage.MSG_DTG_COMMAND:
                    processDtgCommand(msg);
                    break;
                case Common.ActivityMessage.MSG_START_BLUETOOTH:
                    startBluetooth();
                    break;
                case Common.ActivityMessage.MSG_RECONNECT_BLUETOOTH:
                    connectBluetooth();
                    break;
                case Common.BluetoothModel.MSG_STATE_CHANGE:
                    processChangeState(arg1);
                    break;
                case Common.ActivityMessage.MSG_UNREGISTER_SETTING:
                    DSLog.d("설정 종료");
                    activeSettings = false;
                    break;
                case Common.ActivityMessage.MSG_REGISTER_SETTING:
                    DSLog.d("설정 시작");
                    activeSettings = true;
                    break;
                case Common.ActivityMessage.MSG_GET_DEVICE_STATE:
                    // Answers through a local broadcast rather than the client messenger, the same
                    // path processChangeState uses for the settings screen.
                    sendIntentToSettings(bluetoothModel.getState());
                    break;
                case Common.SettingMessage.MSG_UPDATE_AUTH_KEY:
                    processUpdateAuthKey();
                    break;
                case Common.SettingMessage.MSG_UPDATE_DRIVER_CODE:
                    processUpdateDriverCode();
                    break;
                case Common.ActivityMessage.MSG_UPDATE_SETTING:
                    processUpdateSetting();
                    break;
                case Common.ServiceMessage.MSG_SHOW_TOAST:
                    showToast((String) msg.obj);
                    break;
                case Common.ServiceMessage.MSG_DELAY_NEXT:
                    processDelayNext();
                    break;
                case Common.ActivityMessage.MSG_SET_MANUAL_START_DATE:
                    processManualStartDate((Date) msg.obj);
                    break;
                case Common.ActivityMessage.MSG_SET_MANUAL_END_DATE:
                    processManualEndDate((Date) msg.obj);
                    break;
                case Common.ActivityMessage.MSG_START_MANUAL_MODE:
                    processStartManualMode();
                    break;
                case Common.ActivityMessage.MSG_NEED_NEXT_FILE:
                    processNeedNextFile();
                    break;
                case Common.ActivityMessage.MSG_STOP_MANUAL_MODE:
                    processStopManualMode();
                    break;
                case Common.ServiceMessage.MSG_FINISH_MANUAL_MODE:
                    processFinishManualMode();
                    break;
                case Common.ServiceMessage.MSG_SAVE_SEND_RESULT:
                    setSendResult();
                    break;
                case Common.ServiceMessage.MSG_SAVE_ANALYZE_RESULT:
                    setAnalyzeResult();
                    break;
                case Common.BluetoothModel.MSG_DEVICE_NAME:
                    processDeviceName(msg);
                    break;
                case Common.SettingMessage.MSG_RESTART_AUTO_TIMER:
                    processRestartAutoTimer();
                    break;
                case Common.ServiceMessage.MSG_FINISH_DELETE:
                    processFinishDelete();
                    break;
                case Common.ServiceMessage.MSG_NO_TRIP_END:
                    processNoTripEnd();
                    break;
                default:
                    break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing for this plain Handler.
            return false;
        }
    });

    /**
     * Handed to BluetoothModel, ParseThread and FileThread at creation and returned by onBind;
     * anything holding it posts into handler.
     */
    public final Messenger messenger = new Messenger(handler);

    public BluetoothService() {
        DSLog.d("BlService()");
    }

    /**
     * Cancels only the pending task; activeTimer itself stays usable, so startActiveTimerTask can
     * schedule again on the next connection.
     */
    private void stopActiveTimerTask() {
        DSLog.d("BltActive 타이머 엄춤");
        if (activeTask != null) {
            activeTask.cancel();
            activeTask = null;
        }
    }

    /**
     * Sends the AT$$BLTACTIVE=10 keepalive after 9 s and then every 9 s from activeTimer's thread,
     * until a NONE state or onDestroy stops it.
     */
    private void startActiveTimerTask() {
        DSLog.d("BltActive 타이머 시작");
        activeTask = new TimerTask() {
            @Override
            public void run() {
                String blActiveRequest = "AT$$BLTACTIVE=10";
                DSLog.d("타이머 전송:\n" + blActiveRequest);
                sendDataToBluetooth(blActiveRequest);
            }
        };
        activeTimer.schedule(activeTask, BLTACTIVE_DELAY, BLTACTIVE_DELAY);
    }

    private void stopManualTimerTask() {
        DSLog.d("수동제출 타이머 엄춤");
        if (manualTask != null) {
            manualTask.cancel();
            manualTask = null;
        }
    }

    /**
     * Schedules a single run 500 ms later; the find is sent only when authOk is set, so without
     * authentication waitForStart stays true and the trip handlers keep ignoring data.
     */
    private void startManualTimerTask() {
        DSLog.d("수동제출 타이머 시작");
        manualTask = new TimerTask() {
            @Override
            public void run() {
                if (authOk) {
                    handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
                    modeManager.setWaitForStart(false); // 수동제출 시작 대기 해제
                    // manualStartDate has to be set by MSG_SET_MANUAL_START_DATE beforehand, since
                    // it is formatted into the find command as it stands.
                    dtgDatnFind = String.format("AT$$DTG-DATN=find,%s,1,0", manualStartDate);
                    DSLog.d("수동제출 전송:\n" + dtgDatnFind);
                    sendDataToBluetooth(dtgDatnFind);
                    // Arms the watchdog so processNoTripEnd resends a find if nothing follows
                    // within 10 s.
                    handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_NO_TRIP_END, CHECK_TRIP_END);
                }
            }
        };
        manualTimer.schedule(manualTask, MANUAL_DELAY);
    }

    private void stopIdleTimerTask() {
        DSLog.d("IDLE 타이머 엄춤");
        if (idleTask != null) {
            idleTask.cancel();
            idleTask = null;
        }
    }

    /**
     * The first sendDatnFind runs 10 minutes after this call and then every 10 minutes; a
     * NEXT_DATA reply then moves IDLE to AUTO in processDtgDatn.
     */
    private void startIdleTimerTask() {
        stopIdleTimerTask(); // 이전 IDLE 타이머가 남아 있으면 멈춘다
        DSLog.d("IDLE 타이머 시작");
        idleTask = new TimerTask() {
            @Override
            public void run() {
                sendDatnFind();
            }
        };
        idleTimer.schedule(idleTask, IDLE_DELAY, IDLE_DELAY);
    }

    private void stopSendTimerTask() {
        DSLog.d("자동 전송 타이머 엄춤");
        if (sendTask != null) {
            sendTask.cancel();
            sendTask = null;
        }
    }

    /**
     * The task runs on sendTimer's thread; both upload branches go through sendDtgFiles, which
     * moves the work onto an io scheduler thread.
     */
    private void startSendTimerTask() {

        DSLog.d("자동 전송 타이머 시작");

        // 앱 시작 후 1분이 지나고 지정된 간격대로 실행
        sendTask = new TimerTask() {
            @Override
            public void run() {
                //보여주기용 다운 전송표시
                sendMessageToActivity(Common.ServiceMessage.MSG_SCREEN_ON);

                // 수동 전송 중이면 패스
                if (appConfiger.getManualSend()) {
                    DSLog.i("수동 전송 중이어서 자동전송 하지 않음.");
                }
                // 자동 전송 설정이 되어있지 않으면 패스
                else if (appConfiger.getAutoUpload()) {

                    // wifi 만 연동모드
                    if (appConfiger.getUseWifi()) {
                        // 와이파이만 연결된 경우에만 자동전송 시작
                        if (NetworkCheck.isWIFIConnected(getApplicationContext()) &&
                                !NetworkCheck.isMOBILEConnected(getApplicationContext())) {
                            DSLog.d("WiFi 동작 자동 전송 ON 및 Wifi ON --> 자동 전송 시작");
                            sendDtgFiles();
                        } else {
                            DSLog.d("WiFi 동작 자동 전송 ON 및 Wifi OFF --> 자동 전송 하지 않음");
                        }
                    } else {
                        // 네트워크가 안되면 중지
                        if (!NetworkCheck.isWIFIConnected(getApplicationContext()) &&
                                !NetworkCheck.isMOBILEConnected(getApplicationContext())) {
                            DSLog.d("네트워크가 않되서 자동 전송 하지 않음");
                        }
                        // 네트워크가 되면 자동전송 시작
                        else {
                            DSLog.d("WiFi 동작시만 자동 전송 OFF 및 모바일 통신 ON --> 자동 전송 시작");
                            sendDtgFiles();
                        }
                    }
                }
            }
        };

        // 업로드 주기 값이 10 초과면 분 단위, 아니면 시간 단위
        long delayTime = getDelayTime();

        DSLog.d("자동 전송: delayTime - " + delayTime);
        // Timer.schedule with a period is fixed-delay: the first run comes 60 s after this call,
        // each later run delayTime after the previous one actually ran, and the period has to be
        // positive or Timer rejects it.
        sendTimer.schedule(sendTask, AUTO_DELAY, delayTime);
    }

    private long getDelayTime() {
        int delayTime = Utils.stringToInt(appConfiger.getUploadPeriod());
        // For example "30" gives 30 × 60000 = 1800000 ms, "2" gives 2 × 3600000 = 7200000 ms, and
        // "10" still counts as hours, so ten hours.
        return delayTime * (delayTime > 10 ? 60000 : 3600000);
    }

    // 사용하지 않음
    @Override
    public void onTaskProgress(int nPgsPercent) {
    }

    // 분석 완료
    @Override
    public void onAnalyzeComplete() {
        // Posting to the own handler makes setAnalyzeResult run on the handler thread, whatever
        // thread the transfer manager calls from.
        sendToMessenger(Common.ServiceMessage.MSG_SAVE_ANALYZE_RESULT);
    }

    // 모든 압축파일 업로드가 완료
    @Override
    public void onUploadComplete(boolean bUserBreak, FileTransferManager mgr) {
        // Saving is deferred to MSG_SAVE_SEND_RESULT, where setSendResult walks
        // fileTransferManager's item list on an io thread.
        DSLog.i("자동 전송 완료");
        
        //보여주기용 전송표시 끝부분 호출
        sendMessageToActivity(Common.ServiceMessage.MSG_SCREEN_ON);
        
        // 자동 전송이 끝남, 업로드 결과 저장 요청
        sendToMessenger(Common.ServiceMessage.MSG_SAVE_SEND_RESULT);
    }

    @Override
    public void onFileStatus(FileItem item, int nStatus) {
    }

    @Override
    public void onZipComplete(int zipCount) {
    }

    // 메세지 보내기
    private void sendToMessenger(int what, String payload) {
        // Message.obtain reuses a pooled Message; send queues it on handler, and RemoteException
        // is caught because Messenger.send declares it even within one process.
        Message msg = Message.obtain(null, what, payload);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            DSLog.d("RemoteException: " + e.toString());
        }
    }

    private void sendToMessenger(int what) {
        Message msg = Message.obtain(null, what);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            DSLog.d("RemoteException: " + e.toString());
        }
    }

    // 분석 결과 로그
    private void setAnalyzeResult() {
        DSLog.i("자동 전송 분석 결과 저장");
    }

    // 자동전송 종료 후 업로드 db 인서트
    private void setSendResult() {
        // Turns each FileItem of the finished upload into an UploadInfo row and, once the row is
        // stored, marks the trip file sent unless its error code is in the resend set. The loop
        // runs on an io thread, each insert is its own Rx chain, and the final toast and autoSend
        // reset run once the loop has started the inserts, not after they complete.
        DSLog.i("자동 전송 업로드 결과 저장 시작");
        if (fileTransferManager == null) {
            DSLog.e("fileTransferManager is null");
        }
        Disposable disposable = Observable.fromCallable(() -> {
                    for (FileItem item : fileTransferManager.mFileItemList) {
                        UploadInfo uploadInfo = new UploadInfo();
                        uploadInfo.setUploadDate(Calendar.getInstance().getTime());
                        uploadInfo.setFilename(item.GetFileName());
                        int errorCode = item.GetErrorCode();

                        DSLog.i("업로드 파일명: " + item.GetFileName() + ", 에러코드: " + ECode.getString(errorCode));
                        // Error code 0 is recorded as OK; every other code, resendable or not, is
                        // recorded as ERROR.
                        if (errorCode == 0) {
                            uploadInfo.setResultCode(Common.StatusCode.OK);
                        } else {
                            uploadInfo.setResultCode(Common.StatusCode.ERROR);
                        }
                        uploadInfo.setErrorCode(errorCode);
                        uploadInfo.setUploadType(Common.SendType.AUTO);

                        // 결과 db에 저장
                        Disposable d = dbManager.repository.insertUploadHistory(uploadInfo)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> {
                                    DSLog.i("UploadInfo db insert 성공");
                                    // 다시 전송해야 하는 에러 코드면 send 를 수정하지 않는다.
                                    if ((errorCode >= -47 && errorCode <= -41) ||
                                            (errorCode == 402) ||
                                            (errorCode == 501) ||
                                            (errorCode == 530)) {
                                        DSLog.i("다시 전송할 에러 발생, send를 그대로 둠");
                                    } else {
                                        Disposable disposable1 = dbManager.repository.updateSend(item.GetFileName(), true)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(() -> {
                                                    DSLog.i(item.GetFileName() + " set to sent success.");
                                                }, throwable -> {
                                                    DSLog.e(item.GetFileName() + " set to sent fail.");
                                                });
                                        mDisposable.add(disposable1);
                                    }
                                }, throwable -> {
                                    DSLog.e("UploadInfo db insert 실패");
                                });
                        mDisposable.add(d);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bool -> {
                    // Runs on the main thread and clears the autoSend flag that sendFiles set.
                    sendToMessenger(Common.ServiceMessage.MSG_SHOW_TOAST, "자동 전송 완료");
                    appConfiger.setAutoSend(false);
                    if (bool) {
                        DSLog.d("자동 전송 정상 완료");
                    } else {
                        DSLog.e("자동 전송 중 db 수정에 에러 있음, 자동 전송 완료");
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Toast needs a looper thread; the background paths reach it through MSG_SHOW_TOAST rather
     * than calling it directly.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Called from sendTask's timer thread; sendFiles runs on an io thread and its boolean only
     * chooses which log line is written.
     */
    private void sendDtgFiles() {
        //보여주기용 다운 전송표시
        sendMessageToActivity(Common.ServiceMessage.MSG_SCREEN_ON);
        
        Disposable disposable = Observable.fromCallable(this::sendFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bool -> {
                    if (bool) {
                        DSLog.d("전송 성공");
                    } else {
                        DSLog.d("전송 실패");
                    }
                });
        mDisposable.add(disposable);

    }

    /**
     * Runs on an io thread, so its toasts go through sendToMessenger. It sets the autoSend flag,
     * clears it again on each early return, and returns true once the file list load has been
     * started; otherwise the flag is cleared by makeFileList when nothing is pending or by
     * setSendResult after uploads.
     */
    private boolean sendFiles() {

        sendToMessenger(Common.ServiceMessage.MSG_SHOW_TOAST, "자동 전송 시작");
        appConfiger.setAutoSend(true);

        // 필수 정보 확인
        if (ComStr.getLength(commConfiger.login.strLoginId) < 1) {
            sendToMessenger(Common.ServiceMessage.MSG_SHOW_TOAST, "로그인정보가 올바르지 않습니다.");
            appConfiger.setAutoSend(false);
            return false;
        }
        if (ComStr.getLength(commConfiger.enterp.strEnterpCode) < 1) {
            sendToMessenger(Common.ServiceMessage.MSG_SHOW_TOAST, "운수회사 정보가 존재하지 않습니다.");
            appConfiger.setAutoSend(false);
            return false;
        }

        // API 사용 유무 확인
        NetUtils nu = new NetUtils();
        // Asks the server whether the collect API is in use; on false, nu.getResult() becomes the
        // toast text.
        boolean bUse = nu.isUseCollectAPI(commConfiger.MakeURL_CheckUseAPI());
        if (!bUse) {
            sendToMessenger(Common.ServiceMessage.MSG_SHOW_TOAST, nu.getResult());
            appConfiger.setAutoSend(false);
            return false;
        }

        // 자동전송 시작
        if (fileTransferManager != null) {
            // Stops the previous manager before the new one replaces the field.
            fileTransferManager.Stop(true);
        }
        fileTransferManager = new FileTransferManager((FileTransferManagerListener) this, dbManager.repository);
        makeFileList();

        return true;
    }

    // 아직 업로드하지 않은 파일 목록으로 업로드 시작
    private void makeFileList() {
        // Loads the trip file list on an io thread, then on the main thread either ends the run or
        // starts the upload; tripFiles carries the rows between the two steps.
        Disposable disposable = Observable.fromCallable(() -> {
                    tripFiles = dbManager.repository.getAllTripFileWithNotUpload(false);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bool -> {
                    DSLog.d("makeFileList 완료");
                    // With no files the run ends here and no onUploadComplete follows, so autoSend
                    // is cleared directly.
                    if (tripFiles.size() == 0) {
                        DSLog.d("자동 전송: 전송할 파일 없음.");
                        appConfiger.setAutoSend(false);
                        sendToMessenger(Common.ServiceMessage.MSG_SHOW_TOAST, "자동 전송할 파일 없음");
                    } else {
                        for (TripFile t : tripFiles) {
                            DSLog.d("자동 전송: 전송할 파일 - " + t.getFilename());
                        }
                        // DTGFileList is rebuilt from the loaded rows, the manager gets that list
                        // and the config, and StartUpload begins the transfer whose end comes back
                        // through onUploadComplete.
                        dtgFileList.makeFileList(tripFiles);
                        fileTransferManager.setList(dtgFileList.getList(), appConfiger);
                        fileTransferManager.StartUpload(dtgFileList);
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Builds an OK/Cancel dialog with a red-tinted info icon and the given listeners.
     */
    protected void showMessage(String sMessage, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        Drawable icon = DrawableCompat.wrap(AppCompatResources.getDrawable(this, android.R.drawable.ic_dialog_info));
        DrawableCompat.setTint(icon, Color.RED);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setIcon(icon);
        alert.setTitle("파일 전송");
        alert.setMessage(sMessage);
        alert.setPositiveButton(android.R.string.ok, yesListener);
        alert.setNegativeButton(android.R.string.cancel, noListener);
        alert.create().show();
    }

    /**
     * Watchdog target, reached when 10 s pass with no send re-posting MSG_NO_TRIP_END. Outside
     * IDLE it recomputes the find date from the last good RD time and resends; in IDLE it only
     * drops both pending messages.
     */
    private void processNoTripEnd() {
        // 현재 운행시작 정보를 해당 날짜로 다시 제출하기

        if (modeManager.getCurMode() != Common.AppMode.IDLE) {
            handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);

            // 그런데 order이 정상이 아니면 --> lastDriveDate를 사용한다.
            if (dbManager.isOrderOk()) {
                makeFindDate(dbManager.getDriveDate());
            } else {
                makeFindDate(dbManager.getLastDriveDate());
            }

            DSLog.d("processNoTripEnd() - find 다시 전송");
            sendFindAtError();
            handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_NO_TRIP_END, CHECK_TRIP_END);
        } else {
            handler.removeMessages(Common.ServiceMessage.MSG_DELAY_NEXT);
            handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
        }
    }

    // 오류 발생시 find 정보 다시 전송
    private void sendFindAtError() {
        // Resends dtgDatnFind after clearing both drive dates and forcing orderOk and ready true,
        // so the resent range starts from a clean order state; in IDLE it only drops pending
        // messages.
        if (modeManager.getCurMode() != Common.AppMode.IDLE) {
            errorCounter++;
            // Fires on every tenth call, since the counter is reset only here and in
            // makeFindDateAtError.
            if (errorCounter >= 10) {
                // 연속 10번 오류가 나면 운행시작 시각 기준으로 find 날짜를 다시 계산한다.
                makeFindDateAtError();
                errorCounter = 0;
            }
            DSLog.d("오류로 다시 전송:\n" + dtgDatnFind);
            // 타이머 재시작
            handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
            // With the previous time cleared, the first RD line of the resent range is not
            // compared with any earlier time.
            dbManager.setLastDriveDate("");
            dbManager.setDriveDate("");
            dbManager.setOrderOk(true);
            dbManager.setReady(true);
            sendDataToBluetooth(dtgDatnFind);
            handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_NO_TRIP_END, CHECK_TRIP_END);
        } else {
            handler.removeMessages(Common.ServiceMessage.MSG_DELAY_NEXT);
            handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
        }
    }

    // 딜레이 후 RD 전송을 요청
    private void processDelayNext() {
        // Fires nextSendDelay ms after processTripEnd; sends the next-batch request and re-arms
        // the watchdog unless the mode has dropped to IDLE meanwhile.
        if (modeManager.getCurMode() != Common.AppMode.IDLE) {
            handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
            DSLog.d("processDelayNext() 전송:\n" + requestSentence);
            sendDataToBluetooth(requestSentence);
            handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_NO_TRIP_END, CHECK_TRIP_END);
        } else {
            handler.removeMessages(Common.ServiceMessage.MSG_DELAY_NEXT);
            handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
        }
    }

    /**
     * Writes the same memory field that processStat sets from its memory entry.
     */
    private void processMemoryInsert() {
        appConfiger.setInnerMemory("장착");
    }

    private void processMemoryRemove() {
        appConfiger.setInnerMemory("미장착");
    }

    /**
     * Stores the device name that BluetoothModel put in the message bundle under DEVICE_NAME.
     */
    private void processDeviceName(Message msg) {
        Bundle bundle = msg.getData();
        String btDeviceName = bundle.getString(Common.MessageKey.DEVICE_NAME);
        appConfiger.setBlDeviceName(btDeviceName);

    }

    /**
     * Re-reads device information without re-authenticating or changing mode; each reply handler
     * polls the next entry, and the queue ends after DTG-CFG with no DATN step.
     */
    private void processUpdateSetting() {
        optionsCommandQueue();
    }

    /**
     * Restarting is how a new upload period takes effect; the first run again comes 60 s after
     * this call.
     */
    private void processRestartAutoTimer() {

        DSLog.d("옵션: " + appConfiger.getUploadPeriod() + ", 설정");
        stopSendTimerTask();
        startSendTimerTask();
    }

    /**
     * Writes the stored driver code to the device only while connected; the USER reply then goes
     * through processUser, which stores the code again and polls the command queue.
     */
    private void processUpdateDriverCode() {
        if (bluetoothModel.getState() == Common.BlState.CONNECTED) {
            String userCode = appConfiger.getDriverCode();
            DSLog.d("옵션: driverCode - " + userCode + ", 설정");
            String userSentence = "AT$$USER=" + userCode;
            sendDataToBluetooth(userSentence);
        }
    }

    /**
     * Restarts the full setup sequence in INIT mode so DTG-AUTH runs with the new key first.
     */
    private void processUpdateAuthKey() {
        modeManager.setCurMode(Common.AppMode.INIT);
        initCommandQueue();
        processQueueCommand();
    }

    // 수동 제출 관련 프로세스
    private void processManualStartDate(@NonNull Date date) {
        // Start and end use different Utils formats: the start goes into the find command, while
        // the end is compared as text with file dates in processTripTr.
        manualStartDate = Utils.dateToStartDate(date);
        DSLog.d("processManualStartDate() - " + manualStartDate);
    }

    private void processManualEndDate(Date date) {
        manualEndDate = Utils.dateToDayFormat(date);
        DSLog.d("processManualEndDate() - " + manualEndDate);
    }

    /**
     * Saves the current mode for later restoring, blocks trip handling with waitForStart until the
     * manual task has sent its find, and switches to MANUAL.
     */
    private void processStartManualMode() {

        modeManager.setStopManual(false); // 강제 종료 정보
        modeManager.setWaitForStart(true); // 수동제출 시작 대기
        modeManager.setSuspend(false); // 일시정지 해제
        modeManager.setPrevMode(modeManager.getCurMode());
        if (modeManager.getCurMode() == Common.AppMode.IDLE) {
            // Otherwise the idle probe would send its own find during the manual download.
            stopIdleTimerTask();
        }
        modeManager.setCurMode(Common.AppMode.MANUAL);
        
        startManualTimerTask();
    }

    /**
     * Clears the suspend set when a manual file completed, then requests the next batch and
     * re-arms the watchdog.
     */
    private void processNeedNextFile() {
        modeManager.setSuspend(false);
        handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
        DSLog.d("processNeedNextFile() 전송:\n" + requestSentence);
        sendDataToBluetooth(requestSentence);
        handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_NO_TRIP_END, CHECK_TRIP_END);
    }

    // 수동제출 종료
    private void processStopManualMode() {

        // DTG 에 DATN 중지 요청
        if (authOk) {
            // DATN=0 asks the device to stop; its STOPPED reply reaches processDataNStopped, which
            // restores the previous mode.
            String dtgDatnZero = "AT$$DTG-DATN=0";
            DSLog.d("수동제출 강제 종료를 위한 전송:\n" + dtgDatnZero);
            sendDataToBluetooth(dtgDatnZero);
        }
        // 대기 중인 핸들러 메세지 제거
        handler.removeMessages(Common.ServiceMessage.MSG_DELAY_NEXT);
        handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
        sendActivityMessage(Message.obtain(null, Common.ServiceMessage.MSG_STOP_DOWNLOADING));
    }

    private void processFinishManualMode() {

        // DTG 에 DATN 중지 요청
        if (authOk) {
            // Same stop request as processStopManualMode; this path runs when finishManualMode
            // posts MSG_FINISH_MANUAL_MODE to the service's own handler.
            String dtgDatnZero = "AT$$DTG-DATN=0";
            DSLog.d("수동제출 정상 종료를 위한 전송:\n" + dtgDatnZero);
            sendDataToBluetooth(dtgDatnZero);
        }
        // 대기 중인 핸들러 메세지 제거
        handler.removeMessages(Common.ServiceMessage.MSG_DELAY_NEXT);
        handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
        sendActivityMessage(Message.obtain(null, Common.ServiceMessage.MSG_STOP_DOWNLOADING));
    }

    /**
     * Runs on the STOPPED DATN reply and restores the mode saved by processStartManualMode: back
     * in IDLE the idle probe restarts, back in AUTO collection resumes from fileStartDate.
     */
    private void processDataNStopped() {
        modeManager.setStopManual(true);
        modeManager.setCurMode(modeManager.getPrevMode());
        modeManager.setWaitForStart(false);
        modeManager.setSuspend(false);
        if (modeManager.getCurMode() == Common.AppMode.IDLE) {
            startIdleTimerTask();
        } else if (modeManager.getCurMode() == Common.AppMode.AUTO) { // 수동제출 강제 종료 --> auto 모드
            sendDatnFindFromManual();
        }
    }

    // 블루투스 상태 변경
    private void processChangeState(int state) {
        // Forwards every state to the client, then updates the foreground notification. Only
        // CONNECTED starts the keepalive and only NONE stops it and drops pending watchdog and
        // next messages; any other state just shows the not-connected text.
        sendIntToActivity(Common.BluetoothModel.MSG_STATE_CHANGE, state);
        if (state == Common.BlState.NONE) {
            // 블루투스 연결 안된 경우, 각 타이머 막기
            handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
            handler.removeMessages(Common.ServiceMessage.MSG_DELAY_NEXT);
            stopActiveTimerTask();
            notificationBuilder.setContentText("불루투스 연결 않됨");
            notificationBuilder.setColor(Color.RED);
        } else if (state == Common.BlState.CONNECTED) {
            // BLTACTIVE 주기 전송 시작
            startActiveTimerTask();
            notificationBuilder.setContentText("불루투스 연결됨");
            notificationBuilder.setColor(Color.BLUE);
        } else {
            notificationBuilder.setContentText("불루투스 연결 않됨");
            notificationBuilder.setColor(Color.RED);
        }

        // Calling startForeground again with id 1 replaces the visible notification with the
        // updated one.
        Notification notification = notificationBuilder.build();

        // From API 33 the connected-device foreground type is passed explicitly; older releases
        // use the two-argument form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(1, notification);
        } else {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        }
        // 설정 화면이 활성화된 경우 상태 전달
        if (activeSettings) {
            sendIntentToSettings(state);
        }
    }

    // activity에게 보내는 메세지 등록
    private void processRegisterMessenger(Message msg) {
        // Keeps the reply messenger of the registering client; all client messages go to it from
        // now on, and MSG_STARTED confirms registration.
        activityMessenger = msg.replyTo;
        sendMessageToActivity(Common.ServiceMessage.MSG_STARTED);
    }

    // 전달받은 명령어 직접 전송
    private void processDtgCommand(Message msg) {
        // Sends a raw command from the client with CRLF added; currentCommand is left alone, so an
        // error reply to it resends the last queued command instead.
        Bundle bundle = msg.getData();
        String command = bundle.getString(Common.MessageKey.COMMAND);
        sendDataToBluetooth(command);
    }

    // 준비 완료, 초기 명령어 큐 시작
    private void processReady() {
        // Entry point of the setup sequence: INIT mode, full queue, first command out.
        modeManager.setCurMode(Common.AppMode.INIT);
        initCommandQueue();
        processQueueCommand();
    }

    // 시동 off
    private void processIgnitionOff() {
        DSLog.d("Ignition off 에 반응하지 않고 있음");
    }

    // DTG 인증
    private void processDtgAuth(int errorCode, int result) {
        // arg1 of 1 means the reply was usable and result 1 means authenticated; any other arg1
        // resends DTG-AUTH through currentCommand.
        if (errorCode == 1) {
            authOk = result == 1;
            if (authOk) {
                DSLog.d("인증 성공");
            } else {
                DSLog.d("인증 실패");
                showToast("인증 실패입니다");
            }
            // The queue continues even after a failed authentication, but the DATN step then
            // switches to AUTO and sendDatnFind sends nothing because authOk is false.
            processQueueCommand();
        } else {
            DSLog.e("DTG-AUTH 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    // 차량 정보
    private void processCinfo(int errorCode, String payload) {
        if (errorCode == 1) {

            // The payload is expected as at least three ':'-separated fields, stored as car
            // number, car id number and car type; spaces are removed from the first only.
            String[] cInfolist = payload.split(":");

            String companyCode = cInfolist[0];
            companyCode = companyCode.replace(" ", "");
            appConfiger.setCarNumber(companyCode);
            appConfiger.setCarIdNumber(cInfolist[1]);
            appConfiger.setCarType(cInfolist[2]);

            // Notifies the client with what = 402 and no data.
            sendActivityMessage(Message.obtain(null, 402));

            processQueueCommand();
        } else {
            DSLog.e("CINFO 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    // 드라이버 코드
    private void processUser(int errorCode, String payload) {
        if (errorCode == 1) {

            // The driver code is stored without spaces and the client is told to refresh it.
            String driverCode = payload;
            driverCode = driverCode.replace(" ", "");
            appConfiger.setDriverCode(driverCode);

            sendActivityMessage(Message.obtain(null, Common.ServiceMessage.MSG_UPDATE_DRIVER_CODE));

            processQueueCommand();
        } else {
            DSLog.e("USER 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    // STAT
    private void processStat(int errorCode, String payload) {
        if (errorCode == 1) {

            // Expects exactly four '&'-separated "key:value" entries; the entry's position,
            // matched against the BlStat constants, picks the field, and value "1" selects the
            // first of that field's two texts, anything else the second.
            String[] statuses = payload.split("&");

            if (statuses.length == 4) {
                for (int index = 0; index < statuses.length; index++) {
                    String[] oneStat = statuses[index].split(":");
                    if (oneStat.length == 2) {
                        switch (index) {
                            case BlStat.MEM_POS:
                                String status = oneStat[1];
                                if ("1".equals(status)) {
                                    appConfiger.setInnerMemory("장착");
                                } else {
                                    appConfiger.setInnerMemory("미장착");
                                }
                                break;
                            case BlStat.GPS_POS:
                                status = oneStat[1];
                                if ("1".equals(status)) {
                                    appConfiger.setGpsSensor("정상");
                                } else {
                                    appConfiger.setGpsSensor("오류");
                                }
                                break;
                            case BlStat.NAND_POS:
                                status = oneStat[1];
                                if ("1".equals(status)) {
                                    appConfiger.setNandFlash("정상");
                                } else {
                                    appConfiger.setNandFlash("오류");
                                }
                                break;
                            case BlStat.ACC_POS:
                                status = oneStat[1];
                                if ("1".equals(status)) {
                                    appConfiger.setAccelerateSensor("정상");
                                } else {
                                    appConfiger.setAccelerateSensor("오류");
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        DSLog.e("STAT 포멧 에러, 다시 전송");
                        processCommand(currentCommand);
                    }
                }
            } else {
                DSLog.e("STAT 포멧 에러, 다시 전송");
                processCommand(currentCommand);
            }
            processQueueCommand();
        } else {
            DSLog.e("STAT 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    // 하드웨어 정보
    private void processHinfo(int errorCode, String payload) {
        DSLog.d("processHinfo()");
        if (errorCode == 1) {

            // Four ':'-separated fields in order: manufacturer, model, expiry dates and serial
            // number.
            String[] hInfoList = payload.split(":");

            if (hInfoList.length == 4) {

                appConfiger.setDeviceManufacturer(hInfoList[0]);
                appConfiger.setDeviceModel(hInfoList[1]);
                appConfiger.setDeviceExpiryDates(hInfoList[2]);
                appConfiger.setSerialNumber(hInfoList[3]);

                // Uses the car number and firmware version already stored; in the setup queue
                // CINFO and SVER come before HINFO, but in the options queue SVER follows HINFO,
                // so there the previously stored firmware version is reported.
                checkSerialNumber();
            } else {
                DSLog.e("HINFO 포멧 에러, 다시 전송");
                processCommand(currentCommand);
            }
            processQueueCommand();
        } else {
            DSLog.e("HINFO 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    /**
     * Reports model, serial, car number, firmware and app version to the server and passes the
     * outcome to the client as message 433, with arg1 from 1 to 5 and, for 1 and 2, the server's
     * current date.
     */
    private void checkSerialNumber() {
        String devModel = appConfiger.getDeviceModel();
        String serial = appConfiger.getSerialNumber();
        String carNumber = appConfiger.getCarNumber();
        String swVersion = appConfiger.getFirmwareVersion();
        String verName = Utils.getVersionName(this);

        String str = String.format("%s, %s, %s, %s, %s",
                devModel, serial, carNumber, swVersion, verName);
        DSLog.d("checkSerialNumber(), " + str);
        Call<DeviceInfo> call = RetrofitClient.getApiService()
                .api_get_device_info(devModel, serial, carNumber, 0, swVersion, 0, verName);
        // Retrofit delivers these callbacks on the Android main thread, so sendActivityMessage is
        // called from there.
        call.enqueue(new Callback<DeviceInfo>() {
            @Override
            public void onResponse(Call<DeviceInfo> call, Response<DeviceInfo> response) {
                DeviceInfo body = response.body();
                if (body != null) {
                    DSLog.d("응답 결과: " + body);
                    String retCode = body.getRetCode();
                    // Outcomes by retCode: "614" gives arg1 1, "607" gives 4, "200" with authType
                    // "1" marks serial auth ok and sends nothing, "200" otherwise gives 2, and any
                    // other code gives 3, as does a null body; a network failure gives 5.
                    switch (retCode) {
                        case "614":
                            // The first reported date is kept; later responses do not overwrite a
                            // non-empty start date.
                            if (appConfiger.getSnStartDate().isEmpty()) {
                                appConfiger.setSnStartDate(body.getCurDate());
                            }
                            sendIntAndStringToActivity(433, 1, body.getCurDate());
                            break;
                        case "607":
                            sendIntToActivity(433, 4);
                            break;
                        case "200":
                            if ("1".equals(body.getAuthType())) {
                                // authType 1 이면 인증 처리
                                if (!appConfiger.getSnAuthOk()) {
                                    appConfiger.setSnAuthOk(true);
                                }
                                if (!appConfiger.getSnStartDate().isEmpty()) {
                                    // Clearing the start date after authentication lets a later
                                    // unauthenticated response record a fresh one.
                                    appConfiger.setSnStartDate("");
                                }
                            } else {
                                if (appConfiger.getSnStartDate().isEmpty()) {
                                    appConfiger.setSnStartDate(body.getCurDate());
                                }
                                sendIntAndStringToActivity(433, 2, body.getCurDate());
                            }
                            break;
                        default:
                            // 기타 응답 코드
                            sendIntToActivity(433, 3);
                            break;
                    }
                } else {
                    DSLog.d("응답 성공: null");
                    sendIntToActivity(433, 3);
                }
            }

            @Override
            public void onFailure(Call<DeviceInfo> call, Throwable t) {
                DSLog.d("응답 실패: " + t.getMessage());
                // 응답 실패면, 에러처리
                sendIntToActivity(433, 5);
            }
        });

    }

    // SVER
    private void processSver(int errorCode, String payload) {
        if (errorCode == 1) {

            // Finds the last ':' before the first '['. For "ab:1.0 [xyz]", firstIndex is 3 and
            // lastIndex 8, so the version is substring(3, 6) = "1.0", dropping the space before
            // '[', and the expiry is substring(8, 11) = "xyz", dropping the final character.
            int firstIndex = 0;
            int lastIndex = 0;
            for (int index = 0; index < payload.length(); index++) {
                if (payload.charAt(index) == ':') {
                    firstIndex = index + 1;
                }
                if (payload.charAt(index) == '[') {
                    lastIndex = index + 1;
                    break;
                }
            }

            // When no ':' comes before '[', or no '[' comes at all, both values are left unchanged.
            if (firstIndex > 0 && lastIndex > 0) {
                String firmwareVersion = payload.substring(firstIndex, lastIndex - 2);
                appConfiger.setFirmwareVersion(firmwareVersion);

                String firmwareExpiryDates = payload.substring(lastIndex, payload.length() - 1);
                appConfiger.setFirmwareExpiryDates(firmwareExpiryDates);

                DSLog.d("펌웨어 버전: " + appConfiger.getFirmwareVersion());
                DSLog.d("펌웨어 데이트: " + appConfiger.getFirmwareExpiryDates());
            }
            processQueueCommand();
        } else {
            DSLog.e("SVER 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    // DTG_CFG
    private void processDtgCfg(int errorCode, String payload) {
        if (errorCode == 1) {
            // The payload must split on '=' into exactly two parts; the second is stored as the
            // crn.
            String[] crns = payload.split("=");

            if (crns.length == 2) {
                String crn = crns[1];
                appConfiger.setCrn(crn);
            } else {
                DSLog.e("DTG_CFG 포멧 에러, 다시 전송");
                processCommand(currentCommand);
            }
            processQueueCommand();
        } else {
            DSLog.e("DTG_CFG 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    /**
     * The ESP32, DTG-TIEN, BLTACTIVE, DTG-REAL and OEM replies carry nothing to store; they only
     * advance the queue on success or resend on error.
     */
    private void processEsp32(int errorCode) {
        if (errorCode == 1) {
            DSLog.d("MSG_ESP32 받음");
            processQueueCommand();
        } else {
            DSLog.e("ESP32 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    private void processOem(int errorCode, String payload) {
        if (errorCode == 1) {
            DSLog.d("MSG_OEM 받음");
            processQueueCommand();
        } else {
            DSLog.e("OEM 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    // 액티브 요청 전송
    private void processActiveRequestStatus() {
        // Sends the keepalive once on request, outside both the queue and activeTimer.
        String blActiveRequest = "AT$$BLTACTIVE=10";
        DSLog.d("전송:\n" + blActiveRequest);
        sendDataToBluetooth(blActiveRequest);
    }

    private void processDtgTien(int errorCode) {
        if (errorCode == 1) {
            DSLog.d("MSG_DTG_TIEN 받음");
            processQueueCommand();
        } else {
            DSLog.e("DTG-TIEN 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    /**
     * Despite the log text, this saves the UBI data through riskEvaluator.
     */
    private void processRealStart() {
        DSLog.d("Real Start 무시됨");
        // UBI 저장
        riskEvaluator.saveUBI();
    }

    private void processTripStart() {
        DSLog.d("Trip Start 메세지 무시됨");
    }

    /**
     * Reached through MSG_TRIP_END and called from processTripTe and processFileClose. Ready with
     * good order schedules the next batch after nextSendDelay ms; ready with broken order resends
     * a find from the last good time; not ready means the file is still closing, so needNext makes
     * processFileClose call this again.
     */
    private void processTripEnd() {
        // 수동제출 시작 대기 또는 일시정지 중이면 처리하지 않는다.
        if (!modeManager.isWaitForStart() && !modeManager.isSuspend()) {
            if (dbManager.isReady()) {
                if (dbManager.isOrderOk()) {
                    DSLog.d("processTripEnd: send MSG_DELAY_NEXT");
                    // needNext is cleared because this batch end has now been handled.
                    handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_DELAY_NEXT, nextSendDelay);
                    dbManager.setNeedNext(false);
                } else {
                    DSLog.d("processTripEnd() - lastDriveDate: " + dbManager.getLastDriveDate());
                    makeFindDate(dbManager.getLastDriveDate());
                    DSLog.d("processTripEnd() - find 다시 전송:\n" + dtgDatnFind);
                    sendFindAtError();
                }
            } else {
                DSLog.d("processTripEnd: setNeedNext(true)");
                dbManager.setNeedNext(true);
            }
        }
    }

    /**
     * On MSG_FINISH_DELETE, restarts collection from the persisted start date and re-arms the
     * watchdog.
     */
    private void processFinishDelete() {
        handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
        DSLog.d("DATN restart 전송");
        dtgDatnFind = String.format("AT$$DTG-DATN=find,%s,1,0", Utils.dateToFindFormat(appConfiger.getStartDate()));
        DSLog.d("전송:\n" + dtgDatnFind);
        sendDataToBluetooth(dtgDatnFind);
        handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_NO_TRIP_END, CHECK_TRIP_END);
    }

    private void processBltActive(int errorCode) {
        if (errorCode == 1) {
            DSLog.d("MSG_BLTACTIVE 받음");
            processQueueCommand();
        } else {
            DSLog.e("BLTACTIVE 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    private void processDtgReal(int errorCode) {
        if (errorCode == 1) {
            DSLog.d("MSG_DTG_REAL 받음");
            processQueueCommand();
        } else {
            DSLog.e("DTG-REAL 결과 에러 <-- 여기야?, 다시 전송");
            processCommand(currentCommand);
        }
    }

    /**
     * arg1 of 1 means the DATN reply was usable and result selects the reaction: NEXT_DATA only
     * matters in IDLE, NO_NEXT_DATA ends AUTO into IDLE or finishes MANUAL, and STOPPED restores
     * the mode after a manual stop.
     */
    private void processDtgDatn(int errorCode, int result) {
        if (errorCode == 1) {
            switch (result) {
                case Common.DatnCode.NEXT_DATA: // 다음 데이터 있음, IDLE -->AUTO로 전환
                    DSLog.d("다음 데이터 있음");
                    if (modeManager.getCurMode() == Common.AppMode.IDLE) {
                        DSLog.d("IDLE --> AUTO 전환");
                        modeManager.setCurMode(Common.AppMode.AUTO);
                    }
                    break;
                case Common.DatnCode.NO_NEXT_DATA: // 다음 데이터 없음, auto --> IDLE, manual -->finish
                    DSLog.d("다음 데이터 없음");
                    if (modeManager.getCurMode() == Common.AppMode.AUTO) {
                        DSLog.d("AUTO --> IDLE 전환");
                        modeManager.setCurMode(Common.AppMode.IDLE);
                        // Pending next and watchdog messages are dropped before the idle probe
                        // takes over, so no stale resend follows.
                        handler.removeMessages(Common.ServiceMessage.MSG_DELAY_NEXT);
                        handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
                        startIdleTimerTask();
                        sendActivityMessage(Message.obtain(null, Common.ServiceMessage.MSG_STOP_DOWNLOADING));
                    } else if (modeManager.getCurMode() == Common.AppMode.MANUAL) { // manual
                        finishManualMode();
                    } else {
                        handler.removeMessages(Common.ServiceMessage.MSG_DELAY_NEXT);
                        handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
                    }
                    break;
                case Common.DatnCode.NEED_TO_FIND: //Find 명령 필요
                    DSLog.d("찾기 명령 필요");
                    break;
                case Common.DatnCode.COUNT_EXCEED: //요청 데이터 수 초과
                    DSLog.d("요청 데이터 수 초과");
                    break;
                case Common.DatnCode.BUSY: //명령 사용중, 다시 전송
                    DSLog.d("명령 사용중, 다시 전송");
                    sendDataToBluetooth(currentCommand);
                    break;
                case Common.DatnCode.AUTH_NEED: // 인증 필요
                    DSLog.d("인증 필요");
                    break;
                case Common.DatnCode.STOPPED:
                    DSLog.d("수동제출 강제 종료 후 처리");
                    processDataNStopped();
                    break;
                default:
                    DSLog.d("알 수 없는 코드");
                    break;
            }
        } else {
            DSLog.e("DTG-DATN 결과 에러, 다시 전송");
            processCommand(currentCommand);
        }
    }

    /**
     * Parses one real-time line into BlDtgReal, shows it in the client and feeds the same object
     * to the over-speed evaluation.
     */
    private void processTripT0(String dataSentence) {

        // 속도정보 처리
        BlDtgReal data = new BlDtgReal();
        data.parseBody(dataSentence);
        sendActivityMessage(Message.obtain(null, Common.ServiceMessage.MSG_UPDATE_REAL, -1, -1, data));
        riskEvaluator.procOverSpeedInfo(data);
    }

    /**
     * TR starts a file's trip and is ignored until the manual find has been sent. In manual mode
     * the payload must split on '-' into exactly two parts, and its date part ends the manual run
     * once it is later than manualEndDate.
     */
    private void processTripTr(String payload, int endDrive) {
        // 수동 제출 대기가 아닌 경우에는 TR이 처리가 된다.
        if (!modeManager.isWaitForStart()) {
            if (modeManager.getCurMode() == Common.AppMode.MANUAL) {
                String[] splitBody = payload.split("-");
                if (splitBody.length == 2) {
                    DSLog.d("수동제출 파일 날짜: " + splitBody[0]);
                    // 현재 파일의 날짜가 수동제출 종료 날짜를 지났는지 확인
                    if (manualEndDate.compareTo(splitBody[0]) >= 0) { // 지나지 않음
                        normalTripTr(payload);
                    } else {// 기간 초과되서 종료처리
                        finishManualMode();
                    }
                }
            } else { // 수동모드가 아닌 경우
                normalTripTr(payload);
            }
        }
    }
    
    private void finishManualMode() {
        DSLog.d("수동제출 정상 종료 처리");
        handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
        sendActivityMessage(Message.obtain(null, Common.ServiceMessage.MSG_FINISH_MANUAL_MODE)); // 메인액티비티로 전송
        // The client gets the finish notice and the service posts itself the same code, which
        // sends DATN=0 in processFinishManualMode.
        sendMessageToService(Message.obtain(null, Common.ServiceMessage.MSG_FINISH_MANUAL_MODE)); // 서비스 핸들러로 전송
    }
    
    /**
     * Same-process send through messenger, queued behind whatever the handler is already
     * processing.
     */
    private void sendMessageToService(Message message) {
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
            DSLog.d("RemoteException: " + e.toString());
        }
    }

    // 정상적인 TR 처리
    private void normalTripTr(String payload) {
        dbManager.init();
        Date date = Utils.trToDate(payload);
        // Only non-manual files update fileStartDate, so after a manual run auto collection
        // resumes from the last auto trip.
        if (modeManager.getCurMode() != Common.AppMode.MANUAL) {
            fileStartDate = date;
        }
        dbManager.setStartDate(date);
        
        DSLog.d("운행시작 시각: " + date.toString());
    }

    /**
     * FN names the file: it is registered in DbManager, the file thread is asked to open it, and
     * in manual mode the name goes to the client. The name must split on '-' into at least four
     * parts, since parts 0 and 3 form the display text.
     */
    private void processTripFn(String payload) {
        // 수동제출 시작 대기가 아니고 처리 가능한 경우 진행
        if (!modeManager.isWaitForStart() && modeManager.checkProcess()) {
            DSLog.d("파일명 - " + payload);
            // 파일명 등록
            dbManager.setFilename(payload);
            // 파일 만들기 요청
            sendDataToFileThread(Message.obtain(null, Common.ServiceMessage.MSG_FILE_OPEN, payload));
            // UI 메세지
            if (modeManager.getCurMode() == Common.AppMode.MANUAL) {
                sendActivityMessage(Message.obtain(null, Common.ServiceMessage.MSG_FILENAME, -1, -1, dbManager.getFilename())); // 파일명 보내기
            }
            //보여주기용 다운로드 표시
            String[] fileNameParts = payload.split("-");
            String dispFileInfo = fileNameParts[0] + "/" + fileNameParts[3];
            DSLog.d("다운로드 정보: "+ dispFileInfo);
            sendActivityMessage(Message.obtain(null, Common.ServiceMessage.MSG_SEND_DOWNLOADING_DATA,  dispFileInfo));
        }
    }

    /**
     * TI carries "x/N"; N becomes the expected RD line total, taken only while the counter is
     * still 0, so a repeated TI within the same file is ignored. For "1/3600" the total is 3600.
     */
    private void processTripTi(String payload) {
        // 수동제출 시작 대기가 아니고 처리 가능한 경우 진행
        if (!modeManager.isWaitForStart() && modeManager.checkProcess()) {
            // RD 라인 전체 수는 처음 받은 TI 만 등록
            if (dbManager.getRdCounter() == 0) {
                String[] splitBody = payload.split("/");
                dbManager.setRdCounter(Utils.stringToInt(splitBody[1]));
                DSLog.d("TI: 라인 수 - " + dbManager.getRdCounter());
            }
        }
    }

    /**
     * Header text goes to the file thread as a write, ahead of the RD lines, since the handler
     * forwards in arrival order.
     */
    private void processTripHd(String payload) {
        // 수동제출 시작 대기가 아니고 처리 가능한 경우 진행
        if (!modeManager.isWaitForStart() && modeManager.checkProcess()) {
            // 헤더 값
            if (modeManager.checkProcess()) {
                // 파일 쓰레드로 전송.
                sendDataToFileThread(Message.obtain(null, Common.ServiceMessage.MSG_FILE_WRITE, payload));
            }
        }
    }

    /**
     * Each RD line counts as in order only when its time is exactly one second after the previous
     * line's and it is exactly 68 characters long. Once orderOk is false, later lines are neither
     * counted nor written, and lastDriveDate keeps the last good time for the resend.
     */
    private void processTripRd(String dataSentence) {
        // 수동제출 시작 대기가 아니고 처리 가능한 경우 진행
        if (!modeManager.isWaitForStart() && modeManager.checkProcess()) {
            // 11번째부터 14자리는 운행시각, 앞 4자리는 주행거리
            // A line too short for them gives empty values and fails the length check below.
            String driveTime = dataSentence.length() >= 25 ? dataSentence.substring(11, 25) : "";
            String distance = dataSentence.length() >= 25 ? dataSentence.substring(0, 4) : "";

            // 순서확인
            if (dbManager.getDriveDate() != "" && (Utils.diffSecond(dbManager.getDriveDate(), driveTime) != 1)) {
                // Reached when the gap to the previous line is not 1 s, for example a line stamped
                // second 12 after one stamped second 10; the first line of a file has an empty
                // previous time and is not compared.
                DSLog.d("processTripRd() - 이전시간: " + dbManager.getDriveDate() + ", 현재시간: " + driveTime);
                dbManager.setOrderOk(false);
                if ("".equals(dbManager.getLastDriveDate())) { // 최초 오류 시각만 보존
                    dbManager.setLastDriveDate(dbManager.getDriveDate());
                }
            }
            // RD 데이터 길이는 68 고정이다.
            if (dataSentence.length() != 68) {
                DSLog.d("processTripRd() - rdData length is " + dataSentence.length());
                dbManager.setOrderOk(false);
                if ("".equals(dbManager.getLastDriveDate())) { // 최초 오류 시각만 보존
                    dbManager.setLastDriveDate(dbManager.getDriveDate());
                }
            }
            // 오류가 아닌경우에 라인카운터를 올려줘야 한다.
            if (dbManager.isOrderOk()) {
                // 주행거리
                if (dbManager.getStartDayDistance() == 0) {
                    // The first line with a nonzero distance sets the start value, and each later
                    // line overwrites the end value.
                    dbManager.setStartDayDistance(Utils.stringToInt(distance));
                } else {
                    dbManager.setEndDayDistance(Utils.stringToInt(distance));
                }
                // Only lines written to the file are counted, so processTripTe compares the
                // written count with the TI total.
                dbManager.incrementLineCounter();
                dbManager.setDriveDate(driveTime);
                // 파일 쓰레드로 전송.
                sendDataToFileThread(Message.obtain(null, Common.ServiceMessage.MSG_FILE_WRITE, dataSentence));
            }
        }
    }

    /**
     * Builds dtgDatnFind from an RD time string, or from the current drive date when given an
     * empty string. If parsing yields null, dtgDatnFind keeps its previous value, and that command
     * is what gets resent.
     */
    private void makeFindDate(String driveDate) {

        Date lastDate;
        if ("".equals(driveDate)) {
            lastDate = Utils.rdToDate(dbManager.getDriveDate());
        } else {
            lastDate = Utils.rdToDate(driveDate);
        }

        // 다음 시작 날짜 계산
        Date nextStartDate = null;
        if (lastDate != null) {
            nextStartDate = Utils.incrementStartDate(lastDate);
        }

        if (nextStartDate != null) {
            String findDate = Utils.dateToFindFormat(nextStartDate);
            DSLog.d("makeFindDate() - nextStartDate: " + findDate);
            dtgDatnFind = String.format("AT$$DTG-DATN=find,%s,1,0", findDate);
        } else {
            DSLog.d("makeFindDate() - nextStartDate: " + driveDate + ", 변환 에러");
        }
    }

    /**
     * Fallback used by every tenth error resend: the trip start time plus one second per TI line.
     */
    private void makeFindDateAtError() {
        errorCounter = 0;
        // 운행시작 시각에 RD 라인 수(초)를 더해 다음 날짜 계산
        Date originDate = dbManager.getStartDate();
        int rdLines = dbManager.getRdCounter();
        DSLog.d("makeFindDateAtError: trDate: " + originDate.toString() + ", rdCounter: " + rdLines);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(originDate);
        // For a total of 3600 lines the find begins one hour after the trip start.
        calendar.add(Calendar.SECOND, rdLines);
        Date nextStartDate = calendar.getTime();

        String findDate = Utils.dateToFindFormat(nextStartDate);
        DSLog.d("makeFindDateAtError: startDate: " + findDate);
        dtgDatnFind = String.format("AT$$DTG-DATN=find,%s,1,0", findDate);
    }

    /**
     * TE ends a batch. Without a header it goes straight to processTripEnd; after an order error
     * it resends a find; with a full line count it closes the file; with a short count manual mode
     * moves on while auto mode resends the same find.
     */
    private void processTripTe() {
        // 수동제출 시작 대기가 아니고 처리 가능한 경우 진행
        if (!modeManager.isWaitForStart() && modeManager.checkProcess()) {
            // 헤더가 없는데 tripEnd 값이 온 경우
            if (!dbManager.isReceivedHeader()) {
                DSLog.d("processTripTe() : call processTripEnd() by no header");
                processTripEnd();
            }
            // order ok가 설정이 안되었다는 의미는 에러 발생했다는 의미이다.
            else if (!dbManager.isOrderOk()) {
                // With ready false, processTripEnd only records needNext instead of scheduling a
                // next batch while the resend is pending.
                dbManager.setReady(false);
                DSLog.d("processTripTe() - lastDriveDate : " + dbManager.getLastDriveDate());
                makeFindDate(dbManager.getLastDriveDate());
                DSLog.d("processTripTe() - find 다시 전송");
                sendFindAtError();
            }
            // RD 받은 전체 건수가 TI에서 받은 라인수와 동일하면 파일 닫기
            else if (dbManager.getLineCounter() == dbManager.getRdCounter()) {
                DSLog.d("받은 전체 RD 갯수와 TI 에서 받은 라인 수가 일치: " + dbManager.getLineCounter());
                dbManager.setReady(false);
                reDownloadCount = 0;
                // Closing passes FileThread.ENCIPHER_AND_INSERT as arg1; the work continues in
                // processFileClose when the handler receives MSG_FILE_CLOSE.
                sendDataToFileThread(Message.obtain(null, Common.ServiceMessage.MSG_FILE_CLOSE, FileThread.ENCIPHER_AND_INSERT, -1));
                // 수동 제출을 일시 정지한다.
                if (modeManager.getCurMode() == Common.AppMode.MANUAL) {
                    // Suspend holds manual mode until MSG_NEED_NEXT_FILE; processTripEnd checks it
                    // and schedules nothing meanwhile.
                    modeManager.setSuspend(true);
                }
            } else { // 일치하지 않는 경우
                DSLog.e("받은 전체 RD 갯수와 TI 에서 받은 라인 수가 일치하지 않음: tryCount - " + reDownloadCount + ", lineCounter - " + dbManager.getLineCounter() + ", rdLines - " + dbManager.getRdCounter());
                if (modeManager.getCurMode() == Common.AppMode.MANUAL) {
                    DSLog.d("processTripTe() : call processTripEnd() by line mismatch in manual mode");
                    processTripEnd();
                } else {
                    // In auto mode the same find is resent up to three times (reDownloadCount 0,
                    // 1, 2). On the fourth mismatch the counter resets and the file is skipped by
                    // marking the manager ready. A complete file also resets the counter.
                    if (reDownloadCount >= 3) {
                        reDownloadCount = 0;
                        dbManager.setReady(true); // 재시도 횟수를 넘으면 다음으로 넘긴다.
                        if (dbManager.isNeedNext()) {
                            processTripEnd();
                        }
                    } else {
                        dbManager.setReady(false);
                        handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
                        // 같은 날짜로 구간 다시 제출
                        DSLog.d("다시 전송:\n" + dtgDatnFind);
                        sendDataToBluetooth(dtgDatnFind);
                        handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_NO_TRIP_END, CHECK_TRIP_END);
                        reDownloadCount++;
                    }
                }
            }
        }
    }

    /**
     * Runs when the handler receives MSG_FILE_CLOSE. It inserts the trip file row, then the
     * download history row, each as its own Rx chain on io with results on the main thread; only
     * after both succeed is the manager marked ready and the next step chosen, so a failed insert
     * leaves ready as it was.
     */
    private void processFileClose() {
        // 다운로드 정보 만들기
        DownloadInfo downloadInfo = dbManager.createDownloadInfo();
        // 트립 파일 정보 업데이트
        Disposable disposable =
                dbManager.repository.insertTripFile(dbManager.getTripFile())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            DSLog.d("트립 파일 정보 db insert 성공");
                            // 다운로드 정보 업데이트
                            Disposable disposable1 = dbManager.repository.insertDownloadHistory(downloadInfo)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(() -> {
                                        DSLog.d("다운로드 정보 db insert 성공");
                                        dbManager.setReady(true);
                                        // 수동제출이 아닌 경우 다음 시작 날짜 갱신
                                        if (modeManager.getCurMode() != Common.AppMode.MANUAL) {
                                            // Outside manual mode the next start date is derived
                                            // from the last RD time and persisted, so a restart
                                            // resumes after this file.
                                            Date nextDate = Utils.incrementStartDate(Utils.rdToDate(dbManager.getDriveDate()));
                                            appConfiger.setStartDate(nextDate);
                                            dtgDatnFind = String.format("AT$$DTG-DATN=find,%s,1,0", Utils.dateToFindFormat(appConfiger.getStartDate()));
                                            // needNext was set when a batch end arrived while the
                                            // file was still closing; it is honoured now that
                                            // ready is true.
                                            if (dbManager.isNeedNext()) {
                                                DSLog.d("processFileClose() - Call processTripEnd()");
                                                processTripEnd();
                                            } else {
                                                DSLog.d("processFileClose() - Do nothing");
                                            }
                                            // reset comes after processTripEnd, which reads the
                                            // order and ready state first.
                                            dbManager.reset();
                                        }

                                        // In manual mode the watchdog is dropped and the client
                                        // gets the file name; the run continues on
                                        // MSG_NEED_NEXT_FILE.
                                        if (!modeManager.isWaitForStart() && modeManager.checkProcess()) {
                                            if (modeManager.getCurMode() == Common.AppMode.MANUAL) {
                                                handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
                                                sendActivityMessage(Message.obtain(null, Common.ServiceMessage.MSG_READY_MANUAL_FILE, -1, -1, dbManager.getFilename())); // 파일명 보내기
                                            }
                                        }
                                    }, throwable -> {
                                        DSLog.e("다운로드 정보 db insert 실패");
                                    });
                            mDisposable.add(disposable1);
                        }, throwable -> {
                            DSLog.e("트립 파일 정보 db insert 실패");
                        });
        mDisposable.add(disposable);
    }

    // activity 바인드용 messenger 반환
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding hands out the messenger, so clients reach the service only through handler
        // messages.
        DSLog.d("onBind()");
        // LifecycleService relies on its own onBind being called to dispatch its lifecycle events.
        super.onBind(intent);
        return messenger.getBinder();
    }

    /**
     * Creates collaborators in dependency order: mode manager, Bluetooth model and database
     * manager before the transfer manager and risk evaluator that use its repository, then the
     * worker threads and the upload timer, and finally clamps two settings into nextSendDelay and
     * requestSentence.
     */
    @Override
    public void onCreate() {

        DSLog.d("onCreate()");
        super.onCreate();

        modeManager = new ModeManager();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // BluetoothModel reports state changes, reads and the device name through messenger.
        bluetoothModel = new BluetoothModel(this, messenger);
        dbManager = new DbManager(getApplication(), this);
        authOk = false;
        activeSettings = false;

        dtgFileList = new DTGFileList();
        fileTransferManager = new FileTransferManager((FileTransferManagerListener) this, dbManager.repository);

        this.riskEvaluator = new RiskEvaluator(this, dbManager.repository, this::evaluateRiskInfo);

        // Both worker threads start here, before any Bluetooth data can be forwarded to them, and
        // are closed in onDestroy.
        parseThread = new ParseThread(messenger);
        parseThread.start();
        fileThread = new FileThread(messenger);
        fileThread.start();

        // 자동 전송 타이머 시작(1분 후 첫 실행)
        startSendTimerTask();

        DSLog.d("시작 데이트: " + appConfiger.getStartDate());
        // 삭제 쓰레드 시작
        deleteTripFile = new DeleteTripFile();
        deleteTripFile.start();

        // 초기화
        reDownloadCount = 0;

        // rd 명령어 사이 딜레이 시간 가져오기
        String delay = appConfiger.getNextDelayTime();
        // An empty setting gives 1 ms; 500 becomes 200 and is stored back; 0 or a negative value
        // becomes 1 and is stored back.
        if (!"".equals(delay)) {
            nextSendDelay = Utils.stringToInt(delay);
        } else {
            nextSendDelay = 1;
        }
        if (nextSendDelay >= 200) {
            nextSendDelay = 200;
            appConfiger.setNextDelayTime(Utils.intToString(200));
        }
        if (nextSendDelay <= 0) {
            nextSendDelay = 1;
            appConfiger.setNextDelayTime(Utils.intToString(1));
        }
        DSLog.d("패킷 전송 간격: " + nextSendDelay);

        // rd 명령어 요청 건수 세팅 --> 최소 30, 최대 300, 디폴트 60
        int findNext;
        // An empty setting gives 60; 500 becomes 300 and 10 becomes 30, and clamped values are
        // written back.
        String nextRd = appConfiger.getRequestCount();
        if (!"".equals(nextRd)) {
            findNext = Utils.stringToInt(nextRd);
        } else {
            findNext = 60;
        }

        if (findNext > 300) {
            findNext = 300;
            appConfiger.setRequestCount(Utils.intToString(300));
        }
        if (findNext < 30) {
            findNext = 30;
            appConfiger.setRequestCount(Utils.intToString(30));
        }
        // With the default of 60 this yields AT$$DTG-DATN=next,60.
        requestSentence = String.format("AT$$DTG-DATN=next,%d", findNext);
        DSLog.d("전송 패킷: " + requestSentence);
    }

    /**
     * Tears down in order: worker threads and database first, then pending handler messages, then
     * all tasks and timers, then the risk evaluator, Bluetooth and Rx subscriptions.
     */
    @Override
    public void onDestroy() {

        DSLog.d("onDestroy()");
        // 가비지 파일 삭제
        DeleteGarbageFile.clear();

        // 스레드 클로즈
        DSLog.d("파일삭제, 파일관리, 파싱 스레드 close");
        deleteTripFile.close();
        fileThread.close();
        parseThread.close();

        dbManager.destroy();

        // 바인드 메세지 및 콜백 제거
        DSLog.d("BluetoothService 모든 콜백과 메세지 remove");
        handler.removeCallbacks(null);
        handler.removeCallbacksAndMessages(null);
        
        // 타이머 전부 정지
        DSLog.d("타미어들 stop");
        stopSendTimerTask();
        stopIdleTimerTask();
        stopManualTimerTask();
        stopActiveTimerTask();
        // Timer.cancel ends each timer's thread; these timers cannot schedule again.
        sendTimer.cancel();
        idleTimer.cancel();
        manualTimer.cancel();
        activeTimer.cancel();

        // 리스트 클리어
        DSLog.d("파일 전송 관련 free");
        if (dtgFileList != null) {
            dtgFileList = null;
        }
        // 파일 전송 매니저 free
        if (fileTransferManager != null) {
            fileTransferManager = null;
        }

        DSLog.d("RiskEvaluator close");
        if (this.riskEvaluator != null)
            this.riskEvaluator.close();

        // 블루투스 클로즈
        DSLog.d("BluetoothModel stop");
        if (bluetoothModel != null)
            bluetoothModel.stop();

        // Disposing the composite cancels Rx chains still running, and anything added afterwards
        // is disposed at once.
        mDisposable.dispose();

        super.onDestroy();
    }

    /**
     * Channels only exist from API 26; creating one again with the same id is accepted by
     * NotificationManager.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "IKing 앱 DTG",
                    NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Each start command rebuilds the notification builder and promotes the service to the
     * foreground with id 1, the same id processChangeState reuses.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DSLog.d("onStartCommand()");
        createNotificationChannel();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A mutability flag is required on Android 12 and later; the intent brings MainActivity
        // forward rather than stacking a new copy.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("IKing DTG")
                .setContentText("DTG service")
                .setSmallIcon(R.drawable.ic_baseline_architecture_16)
                .setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(1, notification);
        } else {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Wraps the raw text into MSG_PARSE for the parse thread, keeping parsing off the handler
     * thread.
     */
    private void sendDataToParseThread(Message msg) {
        String dataSentence = (String) msg.obj;
        DSLog.d("처리데이터:\n" + dataSentence);
        Message message = Message.obtain(null, Common.ServiceMessage.MSG_PARSE, -1, -1, dataSentence);
        try {
            parseThread.threadMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
            DSLog.d("RemoteException: " + e.toString());
        }
    }

    private void sendDataToFileThread(Message msg) {
        try {
            fileThread.threadMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            DSLog.d("RemoteException: " + e.toString());
        }
    }

    /**
     * Every AT command is terminated with CRLF; getBytes uses the platform default charset, UTF-8
     * on Android.
     */
    private void sendDataToBluetooth(String command) {
        String cmd = command + "\r\n";
        byte[] buffer = cmd.getBytes();
        bluetoothModel.write(buffer);
    }

    // activity에 메세지 전송
    private void sendActivityMessage(Message message) {
        // 아직 activity 가 messenger 를 등록하지 않았으면 보내지 않는다
        if (activityMessenger == null) {
            return;
        }
        try {
            activityMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
            DSLog.d("RemoteException: " + e.toString());
        }
    }

    private void sendMessageToActivity(int what) {
        Message message = Message.obtain(null, what);
        sendActivityMessage(message);
    }

    /**
     * The payload travels in arg1, with arg2 fixed at -1.
     */
    private void sendIntToActivity(int what, int payload) {
        Message message = Message.obtain(null, what, payload, -1);
        sendActivityMessage(message);
    }

    private void sendIntAndStringToActivity(int what, int payload, String payload2) {
        Message message = Message.obtain(null, what, payload, -1, payload2);
        sendActivityMessage(message);
    }

    private void startBluetooth() {
        // 이전 연결을 닫는다 (새 모델이 대신하므로)
        bluetoothModel.stop();
        bluetoothModel = new BluetoothModel(this, messenger);
        connectBluetooth();
    }

    // 블루투스 연결
    private void connectBluetooth() {
        // 저장된 장치 주소 가져오기
        String deviceAddress = appConfiger.getBlDeviceAddress();
        DSLog.d("MAC: " + deviceAddress);

        // The stored address must be in valid Bluetooth address format, as getRemoteDevice throws
        // IllegalArgumentException otherwise.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        bluetoothModel.connect(device);
    }

    // 초기 명령어 큐
    private void initCommandQueue() {
        // Setup order: authentication first, then keepalive, car, user, status, firmware, hardware
        // and config queries, the feature commands, and finally the DATN step that starts AUTO
        // collection.
        commandQueue.clear();
        commandQueue.add("$$DTG-AUTH");
        commandQueue.add("$$BLTACTIVE");
        commandQueue.add("$$CINFO");
        commandQueue.add("$$USER");
        commandQueue.add("$$STAT");
        commandQueue.add("$$SVER");
        commandQueue.add("$$HINFO");
        commandQueue.add("$$DTG-CFG");
        commandQueue.add("$$ESP32");
        commandQueue.add("$$DTG-TIEN");
        commandQueue.add("$$DTG-REAL");
        commandQueue.add("$$DTG-DATN");
    }

    // options queue
    private void optionsCommandQueue() {
        // The refresh order differs from setup: HINFO comes before SVER here, and neither AUTH nor
        // DATN is included.
        commandQueue.clear();
        commandQueue.add("$$STAT");
        commandQueue.add("$$CINFO");
        commandQueue.add("$$HINFO");
        commandQueue.add("$$SVER");
        commandQueue.add("$$USER");
        commandQueue.add("$$DTG-CFG");
    }

    // DTG-REAL, BLTACTIVE 명령어 큐
    private void upgradeCommandQueue() {
        commandQueue.clear();
        commandQueue.add("$$DTG-REAL");
        commandQueue.add("$$BLTACTIVE");
    }

    // 명령어
    private void processQueueCommand() {
        // An empty queue returns null and ends the chain silently; currentCommand then keeps the
        // last command.
        String command = commandQueue.poll();
        if (command != null) {
            currentCommand = command;
            processCommand(command);
        }
    }

    /**
     * Maps a queue key to its AT line and sends it; the DATN key instead switches to AUTO and
     * sends the find, and unknown keys send nothing.
     */
    private void processCommand(String currentCommand) {
        switch (currentCommand) {
            case "$$CINFO":
                String cInfoCommand = "AT$$CINFO?";
                DSLog.d("전송:\n" + cInfoCommand);
                sendDataToBluetooth(cInfoCommand);
                break;
            case "$$STAT":
                String statCommand = "AT$$STAT?ALL";
                DSLog.d("전송:\n" + statCommand);
                sendDataToBluetooth(statCommand);
                break;
            case "$$USER":
                String userCommand = "AT$$USER?";
                DSLog.d("전송:\n" + userCommand);
                sendDataToBluetooth(userCommand);
                break;
            case "$$DTG-AUTH":
                // The auth key is read from the stored configuration on each send, so
                // processUpdateAuthKey picks up a new key.
                String dtgAuthCommand = "AT$$DTG-AUTH=" + appConfiger.getAuthKey();
                DSLog.d("전송:\n" + dtgAuthCommand);
                sendDataToBluetooth(dtgAuthCommand);
                break;

            case "$$HINFO":
                String hInfoCommand = "AT$$HINFO?";
                DSLog.d("전송:\n" + hInfoCommand);
                sendDataToBluetooth(hInfoCommand);
                break;
            case "$$SVER":
                String sverCommand = "AT$$SVER?";
                DSLog.d("전송:\n" + sverCommand);
                sendDataToBluetooth(sverCommand);
                break;
            case "$$DTG-CFG":
                String dtgCfgCommand = "AT$$DTG-CFG?203";
                DSLog.d("전송:\n" + dtgCfgCommand);
                sendDataToBluetooth(dtgCfgCommand);
                break;
            case "$$ESP32":
                String espCommand = "AT$$ESP32=txz=2048";
                DSLog.d("전송:\n" + espCommand);
                sendDataToBluetooth(espCommand);
                break;
            case "$$DTG-TIEN":
                String tienCommand = "AT$$DTG-TIEN=1";
                DSLog.d("전송:\n" + tienCommand);
                sendDataToBluetooth(tienCommand);
                break;
            case "$$DTG-REAL":
                String realCommand = "AT$$DTG-REAL=1";
                DSLog.d("전송:\n" + realCommand);
                sendDataToBluetooth(realCommand);
                break;
            case "$$BLTACTIVE":
                String blActiveRequest = "AT$$BLTACTIVE=10";
                DSLog.d("전송:\n" + blActiveRequest);
                sendDataToBluetooth(blActiveRequest);
                break;
            case "$$DTG-DATN":
                DSLog.d("자동 수집 시작");
                modeManager.setCurMode(Common.AppMode.AUTO);
                sendDatnFind();
                break;
            default:
                break;
        }
    }

    // 인증된 경우 시작 날짜로 DATN find 전송
    private void sendDatnFind() {
        // Builds the find from the persisted start date, which processFileClose advances after
        // each auto file, then sends it and re-arms the watchdog; without authentication nothing
        // is sent and no watchdog is armed.
        if (authOk) {
            handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
            dtgDatnFind = String.format("AT$$DTG-DATN=find,%s,1,0", Utils.dateToFindFormat(appConfiger.getStartDate()));
            DSLog.d("전송:\n" + dtgDatnFind);
            sendDataToBluetooth(dtgDatnFind);
            handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_NO_TRIP_END, CHECK_TRIP_END);
        }
    }

    // 수동제출 후 자동제출시
    private void sendDatnFindFromManual() {
        // Runs after a manual stop that returned to AUTO. With no auto trip seen yet, only the
        // saved previous mode is set to IDLE and the idle probe starts, while the current mode
        // stays as restored.
        if (authOk) {
            // 운행시작 날짜가 있으면 그 날짜로 find, 없으면 IDLE 타이머 시작
            if (fileStartDate != null) {
                handler.removeMessages(Common.ServiceMessage.MSG_NO_TRIP_END);
                dtgDatnFind = String.format("AT$$DTG-DATN=find,%s,1,0", Utils.dateToFindFormat(fileStartDate));
                DSLog.d("자동전송 시작 전송:\n" + dtgDatnFind);
                sendDataToBluetooth(dtgDatnFind);
                handler.sendEmptyMessageDelayed(Common.ServiceMessage.MSG_NO_TRIP_END, CHECK_TRIP_END);
            } else {
                modeManager.setPrevMode(Common.AppMode.IDLE);
                startIdleTimerTask();
            }
        }
    }

    // 설정 처리용
    private void sendIntentToSettings(int state) {
        // Receivers have to register with LocalBroadcastManager for the "my-message" action and
        // read the "device_state" int extra.
        Intent intent = new Intent("my-message");
        intent.putExtra("device_state", state);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // 위험감지 후 보내줌
    private void evaluateRiskInfo(RiskInfo ri) {
        // Callback from RiskEvaluator; turns each flag into a 0/1 message for the client and
        // passes the UBI score and average as plain ints.
        if (ri.getOverStatus() == 1) {
            sendIntToActivity(Common.ServiceMessage.MSG_HIGH_SPEED, 1);
        } else {
            sendIntToActivity(Common.ServiceMessage.MSG_HIGH_SPEED, 0);
        }

        // 720 / 4 is integer 180, so the long over-speed flag is set at 180 counts or more.
        if (ri.getOverCnt() >= 720 / 4) {
            sendIntToActivity(Common.ServiceMessage.MSG_LONG_HIGH_SPEED, 1);
        } else {
            sendIntToActivity(Common.ServiceMessage.MSG_LONG_HIGH_SPEED, 0);
        }

        if (ri.getAccSpeed() == 1) {
            sendIntToActivity(Common.ServiceMessage.MSG_SUDDEN_HIGH_SPEED, 1);
        } else {
            sendIntToActivity(Common.ServiceMessage.MSG_SUDDEN_HIGH_SPEED, 0);
        }

        if (ri.getDecSpeed() == 1) {
            sendIntToActivity(Common.ServiceMessage.MSG_SUDDEN_LOW_SPEED, 1);
        } else {
            sendIntToActivity(Common.ServiceMessage.MSG_SUDDEN_LOW_SPEED, 0);
        }

        // 2 × 60 × 60 = 7200 seconds; exactly 7200 still reports 0.
        if (ri.getSecond() > 2 * 60 * 60) { // 2시간 초과
            sendIntToActivity(Common.ServiceMessage.MSG_CONTINUITY_DRIVE, 1);
        } else {
            sendIntToActivity(Common.ServiceMessage.MSG_CONTINUITY_DRIVE, 0);
        }

        sendIntToActivity(Common.ServiceMessage.MSG_UBI_SCORE, ri.getUbiScore());
        sendIntToActivity(Common.ServiceMessage.MSG_UBI_AVERAGE, ri.getUbiAverage());

        // The slow-area value is forwarded only while the danger-area alarm setting is on.
        if (appConfiger.getAlarmDangerArea()) {
            sendIntToActivity(Common.ServiceMessage.MSG_SLOW_AREA, ri.getSlowArea());
        }
    }
}
