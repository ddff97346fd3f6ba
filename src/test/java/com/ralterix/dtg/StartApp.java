package com.ralterix.dtg;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.stubs.DeviceAuthServer;
import com.ralterix.dtg.stubs.EtasServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Start command, not part of the test run (the name does not end in Test):
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Robolectric creates ApplicationApp as Android does; the eTAS and device-authorisation stand-ins run
 * on 127.0.0.1 (ports from -Detas.port and -Dauth.port, free ports if unset) with the settings
 * pointed at them; then the launcher activity starts and its screen is written to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger gives 0 when the property is unset, and 0 makes the server take a
        // free port.
        EtasServer etas = TestUtil.startEtas(Integer.getInteger("etas.port", 0));
        DeviceAuthServer deviceAuth = new DeviceAuthServer(Integer.getInteger("auth.port", 0)).start();
        try {
            AppConfiger.getInstance().setDeviceAuthServer(deviceAuth.getBaseUrl());
            DSLog.i("eTAS stand-in: " + etas.getBaseUrl() + " (user driver1 / pass1234)");

            // the user allows the permissions the launcher asks for
            Application app = RuntimeEnvironment.getApplication();
            // The permissions are granted before the activity starts, so its permission checks
            // find them granted.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.POST_NOTIFICATIONS);

            // The launcher is found through the manifest rather than by naming a class.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no launcher activity in the manifest", launch);
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // The condition is never true, so this just runs the main looper for one second of
            // real time while background work posts its results.
            TestUtil.idleUntil(() -> false, 1000);
            // A final idle runs whatever is due by now.
            shadowOf(Looper.getMainLooper()).idle();

            View decor = activity.getWindow().getDecorView();
            // The decor size comes from the qualifiers: 360x640 dp at xhdpi is 720x1280 px.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File out = new File("target", "start-screen.png");
            // The target directory may not exist yet.
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot of " + launcher.getSimpleName() + ": " + out.getAbsolutePath());
        } finally {
            // Both servers stop even if the launch or the screenshot fails.
            etas.stop();
            deviceAuth.stop();
        }
    }
}
