/*
 * Room entity for one recorded driving risk event: a generated id, a type label, start and end
 * times, an action and a criteria text. The constructor and the date setters replace a null date
 * with the current time, so toString can call toString on both dates. setCriteriaByType derives
 * criteria from the type label.
 */
package com.ralterix.dtg.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.Locale;

@Entity
public class Risk {

    /**
     * Left at 0 on a new object, so Room assigns the next id on insert.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private long uid;

    @ColumnInfo(name = "risk_type")
    private String riskType;

    @ColumnInfo(name = "start_date")
    private Date startDate;

    @ColumnInfo(name = "end_date")
    private Date endDate;

    @ColumnInfo(name = "action")
    private String action;

    @ColumnInfo(name = "criteria")
    private String criteria;

    public Risk(String riskType, Date startDate, Date endDate, String action, String criteria) {
        this.riskType = riskType;
        this.startDate = startDate == null ? new Date() : startDate ;
        this.endDate = endDate == null ? new Date() : endDate;
        this.action = action;
        this.criteria = criteria;
    }

    /**
     * Overwrites criteria with a fixed text for each of five known type labels, and with an empty
     * string for any other label. A null riskType makes the string switch throw
     * NullPointerException.
     */
    public void setCriteriaByType(){
        switch(riskType) {
            case "과속":
                criteria = "도로 제한속도 보다 20km/h 초과";
                break;

            case "급가속":
                criteria = "6km/h 이상에서 초당 8km/h 이상 가속";
                break;

            case "급감속":
                criteria = "6km/h 이상에서 초당 14km/h 이상 감속";
                break;

            case "장기과속":
                criteria = "3분 이상 과속운행";
                break;

            case "연속운전":
                criteria = "4시간 이상 운행, 1분 이하 휴식";
                break;

            default:
                criteria = "";
        }
    }

    public long getUid() {
        return uid;
    }

    public String getRiskType() {
        return riskType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getAction() {
        return action;
    }

    public String getCriteria() {
        return criteria;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    /**
     * A null argument becomes the current time instead of clearing the date.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate == null ? new Date() : startDate ;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate == null ? new Date() : endDate;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    @Override
    public String toString() {
        return String.format(Locale.KOREA, "Risk(riskType=%s, startDate=%s, endDate=%s, action=%s, criteria=%s",
                riskType,
                startDate.toString(),
                endDate.toString(),
                action, criteria);
    }
}
