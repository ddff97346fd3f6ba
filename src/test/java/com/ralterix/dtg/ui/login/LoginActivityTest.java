/*
 * Checks LoginActivity against an EtasServer that TestUtil.startEtas starts before each test and
 * that is stopped after it, with the runtime permissions already granted. Typing an id and
 * password and tapping login either shows a dialog and stays, or logs in, finishes and starts
 * MainActivity. A successful login leaves the user, enterprise code, system date and secure key in
 * the CommConfiger singleton. Saved credentials with auto-login let the activity log in on its own
 * at start, and the permission request asks only for what is missing.
 */
package com.ralterix.dtg.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.widget.EditText;


import com.ralterix.dtg.MainActivity;
import com.ralterix.dtg.R;
import com.ralterix.dtg.TestUtil;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.CommConfiger;
import com.ralterix.dtg.stubs.EtasServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Server the login requests go to, replaced for each test.
     */
    private EtasServer etas;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the login calls have somewhere to connect.
        etas = TestUtil.startEtas(0);
        // the user has allowed what the launcher asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        etas.stop();
    }

    private LoginActivity loginWith(String id, String pw) {
        // setup() brings the activity to resumed before the fields are filled and login is tapped.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_etas_id)).setText(id);
        ((EditText) activity.findViewById(R.id.edit_etas_pw)).setText(pw);
        activity.findViewById(R.id.button_login).performClick();
        return activity;
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog was shown or the latest one is already dismissed, so an
        // earlier, closed dialog is not counted.
        return (dialog == null || !dialog.isShowing()) ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void emptyIdOrPasswordAsksForThemAndStays() {
        // An empty password is caught before any request, so a single idle of the main looper is
        // enough.
        LoginActivity activity = loginWith("driver1", "");
        shadowOf(activity.getMainLooper()).idle();

        assertEquals("아이디와 패스워드를 입력하세요.", dialogMessage());
        assertFalse(activity.isFinishing());
        // No activity was started, so the user stays on login.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void knownUserLogsInThroughBothEndpointsAndOpensMain() {
        LoginActivity activity = loginWith("driver1", "pass1234");

        // Up to 15 s for both requests to finish and the activity to close.
        assertTrue(TestUtil.idleUntil(activity::isFinishing, 15000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CommConfiger conf = CommConfiger.getInstance();
        assertEquals("driver1", conf.login.strLoginId);
        assertEquals("E0001", conf.enterp.strEnterpCode);
        // The server's system date is stored as a 14-character string.
        assertEquals(14, conf.login.strSysDate.length());
        assertFalse(conf.login.strSecureKey.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheLoginError() {
        LoginActivity activity = loginWith("driver1", "wrong");

        assertTrue(TestUtil.idleUntil(() -> "로그인 에러".equals(dialogMessage()), 15000));
        assertFalse(activity.isFinishing());
        // A rejected login leaves the secure key unset.
        assertNull(CommConfiger.getInstance().login.strSecureKey);
    }

    @Test
    public void savedAutoLoginLogsInByItselfAtStart() {
        AppConfiger conf = AppConfiger.getInstance();
        conf.setEtasId("driver1");
        conf.setEtasPw("pass1234");
        // Id, password and auto-login are saved before the activity is created, so login starts
        // without any tap.
        conf.setAutoLogin(true);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(TestUtil.idleUntil(activity::isFinishing, 15000));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("driver1", CommConfiger.getInstance().login.strLoginId);
    }

    @Test
    public void asksOnlyForMissingPermissionsThisAndroidCanGrant() {
        // Only BLUETOOTH_CONNECT is missing; everything else was granted in setUp.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // storage permissions, never granted, are not asked for on SDK 35: they would come back
        // denied, and a denial closes the app
        assertEquals(Collections.singletonList(Manifest.permission.BLUETOOTH_CONNECT),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // the code onRequestPermissionsResult answers to
        assertEquals(2000, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
