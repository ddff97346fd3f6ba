/*
 * Response body of the device-info request, mapped by Gson. Each private field is filled from the
 * JSON key named in its SerializedName, and Expose marks the field for a Gson instance that is set
 * up to honour that annotation. Getters and setters give plain access, and toString prints every
 * field as key='value' for logging.
 */
package com.ralterix.dtg.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    /**
     * deviceIdx is a primitive int, so when the device_idx key is missing it stays 0 rather than
     * null.
     */
    @SerializedName("device_idx")
    @Expose
    private int deviceIdx;

    @SerializedName("auth_type")
    @Expose
    private String authType;

    @SerializedName("cur_date")
    @Expose
    private String curDate;

    @SerializedName("retCode")
    @Expose
    private String retCode;

    @SerializedName("retMsg")
    @Expose
    private String retMsg;

    public int getDeviceIdx() {
        return deviceIdx;
    }

    public void setDeviceIdx(int deviceIdx) {
        this.deviceIdx = deviceIdx;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getCurDate() {
        return curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    @Override
    public String toString() {
        // deviceIdx is quoted like the string fields, and any null string field prints as the word
        // null.
        return "{" +
                "device_idx='" + deviceIdx + '\'' +
                ", auth_type='" + authType + '\'' +
                ", cur_date='" + curDate + '\'' +
                ", retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }
}
