/*
 * Sums the trips of one car in one month. create starts the summary from the first
 * TripAnalysisResult and addData merges later ones. The month's distance is how far the cumulative
 * distance has risen since the first trip, the top speed is the highest seen, and idle counts and
 * seconds are added up. The object can pass through a Parcel, and compareKey orders summaries by
 * the key given to create.
 */
package com.ralterix.dtg.ts2020.dtgfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralterix.dtg.ts2020.appcom.AppUtils;
import com.ralterix.dtg.ts2020.cubex.ComStr;
import com.ralterix.dtg.ts2020.cubex.ComTime;

public class TripAnalysisMonth implements Parcelable {
    public String strCarRegNum;
    public String strDriveStartTime;
    public String strDriveEndTime;
    /**
     * Cumulative distance of the first trip; the month's distance is measured from it.
     */
    public int nFirstDriveDist = 0;
    public int nCarDriveDist = 0;
    public int nMaxDriveSpeed = 0;
    public int nSumIdleCount = 0;
    public int nSumIdleSecond = 0;
    /**
     * Year and month parsed from the start time by create; they hold 2000 and 0 until then.
     */
    public int nDriveYear = 2000;
    public int nDriveMonth = 0;
    /**
     * Sort key supplied by the caller of create.
     */
    public String strRegKey;

    public static final Creator<TripAnalysisMonth> CREATOR = new Creator<TripAnalysisMonth>() {

        @Override
        public TripAnalysisMonth createFromParcel(Parcel in) {
            return new TripAnalysisMonth(in);
        }

        @Override
        public TripAnalysisMonth[] newArray(int size) {
            return new TripAnalysisMonth[size];
        }
    };

    public TripAnalysisMonth() {

    }

    private TripAnalysisMonth(Parcel in) {
        readFromParcel(in);
    }

    public String getCarRegNum() {
        return strCarRegNum;
    }
    public int getDriveMonth() {
        return nDriveMonth;
    }
    public int getCarDriveDist() {
        return nCarDriveDist;
    }
    public int getMaxDriveSpeed() {
        return nMaxDriveSpeed;
    }
    public int getSumIdleCount() {
        return nSumIdleCount;
    }
    public int getSumIdleSecond() {
        return nSumIdleSecond;
    }
    public String getDispSumIdleSecond() {
        return AppUtils.MakeDriveTimeString(nSumIdleSecond);
    }
    public String getDriveStartTime() {
        return strDriveStartTime;
    }
    public String getDriveEndTime() {
        return strDriveEndTime;
    }
    /**
     * Days between the start and end times as ComTime.getInternalDay counts them.
     */
    public int getDriveIntervalDays() {
        return ComTime.getInternalDay(strDriveStartTime, strDriveEndTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * nFirstDriveDist and strRegKey are not written, so after a trip through a Parcel they hold 0
     * and null; readFromParcel reads the other fields in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strCarRegNum);
        dest.writeString(strDriveStartTime);
        dest.writeString(strDriveEndTime);
        dest.writeInt(nCarDriveDist);
        dest.writeInt(nMaxDriveSpeed);
        dest.writeInt(nSumIdleCount);
        dest.writeInt(nSumIdleSecond);
        dest.writeInt(nDriveYear);
        dest.writeInt(nDriveMonth);
    }

    private void readFromParcel(Parcel in) {
        strCarRegNum = in.readString();
        strDriveStartTime = in.readString();
        strDriveEndTime = in.readString();
        nCarDriveDist = in.readInt();
        nMaxDriveSpeed = in.readInt();
        nSumIdleCount = in.readInt();
        nSumIdleSecond = in.readInt();
        nDriveYear = in.readInt();
        nDriveMonth = in.readInt();
    }

    /**
     * The start time needs at least 6 characters: "20200315..." gives year 2020 and month 3, and a
     * shorter string makes substring throw. Distance starts at 0 because only the first trip is
     * known.
     */
    public static TripAnalysisMonth create(String sKey, TripAnalysisResult res) {
        TripAnalysisMonth anm = new TripAnalysisMonth();

        anm.strCarRegNum = res.strCarRegNum;
        anm.strDriveStartTime = res.strDriveStartTime;
        anm.strDriveEndTime = res.strDriveEndTime;
        anm.nFirstDriveDist = res.nDriveSumDist;
        anm.nCarDriveDist = 0;
        anm.nMaxDriveSpeed = res.nSpeedMax;
        anm.nSumIdleCount = res.nIdleCount;
        anm.nSumIdleSecond = res.nIdleDrive;
        anm.nDriveYear = ComStr.toInt(res.strDriveStartTime.substring(0, 4));
        anm.nDriveMonth = ComStr.toInt(res.strDriveStartTime.substring(4, 6));
        anm.strRegKey = sKey;

        return anm;
    }

    /**
     * With a first cumulative distance of 1000, a later result of 1350 sets the month's distance
     * to 350, and a result of 1000 or less leaves it unchanged. Idle figures add up, so results
     * with 2 and 3 idle events give 5.
     */
    public void addData(TripAnalysisResult res) {
        if (res.nDriveSumDist > nFirstDriveDist)
            nCarDriveDist = res.nDriveSumDist - nFirstDriveDist;

        if (nMaxDriveSpeed < res.nSpeedMax)
            nMaxDriveSpeed = res.nSpeedMax;

        nSumIdleCount += res.nIdleCount;
        nSumIdleSecond += res.nIdleDrive;
    }

    /**
     * Orders summaries by the key given to create, not by registration number.
     */
    public int compareKey(TripAnalysisMonth anm) {
        return strRegKey.compareTo(anm.strRegKey);
    }
}
