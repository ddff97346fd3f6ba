/*
 * Runs a message loop on its own thread that writes trip records to one text file at a time. The
 * service sends MSG_FILE_OPEN, MSG_FILE_WRITE and MSG_FILE_CLOSE through threadMessenger, and the
 * handler calls initTripFile, writeTripData and closeFile for them. Those three methods share the
 * open streams and tripFilename. An open must come before any writes, and a close uses the name
 * set by the last open. For ENCIPHER_AND_INSERT, the close also runs TsEncipherFile on that file
 * and then reports MSG_FILE_CLOSE back through serviceMessenger.
 */
package com.ralterix.dtg.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralterix.dtg.common.BaseConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.ts2020.common.TsEncipherFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileThread extends Thread {

    /**
     * closeFile compares arg1 only with ENCIPHER_AND_INSERT, so this value, like any other, just
     * closes the streams and sends no reply.
     */
    public static final int ONLY_DELETE_FILE = 0;
    public static final int ENCIPHER_AND_INSERT = 1;

    /**
     * Set by close(); run() checks it only after loop() returns.
     */
    private boolean stop;
    /**
     * Volatile so that close(), called from another thread, sees the looper that run() created.
     */
    private volatile Looper looper;

    public Messenger serviceMessenger;
    /**
     * Assigned inside run(), so it is null until the thread has started and built its Handler;
     * senders must wait until it is set.
     */
    public Messenger threadMessenger;

    private FileOutputStream fileOutputStream;
    private OutputStreamWriter outputStreamWriter;

    private String tripFilename;

    public FileThread(Messenger messenger) {
        serviceMessenger = messenger;
        stop = false;
    }

    public void close() {
        stop = true;
        // loop() 를 끝내야 stop 을 다시 검사한다
        if (looper != null) {
            // quitSafely still delivers messages that are already due, so a close queued before
            // this call is still handled.
            looper.quitSafely();
        }
    }

    @Override
    public void run() {
        while (!stop) {
            Looper.prepare();
            looper = Looper.myLooper();

            threadMessenger = new Messenger(new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case Common.ServiceMessage.MSG_FILE_OPEN:
                            String fileName = (String) msg.obj;
                            initTripFile(fileName);
                            break;
                        case Common.ServiceMessage.MSG_FILE_WRITE:
                            String data = (String) msg.obj;
                            writeTripData(data);
                            break;
                        case Common.ServiceMessage.MSG_FILE_CLOSE:
                            closeFile(msg.arg1);
                            break;
                    }
                    // Returning false lets Handler go on to its own handleMessage, which does
                    // nothing for a plain Handler.
                    return false;
                }
            }));

            Looper.loop();
        }
    }

    private void initTripFile(String filename) {
        tripFilename = filename;
        File tripFile = new File(BaseConfiger.getAppDataDir() + "/" + tripFilename);
        DSLog.i("트립 파일 생성: " + tripFilename);
        try {
            // Append is false, so an existing file with the same name is truncated.
            fileOutputStream = new FileOutputStream(tripFile, false);
            // Every string written is encoded as EUC-KR.
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "EUC-KR");
        } catch (Exception e) {
            DSLog.e(String.format("Error create trip file: " + e.getMessage()));
        }
    }

    private void writeTripData(String strData) {
        try {
            // Writes sent before any open, and records shorter than 68 characters, are dropped
            // without a log; each accepted record is flushed at once.
            if (outputStreamWriter != null && strData.length() >= 68) {
                outputStreamWriter.write(strData);
                outputStreamWriter.flush();
            }
        } catch (Exception e) {
            DSLog.e("Error write trip file: " + e.getMessage());
        }
    }

    private void closeFile(int handleType) {
        try {
            if (outputStreamWriter != null) {
                outputStreamWriter.flush();
                fileOutputStream.flush();
                outputStreamWriter.close();
                fileOutputStream.close();
                outputStreamWriter = null;
                fileOutputStream = null;
            }
            // tripFilename is not cleared on close, so this branch encrypts the last opened file
            // even when no stream was open at this call.
            if (handleType == ENCIPHER_AND_INSERT) {
                TsEncipherFile encipherFile = new TsEncipherFile(BaseConfiger.getAppDataDir(),
                        "encM", tripFilename);
                Thread encThread = new Thread(encipherFile);
                encThread.start();
                // wait until encryption has finished
                while (encThread.isAlive()) {
                }
                // This thread handles no other message until the encryption thread ends, and the
                // service is told of the close only in this branch.
                Message message = Message.obtain(null, Common.FileMessage.MSG_FILE_CLOSE);
                sendMessageToService(message);
            }
        } catch (IOException e) {
            DSLog.e(String.format("[Close error trip file] " + e.getMessage()));
        }
    }

    /**
     * A RemoteException is logged and the message is lost.
     */
    private void sendMessageToService(Message message) {
        try {
            serviceMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
            DSLog.d("RemoteException: " + e.toString());
        }
    }
}
