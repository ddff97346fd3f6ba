/*
 * Holds the home screen state as LiveData fields, seeded with display defaults so data-bound views
 * show text before any data arrives. Other code pushes readings through the setters, and the
 * fragment's views observe the getters. Every setter goes through setValue, so callers must be on
 * the main thread. The UBI average is computed once, at construction, from the total score and
 * count stored in AppConfiger. reset restores the connection-related fields to their defaults but
 * keeps the UBI values, position, heading and most driving-event flags.
 */
package com.ralterix.dtg.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.Utils;
import com.naver.maps.geometry.LatLng;

public class HomeViewModel extends ViewModel {
    /**
     * Text values are kept already formatted for display, for example dayDistance as "0 km" and
     * connectTime as "00:00:00".
     */
    private MutableLiveData<String> carNumber = new MutableLiveData<>();
    private MutableLiveData<String> driverCode = new MutableLiveData<>();
    private MutableLiveData<String> speed = new MutableLiveData<>();
    private MutableLiveData<String> rpm = new MutableLiveData<>();
    private MutableLiveData<String> ubi = new MutableLiveData<>();
    private MutableLiveData<String> ubiAverage = new MutableLiveData<>();

    /**
     * gpsX and gpsY hold raw coordinate numbers, while gps holds the LatLng the map follows; gps
     * is never given a default.
     */
    private MutableLiveData<Long> gpsX = new MutableLiveData<>();
    private MutableLiveData<Long> gpsY = new MutableLiveData<>();
    private MutableLiveData<LatLng> gps = new MutableLiveData<>();
    private MutableLiveData<Integer> angle = new MutableLiveData<>();

    /**
     * Driving-event flags, all false at start, for data binding to show or hide indicators.
     */
    private MutableLiveData<Boolean> highSpeed = new MutableLiveData<>();
    private MutableLiveData<Boolean> longHighSpeed = new MutableLiveData<>();
    private MutableLiveData<Boolean> suddenHighSpeed = new MutableLiveData<>();
    private MutableLiveData<Boolean> suddenLowSpeed = new MutableLiveData<>();
    private MutableLiveData<Boolean> continuityDrive = new MutableLiveData<>();

    /**
     * blState and slowArea hold integer codes taken from Common.BlState and Common.SlowArea.
     */
    private MutableLiveData<Integer> blState = new MutableLiveData<>();
    private MutableLiveData<String> deviceState = new MutableLiveData<>();
    private MutableLiveData<String> dayDistance = new MutableLiveData<>();
    private MutableLiveData<String> connectTime = new MutableLiveData<>();
    private MutableLiveData<Integer> slowArea = new MutableLiveData<>();

    private AppConfiger appConfiger;

    /**
     * downloadingMode holds a Common.DownloadMode code; downloadingText holds the message paired
     * with it.
     */
    private MutableLiveData<Integer> downloadingMode = new MutableLiveData<>();
    private MutableLiveData<String> downloadingText = new MutableLiveData<>();

    public HomeViewModel() {
        // The singleton supplies the stored UBI total and count used for the average below.
        appConfiger = AppConfiger.getInstance();
        carNumber.setValue("");
        driverCode.setValue("");
        speed.setValue("0");
        rpm.setValue("0");
        ubi.setValue("100");
        // The average uses integer division of the total score by the count: 450/5 gives "90", and
        // 451/5 also gives "90". A zero count shows "100" instead of dividing by zero.
        int ubiCount = appConfiger.getUbiCount();
        if(ubiCount != 0)
            ubiAverage.setValue(Utils.intToString(appConfiger.getUbiScore()/ubiCount));
        else
            ubiAverage.setValue("100");
        // gpsX and gpsY start at 0, but gps stays unset, so observers of gps see nothing until
        // setGps runs.
        gpsX.setValue(0L);
        gpsY.setValue(0L);
        angle.setValue(0);
        highSpeed.setValue(false);
        longHighSpeed.setValue(false);
        suddenHighSpeed.setValue(false);
        suddenLowSpeed.setValue(false);
        continuityDrive.setValue(false);
        // Defaults here match the ones reset restores, so a reset screen looks like a fresh one
        // for those fields.
        blState.setValue(Common.BlState.NONE);
        deviceState.setValue("INIT");
        dayDistance.setValue("0 km");
        connectTime.setValue("00:00:00");
        slowArea.setValue(Common.SlowArea.NONE);
        setDownloadingMode(Common.DownloadMode.NONE);
        setDownloadingText("");
    }

    /**
     * Clears only connection-related state and highSpeed; ubi, ubiAverage, gps, gpsX, gpsY, angle,
     * longHighSpeed, suddenHighSpeed, suddenLowSpeed and continuityDrive keep their last values.
     */
    public void reset() {
        setDriverCode("");
        setCarNumber("");
        setDayDistance("0 km");
        setSpeed("0");
        setRpm("0");
        setHighSpeed(false);
        setBlState(Common.BlState.NONE);
        setDeviceState("INIT");
        setConnectTime("00:00:00");
        slowArea.setValue(Common.SlowArea.NONE);
        setDownloadingMode(Common.DownloadMode.NONE);
        setDownloadingText("");
    }

    /**
     * Each setter uses setValue, so active observers are notified during the call, and the call
     * must come from the main thread.
     */
    public void setCarNumber(String carNumber) { this.carNumber.setValue(carNumber); }
    public void setDriverCode(String driverCode) { this.driverCode.setValue(driverCode); }
    public void setSpeed(String speed) { this.speed.setValue(speed); }
    public void setRpm(String rpm) { this.rpm.setValue(rpm); }
    public void setUbi(String ubi) { this.ubi.setValue(ubi); }
    public void setUbiAverage(String ubiAverage) { this.ubiAverage.setValue(ubiAverage); }
    public void setGpsX(Long gpsX) { this.gpsX.setValue(gpsX); }
    public void setGpsY(Long gpsY) { this.gpsY.setValue(gpsY); }
    /**
     * Each non-null LatLng set here moves the fragment's marker and camera, and applies the angle
     * last stored.
     */
    public void setGps(LatLng gps) { this.gps.setValue(gps); }
    public void setAngle(Integer angle) { this.angle.setValue(angle); }
    public void setHighSpeed(Boolean highSpeed) { this.highSpeed.setValue(highSpeed); }
    public void setLongHighSpeed(Boolean longHighSpeed) { this.longHighSpeed.setValue(longHighSpeed); }
    public void setSuddenHighSpeed(Boolean suddenHighSpeed) { this.suddenHighSpeed.setValue(suddenHighSpeed); }
    public void setSuddenLowSpeed(Boolean suddenLowSpeed) { this.suddenLowSpeed.setValue(suddenLowSpeed); }
    public void setContinuityDrive(Boolean continuityDrive) { this.continuityDrive.setValue(continuityDrive); }
    public void setBlState(Integer blState) { this.blState.setValue(blState); }
    public void setDeviceState(String deviceState) { this.deviceState.setValue(deviceState); }
    public void setDayDistance(String dayDistance) { this.dayDistance.setValue(dayDistance); }
    public void setConnectTime(String connectTime) { this.connectTime.setValue(connectTime); }
    public void setSlowArea(Integer slowArea) { this.slowArea.setValue(slowArea); }

    /**
     * Getters return the mutable objects themselves, so callers can set values directly without
     * going through the setters.
     */
    public MutableLiveData<String> getCarNumber() {
        return carNumber;
    }
    public MutableLiveData<String> getDriverCode() { return this.driverCode; }
    public MutableLiveData<String> getSpeed() { return this.speed; }
    public MutableLiveData<String> getRpm() { return this.rpm; }
    public MutableLiveData<String> getUbi() { return this.ubi; }
    public MutableLiveData<String> getUbiAverage() {
        return ubiAverage;
    }
    public MutableLiveData<Long> getGpsX() {
        return gpsX;
    }
    public MutableLiveData<Long> getGpsY() {
        return gpsY;
    }
    public MutableLiveData<LatLng> getGps() {
        return gps;
    }
    public MutableLiveData<Integer> getAngle() {
        return angle;
    }
    public MutableLiveData<Boolean> getHighSpeed() {
        return highSpeed;
    }
    public MutableLiveData<Boolean> getLongHighSpeed() {
        return longHighSpeed;
    }
    public MutableLiveData<Boolean> getSuddenHighSpeed() {
        return suddenHighSpeed;
    }
    public MutableLiveData<Boolean> getSuddenLowSpeed() {
        return suddenLowSpeed;
    }
    public MutableLiveData<Boolean> getContinuityDrive() {
        return continuityDrive;
    }
    public MutableLiveData<Integer> getBlState() { return blState; }
    public MutableLiveData<String> getDeviceState() { return deviceState; }
    public MutableLiveData<String> getDayDistance() { return dayDistance; }
    public MutableLiveData<String> getConnectTime() { return connectTime; }
    public MutableLiveData<Integer> getSlowArea() {
        return slowArea;
    }

    public MutableLiveData<Integer> getDownloadingMode() {
        return downloadingMode;
    }
    /**
     * Takes a primitive int, unlike the boxed setters above, so it cannot receive null.
     */
    public void setDownloadingMode(int downloadingMode) {
        this.downloadingMode.setValue(downloadingMode);
    }
    public MutableLiveData<String> getDownloadingText() { return downloadingText; }
    public void setDownloadingText(String downloadingText) { this.downloadingText.setValue(downloadingText); }
}
