/*
 * Plain data bean describing one Etas file send: the file name, drive start and end dates, drive
 * time and distance, send status, send date and result message. Every field has a matching getter
 * and setter that store and return the value unchanged, with no validation, parsing or unit
 * conversion. No field is initialised, so before its setter is called a string getter returns null
 * and an int getter returns 0, unlike the empty-string defaults used by EnterpInfo.
 */
package com.ralterix.dtg.ts2020.datainfo;

public class EtasSendInfo {
    /**
     * The dates below are kept as caller-supplied strings, so their format is whatever the code
     * that sets them uses.
     */
    private String      strEtasFileName;
    private String      strEtasStartDate;
    private String      strEtasEndDate;
    /**
     * Drive time and distance are stored as plain ints, and any unit belongs to the caller.
     */
    private int         intDriveTime;
    private int         intDriveDist;
    /**
     * The class gives no meaning to status codes, and a status of 0 cannot be told apart from
     * never having been set.
     */
    private int         intSendStatus;
    private String      strSendDate;
    private String      strMessage;

    /**********************************************************
     * Function : 파일 이름 설정및 읽기
     **********************************************************/
    public String getStrEtasFileName() {
        return strEtasFileName;
    }
    public void setStrEtasFileName(String strEtasFileName) {
        this.strEtasFileName = strEtasFileName;
    }

    /**********************************************************
     * Function : 운행시작일자 설정및 읽기
     **********************************************************/
    public String getStrEtasStartDate() {
        return strEtasStartDate;
    }
    public void setStrEtasStartDate(String strEtasStartDate) {
        this.strEtasStartDate = strEtasStartDate;
    }

    /**********************************************************
     * Function : 운행종료일자 설정및 읽기
     **********************************************************/
    public String getStrEtasEndDate() {
        return strEtasEndDate;
    }
    public void setStrEtasEndDate(String strEtasEndDate) {
        this.strEtasEndDate = strEtasEndDate;
    }

    /**********************************************************
     * Function : 운행시간 설정및 읽기
     **********************************************************/
    public int getIntDriveTime() {
        return intDriveTime;
    }
    public void setIntDriveTime(int intDriveTime) {
        this.intDriveTime = intDriveTime;
    }

    /**********************************************************
     * Function : 운행거리 설정 및 읽기
     **********************************************************/
    public int getIntDriveDist() {
        return intDriveDist;
    }
    public void setIntDriveDist(int intDriveDist) {
        this.intDriveDist = intDriveDist;
    }

    /**********************************************************
     * Function : 전송상태 설정 및 읽기
     **********************************************************/
    public int getIntSendStatus() {
        return intSendStatus;
    }
    public void setIntSendStatus(int intSendStatus) {
        this.intSendStatus = intSendStatus;
    }

    /**********************************************************
     * Function : 전송일시 설정 및 읽기
     **********************************************************/
    public String getStrSendDate() {
        return strSendDate;
    }
    public void setStrSendDate(String strSendDate) {
        this.strSendDate = strSendDate;
    }

    /**********************************************************
     * Function : 전송결과 메시지 설정 및 읽기
     **********************************************************/
    public String getStrMessage() {
        return strMessage;
    }
    /**
     * Passing null is accepted and simply makes getStrMessage return null.
     */
    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }

}
