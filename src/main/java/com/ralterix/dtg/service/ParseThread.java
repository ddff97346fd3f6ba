/*
 * Runs a message loop on its own thread that turns text blocks from MSG_PARSE messages into
 * Messages for the service. parseData splits a block into CRLF-separated lines and hands each one
 * to parseLine together with the line after it, because a command response is followed by a status
 * line that is "OK" or something else. parseLine splits a line into a "COMMAND:NUMBER" header and
 * comma fields, and it reports each known response with arg1 1 for OK and 0 otherwise. $$EVT lines
 * go to parseEvt, which maps the event code to its own message. Every result leaves through
 * serviceMessenger.
 */
package com.ralterix.dtg.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;

public class ParseThread extends Thread {
    /**
     * HEADER_POSITION and BODY_POSITION index the comma-split fields of a line, while
     * COMMAND_POSITION and NUMBER_POSITION index the colon-split parts of field 0, so equal values
     * here refer to different arrays.
     */
    private static final int HEADER_POSITION = 0;
    private static final int COMMAND_POSITION = 0;
    private static final int NUMBER_POSITION = 1;
    private static final int BODY_POSITION = 1;

    /**
     * Set by close(); run() checks it only after loop() returns.
     */
    private boolean stop;
    /**
     * Volatile so that close(), called from another thread, sees the looper built in run().
     */
    private volatile Looper looper;

    public Messenger serviceMessenger;
    /**
     * Created inside run(), so it stays null until the thread has started; senders must wait until
     * it is set.
     */
    public Messenger threadMessenger;

    public ParseThread(Messenger messenger) {
        serviceMessenger = messenger;
        stop = false;
    }

    public void close() {
        stop = true;
        // loop() 를 끝내야 stop 을 다시 검사한다
        if (looper != null) {
            // quitSafely still handles messages that are already due, so a block queued before
            // close() is still parsed.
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
                        case Common.ServiceMessage.MSG_PARSE:
                            // msg.obj must be a String; messages with any other what are ignored.
                            parseData((String) msg.obj);
                            break;
                    }

                    return false;
                }
            }));

            Looper.loop();
        }

    }

    /**
     * Always returns true. split drops trailing empty strings, and empty lines in between are
     * skipped, so blank lines never reach parseLine.
     */
    private boolean parseData(String data) {
        String[] linesArray = data.split("\r\n");

        int length = linesArray.length;

        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (!linesArray[i].isEmpty()) {
                    // The last line of a block gets null as its next line, so a response that ends
                    // the block is reported as an error.
                    if (i + 1 < length) {
                        // skip the next line when it was consumed as the response status
                        if (parseLine(linesArray[i], linesArray[i + 1])) {
                            // parseLine returns true for every known response, OK or not, so the
                            // following line is consumed even when it is not a status. Example:
                            // for "$$STAT:1,x", "OK", "$$EVT:3,y", STAT is parsed with OK, i moves
                            // to 2, and the event line is parsed with a null next line.
                            i += 1;
                        }
                    } else {
                        parseLine(linesArray[i], null);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Returns true only when the line was a known response, which tells parseData that the next
     * line was its status; events, unknown commands and format errors return false.
     */
    private boolean parseLine(String line, String nextStr) {
        // split(",") drops trailing empty fields, so "$$STAT:1," has one field and is rejected
        // below, as is a bare status line such as "OK".
        String[] lineArray = line.split(",");
        if (lineArray.length >= 2) {
            String[] headerArray = lineArray[HEADER_POSITION].split(":");
            // The header must split on ':' into exactly two parts: fewer parts are caught here and
            // more by the else branch below, so "$$EVT:1:2,x" gives three parts and is rejected.
            if (headerArray.length < 2) {
                DSLog.d("command와 line 라인 포멧 에러: " + line);
                // Returning false keeps the next line, so parseData parses it on its own.
                return false;
            }
            String commandStr = headerArray[COMMAND_POSITION];
            String numberStr = headerArray[NUMBER_POSITION];

            if (headerArray.length == 2) {
                switch (commandStr) {
                    case "$$DTG-AUTH":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("DTG_AUTH: OK");
                            // Here what is the literal 202 rather than a named constant. On OK,
                            // arg2 is 1 only when the body with all spaces removed is exactly
                            // "accept", so " accept " gives 1 and "Accept" gives 0.
                            boolean licenseStatus = "accept".equals(lineArray[1].replace(" ", ""));
                            Message message = Message.obtain(null,
                                    202,
                                    1,
                                    licenseStatus ? 1 : 0);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("DTG_AUTH: ERROR");
                            // The error form uses arg1 0 and arg2 -1, which sets it apart from an
                            // OK with a rejected body, which has arg1 1 and arg2 0.
                            Message message = Message.obtain(null, 202, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$DTG-DATN":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("DTG_DATN OK");
                            // The body decides arg2: a trimmed "0" sends DatnCode.STOPPED, and
                            // anything else sends the header number. Example: "$$DTG-DATN:5,1"
                            // followed by OK gives arg2 5, while "$$DTG-DATN:5, 0" gives STOPPED.
                            // trim leaves inner spaces in place, unlike the space removal used for
                            // AUTH.
                            String status = lineArray[1];
                            int code = Utils.stringToInt(numberStr);
                            Message message;
                            if ("0".equals(status.trim())) {
                                message = Message.obtain(null, Common.ParsedMessage.MSG_DTG_DATN, 1, Common.DatnCode.STOPPED);
                            } else {
                                message = Message.obtain(null, Common.ParsedMessage.MSG_DTG_DATN, 1, code);
                            }
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("DTG_DATN ERROR");
                            Message message = Message.obtain(null,
                                    Common.ParsedMessage.MSG_DTG_DATN,
                                    0,
                                    -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$DTG-REAL":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("DTG_REAL OK");
                            // REAL, TIEN, ESP32 and BLTACTIVE carry only the OK flag, with arg2 -1
                            // and no obj.
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_DTG_REAL, 1, -1);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("DTG_REAL ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_DTG_REAL, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$DTG-TIEN":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("DTG_TIEN OK");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_DTG_TIEN, 1, -1);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("DTG_TIEN ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_DTG_TIEN, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$CINFO":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("CINFO: OK");
                            // CINFO, HINFO, OEM, DTG-CFG, STAT, SVER and USER pass field 1 as obj,
                            // untrimmed; any further comma fields are dropped, and the error form
                            // carries no obj.
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_CINFO, 1, -1, lineArray[1]);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("CINFO: ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_CINFO, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$ESP32":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("ESP32 OK");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_ESP32, 1, -1);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("ESP32 ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_ESP32, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$HINFO":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("HINFO OK");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_HINFO, 1, -1, lineArray[1]);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("HINFO ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_HINFO, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$EVT":
                        // $$EVT takes no status line: break leads to the final return false, so
                        // parseData parses the next line on its own.
                        parseEvt(Utils.stringToInt(numberStr), lineArray);
                        break;
                    case "$$OEM":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("OEM OK");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_OEM, 1, -1, lineArray[1]);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("OEM ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_OEM, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$DTG-CFG":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("DTG_CFG OK");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_DTG_CFG, 1, -1, lineArray[1]);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("DTG_CFG ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_DTG_CFG, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$BLTACTIVE":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("BLTACTIVE OK");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_BLTACTIVE, 1, -1);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("BLTACTIVE ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_BLTACTIVE, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$STAT":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("STAT OK");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_STAT, 1, -1, lineArray[1]);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("STAT ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_STAT, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$SVER":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("SVER OK");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_SVER, 1, -1, lineArray[1]);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("SVER ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_SVER, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                    case "$$USER":
                        if (nextStr != null && nextStr.equals("OK")) {
                            //OK
                            DSLog.d("USER OK");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_USER, 1, -1, lineArray[1]);
                            sendMessageToService(message);
                        } else {
                            //ERROR
                            DSLog.d("USER ERROR");
                            Message message = Message.obtain(null, Common.ParsedMessage.MSG_USER, 0, -1);
                            sendMessageToService(message);
                        }
                        return true;
                }
            } else {
                DSLog.d("명령어와 넘버 포멧 에러: " + lineArray[0]);
                return false;
            }
        } else {
            DSLog.d("2줄 아닌 라인 포멧 에러: " + line);
            return false;
        }
        // Reached by $$EVT and by any unknown command; an unknown command is ignored without a
        // log.
        return false;
    }

    /**
     * Codes with no case, and sub-events whose field count does not match, are dropped without a
     * message. Field 1 is always present, because parseLine calls this only after its two-field
     * check.
     */
    private void parseEvt(int evtCode, String[] lineArray) {
        switch (evtCode) {
            // Ready, IgnitionOff, RequestActiveStatus, TripStart, TripEnd, RealStart, RealEnd,
            // MemInsert and MemRemove ignore the fields and send only a message code.
            case Common.EvtCode.Ready:
                DSLog.d("Ready");
                // message is declared in this first case; the whole switch is one scope, so the
                // later cases assign to the same variable.
                Message message = Message.obtain(null, Common.ParsedMessage.MSG_READY);
                sendMessageToService(message);
                break;
            case Common.EvtCode.IgnitionOff:
                DSLog.d("Ignition Off");
                message = Message.obtain(null, Common.ParsedMessage.MSG_IGNITION_OFF);
                sendMessageToService(message);
                break;
            case Common.EvtCode.RequestActiveStatus:
                DSLog.d("Request Active Status");
                message = Message.obtain(null, Common.ParsedMessage.MSG_ACTIVE_REQUEST_STATUS);
                sendMessageToService(message);
                break;
            case Common.EvtCode.TripStart:
                DSLog.d("Trip Start");
                message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_START);
                sendMessageToService(message);
                break;
            case Common.EvtCode.TripEnd:
                DSLog.d("Trip End");
                message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_END);
                sendMessageToService(message);
                break;
            case Common.EvtCode.RealStart:
                DSLog.d("Real Start");
                message = Message.obtain(null, Common.ParsedMessage.MSG_REAL_START);
                sendMessageToService(message);
                break;
            case Common.EvtCode.RealEnd:
                DSLog.d("Real End");
                message = Message.obtain(null, Common.ParsedMessage.MSG_REAL_END);
                sendMessageToService(message);
                break;
            case Common.EvtCode.RealFormat:
                // Needs exactly three fields, with field 1 equal to "T0" after spaces are removed;
                // field 2 goes as obj, so fields " T0" and "abc" send "abc".
                if (lineArray.length == 3 && "T0".equals(lineArray[1].replace(" ", ""))) {
                    DSLog.d("T0");
                    message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_T0, -1, -1, lineArray[2]);
                    sendMessageToService(message);
                }
                break;
            case Common.EvtCode.DataFormat:
                // Spaces are removed from field 1 before matching, so " TR" and "TR" select the
                // same case.
                String subEvt = lineArray[BODY_POSITION].replace(" ", "");
                switch (subEvt) {
                    case "TR":
                        // TR and TI need four fields. TR also sends field 3, converted by
                        // Utils.stringToInt, as arg1, while TI does not use field 3.
                        if (lineArray.length == 4) {
                            message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_TR, Utils.stringToInt(lineArray[3]), -1, lineArray[2]);
                            sendMessageToService(message);
                        }
                        break;
                    case "TI":
                        if (lineArray.length == 4) {
                            message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_TI, -1, -1, lineArray[2]);
                            sendMessageToService(message);
                        }
                        break;
                    case "RD":
                        // RD, RE, HD, FN and TE need exactly three fields and send field 2 as obj,
                        // with arg1 and arg2 set to -1.
                        if (lineArray.length == 3) {
                            message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_RD, -1, -1, lineArray[2]);
                            sendMessageToService(message);
                        }
                        break;
                    case "RE":
                        if (lineArray.length == 3) {
                            message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_RE, -1, -1, lineArray[2]);
                            sendMessageToService(message);
                        }
                        break;
                    case "HD":
                        if (lineArray.length == 3) {
                            message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_HD, -1, -1, lineArray[2]);
                            sendMessageToService(message);
                        }
                        break;
                    case "FN":
                        if (lineArray.length == 3) {
                            message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_FN, -1, -1, lineArray[2]);
                            sendMessageToService(message);
                        }
                        break;
                    case "TE":
                        if (lineArray.length == 3) {
                            message = Message.obtain(null, Common.ParsedMessage.MSG_TRIP_TE, -1, -1, lineArray[2]);
                            sendMessageToService(message);
                        }
                        break;
                    default:
                        // Unknown sub-codes are logged, but a known sub-code with the wrong field
                        // count is dropped without a log.
                        DSLog.d("Trip 코드 에러");
                }
                break;
            case Common.EvtCode.MemInsert:
                DSLog.d("Memory insert");
                message = Message.obtain(null, Common.ParsedMessage.MSG_MEMORY_INSERT);
                sendMessageToService(message);
                break;
            case Common.EvtCode.MemRemove:
                DSLog.d("Memory remove");
                message = Message.obtain(null, Common.ParsedMessage.MSG_MEMORY_REMOVE);
                sendMessageToService(message);
                break;
        }
    }

    /**
     * A RemoteException is logged and the message is lost; parsing goes on with the next line.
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
