/*
 * Holds eight int values behind plain getters and setters, with no logic that links one value to
 * another.
 */
package com.ralterix.dtg.service;

public class RiskInfo {

    /**
     * Every value is 0 until it is set, and each setter stores any int as given, so ranges and
     * units must be kept by callers rather than here.
     */
    private int overStatus;
    private int overCnt;
    private int accSpeed;
    private int decSpeed;
    private int second;
    /**
     * ubiScore and ubiAverage are stored separately, and neither setter recomputes the other.
     */
    private int ubiScore;
    private int ubiAverage;
    private int slowArea;

    public int getOverStatus() {
        return overStatus;
    }

    public void setOverStatus(int overStatus) {
        this.overStatus = overStatus;
    }

    public int getOverCnt() {
        return overCnt;
    }

    public void setOverCnt(int overCnt) {
        this.overCnt = overCnt;
    }

    public int getAccSpeed() {
        return accSpeed;
    }

    public void setAccSpeed(int accSpeed) {
        this.accSpeed = accSpeed;
    }

    public int getDecSpeed() {
        return decSpeed;
    }

    public void setDecSpeed(int decSpeed) {
        this.decSpeed = decSpeed;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getUbiScore() {
        return ubiScore;
    }

    public void setUbiScore(int ubiScore) {
        this.ubiScore = ubiScore;
    }

    public int getUbiAverage() {
        return ubiAverage;
    }

    public void setUbiAverage(int ubiAverage) {
        this.ubiAverage = ubiAverage;
    }

    public int getSlowArea() {
        return slowArea;
    }

    public void setSlowArea(int slowArea) {
        this.slowArea = slowArea;
    }
}
