/*
 * Holds the app's persistent settings as one process-wide instance. Each getter reads a named key
 * through the inherited BaseConfiger accessors, supplying a default when the key is unset, and
 * each setter writes the same key. initializeInstance must run once with a Context before any
 * getInstance call, which otherwise throws. Dates are stored as epoch milliseconds and rebuilt as
 * Date objects. Most unset dates default to bounds around the current day, computed fresh on each
 * read. The car type is stored as a label derived from a code passed to its setter.
 */
package com.ralterix.dtg.common;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppConfiger extends BaseConfiger {

    /**
     * Set only by initializeInstance and only when still null, so once created it is never
     * replaced.
     */
    private static AppConfiger instance;

    /**
     * Synchronized on the class together with getInstance, so concurrent first calls create one
     * instance. Later calls ignore their Context and keep the first one.
     */
    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new AppConfiger(context);
        }
    }

    /**
     * Throws IllegalStateException until initializeInstance has run, so startup code must
     * initialize before any component reads settings.
     */
    public static synchronized AppConfiger getInstance() {
        if (instance == null) {
            throw new IllegalStateException(AppConfiger.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * Private, so the only instance comes from initializeInstance, and setAppDirs therefore runs
     * once per process.
     */
    private AppConfiger(Context context) {
        super(context);
        setAppDirs(context);
    }

    /**
     * Defaults to true, so an unset key reads as a first run until setAppFirst stores false.
     */
    public Boolean getAppFirst() {
        return getBoolean("appFirst", true);
    }

    public void setAppFirst(Boolean appFirst) {
        setBoolean("appFirst", appFirst);
    }

    /**
     * Like the other option flags down to alarmDangerArea, defaults to false, so each option stays
     * off until its setter stores true.
     */
    public Boolean getSaveIdPw() {
        return getBoolean("saveIdPw", false);
    }

    public void setSaveIdPw(Boolean saveIdPw) {
        setBoolean("saveIdPw", saveIdPw);
    }

    public Boolean getAutoLogin() {
        return getBoolean("autoLogin", false);
    }

    public void setAutoLogin(Boolean autoLogin) {
        setBoolean("autoLogin", autoLogin);
    }

    public Boolean getAutoUpload() {
        return getBoolean("autoUpload", false);
    }

    public void setAutoUpload(Boolean autoUpload) {
        setBoolean("autoUpload", autoUpload);
    }

    public Boolean getUseWifi() {
        return getBoolean("useWifi", false);
    }

    public void setUseWifi(Boolean useWifi) {
        setBoolean("useWifi", useWifi);
    }

    public Boolean getAlarmDangerArea() {
        return getBoolean("alarmDangerArea", false);
    }

    public void setAlarmDangerArea(Boolean alarmDangerArea) {
        setBoolean("alarmDangerArea", alarmDangerArea);
    }

    /**
     * An unset key reads as 60. The setter stores any int as given, with no range check.
     */
    public int getDangerOverSpeed() {
        return getInt("dangerOverSpeed", 60);
    }

    public void setDangerOverSpeed(int dangerOverSpeed) {
        setInt("dangerOverSpeed", dangerOverSpeed);
    }

    /**
     * An unset key reads as 1000.
     */
    public int getRangeRpm() {
        return getInt("rangeRpm", 1000);
    }

    public int getIdleTime() {
        return getInt("idleTime", 10);
    }

    public void setIdleTime(int idleTime) {
        setInt("idleTime", idleTime);
    }

    public String getAuthKey() {
        return getString("authKey", "YOUR_AUTH_KEY");
    }

    public void setAuthKey(String authKey) {
        setString("authKey", authKey);
    }

    /**
     * The car, driver, device and firmware fields default to empty text, so a read cannot tell a
     * never-set key from one set to empty.
     */
    public String getCarNumber() {
        return getString("carNumber", "");
    }

    public void setCarNumber(String carNumber) {
        setString("carNumber", carNumber);
    }

    public String getCarIdNumber() {
        return getString("carIdNumber", "");
    }

    public void setCarIdNumber(String carIdNumber) {
        setString("carIdNumber", carIdNumber);
    }

    public String getCrn() {
        return getString("crn", "");
    }

    public void setCrn(String crn) {
        setString("crn", crn);
    }

    public String getCarType() {
        return getString("carType", "");
    }

    /**
     * Takes a numeric car-type code but stores its display label, so getCarType returns the label,
     * not the code. For example, setCarType("22") stores the label of case "22".
     */
    public void setCarType(String carCode) {
        String carType;
        // Matching is on exact text: "011" or " 11" falls through to default.
        switch (carCode) {
            case "11":
                carType = "시내버스";
                break;
            case "12":
                carType = "농어촌버스";
                break;
            case "13":
                carType = "마을버스";
                break;
            case "14":
                carType = "시외버스";
                break;
            case "15":
                carType = "고속버스";
                break;
            case "16":
                carType = "전세버스";
                break;
            case "17":
                carType = "특수여객자동차";
                break;
            case "21":
                carType = "일반택시";
                break;
            case "22":
                carType = "개인택시";
                break;
            case "31":
                carType = "일반화물자동차";
                break;
            case "32":
                carType = "개별화물자동차";
                break;
            case "41":
                carType = "비서업자용자동차";
                break;
            default:
                carType = "";
                break;
        }
        // Written even for unknown codes, which replaces any earlier label with empty text.
        setString("carType", carType);
    }

    public String getDriverCode() {
        return getString("driverCode", "");
    }

    public void setDriverCode(String driverCode) {
        setString("driverCode", driverCode);
    }

    public String getDeviceManufacturer() {
        return getString("deviceManufacturer", "");
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        setString("deviceManufacturer", deviceManufacturer);
    }

    public String getDeviceModel() {
        return getString("deviceModel", "");
    }

    public void setDeviceModel(String deviceModel) {
        setString("deviceModel", deviceModel);
    }

    public String getDeviceExpiryDates() {
        return getString("deviceExpiryDates", "");
    }

    public void setDeviceExpiryDates(String deviceExpiryDates) {
        setString("deviceExpiryDates", deviceExpiryDates);
    }

    public String getFirmwareVersion() {
        return getString("firmwareVersion", "");
    }

    public void setFirmwareVersion(String firmwareVersion) {
        setString("firmwareVersion", firmwareVersion);
    }

    public String getFirmwareExpiryDates() {
        return getString("firmwareExpiryDates", "");
    }

    public void setFirmwareExpiryDates(String firmwareExpiryDates) {
        setString("firmwareExpiryDates", firmwareExpiryDates);
    }

    public String getVersionName() {
        return getString("versionName", "");
    }

    public void setVersionName(String versionName) {
        setString("versionName", versionName);
    }

    public String getUpdateDate() {
        return getString("updateDate", "");
    }

    public void setUpdateDate(String updateDate) {
        setString("updateDate", updateDate);
    }

    public String getEtasId() {
        return getString("etasId", "");
    }

    public void setEtasId(String etasId) {
        setString("etasId", etasId);
    }

    public String getEtasPw() {
        return getString("etasPw", "");
    }

    public void setEtasPw(String etasPw) {
        setString("etasPw", etasPw);
    }

    public String getBlDeviceName() {
        return getString("blDeviceName", "");
    }

    public void setBlDeviceName(String btDeviceName) {
        setString("blDeviceName", btDeviceName);
    }

    public String getBlDeviceAddress() {
        return getString("blDeviceAddress", "");
    }

    public void setBlDeviceAddress(String btDeviceAddress) {
        setString("blDeviceAddress", btDeviceAddress);
    }

    /**
     * Returns today's date passed through Utils.setTimeToZero. Calendar.getInstance(Locale) still
     * uses the default time zone; the locale affects only locale data such as the first day of the
     * week.
     */
    private Date todayToStartDate() {
        Calendar calendar = Calendar.getInstance(Locale.KOREA);
        Date date = calendar.getTime();
        return Utils.setTimeToZero(date);
    }

    /**
     * Same as todayToStartDate but passes the date through Utils.setTimeTo24. Used as the default
     * upper bound of each date range.
     */
    private Date todayToEndDate() {
        Calendar calendar = Calendar.getInstance(Locale.KOREA);
        Date date = calendar.getTime();
        return Utils.setTimeTo24(date);
    }

    /**
     * When the key is unset, the default is recomputed from the current day on every call, so the
     * returned start moves with the calendar until a value is stored.
     */
    public Date getDriveStartDate() {
        long value = getLong("driveStartDate", todayToStartDate().getTime());
        return new Date(value);
    }

    /**
     * startDate must be non-null, since getTime is called on it. The same holds for every Date
     * setter in this class.
     */
    public void setDriveStartDate(Date startDate) {
        setLong("driveStartDate", startDate.getTime());
    }

    public Date getDriveEndDate() {
        long value = getLong("driveEndDate", todayToEndDate().getTime());
        return new Date(value);
    }

    public void setDriveEndDate(Date endDate) {
        setLong("driveEndDate", endDate.getTime());
    }

    /**
     * The download, upload, risk and manual ranges follow the drive-range pattern, each under its
     * own pair of keys, so changing one range leaves the others untouched.
     */
    public Date getDownloadStartDate() {
        long value = getLong("downloadStartDate", todayToStartDate().getTime());
        return new Date(value);
    }

    public void setDownloadStartDate(Date startDate) {
        setLong("downloadStartDate", startDate.getTime());
    }

    public Date getDownloadEndDate() {
        long value = getLong("downloadEndDate", todayToEndDate().getTime());
        return new Date(value);
    }

    public void setDownloadEndDate(Date endDate) {
        setLong("downloadEndDate", endDate.getTime());
    }

    public Date getUploadStartDate() {
        long value = getLong("uploadStartDate", todayToStartDate().getTime());
        return new Date(value);
    }

    public void setUploadStartDate(Date startDate) {
        setLong("uploadStartDate", startDate.getTime());
    }

    public Date getUploadEndDate() {
        long value = getLong("uploadEndDate", todayToEndDate().getTime());
        return new Date(value);
    }

    public void setUploadEndDate(Date endDate) {
        setLong("uploadEndDate", endDate.getTime());
    }

    public int getUploadType() {
        return getInt("uploadType", 0);
    }

    public void setUploadType(int type) {
        setInt("uploadType", type);
    }

    public Date getRiskStartDate() {
        long value = getLong("riskStartDate", todayToStartDate().getTime());
        return new Date(value);
    }

    public void setRiskStartDate(Date startDate) {
        setLong("riskStartDate", startDate.getTime());
    }

    public Date getRiskEndDate() {
        long value = getLong("riskEndDate", todayToEndDate().getTime());
        return new Date(value);
    }

    public void setRiskEndDate(Date endDate) {
        setLong("riskEndDate", endDate.getTime());
    }

    public void setManualStartDate(Date startDate) {
        setLong("manualStartDate", startDate.getTime());
    }

    public Date getManualStartDate() {
        long value = getLong("manualStartDate", todayToStartDate().getTime());
        return new Date(value);
    }

    public void setManualEndDate(Date endDate) {
        setLong("manualEndDate", endDate.getTime());
    }

    public Date getManualEndDate() {
        long value = getLong("manualEndDate", todayToEndDate().getTime());
        return new Date(value);
    }

    public String getRiskType() {
        return getString("riskType", "전체");
    }

    public void setRiskType(String type) {
        setString("riskType", type);
    }

    public void setStartDate(Date startDate) {
        setLong("startDate", startDate.getTime());
    }

    /**
     * Unlike the range getters, the default comes from makeStartDate, six months back, and is
     * recomputed on each read while the key is unset.
     */
    public Date getStartDate() {
        long value = getLong("startDate", makeStartDate());
        return new Date(value);
    }

    /**
     * Moves the current time back six months, then sets hour, minute and second to zero.
     * Calendar.add carries into the year, so a call in month 3 lands in month 9 of the previous
     * year. A day past the end of the target month is clamped; for example, the 31st becomes the
     * last day of a 30-day month.
     */
    public long makeStartDate() {
        Calendar calendar = Calendar.getInstance(Locale.KOREA);
        calendar.add(Calendar.MONTH, -6);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTime().getTime();
    }

    public void setInnerMemory(String innerMemory) {
        setString("innerMemory", innerMemory);
    }

    /**
     * The default equals BlStat.NOT_EQUIP, so an unset memory status reads the same as an absent
     * one.
     */
    public String getInnerMemory() {
        return getString("innerMemory", "미장착");
    }

    public void setNandFlash(String nandFlash) {
        setString("nandFlash", nandFlash);
    }

    /**
     * The default, like the accelerometer and GPS defaults below, equals BlStat.NOT_OK, so an
     * unset status reads the same as a failed one.
     */
    public String getNandFlash() {
        return getString("nandFlash", "오류");
    }

    public void setAccelerateSensor(String accelerateSensor) {
        setString("accelerateSensor", accelerateSensor);
    }

    public String getAccelerateSensor() {
        return getString("accelerateSensor", "오류");
    }

    public void setGpsSensor(String gpsSensor) {
        setString("gpsSensor", gpsSensor);
    }

    public String getGpsSensor() {
        return getString("gpsSensor", "오류");
    }

    /**
     * Kept as text with default "1". nextDelayTime and requestCount below are likewise stored as
     * text, defaulting to "1" and "90".
     */
    public String getUploadPeriod() {
        return getString("uploadPeriod", "1");
    }

    public void setUploadPeriod(String uploadPeriod) {
        setString("uploadPeriod", uploadPeriod);
    }

    /**
     * The default is the current moment rather than a day bound, and it is taken fresh on each
     * read while the key is unset.
     */
    public Date getLastFileEndDate() {
        long value = getLong("lastFileEndDate", Calendar.getInstance(Locale.KOREA).getTime().getTime());
        return new Date(value);
    }

    public void setLastFileEndDate(Date date) {
        setLong("lastFileEndDate", date.getTime());
    }

    public String getUbiCurSaveDate() {
        return getString("ubiCurSaveDate", "");
    }

    public void setUbiCurSaveDate(String ubiCurSaveDate) {
        setString("ubiCurSaveDate", ubiCurSaveDate);
    }

    /**
     * The event counters and UBI values default to 0 and are stored whole. An increment is a read
     * through the getter followed by a write through the setter.
     */
    public int getCountOverSpeed() {
        return getInt("countOverSpeed", 0);
    }

    public void setCountOverSpeed(int countOverSpeed) {
        setInt("countOverSpeed", countOverSpeed);
    }

    public int getCountAccSpeed() {
        return getInt("countAccSpeed", 0);
    }

    public void setCountAccSpeed(int countAccSpeed) {
        setInt("countAccSpeed", countAccSpeed);
    }

    public int getCountDecSpeed() {
        return getInt("countDecSpeed", 0);
    }

    public void setCountDecSpeed(int countDecSpeed) {
        setInt("countDecSpeed", countDecSpeed);
    }

    public int getCountStopSpeed() {
        return getInt("countStopSpeed", 0);
    }

    public void setCountStopSpeed(int countStopSpeed) {
        setInt("countStopSpeed", countStopSpeed);
    }

    public int getUbiCount() {
        return getInt("ubiCount", 0);
    }

    public void setUbiCount(int ubiCount) {
        setInt("ubiCount", ubiCount);
    }

    public int getUbiScore() {
        return getInt("ubiScore", 0);
    }

    public void setUbiScore(int score) {
        setInt("ubiScore", score);
    }

    public int getUbiCurScore() {
        return getInt("ubiCurScore", 0);
    }

    public void setUbiCurScore(int score) {
        setInt("ubiCurScore", score);
    }

    /**
     * Synchronized on this instance, as is the autoSend pair, so these four calls exclude one
     * another. No other accessor here takes that lock.
     */
    public synchronized boolean getManualSend() {
        return getBoolean("manualSend", false);
    }

    public synchronized void setManualSend(boolean manualSend) {
        setBoolean("manualSend", manualSend);
    }

    public synchronized boolean getAutoSend() {
        return getBoolean("autoSend", false);
    }

    public synchronized void setAutoSend(boolean autoSend) {
        setBoolean("autoSend", autoSend);
    }

    public String getNextDelayTime() {
        return getString("nextDelayTime", "1");
    }

    public void setNextDelayTime(String nextDelayTime) {
        setString("nextDelayTime", nextDelayTime);
    }

    public String getRequestCount() {
        return getString("requestCount", "90");
    }

    public void setRequestCount(String requestCount) {
        setString("requestCount", requestCount);
    }

    public String getSerialNumber() {
        return getString("serialNumber", "");
    }

    public void setSerialNumber(String serialNumber) {
        setString("serialNumber", serialNumber);
    }

    /**
     * eTAS server addresses with the scheme and no trailing slash, e.g. "https://etas.kotsa.or.kr".
     */
    public String getEtasWebServer() {
        return getString("etasWebServer", "https://" + CommConfiger.ETAS_WEB_DOMAIN);
    }

    public void setEtasWebServer(String etasWebServer) {
        setString("etasWebServer", etasWebServer);
    }

    /**
     * Unlike etasWebServer, defaults to plain http. tsWebServer below uses
     * CommConfiger.TS_WEB_DOMAIN unchanged, with no scheme added.
     */
    public String getEtasColServer() {
        return getString("etasColServer", "http://" + CommConfiger.ETAS_COLS_DOMAIN);
    }

    public void setEtasColServer(String etasColServer) {
        setString("etasColServer", etasColServer);
    }

    public String getTsWebServer() {
        return getString("tsWebServer", CommConfiger.TS_WEB_DOMAIN);
    }

    public void setTsWebServer(String tsWebServer) {
        setString("tsWebServer", tsWebServer);
    }

    /**
     * Defaults to false, so serial authorisation reads as not done until setSnAuthOk stores true.
     */
    public boolean getSnAuthOk() {
        return getBoolean("snAuthOk", false);
    }

    public void setSnAuthOk(boolean authOk) {
        setBoolean("snAuthOk", authOk);
    }

    public String getSnStartDate() {
        return getString("snStartDate", "");
    }

    public void setSnStartDate(String snStartDate) {
        setString("snStartDate", snStartDate);
    }

    /**
     * Device authorisation server (serial check) with the scheme, e.g. "http://host:port/". The
     * code names no address, so until one is set the check reports a network error.
     */
    public String getDeviceAuthServer() {
        return getString("deviceAuthServer", "");
    }

    public void setDeviceAuthServer(String deviceAuthServer) {
        setString("deviceAuthServer", deviceAuthServer);
    }
}
