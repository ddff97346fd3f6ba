/*
 * Keeps a static reference to the running Application and, when the process starts, sets DSLog's
 * tag and verbose default level before initializing the AppConfiger and CommConfiger singletons
 * with the application context.
 */
package com.ralterix.dtg;

import android.app.Application;
import android.util.Log;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.CommConfiger;
import com.ralterix.dtg.common.DSLog;

public class ApplicationApp extends Application {

    private static ApplicationApp mInstance;

    /**
     * Returns null until onCreate has run.
     */
    public static ApplicationApp getInstance(){
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        DSLog.setLogTag("MobileDTG");
        DSLog.setDefaultLogLevel(Log.VERBOSE);

        AppConfiger.initializeInstance(getApplicationContext());
        CommConfiger.initializeInstance(getApplicationContext());
    }
}
