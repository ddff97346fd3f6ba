/*
 * Stateless static helpers for reading the app's package info, parsing numbers leniently,
 * converting between dates and several fixed string patterns, computing day and second
 * differences, moving a date to a fixed time of day, detecting large screens, and testing or
 * changing single bits. Each date helper builds its own SimpleDateFormat or Calendar in the
 * default locale and time zone, so results depend on device settings. The "tr" pattern
 * (yyyyMMdd-HHmmss) is produced by dateToStartDate, dateToFindFormat and longToStringDate and
 * parsed by trToDate. The 14-char "rd" strings are parsed by rdToDate, which diffSecond and
 * diffDate build on.
 */
package com.ralterix.dtg.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.core.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utils {

    public static String getVersionName(Context context) {


        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string, not null, signals that the package lookup failed.
            return "";
        }
        return pInfo.versionName;
    }

    public static String getUpdateDate(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // lastUpdateTime is in epoch milliseconds and is shown as yyyy-MM-dd.
        Date date = new Date(pInfo.lastUpdateTime);
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatDate.format(date);

    }

    public static int stringToInt(String str) {


        int val = 0;
        try {
            // Only space characters are removed, so "12 34" parses as 1234. Any failure, including
            // null input, a non-number or a value too large for an int, is caught and yields 0.
            str = str.replace(" ", "");
            val = Integer.parseInt(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }


    public static long stringToLong(String str) {
        long val = 0L;
        try {
            // As in stringToInt, any failure yields 0, so 0 cannot be told apart from a bad input.
            str = str.replace(" ", "");
            val = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static Double stringToDouble(String str) {
        Double val = 0.0;
        try {
            str = str.replace(" ", "");
            // Failures yield 0.0. The result is a boxed Double.
            val = Double.parseDouble(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static String intToString(int val) {
        return String.valueOf(val);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null) {
            DSLog.d("date1 is null");
        }
        if (date2 == null) {
            DSLog.d("date2 is null");
        }

        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Compares the local calendar day only. For example, 00:10 and 23:50 of the same day give
        // true, while 23:50 and 00:10 of the next day give false although they are 20 minutes
        // apart.
        return fmt.format(date1).equals(fmt.format(date2));
    }


    //cnt to clock 00:05:00
    public static String counterToClock(int cnt) {
        String str = "";

        // Example: 305 gives 0 h, 5 min and 5 s, so "00:05:05". Hours do not wrap, so 90000 gives
        // "25:00:00".
        int hour = cnt / 3600;
        int min = (cnt % 3600) / 60;
        int sec = cnt % 60;
        str = String.format("%02d:%02d:%02d", hour, min, sec);

        return str;

    }

    //Date to string
    public static String dateToString(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(date.getTime());
    }

    public static String dateToStartDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
        return simpleDateFormat.format(date.getTime());
    }

    public static String dateToDayFormat(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return simpleDateFormat.format(date.getTime());
    }

    //tr : yyyyMMdd-HHmmss
    public static Date trToDate(String str) {
        Date date = null;
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());

        try {
            // Returns null when the text does not match the pattern.
            date = inputFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;

        }
        return date;
    }

    public static String dateToFindFormat(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
        return simpleDateFormat.format(date);
    }


    //rd : 14 chars, yyMMddHHmmss followed by 2 more digits that are ignored
    public static Date rdToDate(String str) {
        Date date = null;
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());

        try {
            if (str.length() == 14) {
                // Drops the last two characters and parses the first 12 as yyMMddHHmmss. Any
                // length other than 14 returns null without parsing.
                String dateStr = str.substring(0, str.length() - 2);
                date = inputFormat.parse(dateStr);
            } else {
                return null;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return null;

        }
        return date;
    }

    //date type : "yyMMddHHmmss"
    public static Date convertDate(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        try {
            // On a parse error this returns the current time instead of null, so callers always
            // get a Date.
            return sdf.parse(strDate);
        } catch (ParseException e) {
            DSLog.e("[Convert Error by Date Type] " + e.getMessage());
            return Calendar.getInstance().getTime();
        }
    }

    public static Date convertDate(String stringDate, SimpleDateFormat sdf) {
        try {
            return sdf.parse(stringDate);
        } catch (ParseException e) {
            DSLog.e("[Convert Error by Date Type] " + e.getMessage());
            return Calendar.getInstance().getTime();
        }
    }



    public static String dateToStringFormat(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    //increase 1 sec date
    public static Date incrementStartDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.SECOND, 1);  // +1 second
        return cal.getTime();
    }

    public static String longToStringDate(long d) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
        return simpleDateFormat.format(d);
    }

    public static String dateToEnd(Date date) {
        // Digits and colons are not pattern letters, so the result is the date followed by the
        // fixed text " 24:00:00".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 24:00:00", Locale.getDefault());
        return simpleDateFormat.format(date.getTime());
    }

    public static long diffDay(long s, long e) {
        long diff = e - s;
        // toDays truncates toward zero. For example, 47 hours gives 1, and an end before the start
        // gives a negative value.
        return TimeUnit.MILLISECONDS.toDays(diff);
    }

    public static long diffDay(Date startDate, Date endDate) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(startDate);
        cal2.setTime(endDate);
        long s = cal1.getTimeInMillis();
        long e = cal2.getTimeInMillis();
        long diff = e - s;
        return TimeUnit.MILLISECONDS.toDays(diff);
    }

    public static long diffSecond(String startRd, String endRd) {
        Date startDate = rdToDate(startRd);
        Date endDate = rdToDate(endRd);
        if (startDate == null || endDate == null) {
            // The fixed value 2 is returned when either string fails to parse.
            return 2L;
        }
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(startDate);
        cal2.setTime(endDate);
        long s = cal1.getTimeInMillis();
        long e = cal2.getTimeInMillis();
        // The two ignored trailing rd digits do not count, so strings that differ only there give
        // 0.
        long diff = e - s;
        return TimeUnit.MILLISECONDS.toSeconds(diff);
    }

    public static long diffDay(Pair<Long, Long> selection) {
        long s = selection.first;
        long e = selection.second;
        long diff = e - s;
        return TimeUnit.MILLISECONDS.toDays(diff);
    }

    public static Date setTimeToZero(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        // Clearing milliseconds too gives exactly local midnight.
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();   //return Date
    }

    public static long setTimeTo9(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Milliseconds are left as they were. The result is epoch milliseconds, not a Date.
        cal.set(Calendar.HOUR_OF_DAY, 9);

        return cal.getTime().getTime();
    }

    public static Date setTimeTo24(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // Gives 23:59:59 of the same day, keeping the original milliseconds.
        cal.set(Calendar.HOUR_OF_DAY, 23);

        return cal.getTime();
    }

    /**
     * 현재 단말이 태블릿인지 확인 true면 태블릿 false면 폰 타입
     */
    public static boolean isTablet(Context context) {
        // Both the large and the xlarge size classes count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    //return the start of the 7-day range ending today
    public static Date sevenDayBefore() {
        Calendar calendar = Calendar.getInstance();
        // The current time of day is kept, so the range starts six days ago at this time and not
        // at midnight.
        calendar.add(Calendar.DAY_OF_YEAR, -6); // 6일 전 (오늘 포함 7일)
        return calendar.getTime();
    }

    public static Calendar sevenDayBefore2() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -6); // 6일 전 (오늘 포함 7일)
        return calendar;
    }

    // date1 is before, date2 is after
    public static boolean diffDate(String date1, String date2) {

        Date d1 = rdToDate(date1);
        Date d2 = rdToDate(date2);
        if (d1 == null || d2 == null)
            return false;

        long diff = d2.getTime() - d1.getTime();

        // True only when date2 is strictly later. Equal times, an earlier date2 or an unparseable
        // string all give false.
        if (diff > 0) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean checkBit(int value, int bitPosition) {
        // Example: 5 is binary 101, so bit 2 is set and the result is true. Java uses only the low
        // five bits of the shift, so position 32 acts as 0.
        return (value & (1 << bitPosition)) != 0;
    }

    public static int clearBit(int value, int bitPosition) {
        // Example: clearBit(5, 0) gives 4.
        return value & ~(1 << bitPosition);
    }

    public static int setBit(int value, int bitPosition) {
        // Example: setBit(4, 1) gives 6.
        return value | (1 << bitPosition);
    }
}
