/*
 * Parses and validates one fixed-layout ASCII record of driving data, using offset constants to
 * find each digit field. SetData decodes the fields into public members and returns 0, or the
 * ECode of the first check that fails; it also reads the taxi flag from a DTGHead and adds to that
 * head's GPS counters. checkPrev compares an already-parsed body with the previous one for time
 * order and for distances that do not drop, CheckDriveDate validates only the timestamp, and set
 * copies another body into this one. After a failing check, fields parsed before it hold the new
 * record while later fields keep older values, so a body is complete only after a zero return. The
 * static s_bBodyLog flag is shared by every instance and switches the debug messages of SetData
 * and checkPrev on or off.
 */
package com.ralterix.dtg.ts2020.dtgfile;

import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.ts2020.appcom.ECode;

import java.io.UnsupportedEncodingException;

/**
 * Instances are mutable and reused: SetData and CheckDriveDate overwrite fields in place, and set
 * copies another instance's values, including the timestamp bytes, into this one.
 */
@SuppressWarnings("ALL")
public class DTGBody {

    /***************************************************************************/
    /* DTG Body 정보 (Position, Length 정의)                                    */
    /***************************************************************************/
    public byte[] carDateTime;  // 주행시간
    /**
     * The timestamp is twelve digits, yyMMddHHmmss, at offsets 11 to 22, read two digits at a
     * time. SetData reads byData up to index 67 (the status field at 66 and 67), so a buffer
     * shorter than 68 bytes throws ArrayIndexOutOfBoundsException unless the date check fails
     * first.
     */
    private static final int POS_carDate = 11;

    public int dayDist; // 당일주행거리
    private static final int POS_dayDist = 0;
    /**
     * Day distance is the four digits 0 to 3, so it can reach 9999 before SetData's cap of 2000
     * rejects it.
     */
    private static final int LEN_dayDist = 4;

    public int sumDist; // 누적주행거리
    private static final int POS_sumDist = 4;
    /**
     * Cumulative distance is seven digits at 4 to 10, directly before the timestamp; its largest
     * value, 9999999, fits in an int.
     */
    private static final int LEN_sumDist = 7;

    /**
     * After a successful range step, year holds the two-digit value plus 2000; if SetData stops at
     * the first date check, year stays two-digit.
     */
    public int year;    // 년
    public int month;   // 월
    public int day;     // 일
    public int hour;    // 시
    public int minute;  // 분
    public int second;  // 초

    public int carSpeed;// 차량속도
    private static final int POS_carSpeed = 25;
    /**
     * Speed is three digits at 25 to 27. Bytes 23 and 24 lie between the timestamp and the speed
     * and are never parsed, though they are copied into carDateTime.
     */
    private static final int LEN_carSpeed = 3;

    public int carRpm;  // 엔진회전수(RPM)
    private static final int POS_carRpm = 28;
    /**
     * RPM is four digits at 28 to 31; only a malformed (negative) value is rejected, and there is
     * no upper limit.
     */
    private static final int LEN_carRpm = 4;

    public char brakeSgn;   // 브레이크 제동
    /**
     * A single raw byte that SetData requires to be '0' or '1'.
     */
    private static final int POS_brakeSgn = 32;

    public int GpsX;    // GPS X 좌표
    /**
     * Only three digits are read for each coordinate (33 to 35 and 42 to 44), so GpsX and GpsY
     * hold whole degrees. The bytes after the third digit, up to the next field's offset, are
     * skipped.
     */
    private static final int POS_GpsX = 33;

    public int GpsY;    // GPS Y 좌표
    private static final int POS_GpsY = 42;

    public int GpsAngle;    // GPS 각도
    private static final int POS_GpsAngle = 51;
    /**
     * Angle is three digits at 51 to 53 and must be between 0 and 360, both included.
     */
    private static final int LEN_GpsAngle = 3;

    public int accelVx; // X축 가속도
    /**
     * Each acceleration field is a sign byte followed by three digits: 54 to 57 for X and 60 to 63
     * for Y.
     */
    private static final int POS_accelVx = 54;

    public int accelVy; // Y축 가속도

    private static final int POS_accelVy = 60;

    public int devCommStat; // 장치 통신 상태
    private static final int POS_devCommStat = 66;
    /**
     * Status is parsed as two decimal digits at 66 and 67, but SetData matches it against
     * hexadecimal case labels. The accepted decimal values are therefore 0, 11, 12, 13, 14, 21,
     * 22, 31, 32, 41 and 99.
     */
    private static final int LEN_devCommStat = 2;

    // DTG Body 버퍼 Log 출력 여부
    public static boolean s_bBodyLog = true;

    /***************************************************************************/
    /* 0. Constructor                                                          */
    /***************************************************************************/
    public DTGBody() {
        // Sixteen bytes: a fixed "20" century prefix plus 14 bytes copied from the record, so byte
        // comparisons and toStr_CarDateTime see a four-digit year. Until a copy happens, the
        // remaining bytes are zero.
        carDateTime = new byte[10 + 6];
        carDateTime[0] = '2';
        carDateTime[1] = '0';
    }

    // 들어오는 버퍼에 따라서 달라질수 있는 메소드
    /***************************************************************************/
    /* 1. DTG 데이터의 바디 데이터를 얻음                                      */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  body.SetData(new DTGHead(), 바디의 데이터, 시작일자+23시~현재일자+23시);*/
    /*                                                                         */
    /***************************************************************************/
    public int SetData(DTGHead hdr, byte[] byData, byte[] byCurrDate) {
        // Checks run in a fixed order, and the first failure returns its ECode. The head supplies
        // the taxi flag and receives the GPS counters.
        int nRet = 0;
        // toInt yields -1 for any non-digit byte, so the negative tests below catch malformed
        // digits, and the zero tests reject a month or day of 00. A two-digit year below 9 is also
        // refused as a format error.
        year = toInt(byData, POS_carDate, 2);
        month = toInt(byData, POS_carDate + 2, 2);
        day = toInt(byData, POS_carDate + 4, 2);
        hour = toInt(byData, POS_carDate + 6, 2);
        minute = toInt(byData, POS_carDate + 8, 2);
        second = toInt(byData, POS_carDate + 10, 2);

        if (year < 9 || month <= 0 || day <= 0 || hour < 0 || minute < 0 || second < 0) {
            if (s_bBodyLog) {
                DSLog.d("DTGBody data ERR_D_DRV_DATE failed.");
            }
            nRet = ECode.ERR_D_DRV_DATE;
            return nRet;
        }

        // Copied only after the format check, into index 2 after the "20" prefix. The 14 bytes
        // cover the 12 date digits and the two bytes that follow them.
        System.arraycopy(byData, POS_carDate, carDateTime, 2, 10 + 4);

        // Parsed early because the GPS range check depends on it, but validated only at the end of
        // the method.
        devCommStat = toInt(byData, POS_devCommStat, LEN_devCommStat);

        // 일주행거리
        dayDist = toInt(byData, POS_dayDist, LEN_dayDist);
        // Example: a field of "2001" parses to 2001 and returns ERR_R_DAY_DIST, while "2000"
        // passes.
        if (dayDist < 0) {
            if (s_bBodyLog) {
                DSLog.d("DTGBody data ERR_D_DAY_DIST failed.");
            }
            nRet = ECode.ERR_D_DAY_DIST;
            return nRet;
        } else if (dayDist > 2000) {
            if (s_bBodyLog) {
                DSLog.d(String.format("DTGBody data-[%d] ERR_R_DAY_DIST failed.", dayDist));
            }
            nRet = ECode.ERR_R_DAY_DIST;
            return nRet;
        }

        // 누적주행거리
        sumDist = toInt(byData, POS_sumDist, LEN_sumDist);
        if (sumDist < 0) {
            if (s_bBodyLog) {
                DSLog.d("DTGBody data ERR_D_SUM_DIST failed.");
            }
            nRet = ECode.ERR_D_SUM_DIST;
            return nRet;
        }

        // 주행시간
        year += 2000;
        // Because year has 2000 added before this call, the leap-year rule sees the full year;
        // two-digit 24 becomes 2024, so February allows 29 days.
        int nDay = getDayForMonth(year, month);
        // A month above 12 makes getDayForMonth fall back to 31, but the month test still rejects
        // it here.
        if (month > 12 || day > nDay || hour >= 24 || minute >= 60 || second >= 60) {
            if (s_bBodyLog) {
                DSLog.d(String.format("DTGBody data - [%d-%02d-%02d %02d:%02d:%02d] ERR_R_DRV_DATE failed.", year, month, day,
                        hour, minute, second));
            }
            nRet = ECode.ERR_R_DRV_DATE;
            return nRet;
        }
        // Compares the first 8 bytes of carDateTime, the "20" prefix plus yyMMdd, with byCurrDate,
        // so a record dated after the supplied day fails while the time of day is ignored. If
        // byCurrDate is shorter than 8 bytes, compareString compares the whole common prefix and
        // then the lengths.
        if (compareString(carDateTime, byCurrDate, 8) > 0) {
            if (s_bBodyLog) {
                DSLog.d(String.format("DTGBody data - [%s] ERR_R_CURR_DATE failed.", toStr_CarDateTime()));
            }
            nRet = ECode.ERR_R_CURR_DATE;
            return nRet;
        }

        // 속도
        carSpeed = toInt(byData, POS_carSpeed, LEN_carSpeed);
        if (carSpeed < 0) {
            if (s_bBodyLog) {
                DSLog.d("DTGBody data ERR_D_DRV_SPEED failed.");
            }
            nRet = ECode.ERR_D_DRV_SPEED;
            return nRet;
        } else {
            // Taxis may report up to 255 and other vehicles up to 180; a value equal to the limit
            // passes.
            if (hdr.IsTaxi()) {
                if (carSpeed > 255) {
                    if (s_bBodyLog) {
                        DSLog.d(String.format("DTGBody data - [%d] - Taxi ERR_R_DRV_SPEED failed.", carSpeed));
                    }
                    nRet = ECode.ERR_R_DRV_SPEED;
                    return nRet;
                }
            } else {
                if (carSpeed > 180) {
                    if (s_bBodyLog) {
                        DSLog.d(String.format("DTGBody data - [%d] ERR_R_DRV_SPEED failed.", carSpeed));
                    }
                    nRet = ECode.ERR_R_DRV_SPEED;
                    return nRet;
                }
            }
        }

        // 엔진RPM
        carRpm = toInt(byData, POS_carRpm, LEN_carRpm);
        if (carRpm < 0) {
            if (s_bBodyLog) {
                DSLog.d("DTGBody data ERR_D_DRV_RPM failed.");
            }
            nRet = ECode.ERR_D_DRV_RPM;
            return nRet;
        }

        // 브레이크 사인
        brakeSgn = (char) byData[POS_brakeSgn];
        // The raw byte is used without parsing, so a digit other than 0 or 1, or any other
        // character, fails.
        if (brakeSgn != '0' && brakeSgn != '1') {
            if (s_bBodyLog) {
                DSLog.d(String.format("DTGBody data - [%c] ERR_D_BRK_SIGN failed.", brakeSgn));
            }
            nRet = ECode.ERR_D_BRK_SIGN;
            return nRet;
        }

        // GPS
        GpsX = toInt(byData, POS_GpsX, 3);
        GpsY = toInt(byData, POS_GpsY, 3);

        // When both coordinates are negative, only the X code is returned.
        if (GpsX < 0 || GpsY < 0) {
            if (GpsX < 0) {
                nRet = ECode.ERR_D_GPS_X;
            } else {
                nRet = ECode.ERR_D_GPS_Y;
            }
            if (s_bBodyLog) {
                DSLog.d("DTGBody data ERR_D_GPS_X failed.");
            }
            return nRet;
        } else {
            // Status 11 skips both the range checks and the counters below.
            if (devCommStat != 11) {
                // A position of (0,0) is allowed; any other pair needs X between 124 and 132 and Y
                // between 32 and 39. For example, X 127 with Y 37 passes, and X 127 with Y 0 fails
                // as ERR_R_GPS_Y.
                if ((GpsX != 0 || GpsY != 0) && (GpsX < 124 || GpsX > 132)) {
                    if (s_bBodyLog) {
                        DSLog.d(String.format("DTGBody data - [%d] ERR_R_GPS_X failed.", GpsX));
                    }
                    nRet = ECode.ERR_R_GPS_X;
                    return nRet;
                } else if ((GpsX != 0 || GpsY != 0) && (GpsY < 32 || GpsY > 39)) {
                    if (s_bBodyLog) {
                        DSLog.d(String.format("DTGBody data - [%d] ERR_R_GPS_Y failed.", GpsY));
                    }
                    nRet = ECode.ERR_R_GPS_Y;
                    return nRet;
                }
                // The shared head's counters rise here, before the angle, acceleration and status
                // checks, so a record rejected later is still counted.
                ++hdr.nGPS_Tot_Cnt;
                if (GpsX == 0 && GpsY == 0) {
                    ++hdr.nGPS_Zero_Cnt;
                }
            }
        }

        GpsAngle = toInt(byData, POS_GpsAngle, LEN_GpsAngle);
        if (GpsAngle < 0) {
            if (s_bBodyLog) {
                DSLog.d("DTGBody data ERR_D_GPS_ANGLE failed.");
            }
            nRet = ECode.ERR_D_GPS_ANGLE;
            return nRet;
        } else if (GpsAngle > 360) {
            if (s_bBodyLog) {
                DSLog.d(String.format("DTGBody data - [%d] ERR_R_GPS_ANGLE failed.", GpsAngle));
            }
            nRet = ECode.ERR_R_GPS_ANGLE;
            return nRet;
        }

        // 가속도 X, Y축
        accelVx = toAccelVxy(byData, POS_accelVx);
        accelVy = toAccelVxy(byData, POS_accelVy);

        // A -999 from toAccelVxy falls outside ±100, so a bad sign or digit ends up here as a
        // range error rather than a format error.
        if (-100 > accelVx || 100 < accelVx) {
            if (s_bBodyLog) {
                DSLog.d(String.format("DTGBody data - [%d] ERR_R_ACL_VX failed.", accelVx));
            }
            nRet = ECode.ERR_R_ACL_VX;
            return nRet;
        } else if (-100 > accelVy || 100 < accelVy) {
            if (s_bBodyLog) {
                DSLog.d(String.format("DTGBody data - [%d] ERR_R_ACL_VY failed.", accelVy));
            }
            nRet = ECode.ERR_R_ACL_VY;
            return nRet;
        }

        // Device Status
        switch (devCommStat) {
            // Example: a field of "41" parses to 41, which equals 0x29, and passes. "40" goes to
            // default and becomes -1, as does a malformed field already parsed to -1.
            case 0:
            case 0x29:
            case 0x63:
            case 0x15:
            case 0x16:
            case 0x1f:
            case 0x20:
            case 0x0B:
            case 0x0c:
            case 0x0d:
            case 0x0e: {
                break;
            }
            default:
                devCommStat = -1;
                break;
        }
        if (devCommStat < 0) {
            if (s_bBodyLog) {
                DSLog.d("DTGBody data - ERR_R_DEV_STAT failed.");
            }
            nRet = ECode.ERR_R_DEV_STAT;
            return nRet;
        }

        // Zero means every check passed and all fields hold this record's values.
        return nRet;
    }

    /***************************************************************************/
    /* 2. checkPrev 2개의 DTGBody로 비교작업                                   */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  body.checkPrev(리스트의 이전 바디);                                    */
    /*    ==> 리턴값이 0이면 정상                                              */
    /***************************************************************************/
    public int checkPrev(DTGBody bodyPrev) {
        /*******************************************************************/
        // Body 비교는 주행시간, 일주행거리, 누적주행거리가 맞는지 Check 한다.
        /*******************************************************************/
        int nRet = 0;

        // isGTCheck_CarDate compares the first 10 bytes of the two timestamps, "20" plus yyMMddHH,
        // so order is checked only to the hour. A record in the same hour as bodyPrev but with
        // earlier minutes still passes, while an earlier hour fails.
        if (!isGTCheck_CarDate(bodyPrev)) {
            nRet = ECode.ERR_R_DRV_DATE;
            if (s_bBodyLog) {
                DSLog.d(String.format("DTGBody compare-[%d-%02d-%02d %02d:%02d:%02d] ERR_R_DRV_DATE failed.", year, month, day, hour, minute, second));
            }
            return nRet;
        } else {
            // The day distance must not drop between records of the same day; at a date change the
            // daily counter starts again. A negative return (-37 or -38) marks a comparison
            // failure, which keeps it distinct from the positive codes SetData returns.
            if (compareString(carDateTime, bodyPrev.carDateTime, 8) == 0 && dayDist < bodyPrev.dayDist) {
                nRet = ECode.ERR_CMP_DAY_DIST;
                if (s_bBodyLog) {
                    DSLog.d(String.format("DTGBody compare-[%d]:[%d] ERR_R_DAY_DIST failed.", dayDist, bodyPrev.dayDist));
                }
                return nRet;
            } else if (sumDist < bodyPrev.sumDist) {
                // Reached whenever the day check passes, including across a date change; an equal
                // sumDist passes, and only a drop fails.
                nRet = ECode.ERR_CMP_SUM_DIST;
                if (s_bBodyLog) {
                    DSLog.d(String.format("DTGBody compare-[%d]:[%d] ERR_R_SUM_DIST failed.", sumDist, bodyPrev.sumDist));
                }
                return nRet;
            }
        }

        return nRet;
    }

    /***************************************************************************/
    /*                    3. CheckDriveDate 주행일자 형식 체크 작업            */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  body.CheckDriveDate(head, 새로운 데이터);                              */
    /***************************************************************************/
    public int CheckDriveDate(DTGHead head, byte[] byData) {
        // Repeats SetData's date parsing and validation without touching the other fields. It logs
        // through CmLog at error level regardless of s_bBodyLog, copies into carDateTime only
        // after the format test, and leaves year two-digit if that test fails.
        this.year = toInt(byData, POS_carDate, 2);
        this.month = toInt(byData, POS_carDate + 2, 2);
        this.day = toInt(byData, POS_carDate + 4, 2);
        this.hour = toInt(byData, POS_carDate + 6, 2);
        this.minute = toInt(byData, POS_carDate + 8, 2);
        this.second = toInt(byData, POS_carDate + 10, 2);

        int nRet = 0;
        if (this.year < 9 || this.month <= 0 || this.day <= 0 || this.hour < 0 || this.minute < 0 || this.second < 0) {
            nRet = ECode.ERR_D_DRV_DATE;
            this.CmLog("DTGBody::CheckDriveDate() - %s failed. - This is not a date format.", "ERR_D_DRV_DATE");
            return nRet;
        }

        // 14 is the same byte count as the 10 + 4 used in SetData.
        System.arraycopy(byData, POS_carDate, this.carDateTime, 2, 14);
        this.year += 2000;
        int nDay = getDayForMonth(this.year, this.month);
        if (this.month > 12 || this.day > nDay || this.hour >= 24 || this.minute >= 60 || this.second >= 60) {
            nRet = ECode.ERR_R_DRV_DATE;
            this.CmLog("DTGBody::CheckDriveDate() - data:[%d-%02d-%02d %02d:%02d:%02d] %s failed.", this.year, this.month, this.day, this.hour, this.minute, this.second, "ERR_R_DRV_DATE");
            return nRet;
        }
        return nRet;
    }

    /***************************************************************************/
    /* 3. Set 입력 Body를 현재 Body로 설정							               */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  body.set(src);                                                         */
    /***************************************************************************/
    public void set(DTGBody src) {
        // Copies every parsed field. The timestamp bytes go into this instance's own array rather
        // than sharing src's reference, so later SetData calls on src do not change this body.
        dayDist = src.dayDist;
        sumDist = src.sumDist;
        System.arraycopy(src.carDateTime, 0, carDateTime, 0, carDateTime.length);

        year = src.year;
        month = src.month;
        day = src.day;
        hour = src.hour;
        minute = src.minute;
        second = src.second;

        carSpeed = src.carSpeed;  // 차량속도
        carRpm = src.carRpm;
        brakeSgn = src.brakeSgn;

        GpsX = src.GpsX;
        GpsY = src.GpsY;
        GpsAngle = src.GpsAngle;

        accelVx = src.accelVx;
        accelVy = src.accelVy;

        devCommStat = src.devCommStat;
    }

    /***************************************************************************/
    /* 4. toStr_CarDateTime 주행시간을 문자열로 변환                           */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  body.toStr_CarDateTime();                                                         */
    /***************************************************************************/
    public String toStr_CarDateTime() {
        // Decodes all 16 bytes. EUC-KR matches ASCII for digits, so a parsed body reads as
        // 20yyMMddHHmmss followed by the two extra copied bytes. If the charset is unsupported, it
        // logs the error and returns an empty string.
        String strTemp = null;
        try {
            strTemp = new String(carDateTime, "EUC-KR");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            DSLog.d(e.toString());
            strTemp = "";
        }
        return strTemp;
    }

    /*******************************************************************************************/
    /*                                  Private 내부 사용 Method(외부 사용금지)																	   */
    /*******************************************************************************************/

    /***************************************************************************/
    /* 1. 현재 날자 >= 이전 날자인지 판단									               */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  bRet= isGTCheck_CarDate(prev);                                                         */
    /***************************************************************************/
    private boolean isGTCheck_CarDate(DTGBody prev) {
        // true - 정상, false - 에러
        return compareString(this.carDateTime, prev.carDateTime, 10) >= 0;
    }

    /***************************************************************************/
    /* 2. 해당 월 의 총 날짜를 얻음		 									                  */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  getDayForMonth(2016, 3);  ===> 31 														               */
    /***************************************************************************/
    private static int getDayForMonth(int nYear, int nMonth) {
        // Months 1 to 12 use s_nDays, except February, which applies the Gregorian leap rule.
        // Since && binds tighter than ||, the test means divisible by 4 but not by 100, or
        // divisible by 400: 2000 gives 29 and 2100 gives 28. An out-of-range month returns 31.
        if (nMonth >= 1 && nMonth <= 12) {
            if (nMonth == 2) {
                if (nYear % 4 == 0 && nYear % 100 != 0 || nYear % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
            } else {
                return s_nDays[nMonth - 1];
            }
        } else {
            return 31;
        }
    }

    /***************************************************************************/
    /* 3. 버퍼의 데이터를 Integer로 치환										   */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  toInt(buffer,0,2);  ===>12 - (buffer가 {'1', '2'} 이면)                                        */
    /***************************************************************************/
    private int toInt(byte[] byData, int nPos, int nSize) {
        // Reads right to left, multiplying each digit by a growing power of ten: {'0','4','5'}
        // gives 5 + 4*10 + 0*100 = 45. Any byte outside '0' to '9', including a space or a sign,
        // returns -1, which callers treat as a format error. An nSize of 0 returns 0.
        int nVal = 0;
        int nMulti = 1;
        int nData;
        for (int i = nSize + nPos - 1; i >= nPos; --i) {
            nData = byData[i];
            if (nData >= '0' && nData <= '9') {
                nData -= '0';
                nVal += nData * nMulti;
                nMulti *= 10;
            } else {
                return -1;
            }
        }

        return nVal;
    }

    /***************************************************************************/
    /* 4. 버퍼의 데이터를 Integer로 치환								   */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  toAccelVxy(buffer,0);  ===>-14 - (buffer가 {'-','0','1','4'} 이면)                                        */
    /***************************************************************************/
    private int toAccelVxy(byte[] byData, int nPos) {
        // The three digits follow the sign byte: {'+','0','4','5'} gives 45 and {'-','0','1','4'}
        // gives -14. A non-digit, or a sign other than '+' or '-', returns -999.
        int nVal = toInt(byData, nPos + 1, 3);
        if (nVal < 0) {
            return -999;
        }

        if (byData[nPos] == '+') {
            return nVal;
        } else if (byData[nPos] == '-') {
            return -nVal;
        } else {
            return -999;
        }
    }

    /***************************************************************************/
    /* 5. 1년 중 월별 날짜 배열 2월은 따로 계산 한다. 								   */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  s_nDays[1];  ===>28 - (2월)                                            */
    /***************************************************************************/
    static int[] s_nDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /***************************************************************************/
    /* 6. String 비교                                                          */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  compareString(str1, str2, nCmpSize);  ===>str1과 str2 의 대소 관계를 리턴 str1 > str2 이면 1, str1 = str2 이면 0, str1 < str2 이면 -1을 반환,                                                                                                   */
    /***************************************************************************/
    private int compareString(byte[] byS1, byte[] byS2, int nCmpSize) {
        // Compares signed byte values and returns 1, -1 or 0. When nCmpSize fits within both
        // arrays, only that prefix is compared. When it exceeds the shorter array, the whole
        // common prefix is compared and, if it matches, the longer array counts as greater. nEqual
        // is a sentinel meaning the loop found no difference.
        int nRet = 0;

        int nBig = 1;
        int nSmall = -1;
        int nMax = Math.min(byS1.length, byS2.length);
        int nEqual = 99;

        if (nCmpSize > nMax) {
            nRet = nEqual;
            for (int nIdx = 0; nIdx < nMax; ++nIdx) {
                byte chs1 = byS1[nIdx];
                byte chs2 = byS2[nIdx];
                if (chs1 != chs2) {
                    nRet = chs1 > chs2 ? nBig : nSmall;
                    break;
                }
            }
            if (nRet != nEqual) {
                return nRet;
            } else {
                if (byS1.length > byS2.length) {
                    nRet = nBig;
                } else if (byS1.length < byS2.length) {
                    nRet = nSmall;
                } else {
                    nRet = 0;
                }
                return nRet;
            }
        } else {
            // carDateTime has 16 bytes, so the sizes 8 and 10 passed by this class reach this
            // branch unless the other array is shorter.
            for (int nIdx = 0; nIdx < nCmpSize; ++nIdx) {
                byte chs1 = byS1[nIdx];
                byte chs2 = byS2[nIdx];
                if (chs1 != chs2) {
                    return chs1 > chs2 ? nBig : nSmall;
                }
            }

            return nRet;
        }
    }

    /*******************************************************************************************/
    /*                                  Dubug Write																			   */
    /*******************************************************************************************/

    /***************************************************************************/
    /* 1. Debug Write															                           */
    /*                                                                         */
    /*                                                                         */
    /* <사용 예제>                                                             */
    /*  CmLog("test %s %d", "ERR_D_DRV_DATE", 1);                              */
    /***************************************************************************/
    private void CmLog(String formatString, Object... varParam) {
        // Writes at error level through DSLog.e, unaffected by s_bBodyLog. Format specifiers that
        // do not match the arguments make String.format throw an IllegalFormatException.
        String log = String.format(formatString, varParam);
        // output log
        DSLog.e(log);
    }

}
