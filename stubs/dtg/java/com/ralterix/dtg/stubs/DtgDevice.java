/*
 * Stand-in for the DTG (digital tachograph) the app pairs with, for Robolectric tests, written from
 * the app's callers. It is a bonded Bluetooth device named "GT1000-..." serving the serial-port
 * (RFCOMM) link through Robolectric's Bluetooth shadows: it answers the app's AT commands on the
 * socket's streams in CRLF lines encoded as EUC-KR, checks the auth key, hands over its two trip
 * files (built from its own records, one per second) in batches, and streams real-time T0 records
 * once a second after AT$$DTG-REAL=1.
 * Use: new DtgDevice(key).install() pairs it (save getAddress() as the app's device), start()
 * powers it on, stop() off.
 */
package com.ralterix.dtg.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DtgDevice {

    public static final String ADDRESS = "00:1B:10:00:2A:01";
    public static final String NAME = "GT1000-2A01";
    public static final String CAR_NUMBER = "12가3456";

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset CHARSET = Charset.forName("EUC-KR");
    private static final int DEFAULT_BATCH = 90;

    private final String authKey;
    private final List<Trip> trips = new ArrayList<>();
    // speeds (km/h) of the real-time records, used in turn: a sudden acceleration (40 to 46) and a
    // hard braking (46 to 38)
    private final int[] speeds = {40, 46, 46, 38, 38, 40};
    private String userCode = "123456789012345678";

    private BluetoothDevice device;
    private Thread thread;
    private volatile boolean running;

    // per connection
    private boolean authOk;
    private boolean real;
    private long nextRealTime;
    private int realCount;
    private int tripIndex;  // trip being sent, or the next one
    private int lineIndex;  // next record of that trip, -1 before its TR

    private static class Trip {
        String tr;          // yyyyMMdd-HHmmss
        String fileName;
        List<String> records = new ArrayList<>();
        Date lastTime;
    }

    /**
     * A device whose auth key is authKey, holding two trips of yesterday: 100 records from 08:30:00
     * and 40 from 09:30:00.
     */
    public DtgDevice(String authKey) {
        this(authKey, 100, 40);
    }

    /**
     * The same two trips with the given record counts (the upload analysis wants at least 600).
     */
    public DtgDevice(String authKey, int firstRecords, int secondRecords) {
        this.authKey = authKey;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        addTrip(day, 8, firstRecords);
        addTrip(day, 9, secondRecords);
    }

    private void addTrip(Calendar day, int hour, int count) {
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 30);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);

        Trip trip = new Trip();
        trip.tr = format("yyyyMMdd-HHmmss", time.getTime());
        trip.fileName = format("yyyyMMdd", time.getTime()) + "-" + CAR_NUMBER + "-S-"
                + format("HHmmss", time.getTime()) + "-0" + (trips.size() + 1) + ".txt";
        int dayDistance = 10 * hour;
        for (int i = 0; i < count; i++) {
            trip.records.add(record(dayDistance + i / 60, time.getTime(), 60, 127123456 + i * 10, 90));
            trip.lastTime = time.getTime();
            time.add(Calendar.SECOND, 1);
        }
        trips.add(trip);
    }

    /**
     * The 68-character RD/T0 record.
     */
    private static String record(int dayDistance, Date time, int speed, int gpsX, int azimuth) {
        return String.format(Locale.US, "%04d%07d%s00%03d%04d%d%09d%09d%03d%s%s%s",
                dayDistance, 123456 + dayDistance, format("yyMMddHHmmss", time), speed, 1500, 0,
                gpsX, 37512345, azimuth, "+000.0", "+000.0", "00");
    }

    /**
     * The 79-byte header: fields padded with '#' to their byte widths.
     */
    private String header() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pad(out, "GT1000", 20);
        pad(out, "KMHXX00XXXX000000", 17);
        pad(out, "31", 2);
        pad(out, CAR_NUMBER, 12);
        pad(out, "1234567890", 10);
        pad(out, userCode, 18);
        return new String(out.toByteArray(), CHARSET);
    }

    private static void pad(ByteArrayOutputStream out, String value, int width) {
        byte[] bytes = value.getBytes(CHARSET);
        int length = Math.min(bytes.length, width);
        out.write(bytes, 0, length);
        for (int i = length; i < width; i++) {
            out.write('#');
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Pairs the device with the phone: it is in the adapter's bonded list under its name.
     */
    public void install() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
    }

    public String getAddress() {
        return ADDRESS;
    }

    /**
     * Names of the trip files, in the form the device sends them (-S-).
     */
    public List<String> getFileNames() {
        List<String> names = new ArrayList<>();
        for (Trip trip : trips) {
            names.add(trip.fileName);
        }
        return names;
    }

    /**
     * Time of the last record of the last trip.
     */
    public Date getLastRecordTime() {
        return trips.get(trips.size() - 1).lastTime;
    }

    /**
     * Powers the device on: it waits for the app's connection and serves it on its own thread.
     */
    public void start() {
        running = true;
        thread = new Thread(this::run, "DtgDevice");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Powers the device off; an open link goes down.
     */
    public void stop() {
        running = false;
        if (thread != null) {
            try {
                thread.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void run() {
        while (running) {
            try {
                // The RFCOMM socket the app opens to this device (one socket per link).
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                while (running && !socket.isConnected()) {
                    Thread.sleep(20);
                }
                if (running) {
                    // the next connection gets a new socket, even one made while this link is up
                    ShadowBluetoothDevice.reset();
                    serve(socket);
                } else if (socket.isConnected()) {
                    // switched off as the link came up: the app's read ends
                    shadowOf(socket).getInputStreamFeeder().close();
                }
            } catch (IOException | InterruptedException e) {
                // link down
            }
        }
    }

    private void serve(BluetoothSocket socket) throws IOException, InterruptedException {
        ShadowBluetoothSocket link = shadowOf(socket);
        InputStream in = link.getOutputStreamSink();
        OutputStream out = link.getInputStreamFeeder();
        authOk = false;
        real = false;
        tripIndex = 0;
        lineIndex = -1;
        try {
            Thread.sleep(500);
            send(out, "$$EVT:300,READY");

            ByteArrayOutputStream line = new ByteArrayOutputStream();
            while (running && socket.isConnected()) {
                if (in.available() > 0) {
                    int b = in.read();
                    line.write(b);
                    byte[] bytes = line.toByteArray();
                    if (b == '\n' && bytes.length >= 2 && bytes[bytes.length - 2] == '\r') {
                        line.reset();
                        answer(out, new String(bytes, 0, bytes.length - 2, CHARSET));
                    }
                } else {
                    if (real && System.currentTimeMillis() >= nextRealTime) {
                        sendReal(out);
                    }
                    Thread.sleep(20);
                }
            }
        } finally {
            // the app's read ends
            out.close();
        }
    }

    private void answer(OutputStream out, String command) throws IOException {
        if (command.startsWith("AT$$DTG-AUTH=")) {
            authOk = authKey.equals(command.substring("AT$$DTG-AUTH=".length()));
            send(out, "$$DTG-AUTH:0," + (authOk ? "accept" : "reject"), "OK");
        } else if (command.startsWith("AT$$BLTACTIVE=")) {
            send(out, "$$BLTACTIVE:0," + command.substring("AT$$BLTACTIVE=".length()), "OK");
        } else if (command.equals("AT$$CINFO?")) {
            send(out, "$$CINFO:0," + CAR_NUMBER + ":KMHXX00XXXX000000:31", "OK");
        } else if (command.equals("AT$$USER?")) {
            send(out, "$$USER:0," + userCode, "OK");
        } else if (command.startsWith("AT$$USER=")) {
            userCode = command.substring("AT$$USER=".length());
            send(out, "$$USER:0," + userCode, "OK");
        } else if (command.equals("AT$$STAT?ALL")) {
            send(out, "$$STAT:0,MEM:1&GPS:1&NAND:1&ACC:1", "OK");
        } else if (command.equals("AT$$SVER?")) {
            send(out, "$$SVER:0,GT1000:1.02 [20261231]", "OK");
        } else if (command.equals("AT$$HINFO?")) {
            send(out, "$$HINFO:0,RALTERIX:GT1000:20291231:SN0001", "OK");
        } else if (command.equals("AT$$DTG-CFG?203")) {
            send(out, "$$DTG-CFG:0,203=1234567890", "OK");
        } else if (command.startsWith("AT$$ESP32=")) {
            send(out, "$$ESP32:0," + command.substring("AT$$ESP32=".length()), "OK");
        } else if (command.equals("AT$$DTG-TIEN=1")) {
            send(out, "$$DTG-TIEN:0,1", "OK");
        } else if (command.equals("AT$$DTG-REAL=1")) {
            send(out, "$$DTG-REAL:0,1", "OK");
            if (!real) {
                real = true;
                nextRealTime = System.currentTimeMillis() + 1000;
                send(out, "$$EVT:510,0");
            }
        } else if (command.startsWith("AT$$DTG-DATN=")) {
            datn(out, command.substring("AT$$DTG-DATN=".length()).split(","));
        } else {
            send(out, "ERROR");
        }
    }

    private void datn(OutputStream out, String[] args) throws IOException {
        if (args.length == 1 && args[0].equals("0")) {
            tripIndex = trips.size();
            lineIndex = -1;
            send(out, "$$DTG-DATN:0,0", "OK");
            return;
        }
        String name = args[0];
        if (!authOk) {
            send(out, "$$DTG-DATN:9," + name, "OK");
            return;
        }
        if (name.equals("find") && args.length == 4) {
            Date from;
            try {
                from = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).parse(args[1]);
            } catch (ParseException e) {
                send(out, "ERROR");
                return;
            }
            // the first trip with records at or after the date, sent again from its TR
            tripIndex = 0;
            while (tripIndex < trips.size() && trips.get(tripIndex).lastTime.before(from)) {
                tripIndex++;
            }
            lineIndex = -1;
            sendBatch(out, name, DEFAULT_BATCH);
        } else if (name.equals("next") && args.length == 2) {
            int count;
            try {
                count = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                send(out, "ERROR");
                return;
            }
            sendBatch(out, name, count);
        } else {
            send(out, "ERROR");
        }
    }

    /**
     * Up to count records of the current trip (starting it with TR/FN/HD/TI if needed), TE when
     * the trip is done, then 412; or code 1 when nothing is left.
     */
    private void sendBatch(OutputStream out, String name, int count) throws IOException {
        if (tripIndex >= trips.size()) {
            send(out, "$$DTG-DATN:1," + name, "OK");
            return;
        }
        Trip trip = trips.get(tripIndex);
        List<String> lines = new ArrayList<>();
        lines.add("$$DTG-DATN:0," + name);
        lines.add("OK");
        if (lineIndex < 0) {
            lines.add("$$EVT:411,TR," + trip.tr + ",0");
            lines.add("$$EVT:411,FN," + trip.fileName);
            lines.add("$$EVT:411,HD," + header());
            lines.add("$$EVT:411,TI,1/" + trip.records.size() + ",0");
            lineIndex = 0;
        }
        int end = Math.min(trip.records.size(), lineIndex + count);
        for (; lineIndex < end; lineIndex++) {
            lines.add("$$EVT:411,RD," + trip.records.get(lineIndex));
        }
        if (lineIndex == trip.records.size()) {
            lines.add("$$EVT:411,TE,0");
            tripIndex++;
            lineIndex = -1;
        }
        lines.add("$$EVT:412,0");
        send(out, lines.toArray(new String[0]));
    }

    private void sendReal(OutputStream out) throws IOException {
        int speed = speeds[realCount % speeds.length];
        String rec = record(20 + realCount / 60, new Date(), speed, 127123456, 95);
        realCount++;
        nextRealTime += 1000;
        send(out, "$$EVT:511,T0," + rec);
    }

    /**
     * Writes the lines in one piece, so nothing comes between a reply and its OK.
     */
    private static void send(OutputStream out, String... lines) throws IOException {
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            text.append(line).append("\r\n");
        }
        out.write(text.toString().getBytes(CHARSET));
        out.flush();
    }
}
