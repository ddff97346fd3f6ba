package com.ralterix.dtg.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Classic Bluetooth (SPP/RFCOMM) link to the DTG. It reports to the service messenger: 500 on
 * every state change (Common.BlState), 502 with the device name, 503 on a failure and 501 with
 * the text read, in whole CRLF lines decoded as EUC-KR. A command reply line ("$$…" other than
 * "$$EVT") is always sent together with the status line that follows it, because ParseThread
 * pairs the two within one message.
 */
public class BluetoothModel {

    // Serial Port Profile
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset DTG_CHARSET = Charset.forName("EUC-KR");
    // 응답 라인 뒤의 OK/ERROR 라인을 기다리는 최대 시간
    private static final long STATUS_WAIT = 1500;

    private final Messenger serviceMessenger;
    private final BluetoothAdapter bluetoothAdapter;

    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    private int state;

    public BluetoothModel(Context ctx, Messenger service) {
        serviceMessenger = service;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        state = Common.BlState.NONE;
    }

    public synchronized int getState() {
        return state;
    }

    private synchronized void setState(int newState) {
        DSLog.d("BluetoothModel state: " + state + " -> " + newState);
        state = newState;
        sendMessage(Message.obtain(null, Common.BluetoothModel.MSG_STATE_CHANGE, newState, -1));
    }

    /**
     * Drops any link in progress or open, then connects to the device on a worker thread.
     */
    public synchronized void connect(BluetoothDevice device) {
        DSLog.d("connect to: " + device.getAddress());
        cancelThreads();

        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(Common.BlState.CONNECTING);
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        connectThread = null;

        connectedThread = new ConnectedThread(socket);
        connectedThread.start();
        setState(Common.BlState.CONNECTED);

        Message msg = Message.obtain(null, Common.BluetoothModel.MSG_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(Common.MessageKey.DEVICE_NAME, device.getName());
        msg.setData(bundle);
        sendMessage(msg);
    }

    public synchronized void stop() {
        DSLog.d("BluetoothModel stop");
        cancelThreads();
        if (state != Common.BlState.NONE) {
            setState(Common.BlState.NONE);
        }
    }

    /**
     * Sends the bytes when connected; otherwise they are dropped. Called from the main thread and
     * from timer threads.
     */
    public void write(byte[] out) {
        ConnectedThread thread;
        synchronized (this) {
            if (state != Common.BlState.CONNECTED) {
                return;
            }
            thread = connectedThread;
        }
        thread.write(out);
    }

    private void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    private void connectionFailed(String text) {
        Message msg = Message.obtain(null, Common.BluetoothModel.MSG_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(Common.MessageKey.TOAST, text);
        msg.setData(bundle);
        sendMessage(msg);

        synchronized (this) {
            connectThread = null;
            setState(Common.BlState.NONE);
        }
    }

    private void connectionLost(ConnectedThread thread) {
        synchronized (this) {
            // 이미 stop() 또는 새 connect()로 교체된 연결이면 무시
            if (connectedThread != thread) {
                return;
            }
            connectedThread = null;
        }
        connectionFailed("장치 연결이 끊어졌습니다");
    }

    private void sendMessage(Message msg) {
        try {
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            DSLog.e("RemoteException: " + e.toString());
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            setName("ConnectThread");
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // 검색 중이면 연결이 느려진다
                bluetoothAdapter.cancelDiscovery();
                socket.connect();
            } catch (IOException | SecurityException e) {
                DSLog.e("connect fail: " + e.getMessage());
                cancel();
                synchronized (BluetoothModel.this) {
                    if (connectThread != this) {
                        return;
                    }
                }
                connectionFailed("장치에 연결할 수 없습니다");
                return;
            }

            synchronized (BluetoothModel.this) {
                if (connectThread != this) {
                    cancel();
                    return;
                }
                connected(socket, device);
            }
        }

        void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                DSLog.e("close of connect socket failed: " + e.getMessage());
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inStream;
        private final OutputStream outStream;
        private volatile boolean canceled;

        // 아직 CRLF로 끝나지 않은 바이트
        private final ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();
        // 상태 라인을 기다리는 명령 응답 라인
        private String heldReply;

        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                DSLog.e("socket streams not created: " + e.getMessage());
            }
            inStream = tmpIn;
            outStream = tmpOut;
        }

        @Override
        public void run() {
            setName("ConnectedThread");
            byte[] buffer = new byte[1024];
            try {
                while (!canceled) {
                    if (heldReply != null && !waitForData()) {
                        // 상태 라인이 오지 않음: 응답만 보내서 서비스가 재전송하게 한다
                        String text = heldReply + "\r\n";
                        heldReply = null;
                        sendRead(text);
                    }
                    int bytes = inStream.read(buffer);
                    if (bytes < 0) {
                        throw new IOException("end of stream");
                    }
                    StringBuilder out = new StringBuilder();
                    for (int i = 0; i < bytes; i++) {
                        byte b = buffer[i];
                        lineBuffer.write(b);
                        if (b == '\n') {
                            byte[] line = lineBuffer.toByteArray();
                            if (line.length >= 2 && line[line.length - 2] == '\r') {
                                lineBuffer.reset();
                                addLine(new String(line, 0, line.length - 2, DTG_CHARSET), out);
                            }
                        }
                    }
                    if (out.length() > 0) {
                        sendRead(out.toString());
                    }
                }
            } catch (IOException e) {
                if (!canceled) {
                    DSLog.e("disconnected: " + e.getMessage());
                    connectionLost(this);
                }
            }
        }

        /**
         * A command reply waits for its status line; everything else goes out as it comes.
         */
        private void addLine(String line, StringBuilder out) {
            if (heldReply != null) {
                out.append(heldReply).append("\r\n").append(line).append("\r\n");
                heldReply = null;
            } else if (line.startsWith("$$") && !line.startsWith("$$EVT")) {
                heldReply = line;
            } else {
                out.append(line).append("\r\n");
            }
        }

        private boolean waitForData() throws IOException {
            long end = System.currentTimeMillis() + STATUS_WAIT;
            while (inStream.available() == 0) {
                if (canceled || System.currentTimeMillis() >= end) {
                    return false;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return false;
                }
            }
            return true;
        }

        private void sendRead(String text) {
            if (!canceled) {
                sendMessage(Message.obtain(null, Common.BluetoothModel.MSG_READ, -1, -1, text));
            }
        }

        synchronized void write(byte[] buffer) {
            try {
                outStream.write(buffer);
                outStream.flush();
            } catch (IOException e) {
                DSLog.e("Exception during write: " + e.getMessage());
            }
        }

        void cancel() {
            canceled = true;
            try {
                socket.close();
            } catch (IOException e) {
                DSLog.e("close of connected socket failed: " + e.getMessage());
            }
        }
    }
}
