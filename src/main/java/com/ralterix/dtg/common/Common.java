/*
 * Gathers the app's shared constants in static nested holder classes and offers two lookups that
 * turn numeric codes into readable labels. Message ids are split into numeric bands by holder:
 * 200s for parsed device data, 300s for activity requests, 400s for service notices, 500s for the
 * Bluetooth link, 600 for files and 700s for settings. Because of these bands, the single switch
 * in getMessageName can name ids from several holders without two case labels clashing. The
 * remaining holders carry preference keys, command strings, event codes, result and status codes
 * and mode values, and getModeName labels the AppMode values. Every field is static and final and
 * both methods are static, so nothing here holds changing state and no call order is needed.
 */
package com.ralterix.dtg.common;

/**
 * Has no instance fields or instance methods, so every member is reached through the class name,
 * as Common.Command.STAT or Common.getModeName(mode).
 */
public class Common {
    /**
     * One shared name string, so every place that opens the database by this constant refers to
     * the same name.
     */
    public static final String DATABASE_NAME = "mobile_dtg";

    /**
     * Ids run from 300 to 320, with 305 and 307 to 309 left unassigned. A new id must not equal
     * any value already used as a case in getMessageName, because a switch with two case labels of
     * the same value does not compile.
     */
    public static final class ActivityMessage {
        public static final int MSG_REGISTER_MESSENGER = 300;
        public static final int MSG_UPDATE_COUNTER = 301;
        public static final int MSG_START_BLUETOOTH = 302;
        public static final int MSG_RECONNECT_BLUETOOTH = 303;
        public static final int MSG_DTG_COMMAND = 304;
        /**
         * MSG_UPDATE_SETTING (306), 310 to 312, 319 and 320 have no case in getMessageName, so for
         * example 306 comes back as the default prefix followed by "306".
         */
        public static final int MSG_UPDATE_SETTING = 306;
        public static final int MSG_REGISTER_SETTING = 310;
        public static final int MSG_UNREGISTER_SETTING = 311;
        public static final int MSG_GET_DEVICE_STATE = 312;
        public static final int MSG_SET_MANUAL_START_DATE = 313;
        public static final int MSG_SET_MANUAL_END_DATE = 314;
        public static final int MSG_START_MANUAL_MODE = 315;
        public static final int MSG_NEED_NEXT_FILE = 316;
        public static final int MSG_STOP_MANUAL_MODE = 317;
        public static final int MSG_TOGGLE_ICON = 318;
        public static final int MSG_SN_AUTH_FAIL = 319;
        public static final int MSG_EXIT_APP = 320;
    }

    /**
     * Ids run from 400 to 433, with 409 unassigned. Of these, 401, 413, 419 to 422 and 433 have no
     * case in getMessageName and are labelled by its default branch.
     */
    public static final class ServiceMessage {
        public static final int MSG_STARTED = 400;
        public static final int MSG_PARSE = 401;
        public static final int MSG_UPDATE_CAR_NUMBER = 402;
        public static final int MSG_UPDATE_DRIVER_CODE = 403;
        public static final int MSG_UPDATE_REAL = 404;
        public static final int MSG_HIGH_SPEED = 405;
        public static final int MSG_LONG_HIGH_SPEED = 406;
        public static final int MSG_SUDDEN_HIGH_SPEED = 407;
        public static final int MSG_SUDDEN_LOW_SPEED = 408;
        public static final int MSG_CONTINUITY_DRIVE = 410;
        public static final int MSG_UBI_SCORE = 411;
        public static final int MSG_UBI_AVERAGE = 412;
        public static final int MSG_SLOW_AREA = 413;
        public static final int MSG_RESET_RISK = 414;
        public static final int MSG_FILE_OPEN = 415;
        public static final int MSG_FILE_WRITE = 416;
        public static final int MSG_FILE_CLOSE = 417;
        public static final int MSG_FINISH_DELETE = 418;
        public static final int MSG_FILE_DELETE_FROM_DATE = 419;
        public static final int MSG_SHOW_DEVICE_LIST = 420;
        public static final int MSG_SAVE_SEND_RESULT = 421;
        public static final int MSG_SAVE_ANALYZE_RESULT = 422;
        public static final int MSG_READY_MANUAL_FILE = 423;
        public static final int MSG_FINISH_MANUAL_MODE = 424;
        public static final int MSG_SHOW_TOAST = 425;
        public static final int MSG_START_DOWNLOADING = 426;
        public static final int MSG_SEND_DOWNLOADING_DATA = 427;
        public static final int MSG_STOP_DOWNLOADING = 428;
        public static final int MSG_DELAY_NEXT = 429;
        public static final int MSG_NO_TRIP_END = 430;
        public static final int MSG_FILENAME = 431;
        public static final int MSG_SCREEN_ON = 432;
        public static final int MSG_SN_MESSAGE = 433;
    }

    /**
     * Ids run from 500 to 503, and all four have a named case in getMessageName.
     */
    public static final class BluetoothModel {
        public static final int MSG_STATE_CHANGE = 500;
        public static final int MSG_READ = 501;
        public static final int MSG_DEVICE_NAME = 502;
        public static final int MSG_TOAST = 503;
    }

    /**
     * Shares the simple name MSG_FILE_CLOSE with ServiceMessage, but the values differ (600
     * against 417), so callers must qualify it with the holder, and getMessageName tells the two
     * apart by value.
     */
    public static final class FileMessage {
        public static final int MSG_FILE_CLOSE = 600;
    }

    /**
     * Declared out of numeric order, with 701 before 700 and 702 unassigned. None of the three has
     * a case in getMessageName, so all of them are labelled by the default branch.
     * MSG_UPDATE_DRIVER_CODE here is 701, while the ServiceMessage member of the same name is 403.
     */
    public static final class SettingMessage {
        public static final int MSG_UPDATE_DRIVER_CODE = 701;
        public static final int MSG_RESTART_AUTO_TIMER = 700;
        public static final int MSG_UPDATE_AUTH_KEY = 703;
    }

    /**
     * String keys rather than ids, so their uniqueness matters only among themselves. A value
     * written under one of these keys is found again only by the identical string.
     */
    public static final class MessageKey {
        public static final String TOAST = "toast";
        public static final String COMMAND = "command";
        public static final String DEVICE_NAME = "device_name";
    }

    /**
     * Resolves the id with a switch over compile-time constants and returns the literal
     * "Holder.NAME" text of the matching case, for example 501 gives "BluetoothModel.MSG_READ".
     * The labels are plain literals, so renaming a constant leaves its label text unchanged until
     * the literal is edited too.
     */
    public static String getMessageName(int msgId) {
        String message;
        // The bands keep the case values distinct across holders. Some holders not listed here
        // reuse those numbers, for instance EvtCode.Ready is 300 like
        // ActivityMessage.MSG_REGISTER_MESSENGER, and DtgRequest.REQUEST_ENABLE_BT is 200 like
        // ParsedMessage.MSG_READY. Adding such a constant as a case would therefore not compile.
        switch(msgId) {
            case ServiceMessage.MSG_STARTED: message = "ServiceMessage.MSG_STARTED"; break;
            // ParsedMessage ids 206 to 209, 214 and 264 have no case below and fall through to the
            // default label.
            case ParsedMessage.MSG_READY:  message = "ParsedMessage.MSG_READY"; break;
            case ParsedMessage.MSG_IGNITION_OFF: message = "ParsedMessage.MSG_IGNITION_OFF"; break;
            case ParsedMessage.MSG_DTG_AUTH:  message = "ParsedMessage.MSG_DTG_AUTH"; break;
            case ParsedMessage.MSG_BLTACTIVE:  message = "ParsedMessage.MSG_BLTACTIVE"; break;
            case ParsedMessage.MSG_CINFO:  message = "ParsedMessage.MSG_CINFO"; break;
            case ParsedMessage.MSG_USER:  message = "ParsedMessage.MSG_USER"; break;
            case ParsedMessage.MSG_DTG_CFG:  message = "ParsedMessage.MSG_DTG_CFG"; break;
            case ParsedMessage.MSG_DTG_DATN:  message = "ParsedMessage.MSG_DTG_DATN"; break;
            case ParsedMessage.MSG_DTG_REAL:  message = "ParsedMessage.MSG_DTG_REAL"; break;
            case ParsedMessage.MSG_DTG_TIEN:  message = "ParsedMessage.MSG_DTG_TIEN"; break;
            case ParsedMessage.MSG_TRIP_START:  message = "ParsedMessage.MSG_TRIP_START"; break;
            case ParsedMessage.MSG_TRIP_T0:  message = "ParsedMessage.MSG_TRIP_T0"; break;
            case ParsedMessage.MSG_TRIP_TR:  message = "ParsedMessage.MSG_TRIP_TR"; break;
            case ParsedMessage.MSG_TRIP_FN:  message = "ParsedMessage.MSG_TRIP_FN"; break;
            case ParsedMessage.MSG_TRIP_HD:  message = "ParsedMessage.MSG_TRIP_HD"; break;
            case ParsedMessage.MSG_TRIP_TI:  message = "ParsedMessage.MSG_TRIP_TI"; break;
            case ParsedMessage.MSG_TRIP_RD:  message = "ParsedMessage.MSG_TRIP_RD"; break;
            case ParsedMessage.MSG_TRIP_RE:  message = "ParsedMessage.MSG_TRIP_RE"; break;
            case ParsedMessage.MSG_TRIP_TE:  message = "ParsedMessage.MSG_TRIP_TE"; break;
            case ParsedMessage.MSG_TRIP_END:  message = "ParsedMessage.MSG_TRIP_END"; break;
            case ParsedMessage.MSG_REAL_START:  message = "ParsedMessage.MSG_REAL_START"; break;
            case ParsedMessage.MSG_REAL_END:  message = "ParsedMessage.MSG_REAL_END"; break;
            case ParsedMessage.MSG_MEMORY_INSERT:  message = "ParsedMessage.MSG_MEMORY_INSERT"; break;
            case ParsedMessage.MSG_MEMORY_REMOVE:  message = "ParsedMessage.MSG_MEMORY_REMOVE"; break;

            case ActivityMessage.MSG_REGISTER_MESSENGER:  message = "ActivityMessage.MSG_REGISTER_MESSENGER"; break;
            case ActivityMessage.MSG_UPDATE_COUNTER:  message = "ActivityMessage.MSG_UPDATE_COUNTER"; break;
            case ActivityMessage.MSG_START_BLUETOOTH:  message = "ActivityMessage.MSG_START_BLUETOOTH"; break;
            case ActivityMessage.MSG_RECONNECT_BLUETOOTH:  message = "ActivityMessage.MSG_RECONNECT_BLUETOOTH"; break;
            case ActivityMessage.MSG_DTG_COMMAND:  message = "ActivityMessage.MSG_DTG_COMMAND"; break;
            case ActivityMessage.MSG_SET_MANUAL_START_DATE:  message = "ActivityMessage.MSG_SET_MANUAL_START_DATE"; break;
            case ActivityMessage.MSG_SET_MANUAL_END_DATE:  message = "ActivityMessage.MSG_SET_MANUAL_END_DATE"; break;
            case ActivityMessage.MSG_START_MANUAL_MODE:  message = "ActivityMessage.MSG_START_MANUAL_MODE"; break;
            case ActivityMessage.MSG_NEED_NEXT_FILE:  message = "ActivityMessage.MSG_NEED_NEXT_FILE"; break;
            case ActivityMessage.MSG_STOP_MANUAL_MODE:  message = "ActivityMessage.MSG_STOP_MANUAL_MODE"; break;
            case ActivityMessage.MSG_TOGGLE_ICON:  message = "ActivityMessage.MSG_TOGGLE_ICON"; break;

            case ServiceMessage.MSG_UPDATE_CAR_NUMBER:  message = "ServiceMessage.MSG_UPDATE_CAR_NUMBER"; break;
            case ServiceMessage.MSG_UPDATE_DRIVER_CODE:  message = "ServiceMessage.MSG_UPDATE_DRIVER_CODE"; break;
            case ServiceMessage.MSG_UPDATE_REAL:  message = "ServiceMessage.MSG_UPDATE_REAL"; break;
            case ServiceMessage.MSG_HIGH_SPEED:  message = "ServiceMessage.MSG_HIGH_SPEED"; break;
            case ServiceMessage.MSG_LONG_HIGH_SPEED:  message = "ServiceMessage.MSG_LONG_HIGH_SPEED"; break;
            case ServiceMessage.MSG_SUDDEN_HIGH_SPEED:  message = "ServiceMessage.MSG_SUDDEN_HIGH_SPEED"; break;
            case ServiceMessage.MSG_SUDDEN_LOW_SPEED:  message = "ServiceMessage.MSG_SUDDEN_LOW_SPEED"; break;
            case ServiceMessage.MSG_CONTINUITY_DRIVE:  message = "ServiceMessage.MSG_CONTINUITY_DRIVE"; break;
            case ServiceMessage.MSG_UBI_SCORE:  message = "ServiceMessage.MSG_UBI_SCORE"; break;
            case ServiceMessage.MSG_UBI_AVERAGE:  message = "ServiceMessage.MSG_UBI_AVERAGE"; break;
            case ServiceMessage.MSG_RESET_RISK:  message = "ServiceMessage.MSG_RESET_RISK"; break;
            case ServiceMessage.MSG_FILE_OPEN:  message = "ServiceMessage.MSG_FILE_OPEN"; break;
            case ServiceMessage.MSG_FILE_WRITE:  message = "ServiceMessage.MSG_FILE_WRITE"; break;
            case ServiceMessage.MSG_FILE_CLOSE:  message = "ServiceMessage.MSG_FILE_CLOSE"; break;
            case ServiceMessage.MSG_FINISH_DELETE:  message = "ServiceMessage.MSG_FINISH_DELETE"; break;
            case ServiceMessage.MSG_READY_MANUAL_FILE:  message = "ServiceMessage.MSG_READY_MANUAL_FILE"; break;
            case ServiceMessage.MSG_FINISH_MANUAL_MODE:  message = "ServiceMessage.MSG_FINISH_MANUAL_MODE"; break;
            case ServiceMessage.MSG_SHOW_TOAST:  message = "ServiceMessage.MSG_SHOW_TOAST"; break;
            case ServiceMessage.MSG_START_DOWNLOADING:  message = "ServiceMessage.MSG_START_DOWNLOADING"; break;
            case ServiceMessage.MSG_SEND_DOWNLOADING_DATA:  message = "ServiceMessage.MSG_SEND_DOWNLOADING_DATA"; break;
            case ServiceMessage.MSG_STOP_DOWNLOADING:  message = "ServiceMessage.MSG_STOP_DOWNLOADING"; break;
            case ServiceMessage.MSG_DELAY_NEXT:  message = "ServiceMessage.MSG_DELAY_NEXT"; break;
            case ServiceMessage.MSG_NO_TRIP_END:  message = "ServiceMessage.MSG_NO_TRIP_END"; break;
            case ServiceMessage.MSG_FILENAME:  message = "ServiceMessage.MSG_FILENAME"; break;
            case ServiceMessage.MSG_SCREEN_ON:  message = "ServiceMessage.MSG_SCREEN_ON"; break;

            case BluetoothModel.MSG_STATE_CHANGE:  message = "BluetoothModel.MSG_STATE_CHANGE"; break;
            case BluetoothModel.MSG_READ:  message = "BluetoothModel.MSG_READ"; break;
            case BluetoothModel.MSG_DEVICE_NAME:  message = "BluetoothModel.MSG_DEVICE_NAME"; break;
            case BluetoothModel.MSG_TOAST:  message = "BluetoothModel.MSG_TOAST"; break;
            // Value 600, kept apart from the ServiceMessage case of the same name at 417 above.
            case FileMessage.MSG_FILE_CLOSE:  message = "FileMessage.MSG_FILE_CLOSE"; break;
            // Any unlisted id, negative ones included, yields the fixed prefix followed by its
            // decimal digits, for example 999 gives the prefix then "999". As a result the method
            // never returns null.
            default: message = "메세지: " + msgId; break;
        }
        return message;
    }

    /**
     * ALL is 0, OK is 1 and ERROR is 2. Result uses 0 for ERROR and 1 for OK, so values from these
     * two holders cannot be compared with each other.
     */
    public static final class StatusCode {
        public static final int ALL = 0;
        public static final int OK = 1;
        public static final int ERROR = 2;
    }

    /**
     * Label strings carrying the same three member names as StatusCode. The pairing between the
     * two holders exists only by member name, since these values are text, not numbers.
     */
    public static final class UploadType {
        public static final String ALL = "전체";
        public static final String OK = "성공";
        public static final String ERROR = "실패";
    }

    /**
     * Member names match RiskPosition except that ALL has no position, and
     * RiskPosition.SUDDEN_TURN has no label here. ALL uses the same text as UploadType.ALL.
     */
    public static final class RiskType {
        public static final String ALL = "전체";
        public static final String HIGH_SPEED = "과속";
        public static final String LONG_HIGH_SPEED = "장기과속";
        public static final String SUDDEN_HIGH_SPEED = "급가속";
        public static final String SUDDEN_LOW_SPEED = "급감속";
        public static final String CONTINUITY_DRIVE = "연속운전";
    }

    /**
     * Numbered from 1, so an int left at its default of 0 matches none of these states.
     */
    public static final class InternetState {
        public static final int WIFI = 1;
        public static final int MOBILE = 2;
        public static final int NOT_CONNECTED = 3;
    }

    /**
     * The values are ordinals, not speeds: AREA_30 is 1 and AREA_50 is 2, so a comparison against
     * 30 or 50 would never match.
     */
    public static final class SlowArea {
        public static final int NONE = 0;
        public static final int AREA_30 = 1;
        public static final int AREA_50 = 2;
    }

    /**
     * Small ordinals from 1 to 6, unrelated to the risk message ids. For example, HIGH_SPEED is 1
     * here while ServiceMessage.MSG_HIGH_SPEED is 405.
     */
    public static final class RiskPosition {
        public static final int HIGH_SPEED = 1;
        public static final int LONG_HIGH_SPEED = 2;
        public static final int SUDDEN_HIGH_SPEED = 3;
        public static final int SUDDEN_LOW_SPEED = 4;
        public static final int CONTINUITY_DRIVE = 5;
        public static final int SUDDEN_TURN = 6;
    }

    /**
     * Each value spells exactly its own field name. Changing a value changes the key string
     * wherever the constant is used, so anything stored under the old string is no longer reached
     * through it.
     */
    public static final class AppPreferenceConfig {
        public static final String updateDate = "updateDate";
        public static final String appFirst = "appFirst";
        public static final String autoLogin = "autoLogin";
        public static final String saveIdPw = "saveIdPw";
        public static final String countOverSpeed = "countOverSpeed";
        public static final String countStopSpeed = "countStopSpeed";
        public static final String countAccSpeed = "countAccSpeed";
        public static final String countDecSpeed = "countDecSpeed";
        public static final String rangeRpm = "rangeRpm";
        public static final String idleTime = "idleTime";
        public static final String carType = "carType";
        public static final String dangerOverSpeed = "dangerOverSpeed";
        public static final String innerMemory = "innerMemory";
        public static final String nandFlash = "nandFlash";
        public static final String alarmDangerArea = "alarmDangerArea";
        public static final String gpsSensor = "gpsSensor";
        public static final String accelerateSensor = "accelerateSensor";
        public static final String serialNumber = "serialNumber";
        public static final String driverCode = "driverCode";
        public static final String carNumber = "carNumber";
        public static final String carIdNumber = "carIdNumber";
        public static final String riskType = "riskType";
        public static final String riskStartDate = "riskStartDate";
        public static final String riskEndDate = "riskEndDate";
        public static final String lastFileEndDate = "lastFileEndDate";
        public static final String downloadStartDate = "downloadStartDate";
        public static final String downloadEndDate = "downloadEndDate";
        public static final String uploadStartDate = "uploadStartDate";
        public static final String uploadEndDate = "uploadEndDate";

        /**
         * Keys for the remembered Bluetooth device, kept apart from the device detail keys further
         * down.
         */
        public static final String blDeviceAddress = "blDeviceAddress";
        public static final String blDeviceName = "blDeviceName";

        public static final String requestCount = "requestCount";
        public static final String autoUpload = "autoUpload";
        public static final String autoSend = "autoSend";
        public static final String useWifi = "useWifi";

        public static final String etasId = "etasId";
        public static final String etasPw = "etasPw";
        public static final String authKey = "authKey";

        public static final String uploadType = "uploadType";
        public static final String uploadPeriod = "uploadPeriod";
        public static final String startDate = "startDate";

        public static final String manualSend = "manualSend";
        public static final String driveStartDate = "driveStartDate";
        public static final String driveEndDate = "driveEndDate";
        public static final String manualStartDate = "manualStartDate";
        public static final String manualEndDate = "manualEndDate";
        public static final String nextDelayTime = "nextDelayTime";


        public static final String deviceManufacturer = "deviceManufacturer";
        public static final String deviceModel = "deviceModel";
        public static final String crn = "crn";
        public static final String deviceExpiryDates = "deviceExpiryDates";
        public static final String firmwareVersion = "firmwareVersion";
        public static final String firmwareExpiryDates = "firmwareExpiryDates";

        public static final String ubiScore = "ubiScore";
        public static final String ubiCount = "ubiCount";
        public static final String ubiCurScore = "ubiCurScore";
        public static final String ubiCurSaveDate = "ubiCurSaveDate";
        public static final String versionName = "versionName";
        public static final String snAuthOk = "snAuthOk";
        public static final String snStartDate = "snStartDate";

    }

    /**
     * Every value begins with "$$". Fields that use an underscore map to a hyphen in the text, as
     * DTG_CFG gives "$$DTG-CFG", so the field name is not always the literal command.
     */
    public static final class Command {
        public static final String STAT = "$$STAT";
        public static final String ESP32 = "$$ESP32";
        public static final String CINFO = "$$CINFO";
        public static final String SINFO = "$$SINFO";
        public static final String INFO = "$$INFO";
        public static final String USER = "$$USER";
        public static final String DTG_CFG = "$$DTG-CFG";
        public static final String DTG_AUTH = "$$DTG-AUTH";
        public static final String DTG_REAL = "$$DTG-REAL";
        public static final String DTG_TIEN = "$$DTG-TIEN";
        public static final String DTG_DATN = "$$DTG-DATN";
        public static final String DTG_CSTAT = "$$DTG-CSTAT";
        public static final String SVER = "$$SVER";
        public static final String HINFO = "$$HINFO";
        public static final String LOG = "$$LOG";
        public static final String BLTACTIVE = "$$BLTACTIVE";
        public static final String OEM = "$$OEM";
        public static final String EVT = "$$EVT";
    }

    /**
     * Codes are grouped by hundreds: MemInsert and MemRemove at 110 and 111, Ready at 300, the
     * trip codes from 410 to 414, the real codes from 510 to 512, and RequestActiveStatus at 999.
     * Ready equals ActivityMessage.MSG_REGISTER_MESSENGER, so getMessageName cannot be used to
     * label these codes.
     */
    public static final class EvtCode {
        public static final int Ready = 300;
        public static final int TripStart = 410;
        public static final int TripEnd = 412;
        public static final int RealStart = 510;
        public static final int RealEnd = 512;
        public static final int MemInsert = 110;
        public static final int MemRemove = 111;
        public static final int IgnitionOff = 414;
        public static final int RequestActiveStatus = 999;
        public static final int DataFormat = 411;
        public static final int RealFormat = 511;
    }

    /**
     * Ids from 200 to 214 cover single records, and ids from 250 to 264 cover the trip, real,
     * memory and ESP32 group.
     */
    public static final class ParsedMessage {
        public static final int MSG_READY = 200;
        public static final int MSG_IGNITION_OFF = 201;
        public static final int MSG_DTG_AUTH = 202;
        public static final int MSG_BLTACTIVE = 203;
        public static final int MSG_CINFO = 204;
        public static final int MSG_USER = 205;
        public static final int MSG_OEM = 206;
        public static final int MSG_STAT = 207;
        public static final int MSG_SVER = 208;
        public static final int MSG_HINFO = 209;
        public static final int MSG_DTG_CFG = 210;
        public static final int MSG_DTG_DATN = 211;
        public static final int MSG_DTG_REAL = 212;
        public static final int MSG_DTG_TIEN = 213;
        public static final int MSG_ACTIVE_REQUEST_STATUS = 214;

        /**
         * MSG_TRIP_T0 to MSG_TRIP_TE run from 251 to 258 in the same order as the TripCode
         * entries, with MSG_TRIP_START at 250 just before them and MSG_TRIP_END at 259 just after.
         */
        public static final int MSG_TRIP_START = 250;
        public static final int MSG_TRIP_T0 = 251;
        public static final int MSG_TRIP_TR = 252;
        public static final int MSG_TRIP_FN = 253;
        public static final int MSG_TRIP_HD = 254;
        public static final int MSG_TRIP_TI = 255;
        public static final int MSG_TRIP_RD = 256;
        public static final int MSG_TRIP_RE = 257;
        public static final int MSG_TRIP_TE = 258;

        public static final int MSG_TRIP_END = 259;

        public static final int MSG_REAL_START = 260;
        public static final int MSG_REAL_END = 261;

        public static final int MSG_MEMORY_INSERT = 262;
        public static final int MSG_MEMORY_REMOVE = 263;

        public static final int MSG_ESP32 = 264;

    }

    /**
     * Two-letter strings whose values equal their field names, listed in the same order as the
     * MSG_TRIP_T0 to MSG_TRIP_TE ids.
     */
    public static final class TripCode {
        public static final String T0 = "T0";
        public static final String TR = "TR";
        public static final String FN = "FN";
        public static final String HD = "HD";
        public static final String TI = "TI";
        public static final String RD = "RD";
        public static final String RE = "RE";
        public static final String TE = "TE";
    }

    /**
     * Values 0 to 4 are consecutive, values 5 to 8 are unassigned, and AUTH_NEED and STOPPED sit
     * at 9 and 10.
     */
    public static final class DatnCode {
        public static final int NEXT_DATA = 0;
        public static final int NO_NEXT_DATA = 1;
        public static final int NEED_TO_FIND = 2;
        public static final int COUNT_EXCEED = 3;
        public static final int BUSY = 4;
        public static final int AUTH_NEED = 9;
        public static final int STOPPED = 10;
    }

    /**
     * ERROR is 0, so an int field that is never assigned reads as ERROR.
     */
    public static final class Result {
        public static final int ERROR = 0;
        public static final int OK = 1;
    }

    /**
     * Values rise from 0 to 3 in the order NONE, LISTEN, CONNECTING, CONNECTED, and an unassigned
     * int reads as NONE.
     */
    public static final class BlState {
        public static final int NONE = 0;
        public static final int LISTEN = 1;
        public static final int CONNECTING = 2;
        public static final int CONNECTED = 3;
    }

    /**
     * Values 200 and 201 equal ParsedMessage.MSG_READY and MSG_IGNITION_OFF, so they are unique
     * only within this holder.
     */
    public static final class DtgRequest {
        public static final int REQUEST_ENABLE_BT = 200;
        public static final int REQUEST_STATE_CHANGED_BT = 201;
    }


    /**
     * Values run from 0 to 7. getModeName names 0 to 6 but has no case for STOP_MANUAL, so 7 is
     * returned as "mode: 7".
     */
    public static final class AppMode {
        public static final int NONE = 0;
        public static final int INIT = 1;
        public static final int OPTION = 2;
        public static final int AUTO = 3;
        public static final int MANUAL = 4;
        public static final int UPGRADE = 5;
        public static final int IDLE = 6;
        public static final int STOP_MANUAL = 7;
    }

    /**
     * Numbered from 1 to 5 with no 0, so an unassigned int matches none of these results.
     */
    public static final class SNResult {
        public static final int NO_REGISTER = 1;
        public static final int NO_AUTH = 2;
        public static final int SERVER_ERROR = 3;
        public static final int PARAMETER_ERROR = 4;
        public static final int NETWORK_ERROR = 5;
    }

    /**
     * MANUAL is 1 and AUTO is 2 here, while AppMode uses 4 for MANUAL and 3 for AUTO, so values
     * from the two holders are not interchangeable.
     */
    public static final class SendType {
        public static final int MANUAL = 1;
        public static final int AUTO = 2;
    }

    /**
     * NONE is 0, so an unassigned int reads as no download mode.
     */
    public static final class DownloadMode {
        public static final int NONE = 0;
        public static final int BLUE = 1;
        public static final int GREEN = 2;
    }

    /**
     * Returns the upper-case AppMode name for known values, for example 3 gives "AUTO". Other
     * values, such as 7 or -1, come back as "mode: " followed by the number.
     */
    public static String getModeName(int mode) {
        String strMode = "";
        switch(mode) {
            case AppMode.NONE: strMode = "NONE"; break;
            case AppMode.INIT: strMode = "INIT"; break;
            case AppMode.OPTION: strMode = "OPTION"; break;
            case AppMode.AUTO: strMode = "AUTO"; break;
            case AppMode.MANUAL: strMode = "MANUAL"; break;
            case AppMode.UPGRADE: strMode = "UPGRADE"; break;
            case AppMode.IDLE: strMode = "IDLE"; break;
            default: strMode = "mode: " + mode; break;
        }
        return strMode;
    }
}
