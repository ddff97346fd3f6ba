package com.ralterix.dtg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.service.BluetoothService;
import com.ralterix.dtg.stubs.EtasServer;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/**
 * Waits for work that background threads post to the (paused) main looper, and runs database work
 * on the io scheduler as the app does.
 */
public final class TestUtil {

    private TestUtil() {
    }

    /**
     * Idles the main looper until the condition holds, moving its clock along with real time so that
     * delayed messages run as they would on a device; false on timeout.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long start = System.currentTimeMillis();
        long idled = 0;
        while (System.currentTimeMillis() - start < timeoutMs) {
            long now = System.currentTimeMillis() - start;
            // The looper clock moves on by the real time passed since the last idle. For example,
            // at 300 ms with 240 already idled, it moves 60 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - idled));
            idled = now;
            if (condition.getAsBoolean()) return true;
            try {
                // The pause gives background threads time to post work between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so that callers can still see it.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the timeout, so a condition met during the final pause still
        // counts.
        return condition.getAsBoolean();
    }

    /**
     * Starts the real BluetoothService, as MainActivity's startService does, and hands its binder
     * to the activities that bind it.
     */
    public static ServiceController<BluetoothService> startBluetoothService(Application app) {
        Intent intent = new Intent(app, BluetoothService.class);
        ServiceController<BluetoothService> service =
                Robolectric.buildService(BluetoothService.class, intent).create().startCommand(0, 1);
        // From here on, bindService calls for this component receive this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothService.class), service.get().onBind(intent));
        return service;
    }

    /**
     * Starts the eTAS stand-in (port 0 takes a free one) with the user driver1 / pass1234 of company
     * E0001, and points the app's web and collect server settings at it.
     */
    public static EtasServer startEtas(int port) throws IOException {
        EtasServer etas = new EtasServer(port).start();
        etas.addUser("driver1", "pass1234", "E0001", "한빛운수", "S");
        AppConfiger conf = AppConfiger.getInstance();
        conf.setTsWebServer(etas.getBaseUrl());
        conf.setEtasWebServer(etas.getBaseUrl());
        conf.setEtasColServer(etas.getBaseUrl());
        return etas;
    }

    /** A Repository call on the io scheduler (Room refuses the main thread), waited for. */
    public static <T> T io(Callable<T> call) {
        // The call blocks until the io thread is done and rethrows its error. In RxJava, a null
        // result from fromCallable fails.
        return Observable.fromCallable(call).subscribeOn(Schedulers.io()).blockingFirst();
    }

    public static void io(Completable completable) {
        completable.subscribeOn(Schedulers.io()).blockingAwait();
    }
}
