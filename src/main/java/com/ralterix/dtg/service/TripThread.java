/*
 * Runs a thread that prepares its own Looper, publishes a Messenger for a handler on that Looper
 * in threadMessenger, and then loops. threadMessenger stays null until run has reached that step,
 * so other threads must wait before using it.
 */
package com.ralterix.dtg.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

public class TripThread extends Thread
{
    public Messenger threadMessenger;
    public Messenger serviceMessenger;

    public TripThread(Messenger serviceMessenger)
    {
        this.serviceMessenger = serviceMessenger;
    }

    public void run() {

        Looper.prepare();

        threadMessenger = new Messenger(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {

                }
                return false;
            }
        }));

        Looper.loop();
    }

}
