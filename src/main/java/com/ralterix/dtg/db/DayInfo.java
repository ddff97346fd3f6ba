/*
 * Plain holder for a car number, a date and three integer totals, with no logic beyond getters and
 * setters. It is not among the entities listed on AppDatabase, so Room has no table for it.
 */
package com.ralterix.dtg.db;

import java.util.Date;

/**
 * One driving day of one car, summed from its trip files by the days screen; never stored.
 */
public class DayInfo {

    private String carNumber;

    private Date driveDate;

    private int serviceTime;

    private int serviceDistance;

    private int restTime;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public Date getDriveDate() {
        return driveDate;
    }

    /**
     * Stores the Date reference passed in, not a copy, so a caller that later changes that Date
     * also changes this value.
     */
    public void setDriveDate(Date driveDate) {
        this.driveDate = driveDate;
    }

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getServiceDistance() {
        return serviceDistance;
    }

    public void setServiceDistance(int serviceDistance) {
        this.serviceDistance = serviceDistance;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }
}
