/*
 * Lists upload history for a chosen date range and runs a manual send session that uploads files
 * one at a time. Tapping send checks the auto-send flag and the network, then plays the
 * result-panel animation. Its end posts MSG_START_SEND, which starts a one-second ticker and tells
 * MainActivity to enter manual mode. Each downloaded file reaches the ViewModel as a new filename
 * and goes through MSG_RECEIVED_FILE, sendFiles, FileTransferManager, MSG_UPLOAD_COMPLETE and
 * setShowSendResult, which then asks for the next file. Callbacks and ticks from other threads are
 * posted through messenger to one handler, and the stopApp flag silences that handler after
 * onDestroy.
 */
package com.ralterix.dtg.ui.manual;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.MainActivity;
import com.ralterix.dtg.R;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.CommConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.databinding.FragmentManualBinding;
import com.ralterix.dtg.db.UploadHistory;
import com.ralterix.dtg.db.UploadInfo;
import com.ralterix.dtg.network.NetworkCheck;
import com.ralterix.dtg.ts2020.appcom.ECode;
import com.ralterix.dtg.ts2020.appcom.NetUtils;
import com.ralterix.dtg.ts2020.cubex.ComStr;
import com.ralterix.dtg.ts2020.dtgfile.DTGFileList;
import com.ralterix.dtg.ts2020.filetrans.FileItem;
import com.ralterix.dtg.ts2020.filetrans.FileTransferManager;
import com.ralterix.dtg.ts2020.filetrans.FileTransferManagerListener;
import com.ralterix.dtg.ts2020.filetrans.FileUploadCounter;
import com.ralterix.dtg.ui.upload.UploadAdapter;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ManualFragment extends Fragment implements
        FileTransferManagerListener {
    /**
     * Handler message codes. Each code must stay distinct from the progress codes below, because
     * every code shares one switch.
     */
    private static final int MSG_START_SEND = 104;
    private static final int MSG_RECEIVED_FILE = 105;
    private static final int MSG_SEND_COUNTER = 106;
    private static final int MSG_REQUEST_NEXT_FILE = 107;
    private static final int MSG_FINISH_SEND = 108;
    private static final int MSG_STOP_MANUAL = 109;
    private static final int MSG_UPLOAD_COMPLETE = 110;

    // 분석, 압축, 전송 진행률 표시
    private static final int SHOW_ANALYZE_RESULT = 100;
    private static final int SEND_START = 101;
    private static final int SHOW_ZIP_RESULT = 102;
    private static final int SHOW_SEND_RESULT = 103;

    private ManualViewModel manualViewModel;
    private UploadAdapter manualAdapter;
    private FragmentManualBinding manualBinding;
    private RecyclerView recyclerView;

    private DTGFileList dtgFileList = new DTGFileList();
    private FileTransferManager fileTransferManager;
    /**
     * Written on an io thread by search and read on the main thread once the query completes. It
     * is null until the first query finishes.
     */
    private List<UploadHistory> listData;
    private AppConfiger appConfiger;
    private CommConfiger commConfiger;

    private boolean mobileConnected = false;
    private boolean wifiConnected = false;
    /**
     * Set to true by onClickSend and cleared by the first sendFiles run. The login, company and
     * API checks therefore run once per session, not once per file.
     */
    private boolean firstSend = true;
    /**
     * Raised in onDestroy. The handler, the dialogs posted from sendFiles and the next-file
     * request in setShowSendResult all check it, so nothing acts on a destroyed fragment.
     */
    private boolean stopApp = false;

    /**
     * One Timer serves the whole fragment; each send session schedules a fresh task, and
     * stopSendTimerTask cancels it. onDestroy ends the timer's thread.
     */
    private final Timer sendTimer = new Timer();
    /**
     * Non-null only while a session's ticker is scheduled. The deviceState observer and
     * stopSendTimerTask both treat it as the "session running" flag.
     */
    private TimerTask sendTask;

    @Override
    public void onFileStatus(FileItem fileItem, int nStatus) {

    }

    /**
     * Re-enables the send button and clears AppConfiger's manual-send flag only when a task
     * exists. Because of that, MSG_FINISH_SEND, MSG_STOP_MANUAL and onDestroy can all call it, and
     * later calls do nothing.
     */
    private void stopSendTimerTask() {
        DSLog.d("수동제출 타이머 엄춤");
        if (sendTask != null) {
            manualBinding.buttonSend.setEnabled(true);
            appConfiger.setManualSend(false);
            sendTask.cancel();
            sendTask = null;
        }
    }

    private void startSendTimerTask() {
        DSLog.d("수동제출 타이머 시작");
        // A second start (send tapped again during the animation) replaces a task still running.
        if (sendTask != null) {
            sendTask.cancel();
        }
        sendTask = new TimerTask() {
            @Override
            public void run() {
                sendMessage(MSG_SEND_COUNTER, -1);
            }
        };
        // The first tick comes after 1 s and then one every 1 s. run executes on the Timer's own
        // thread, so it only posts MSG_SEND_COUNTER and leaves the ViewModel updates to the
        // handler.
        sendTimer.schedule(sendTask, 1000, 1000);
    }

    /**
     * Only writes to the log: the number of files and each file's error code as text from ECode.
     */
    private void showAnalyzeResult() {
        DSLog.d("분석: FileItem count: " + fileTransferManager.mFileItemList.size());
        for (FileItem fileItem: fileTransferManager.mFileItemList) {
            DSLog.d("분석: " + fileItem.GetFileName() + "- " + ECode.getString(fileItem.GetErrorCode()));
        }
    }

    // FileTransferManagerListener 구현
    @Override
    public void onAnalyzeComplete() {
        // Each listener callback only posts a message, so its work runs on the handler's thread
        // whatever thread calls it.
        sendMessage(SHOW_ANALYZE_RESULT, -1);
    }

    @Override
    public void onZipComplete(final int nFileCounter) {
        sendMessage(SHOW_ZIP_RESULT, nFileCounter);
    }

    @Override
    public void onUploadComplete(boolean bUserBreaked, FileTransferManager fileTransferManager) {
        DSLog.d("수동 제출: onUploadComplete");
        // The break flag and the manager argument are ignored. setShowSendResult reads the results
        // from the fragment's own fileTransferManager field.
        sendMessage(MSG_UPLOAD_COMPLETE, -1);
    }

    @Override
    public void onTaskProgress(int nPgsPercent) {
        try {
            // Send data as an Integer
            Message msg = Message.obtain(null, 1);
            msg.arg1 = nPgsPercent;
            messenger.send(msg);
        }
        catch (RemoteException e) {
            DSLog.d("RemoteException: " + e);
        }
    }

    public static ManualFragment newInstance() {
        return new ManualFragment();
    }

    /**
     * The framework recreates fragments through this public no-argument constructor.
     */
    public ManualFragment() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the fragment shares this ViewModel's LiveData and repository
        // with anything else using the same activity's provider.
        manualViewModel = new ViewModelProvider(requireActivity()).get(ManualViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without this call, onCreateOptionsMenu is not called and the interval menu item does not
        // appear.
        setHasOptionsMenu(true);

        appConfiger = AppConfiger.getInstance();
        commConfiger = CommConfiger.getInstance();

        manualBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_manual, container, false);
        manualBinding.setViewModel(manualViewModel);
        manualBinding.setLifecycleOwner(this);
        // The result panel stays hidden until animateResult shows it.
        manualBinding.resultLayout.setVisibility(View.GONE);
        View rootView = manualBinding.getRoot();
        // listData may still be null here. search swaps in the query result once it completes.
        manualAdapter = new UploadAdapter(getContext(), listData);

        recyclerView = manualBinding.recyclerView;
        recyclerView.setAdapter(manualAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recyclerView.getContext(),
                layoutManager.getOrientation()
        );
        recyclerView.addItemDecoration(dividerItemDecoration);

        // 1~4단계 전송 준비 과정
        dtgFileList = new DTGFileList();
        // The fragment registers itself as the manager's listener, and the manager uses the
        // ViewModel's repository.
        fileTransferManager = new FileTransferManager(this, manualViewModel.repository);

        // 업로드 이력에서 인터벌 기간동안 파일 검색
        search();

        manualBinding.driveInterval.setOnClickListener(view -> selectInterval());
        manualBinding.buttonSend.setOnClickListener(view -> onClickSend());

        // A new filename starts a send only if the ViewModel reports the file fully downloaded.
        // getValue is unboxed, so oneFileDownloaded must already hold a value when a filename
        // arrives.
        manualViewModel.getFilename().observe(getViewLifecycleOwner(), (filename) -> {
            if (filename != null) {
                if (manualViewModel.getOneFileDownloaded().getValue()) {
                    sendMessage(MSG_RECEIVED_FILE, -1);
                }
            }
        });

        // LiveData also delivers the current value when the observer is registered. If startSend
        // is already false, one MSG_FINISH_SEND is posted when the view is created. There it finds
        // no task to stop, sets sending to false and reruns search.
        manualViewModel.getStartSend().observe(getViewLifecycleOwner(), (startSend) -> {
            if (startSend != null) {
                if (!startSend) {
                    sendMessage(MSG_FINISH_SEND, -1);
                }
            }
        });

        manualViewModel.getDeviceState().observe(getViewLifecycleOwner(), (deviceState) -> {
            // Any device state other than CONNECTED aborts a running session; with no timer task
            // running, nothing is in progress to stop.
            if (deviceState != Common.BlState.CONNECTED)
                if (sendTask != null)
                    sendMessage(MSG_STOP_MANUAL, -1);
        });

        return rootView;
    }

    // 달력에서 날짜 선택하기
    @SuppressLint("NotifyDataSetChanged")
    private void selectInterval() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder =
                MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("운행 기간 선택");

        // 처음 기간에 대해 min/max 설정
        CalendarConstraints.Builder constraintsBuilder =
                new CalendarConstraints.Builder();

        // The same Calendar supplies both bounds. The current time is read as the end before add
        // moves it back six months for the start, so these two calls must stay in this order.
        Calendar minCal = Calendar.getInstance();
        constraintsBuilder.setEnd(minCal.getTimeInMillis());
        minCal.add(Calendar.MONTH, -6);
        constraintsBuilder.setStart(minCal.getTimeInMillis());
        builder.setCalendarConstraints(constraintsBuilder.build());

        // Preselects the stored range. The start goes through Utils.setTimeTo9 and the end is used
        // as is, so the end-date LiveData must be set or getTime throws.
        builder.setSelection(new androidx.core.util.Pair<>(
                Utils.setTimeTo9(manualViewModel.getStartDate().getValue()),
                manualViewModel.getEndDate().getValue().getTime()
        ));

        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        picker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(Pair<Long, Long> selection) {
                // The picked days are normalized with Utils.setTimeToZero and setTimeTo24. They
                // are stored in both AppConfiger and the ViewModel, and search runs only after
                // both bounds are stored.
                Date firstDay = new Date();
                Date lastDay = new Date();
                firstDay.setTime(selection.first);
                Date startDate = Utils.setTimeToZero(firstDay);
                appConfiger.setManualStartDate(startDate);
                manualViewModel.setStartDate(startDate);
                lastDay.setTime(selection.second);
                Date endDate = Utils.setTimeTo24(lastDay);
                appConfiger.setManualEndDate(endDate);
                manualViewModel.setEndDate(endDate);
                search();
                DSLog.d("수동 제출: 선택 시간: " + startDate.toString() + ", " + endDate.toString());
            }
        });
        picker.show(getActivity().getSupportFragmentManager(), "RANGE_DAY");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The result of super is returned, so this item is not reported as consumed.
        if (id == R.id.action_select_interval) {
            selectInterval();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // stopApp is raised first, so messages and io completions that arrive during teardown are
        // ignored. If a session is still sending, MainActivity is told to leave manual mode. Then
        // the ticker and the Timer thread are ended; a cancelled Timer cannot schedule again,
        // which is why no new session can start afterwards.
        DSLog.d("수동 제출: onDestroy()");
        stopApp = true;
        if (manualViewModel.getSending().getValue() != null) {
            if (manualViewModel.getSending().getValue()) {
                ((MainActivity) getActivity()).sendStopManualMode();
            }
        }
        stopSendTimerTask();
        sendTimer.cancel();
        super.onDestroy();
    }

    protected void showMessage(String sMessage, DialogInterface.OnClickListener listener) {
        // The icon is wrapped with DrawableCompat so that the red tint applies on every API level.
        // A null listener still lets the OK button dismiss the dialog.
        Drawable drawable =  AppCompatResources.getDrawable(getContext(), android.R.drawable.ic_dialog_info);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, Color.RED);

        new AlertDialog.Builder(getContext())
                .setIcon(drawable)
                .setTitle("파일 전송")
                .setMessage(sMessage)
                .setPositiveButton(android.R.string.ok, listener)
                .create()
                .show();
    }

    protected void showMessage(String strMessage, DialogInterface.OnClickListener positiveListener,
                               DialogInterface.OnClickListener negativeListener) {
        // Same dialog as above with an extra Cancel button, and each button has its own listener.
        Drawable drawable =  AppCompatResources.getDrawable(getContext(), android.R.drawable.ic_dialog_info);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, Color.RED);

        new AlertDialog.Builder(getContext())
                .setIcon(drawable)
                .setTitle("파일 전송")
                .setMessage(strMessage)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .setNegativeButton(android.R.string.cancel, negativeListener)
                .create()
                .show();
    }

    /**
     * messenger wraps the local handler, so send only queues the message on the handler's looper.
     * arg2 is always -1, and no case reads it.
     */
    private void sendMessage(int what, int arg1) {
        try {
            // Send data as an Integer
            Message msg = Message.obtain(null, what, arg1, -1);
            messenger.send(msg);
        }
        catch (RemoteException e) {
            DSLog.d("수동 제출: RemoteException: " + e);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void search() {
        Observable.fromCallable(() -> {
            listData = manualViewModel.getAllUploadHistoryBetweenStartDate();
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    DSLog.d("수동 제출: 검색 OK");
                    manualAdapter.setData(listData);
                    manualAdapter.notifyDataSetChanged();
                    if (listData.isEmpty()) {
                        manualViewModel.setNoData(true);
                        manualViewModel.setFileCounter(0);
                    } else {
                        manualViewModel.setNoData(false);
                        manualViewModel.setFileCounter(listData.size());
                    }
                }, e -> DSLog.e("수동 제출: 검색 에러 ", e));
    }

    /**
     * The panel fades in and grows from 10% height while dropping from a raised Z over 400 ms. The
     * session is started only from onAnimationEnd.
     */
    private void animateResult() {
        manualBinding.resultLayout.setAlpha(0f);
        manualBinding.resultLayout.setScaleY(0.1f);
        manualBinding.resultLayout.setTranslationZ(500f);
        manualBinding.resultLayout.setVisibility(View.VISIBLE);
        manualBinding.resultLayout.animate()
                .alpha(1f)
                .scaleY(1f)
                .translationZ(0f)
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        sendMessage(MSG_START_SEND, -1);
                    }
                });
    }

    /**
     * Refuses to start while an automatic send is running, or when neither Wi-Fi nor mobile data
     * is connected. Wi-Fi is checked first, but either network leads to the same animateResult
     * call. firstSend is reset so the session's first file repeats the account checks.
     */
    private void onClickSend() {
        if (appConfiger.getAutoSend()) {
            showMessage("자동 전송 중입니다.\n잠시 후 다시 시도하세요.", null);
        } else {
            firstSend = true;
            if (NetworkCheck.isWIFIConnected(getContext())) {
                animateResult();
            } else {
                if (NetworkCheck.isMOBILEConnected(getContext())) {
                    animateResult();
                } else {
                    showMessage("인터넷에 문제가 있습니다.\n인터넷을 확인하세요.", null);
                }
            }
        }
    }

    private void setShowZipResult(Message msg) {
    }

    @SuppressLint("CheckResult")
    private void setShowSendResult() {
        FileUploadCounter fileUploadCounter = fileTransferManager.getFileUploadCounter();
        // Reads the counter once more at completion, so the final percentage is shown.
        manualViewModel.setSendRatio(fileUploadCounter.getPercent());
        // 제출된 파일들을 정리
        // 업로드 이력에 추가, send 1로 갱신
        Observable.fromCallable(() -> {
            for (FileItem fileItem: fileTransferManager.mFileItemList) {
                UploadInfo uploadInfo = new UploadInfo();
                // The upload date is the time the row is built here.
                uploadInfo.setUploadDate(Calendar.getInstance().getTime());
                uploadInfo.setFilename(fileItem.GetFileName());
                int errCode = fileItem.GetErrorCode();
                if (errCode == ECode.RET_DATA_OK) {
                    uploadInfo.setResultCode(Common.StatusCode.OK);
                } else {
                    uploadInfo.setResultCode(Common.StatusCode.ERROR);
                }
                uploadInfo.setErrorCode(errCode);
                uploadInfo.setUploadType(Common.SendType.MANUAL);
                manualViewModel.insertUploadHistory(uploadInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            DSLog.d("UploadInfo db insert 성공");
                            // 다시 전송해야 하는 에러는 send를 갱신하지 않음
                            if (errCode >= ECode.ERR_SND_NET_RES_CODE && errCode <= ECode.ERR_IDK_NET_FAIL ||
                                    errCode == ECode.ERR_NETWORK_FAILED ||
                                    errCode == ECode.ERR_SERVER_INTERNAL || errCode == ECode.ERR_COLS_WORKING ) {
                                DSLog.d("다시 전송할 에러 발생, send를 그대로 둠");
                            } else {
                                manualViewModel.updateSend(fileItem.GetFileName(), true)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> DSLog.i(fileItem.GetFileName() + "set to sent success"),
                                                (e) -> DSLog.e(fileItem.GetFileName() + "set to sent fail"));
                            }
                        }, (e) -> DSLog.d("UploadInfo db insert 실패"));
            }
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The manager is stopped before the next file is requested. After onDestroy no
                    // request goes to MainActivity.
                    fileTransferManager.Stop(true);
                    if (!stopApp) {
                        sendMessage(MSG_REQUEST_NEXT_FILE, -1);
                    }
                    DSLog.d("수동 제출: 전송 결과 표시");
                });
    }

    // 실제 전송 단계
    @SuppressLint("CheckResult")
    private boolean sendFiles() {
        Observable.fromCallable(() -> {
                // The first-send checks run on the io thread; their messages are posted to the
                // main thread, where a dialog can be shown, unless the fragment is gone by then.
                if (firstSend) {
                    firstSend = false;
                    // 로그인, 운수회사, URL 확인용 서버 정보가 있는지 확인
                    if (ComStr.getLength(commConfiger.login.strLoginId) < 1) {
                        handler.post(() -> { if (!stopApp) showMessage("로그인정보가 올바르지 않습니다.", null); });
                        return false;
                    }

                    if (ComStr.getLength(commConfiger.enterp.strEnterpCode) < 1) {
                        handler.post(() -> { if (!stopApp) showMessage("운수회사 정보가 존재하지 않습니다.", null); });
                        return false;
                    }
                    NetUtils netUtils = new NetUtils();
                    // Queries the URL built by CommConfiger.MakeURL_CheckUseAPI on this io thread.
                    // On false, the text from netUtils.getResult is shown in the dialog.
                    if (!netUtils.isUseCollectAPI(commConfiger.MakeURL_CheckUseAPI())) {
                        handler.post(() -> { if (!stopApp) showMessage(netUtils.getResult(), null); });
                        sendMessage(MSG_STOP_MANUAL, -1);
                        return false;
                    }
                }
                // 선택된 파일 하나 compile
                dtgFileList.makeOneFileList(manualViewModel.getFilename().getValue());

                // The manager receives the list together with AppConfiger, and StartUpload is
                // called with null.
                fileTransferManager.setList(dtgFileList.getList(), appConfiger);
                fileTransferManager.StartUpload(null);
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Refreshes the history list each time a file has been handed to the manager.
                    search();
                    DSLog.d("수동 제출: 하나의 파일 수동 전송 완료");
                });
        return true;
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment. Each case
     * runs there, so it can touch views and set LiveData directly. Once stopApp is set, each
     * message is dropped before it is logged. Returning false lets Handler fall through to its own
     * empty handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(final Message msg) {
            if (stopApp)
                return false;

            DSLog.d(Common.getMessageName(msg.what));
            switch (msg.what) {
                case MSG_RECEIVED_FILE:
                    // Counts each received file, then uploads it.
                    manualViewModel.incrementDownloadCounter();
                    DSLog.d("수동 제출: MSG_RECEIVED_FILE" + " - " +
                            manualViewModel.getFilename().getValue());
                    sendFiles();
                    break;
                case MSG_SEND_COUNTER:
                    // On each tick the seconds counter goes up by one, so 30 ticks show 30
                    // seconds. The ratio is refreshed from the upload counter at the same time.
                    manualViewModel.incrementSecondCounter();
                    FileUploadCounter fileUploadCounter = fileTransferManager.getFileUploadCounter();
                    manualViewModel.setSendRatio(fileUploadCounter.getPercent());
                    break;
                case MSG_START_SEND:
                    DSLog.d("수동 제출: MSG_START_SEND");
                    // Counters are reset before the session starts. setStartSend(true) does not
                    // trigger the startSend observer, which acts only on false. The send button
                    // stays disabled until stopSendTimerTask turns it back on.
                    manualViewModel.setSendRatio(0);
                    manualViewModel.setSecondCounter(0);
                    manualViewModel.setDownloadCounter(0);
                    manualViewModel.setSending(true);
                    manualViewModel.setStartSend(true);
                    manualBinding.buttonSend.setEnabled(false);
                    appConfiger.setManualSend(true);
                    startSendTimerTask();
                    ((MainActivity) getActivity()).sendStartManualMode();
                    break;
                case MSG_UPLOAD_COMPLETE:
                    DSLog.d("수동 제출: MSG_UPLOAD_COMPLETE" + " - " +
                            manualViewModel.getFilename().getValue());
                    setShowSendResult();
                    break;
                case MSG_REQUEST_NEXT_FILE:
                    DSLog.d("수동 제출: MSG_REQUEST_NEXT_FILE");
                    ((MainActivity) getActivity()).sendNeedNextFile();
                    break;
                case MSG_FINISH_SEND:
                    DSLog.d("수동 제출: 정상 종료(MSG_FINISH_SEND)");
                    // Drops received-file messages still queued, so no upload starts after the
                    // session has ended normally.
                    handler.removeMessages(MSG_RECEIVED_FILE);
                    manualViewModel.setSending(false);
                    stopSendTimerTask();
                    // 마지막 파일의 제출 결과까지 목록에 표시
                    search();
                    break;
                case MSG_STOP_MANUAL: // 장치 상태가 바뀌면 수동전송 멈춤
                    DSLog.d("수동 제출: 강제 종료(MSG_STOP_MANUAL)");
                    // Unlike MSG_FINISH_SEND, this path tells MainActivity to leave manual mode
                    // and does not refresh the list.
                    stopSendTimerTask();
                    manualViewModel.setSending(false);
                    ((MainActivity) getActivity()).sendStopManualMode();
                    break;
            }
            return false;
        }
    });

    /**
     * Field initializers run in declaration order, so handler is already non-null when this
     * Messenger wraps it. The field is public so other components can post messages to this
     * fragment.
     */
    public final Messenger messenger = new Messenger(handler);
}
