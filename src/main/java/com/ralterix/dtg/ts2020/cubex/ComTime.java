/*
 * Formats and parses time strings for media playback and drive records. Drive times are compact
 * digit strings laid out as yyyyMMddHHmm, which makeDriveTimeString and makeDriveTimeHM slice at
 * fixed positions. getInternalDay parses the first eight characters of two such strings and hands
 * the dates to calcDayCount for an inclusive day span. The current-time formatters use the
 * device's default locale and time zone.
 */
package com.ralterix.dtg.ts2020.cubex;

import com.ralterix.dtg.common.DSLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ComTime {
    /**
     * Turns milliseconds into MM:SS without capping minutes, so 3725000 ms is 3725 s and gives
     * "62:05"; leftover milliseconds are dropped by the integer division.
     */
    public static String makeMediaTimeString(long lnTime) {
        int nTime = (int) (lnTime / 1000L);
        int nMin = 0;
        int nSec = 0;

        if (nTime >= 60) {
            nMin = nTime / 60;
            nTime = nTime % 60;
        }

        nSec = nTime;

        return String.format("%02d:%02d", nMin, nSec);
    }


    public static String makeDateTimeStringFromCurrent(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return sdf.format(System.currentTimeMillis());
    }

    public static String makeDateStringFromCurrent(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(System.currentTimeMillis());
    }

    public static String makeDateDriveTypeCurrent(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        return sdf.format(System.currentTimeMillis());
    }


    /**
     * Shifts today by nDiff days, negative going back, so -1 gives yesterday as yyyyMMdd.
     */
    public static String makeDateStringCalcDate(int nDiff){
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, nDiff);
        Date newDate = calendar.getTime();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf2.format(newDate);
    }

    /**
     * Returns null when the text doesn't parse as yyyyMMdd.
     */
    public static Date makeStringToDate(String strDate) {
        Date newDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try{
            newDate = sdf.parse(strDate);
        }catch (ParseException pse){
            pse.printStackTrace();
            DSLog.d(pse.toString());
        }
        return newDate;
    }

    /**
     * Slices by position: "20200315143022" gives "2020-03-15" and, with isSec true, "2020-03-15
     * 14:30", since isSec adds hour and minute only. Short input gives partial output ending in a
     * separator, e.g. "202003" gives "2020-03-".
     */
    public static String makeDriveTimeString(String sDrvTimeStr, boolean isSec) {

        String sRtn = "";

        if (sDrvTimeStr == null){
            return sRtn;
        }

        int nStrLegth = sDrvTimeStr.length();
        if (nStrLegth > 0) {
            if (nStrLegth >= 4){
                sRtn = sDrvTimeStr.substring(0, 4) + "-";
            }

            if (nStrLegth >= 6) {
                sRtn = sRtn + sDrvTimeStr.substring(4, 6) + "-";
            }
            if (nStrLegth >= 8) {
                sRtn = sRtn + sDrvTimeStr.substring(6, 8);
            }
            if (isSec) {
                if(nStrLegth >= 10){
                    sRtn = sRtn + " " + sDrvTimeStr.substring(8, 10) + ":";
                }
                if (nStrLegth >= 12) {
                    sRtn = sRtn + sDrvTimeStr.substring(10, 12);
                }
            }
        }
        return sRtn;
    }

    /**
     * "20200315143022" gives "14:30"; anything shorter than 12 characters gives "".
     */
    public static String makeDriveTimeHM(String sDrvTimeStr){
        String sRtn = "";

        if (sDrvTimeStr == null){
            return sRtn;
        }

        if (sDrvTimeStr.length() >= 12) {
            sRtn = sDrvTimeStr.substring(8, 10) + ":" + sDrvTimeStr.substring(10, 12);
        }
        return sRtn;
    }

    /**
     * Both arguments must be non-null since length() is called directly; a string shorter than 8
     * characters leaves "" to parse, which throws, and the method then returns 0.
     */
    public static int getInternalDay(String sDrvStartTime, String sDrvEndTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String sStartDrvDate = "";
        String sEndDrvDate = "";

        if (sDrvStartTime.length() >= 8) {
            sStartDrvDate = sDrvStartTime.substring(0, 8);
        }

        if (sDrvEndTime.length() >= 8) {
            sEndDrvDate = sDrvEndTime.substring(0, 8);
        }
        Date drvStartDate = null;
        Date drvEndDate  = null;
        try {
            drvStartDate = sdf.parse(sStartDrvDate);
            drvEndDate = sdf.parse(sEndDrvDate);
        }catch (ParseException pse){
            pse.printStackTrace();
            DSLog.d(pse.toString());
        }

        if (drvStartDate == null || drvEndDate == null){
            return 0;
        }else{
            return calcDayCount(drvStartDate, drvEndDate);
        }
    }

    /**
     * Counts days inclusively by dividing each epoch-millisecond value by 86,400,000 and
     * subtracting: the same day gives 1, and the 15th to the 17th gives 3. The long quotient goes
     * through ComStr.toInt's parse path.
     */
    public static int calcDayCount(Date startdate, Date endDate) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(startdate);
        calendar2.setTime(endDate);

        int nDay1 = ComStr.toInt(calendar1.getTimeInMillis() / 1000 / 60 / 60 / 24);
        int nDay2 = ComStr.toInt(calendar2.getTimeInMillis() / 1000 / 60 / 60 / 24);
        return nDay2 - nDay1 + 1;
    }

}
