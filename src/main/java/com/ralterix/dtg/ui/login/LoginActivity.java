/*
 * Login screen that loads the saved ID, password and auto-login flag into a bindable view model,
 * checks runtime permissions, then runs a two-step web login inside a WorkingDialog, either when
 * the user taps login or at once when auto-login is on and the permissions are already held. The
 * runnable reads the credentials from the view model, calls doWebLogin and posts the integer
 * result to a Handler. The Handler's callback then shows an error dialog or opens MainActivity and
 * finishes. A denied permission shows a dialog whose OK button closes the activity.
 */
package com.ralterix.dtg.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import com.ralterix.dtg.MainActivity;
import com.ralterix.dtg.PermissionSupport;
import com.ralterix.dtg.R;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.CommConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.databinding.ActivityLoginBinding;
import com.ralterix.dtg.ts2020.appcom.NetUtils;
import com.ralterix.dtg.ts2020.cubex.HttpReader;
import com.ralterix.dtg.ts2020.datainfo.LoginInfo;
import com.ralterix.dtg.ts2020.vo.LoginVO;
import com.ralterix.dtg.ts2020.widget.WorkingDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class LoginActivity extends AppCompatActivity {
    private LoginViewModel loginViewModel;
    private ActivityLoginBinding loginBinding;
    /**
     * Holds only the most recent permission dialog, so onDestroy can dismiss it if it is still
     * showing.
     */
    private AlertDialog alertDialog;
    private PermissionSupport permissionSupport;
    /**
     * The what code of the message that carries a login result; the result code itself travels in
     * arg2.
     */
    private static final int UM_LOGIN_RESULT = 1;
    /**
     * Job id handed to WorkingDialog.Start for the login task; it has the same value as
     * UM_LOGIN_RESULT, but the two are used in different places.
     */
    private static final int JTM_NET_LOGIN = 1;
    /**
     * Filled from the server's response text when the server answers with an error code.
     */
    private String serverErrorMessage;

    /**
     * The handler is created during activity construction, so this callback runs on the activity's
     * thread, where doLoginResult may touch views and start activities.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == UM_LOGIN_RESULT)
                doLoginResult(msg.arg2);
            // Returning false lets the Handler's own handleMessage run after this callback, which
            // does nothing by default.
            return false;
        }
    };
    private Handler handler = new Handler(callback);
    private WorkingDialog.OnRunnable runnable = new WorkingDialog.OnRunnable() {
        @Override
        public void run(WorkingDialog dlg, int nJTMsgId, int nParam1, Object objParam2, Object objParam3) {
            // Credentials are read straight from the view model; the JtmParams given to Start are
            // not consulted here.
            String etasId = loginViewModel.getEtasId();
            String etasPw = loginViewModel.getEtasPw();
            // The email-service flag is false, so doActionEmailService does nothing on this path.
            int res = doWebLogin(etasId, etasPw, false);
            // arg1 is 0 and arg2 carries the result, which is handed back through the handler
            // after 1 ms instead of being handled here.
            handler.sendMessageDelayed(handler.obtainMessage(UM_LOGIN_RESULT, 0, res), 1);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginViewModel = new LoginViewModel();
        // Inflates the layout through data binding; binding both the view model and the activity
        // lets layout expressions read the fields and call onClickLogin.
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginBinding.setViewModel(loginViewModel);
        loginBinding.setLoginActivity(this);
        // A lifecycle owner is needed for the binding to observe the view model's LiveData.
        loginBinding.setLifecycleOwner(this);

        AppConfiger conf = AppConfiger.getInstance();
        // Each setter also trims the value and writes it back into AppConfiger.
        loginViewModel.setEtasId(conf.getEtasId());
        loginViewModel.setEtasPw(conf.getEtasPw());
        loginViewModel.setAutoLogin(conf.getAutoLogin());

        // Must run after the view model is filled, because auto-login reads the flag and the
        // credentials from it.
        permissionCheck();
    }

    @Override
    protected void onDestroy() {
        DSLog.d("앱 종료");
        if (alertDialog != null && alertDialog.isShowing()) {
            DSLog.d("다이얼로그 종료");
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    private void permissionCheck() {
        permissionSupport = new PermissionSupport(this, this);
        // When any permission is missing, it requests them and returns; auto-login is not tried in
        // this run, and onRequestPermissionsResult does not try it again.
        if (!permissionSupport.checkPermission()) {
            permissionSupport.requestPermission();
            return;
        }

        if (loginViewModel.getAutoLogin() == true) {
            // A null view is accepted because onClickLogin never reads its argument.
            onClickLogin(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DSLog.d("request code: " + requestCode);
        // Logs each permission with its grant code (0 granted, -1 denied); an empty array, as
        // after a cancelled request, logs and checks nothing.
        for (int i=0; i<permissions.length; i++)
            DSLog.d("request result: " + permissions[i] + ", " + grantResults[i]);
        // Only results for request code 2000 are acted on; any other code is only logged.
        if (requestCode == 2000) {
            for (int i=0; i<permissions.length; i++) {
                // Each denied permission opens its own dialog whose OK finishes the activity. With
                // several denials several dialogs are built, and alertDialog keeps only the last
                // one.
                switch (permissions[i]) {
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            showAlertDialog("권한 안내", "위치 권한이 허용되지 않아서 앱이 정상 동작하지 않습니다. " +
                "스마트폰의 설정>애플리케이션에서 아이킹 모바일 DTG의 모든 권한을 허용됨으로 " +
                "하고 다시 실행하세요.");
                        }
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            showAlertDialog("권한 안내", "스토리지 접근 권한이 허용되지 않아서 앱이 정상 동작하지 않습니다. " +
                                "스마트폰의 설정>애플리케이션에서 아이킹 모바일 DTG의 모든 권한을 허용됨으로 " +
                                "하고 다시 실행하세요.");
                        }
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            showAlertDialog("권한 안내", "전화 권한이 허용되지 않아서 앱이 정상 동작하지 않습니다. " +
                                "스마트폰의 설정>애플리케이션에서 아이킹 모바일 DTG의 모든 권한을 허용됨으로 " +
                                "하고 다시 실행하세요.");
                        }
                        break;
                    case Manifest.permission.POST_NOTIFICATIONS:
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            showAlertDialog("권한 안내", "알림 권한이 허용되지 않아서 앱이 정상 동작하지 않습니다. " +
                                    "스마트폰의 설정>애플리케이션에서 아이킹 모바일 DTG의 모든 권한을 허용됨으로 " +
                                    "하고 다시 실행하세요.");
                        }
                        break;
                    case Manifest.permission.BLUETOOTH_SCAN:
                    case Manifest.permission.BLUETOOTH_CONNECT:
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            showAlertDialog("권한 안내", "근처 기기 권한이 허용되지 않아서 앱이 정상 동작하지 않습니다. " +
                                    "스마트폰의 설정>애플리케이션에서 아이킹 모바일 DTG의 모든 권한을 허용됨으로 " +
                                    "하고 다시 실행하세요.");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Also bound from the layout; the view argument is not used.
     */
    public void onClickLogin(View view) {
        JtmParams p = new JtmParams();
        // Trimmed again, so a value made only of spaces becomes empty and is rejected below.
        p.sUserId = loginViewModel.getEtasId().trim();
        p.sUserPwd = loginViewModel.getEtasPw().trim();
        p.bChkEmailSvc = false;

        // If either field is empty, a prompt is shown and no network work starts; otherwise
        // WorkingDialog runs the runnable under job id JTM_NET_LOGIN.
        if ("".equals(p.sUserId) || "".equals(p.sUserPwd))
            showMessage("아이디와 패스워드를 입력하세요.", null);
        else
            new WorkingDialog(this).Start(R.string.dialog_data_loading, JTM_NET_LOGIN, p, null, runnable);
    }

    /**
     * Returns 0 on success, otherwise the code from the first step that fails: doTsWebLogin's
     * code, ERR_NETWORK_FAILED for an empty UM response, ERR_PARSE_FAILED when the JSON cannot be
     * parsed, ERR_RES_SERVER_MSG when the server reports an error, or whatever SetLoginInfo
     * returns.
     */
    private int doWebLogin(String sUserId, String sUserPwd, boolean bChkEmailSvc) {
        CommConfiger conf = CommConfiger.getInstance();
        String sBaseURL = conf.MakeURL_TsLogin();
        NetUtils netUtils = new NetUtils();

        // 1. 사용자 인증 요청 --> DTG 서버 로그인 인증번호 획득
        int res = netUtils.doTsWebLogin(sBaseURL, sUserId, sUserPwd);
        if (res != 0)
            return res;

        // 2. UM 서버로 인증번호를 전송하고 DTG 서버 등록 요청
        sBaseURL = conf.MakeURL_Login(netUtils.getResult());
        String sResLogin = HttpReader.getDocument(sBaseURL);
        // An empty response body is treated as a network failure.
        if (sResLogin.length() <= 0) { //Um 서버 로그인 실패
            DSLog.e(String.format("doWebLogin('%s') - Network failed.", sUserId));
            return NetUtils.ERR_NETWORK_FAILED;
        }
        LoginVO svrObj = LoginVO.fromJson(sResLogin);
        if (svrObj == null) {
            DSLog.e(String.format("doWebLogin(ID:'%s') - data parsing error.", sUserId));
            DSLog.e(String.format("doWebLogin(ID:'%s') - data parsing error.", sUserId));
            return NetUtils.ERR_PARSE_FAILED;
        }

        // 통신이 정상으로 되더라도 응답코드가 에러인 경우
        if (!svrObj.isRetOK()) {
            serverErrorMessage = svrObj.getResMsg();
            DSLog.e(String.format("doWebLogin(ID:'%s') - Response code received error. res_Code : %d, res_Msg : %s.",
                    sUserId, svrObj.getResCode(), svrObj.getResMsg()));
            return NetUtils.ERR_RES_SERVER_MSG;
        }

        // Stores the login in CommConfiger; only a 0 result goes on to the email-service step, and
        // this code becomes the return value.
        res = conf.SetLoginInfo(sUserId, svrObj);
        if (res == 0) {
            doActionEmailService(conf.login, bChkEmailSvc);
        }

        return res;
    }

    private Context getLoginContext() {
        return getApplicationContext();
    }

    /**
     * Acts only when the account has no email service yet and the caller asked for one. On success
     * the same LoginInfo is updated in place, so later readers see the email flag and address.
     */
    private void doActionEmailService(LoginInfo login, boolean bChkEmailSvc) {
        // 이메일 서비스를 신청한다.
        if (!login.isEmailService() && bChkEmailSvc) {
            CommConfiger conf = CommConfiger.getInstance();
            String sEmail = login.getAccEmailAddr(getLoginContext());
            String sUrl = conf.MakeURL_SetEmailService(sEmail);
            int res = NetUtils.doSetEmailService(sUrl);
            if (res == 0) {
                login.bEnterpEmailYN = true;
                login.strEnterpEmail = sEmail;
            }
        }
    }

    /**
     * Receives doWebLogin's code: a server-reported error gets its own text, any other nonzero
     * code gets a generic login error, and 0 opens MainActivity.
     */
    private void doLoginResult(int nResCode) {
        if (nResCode != 0) {
            DSLog.d("doLoginResult(): " + nResCode);
            if (nResCode == NetUtils.ERR_RES_SERVER_MSG) {
                showMessage("eTAS 서버 응답 에러", null);
            }
            else {
                showMessage("로그인 에러", null);
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            // finish removes the login screen from the back stack, so Back from MainActivity does
            // not return here.
            finish();
        }
    }

    private void showMessage(String sMessage, DialogInterface.OnClickListener listener) {
        // The system info icon is wrapped so that a red tint can be applied to it.
        Drawable dwIcon = AppCompatResources.getDrawable(this, android.R.drawable.ic_dialog_info);
        dwIcon = DrawableCompat.wrap(dwIcon);
        DrawableCompat.setTint(dwIcon, Color.RED);

        // A local framework dialog, separate from the alertDialog field, so onDestroy does not
        // dismiss it; with a null listener, OK just closes the dialog.
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(this)
            .setIcon(dwIcon)
            .setTitle("로그인")
            .setMessage(sMessage)
            .setPositiveButton(android.R.string.ok, listener)
            .create();
        alertDialog.show();
    }

    private void showAlertDialog(String title, String message) {
        // Stored in the field so onDestroy can dismiss it; pressing OK finishes the activity.
        alertDialog = new MaterialAlertDialogBuilder(LoginActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.OK), (dialog, which) ->
                        finish()).show();
    }

    /**
     * Parameter bundle passed to WorkingDialog.Start; onClickLogin always sets bChkEmailSvc to
     * false.
     */
    private class JtmParams {
        public String sUserId, sUserPwd;
        public boolean bChkEmailSvc;
    }

}
