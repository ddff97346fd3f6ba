/*
 * Defines the integer result codes used across the app, with zero for success, and turns any code
 * into a Korean message through getString. The codes sit in separate numeric bands: 11 to 16 and
 * 18 for header fields, 21 to 32 and 51 to 65 for record field checks, 71 to 79 for a second set
 * of file checks, the 400s and 500s for server and login outcomes, and negative values for local
 * file and network failures. getString is a plain switch with no state, so it can be called at any
 * time, and codes without a case come back as their decimal text.
 */
package com.ralterix.dtg.ts2020.appcom;

public class ECode {

    /**
     * Zero is the only success value; getString renders it as "OK".
     */
    public static final int RET_DATA_OK = 0;
    /**
     * The six header codes are derived from this minimum, so they run 11 through 16; neither bound
     * has a case in getString, so 10 and 20 print as bare numbers.
     */
    public static final int ERR_HEAD_MIN = 10;
    public static final int ERR_MODEL_NAME = ERR_HEAD_MIN + 1;
    public static final int ERR_CAR_SERIAL_NUM = ERR_HEAD_MIN + 2;
    public static final int ERR_CAR_BSN_CODE = ERR_HEAD_MIN + 3;
    public static final int ERR_CAR_REG_NUM = ERR_HEAD_MIN + 4;
    public static final int ERR_CORP_REG_NUM = ERR_HEAD_MIN + 5;
    public static final int ERR_DRIVER_CODE = ERR_HEAD_MIN + 6;
    public static final int ERR_HEAD_MAX = 20;

    /**
     * Value 18 lies between ERR_HEAD_MIN and ERR_HEAD_MAX although it is set directly rather than
     * derived from the minimum.
     */
    public static final int ERR_SMALLSIZE_FILE = 18;

    /**
     * The codes 21 to 32 and 51 to 62 cover the same twelve record fields in the same order, so
     * each R code equals its D counterpart plus 30, for example ERR_D_GPS_X 27 and ERR_R_GPS_X 57;
     * the messages in getString mostly describe sign, format or bad-value problems for the first
     * set and out-of-range values for the second.
     */
    public static final int ERR_D_DAY_DIST = 21;
    public static final int ERR_D_SUM_DIST = 22;
    public static final int ERR_D_DRV_DATE = 23;
    public static final int ERR_D_DRV_SPEED = 24;
    public static final int ERR_D_DRV_RPM = 25;
    public static final int ERR_D_BRK_SIGN = 26;
    public static final int ERR_D_GPS_X = 27;
    public static final int ERR_D_GPS_Y = 28;
    public static final int ERR_D_GPS_ANGLE = 29;
    public static final int ERR_D_ACL_VX = 30;
    public static final int ERR_D_ACL_VY = 31;
    public static final int ERR_D_DEV_STAT = 32;

    public static final int ERR_R_DAY_DIST = 51;
    public static final int ERR_R_SUM_DIST = 52;
    public static final int ERR_R_DRV_DATE = 53;
    public static final int ERR_R_DRV_SPEED = 54;
    public static final int ERR_R_DRV_RPM = 55;
    public static final int ERR_R_BRK_SIGN = 56;
    public static final int ERR_R_GPS_X = 57;
    public static final int ERR_R_GPS_Y = 58;
    public static final int ERR_R_GPS_ANGLE = 59;
    public static final int ERR_R_ACL_VX = 60;
    public static final int ERR_R_ACL_VY = 61;
    public static final int ERR_R_DEV_STAT = 62;
    /**
     * Codes 63 to 65 have no counterpart in the first set; their messages cover a timestamp later
     * than now, missing GPS data, and a timestamp more than 24 hours off.
     */
    public static final int ERR_R_CURR_DATE = 63;
    public static final int ERR_R_GPS_ZERO = 64;
    public static final int ERR_R_24_EXCEED_DATE = 65;

    /**
     * These codes are declared out of numeric order; 401 is the parameter error and 402 the
     * network error, and each has its own case in getString.
     */
    public static final int ERR_NETWORK_FAILED = 402;
    public static final int ERR_PARAMETER_FAILED = 401;
    public static final int ERR_DATA_EMPTY = 403;
    public static final int ERR_PARSE_FAILED = 404;
    public static final int ERR_UPLOAD_TYPE = 405;
    public static final int ERR_EMPTY_ENTERPCODE = 406;
    public static final int ERR_USERINFO_FAILED = 410;
    public static final int ERR_TS_NETWORK_FAILED = 407;
    public static final int ERR_TS_NOT_LOGIN = 408;
    /**
     * Unlike the rest of this group it is negative, and its value lies right after the local file
     * codes -11 to -21.
     */
    public static final int ERR_EMPTY_CAR_NUMBER = -22;

    /**
     * Their messages report an empty query result and a collecting server that is still busy.
     */
    public static final int ERR_DATA_NOT_FOUND = 520;
    public static final int ERR_COLS_WORKING = 530;

    /**
     * The SND codes -45 to -47 and IDK codes -41 to -44 share the messages for a plain network
     * failure and bad response data, but each set has its own response code message, and only the
     * IDK set has a key code.
     */
    public static final int ERR_SND_NET_FAIL = -45;
    public static final int ERR_SND_NET_RES_DATA = -46;
    public static final int ERR_SND_NET_RES_CODE = -47;
    public static final int ERR_IDK_NET_FAIL = -41;
    public static final int ERR_IDK_NET_RES_DATA = -42;
    public static final int ERR_IDK_NET_RES_CODE = -43;
    public static final int ERR_IDK_NET_RES_KEY = -44;

    /**
     * Negative codes -11 to -21 and -31 to -39 describe problems found with a local file, such as
     * a missing, empty, oversized or non-text file, or bad distance, timestamp and GPS values
     * inside it.
     */
    public static final int ERR_FILE_NOT_FOUND = -11;
    public static final int ERR_FILE_OPEN = -12;
    public static final int ERR_FILE_ZERO = -13;
    public static final int ERR_BIG_FILENAME = -14;
    public static final int ERR_NO_TEXTFILE = -15;
    public static final int ERR_HDR_SIZE = -16;
    public static final int ERR_BODY_SIZE = -17;
    public static final int ERR_ZIP_FAIL = -18;
    public static final int ERR_DTG_FILE_EXIST = -19;
    public static final int ERR_FILE_CENTI = -20;
    public static final int ERR_FILE_SMALLSIZE = -21;
    public static final int ERR_RNG_CAR_DATETIME = -32;
    public static final int ERR_RNG_DAY_DIST = -33;
    public static final int ERR_RNG_SUM_DIST = -34;
    public static final int ERR_ZRO_DAY_DIST = -35;
    public static final int ERR_ZRO_SUM_DIST = -36;
    public static final int ERR_CMP_DAY_DIST = -37;
    public static final int ERR_CMP_SUM_DIST = -38;
    public static final int ERR_RNG_GPS_ZEROALL = -39;
    public static final int ERR_FILE_BIGSIZE = -31;

    /**
     * None of 71 to 79 has a case in getString, so they are shown as bare numbers such as "72"
     * rather than with the message of the negative code noted beside them.
     */
    public static final int ERR_V_FILE_BIGSIZE 		= 71;
    public static final int ERR_V_RNG_CAR_DATETIME  = 72;        // -32
    public static final int ERR_V_CMP_DAY_DIST      = 73;        // -37
    public static final int ERR_V_CMP_SUM_DIST      = 74;        // -38
    public static final int ERR_V_RNG_GPS_ZEROALL 	= 75;		 // -39
    public static final int ERR_V_RNG_DAY_DIST      = 76;        // -33
    public static final int ERR_V_RNG_SUM_DIST      = 77;        // -34
    public static final int ERR_V_ZRO_DAY_DIST      = 78;        // -35
    public static final int ERR_V_ZRO_SUM_DIST      = 79;        // -36

    public static final int ERR_SERVER_INTERNAL = 501;  //서버 내부 오류
    public static final int ERR_EXIST_DTG_FILE = 500;  //처리된 파일임

    public static final int ERR_NO_PERMISSION = 420; // 권한 없음

    /**
     * Several codes share one message, such as -41 and -45, and any value without a case,
     * including 10, 20 and 71 to 79, becomes its decimal text, for example 999 gives "999"; the
     * result is never null.
     */
    public static String getString(int code)
    {
        String strmsg = "";
        switch ( code )
        {
            // The header cases map 11 to 16 one-to-one to messages for model name, chassis number,
            // vehicle type, vehicle number, business number and driver code.
            case ERR_MODEL_NAME:              //   11
                strmsg = "운행기록장치 제품 모델명 오류";
                break;
            case ERR_CAR_SERIAL_NUM:         //    12
                strmsg = "차대번호 설정값 오류";
                break;
            case ERR_CAR_BSN_CODE:                   //  13
                strmsg = "차량유형 오류";
                break;
            case ERR_CAR_REG_NUM:                       //  14
                strmsg = "자동차번호 오류";
                break;
            case ERR_CORP_REG_NUM:                      //  15
                strmsg = "운수사업자번호 오류";
                break;
            case ERR_DRIVER_CODE:                        //  16
                strmsg = "운전자코드 오류";
                break;

            // 18 is reported as a record of less than ten minutes, the same meaning as -21 further
            // down.
            case ERR_SMALLSIZE_FILE:                     //  18
                strmsg = "10분 미만 운행기록자료";
                break;

            case ERR_D_DAY_DIST:                         //  21
                strmsg = "일일주행거리 0 이하";
                break;
            case ERR_D_SUM_DIST:                         //  22
                strmsg = "누적운행거리 0 이하";
                break;
            case ERR_D_DRV_DATE:                        //  23
                strmsg = "정보발생일시 포맷 에러";
                break;
            case ERR_D_DRV_SPEED:                       //  24
                strmsg = "자동차 속도가 '0' 보다 작음";
                break;
            case ERR_D_DRV_RPM:                      //  25
                strmsg = "RPM이 '0'보다 작음";
                break;
            case ERR_D_BRK_SIGN:                       //  26
                strmsg = "브레이크 신호 오류";
                break;
            // Codes 27 and 57 print the identical message, so the text alone cannot tell which
            // check failed.
            case ERR_D_GPS_X:                        //  27
                strmsg = "GPS X가 우리나라가 아님";
                break;
            case ERR_D_GPS_Y:                      //  28
                strmsg = "GPS Y가 우리나라가 아님";
                break;
            case ERR_D_GPS_ANGLE:                       //  29
                strmsg = "GPS 방위각이 360보다 큼";
                break;
            case ERR_D_ACL_VX:                     //  30
                strmsg = "가속도 Vx 오류";
                break;
            case ERR_D_ACL_VY:                       //  31
                strmsg = "가속도 Vy 오류";
                break;
            case ERR_D_DEV_STAT:                        //  32
                strmsg = "기기상태 코드 오류";
                break;

            // The second set states its limits in the text, for example 2000 km per day, speed
            // 255, RPM 0000 to 9999 and acceleration -100 to +100.
            case ERR_R_DAY_DIST:                        //  51
                strmsg = "일일주행거리 2000km 초과";
                break;
            case ERR_R_SUM_DIST:                        //  52
                strmsg = "누적주행거리 오류";
                break;
            case ERR_R_DRV_DATE:                        //  53
                strmsg = "정보발생일시 오류";
                break;
            case ERR_R_DRV_SPEED:                        //  54
                strmsg = "차량속도 255 초과";
                break;
            case ERR_R_DRV_RPM:                      //  55
                strmsg = "RPM이 0000~9999이 아님";
                break;
            case ERR_R_BRK_SIGN:                         //  56
                strmsg = "브레이크 신호값 오류";
                break;
            case ERR_R_GPS_X:                    //  57
                strmsg = "GPS X가 우리나라가 아님";
                break;
            case ERR_R_GPS_Y:                      //  58
                strmsg = "GPS Y가 우리나라가 아님";
                break;
            case ERR_R_GPS_ANGLE:                       //  59
                strmsg = "방위각 값이 0~360이 아님";
                break;
            case ERR_R_ACL_VX:                       //  60
                strmsg = "가속도 X 값이 -100~+100이 아님";
                break;
            case ERR_R_ACL_VY:                      //  61
                strmsg = "가속도 Y 값이 -100~+100이 아님";
                break;
            case ERR_R_DEV_STAT:                       //  62
                strmsg = "기기상태 코드 오류";
                break;
            // Codes 63, 64 and 65 carry no trailing number comments.
            case ERR_R_CURR_DATE:
                strmsg = "정보발생일시가 현재보다 큼";
                break;
            case ERR_R_GPS_ZERO:
                strmsg = "GPS 데이터가 없음";
                break;
            case ERR_R_24_EXCEED_DATE:
                strmsg = "정보발생일시가 24시간 초과";
                break;

            case ERR_NETWORK_FAILED:                          //  402
                strmsg = "네트워크 오류";
                break;
            case ERR_PARAMETER_FAILED:                          //  401
                strmsg = "파라미터 오류";
                break;
            case ERR_DATA_EMPTY:                          //  403
                strmsg = "서버데이터 오류";
                break;
            case ERR_PARSE_FAILED:                          //  404
                strmsg = "수신데이터 오류";
                break;
            case ERR_UPLOAD_TYPE:                          //  405
                strmsg = "업로드타입('A','S') 오류";
                break;
            case ERR_EMPTY_ENTERPCODE:                          //  406
                strmsg = "S 인데 운수회사코드 없음 오류";
                break;

            // 410, 407 and 408 cover user info, the TS network, and a login rejected for a wrong
            // ID or password.
            case ERR_USERINFO_FAILED:                          //  410
                strmsg = "사용자정보 오류";
                break;
            case ERR_TS_NETWORK_FAILED:                          //  407
                strmsg = "TS 네트워크 오류";
                break;
            case ERR_TS_NOT_LOGIN:                          //  408
                strmsg = "아이디가 혹은 비밀번호 에러";
                break;

            case ERR_NO_PERMISSION:                          //  420
                strmsg = "권한 없음";
                break;

            case ERR_EMPTY_CAR_NUMBER:
                strmsg = "차량번호가 잘못됨";
                break;

            // Success is matched here too, so every result can go through getString without a
            // special case for zero.
            case RET_DATA_OK:
                strmsg = "OK";
                break;

            // Codes -16 and -17 report a wrong header size and a wrong body size.
            case ERR_HDR_SIZE:
                strmsg = "헤더크기 오류";
                break;
            case ERR_BODY_SIZE:
                strmsg = "바디크기 오류";
                break;

            case ERR_DATA_NOT_FOUND:
                strmsg = "조회 결과 없음";
                break;

            case ERR_COLS_WORKING:
                strmsg = "수집서버 작업중...";
                break;

            // Local file cases follow; their order here differs from the declaration order above.
            case ERR_FILE_NOT_FOUND:
                strmsg = "파일이 존재하지 않음";
                break;
            case ERR_NO_TEXTFILE:
                strmsg = "비정규 파일";
                break;
            case ERR_FILE_BIGSIZE:
                strmsg = "파일크기가 너무 큼";
                break;
            case ERR_FILE_ZERO:
                strmsg = "파일크기 ZERO";
                break;
            // -32 prints the same timestamp error text as 53.
            case ERR_RNG_CAR_DATETIME:
                strmsg = "정보발생일시 오류";
                break;
            case ERR_FILE_CENTI:
                strmsg = "0.01초 데이터 파일";
                break;
            case ERR_FILE_SMALLSIZE:
                strmsg = "10분 미만 파일";
                break;
            case ERR_RNG_DAY_DIST:
                strmsg = "일일주행거리 마이너스값";
                break;
            case ERR_RNG_SUM_DIST:
                strmsg = "누적주행거리 마이너스값";
                break;
            case ERR_ZRO_DAY_DIST:
                strmsg = "일일주행거리 제로";
                break;
            case ERR_ZRO_SUM_DIST:
                strmsg = "누적주행거리 제로";
                break;
            // The -37 and -38 messages cover both a zero and a decrease, while -35 and -36 cover
            // zero alone and -33 and -34 a negative value.
            case ERR_CMP_DAY_DIST:
                strmsg = "일일주행거리가 ZERO 또는 감소";
                break;
            case ERR_CMP_SUM_DIST:
                strmsg = "누적주행거리가 ZERO 또는 감소";
                break;
            case ERR_RNG_GPS_ZEROALL:
                strmsg = "파일의 모든 GPS 값이 ZERO";
                break;
            case ERR_BIG_FILENAME:
                strmsg = "파일명이 너무큼";
                break;
            case ERR_FILE_OPEN:
                strmsg = "파일 열기 실패";
                break;
            case ERR_ZIP_FAIL:
                strmsg = "압축 오류";
                break;
            case ERR_DTG_FILE_EXIST:
                strmsg = "업로드된 파일";
                break;
            case ERR_SERVER_INTERNAL:
                strmsg = "서버 오류";
                break;
            case ERR_EXIST_DTG_FILE:
                strmsg = "처리된 파일";
                break;

            // Stacked labels let the IDK and SND network groups share one message per case.
            case ERR_IDK_NET_FAIL:
            case ERR_SND_NET_FAIL:
                strmsg = "네트워크 에러";
                break;
            case ERR_IDK_NET_RES_DATA:
            case ERR_SND_NET_RES_DATA:
                strmsg = "ETAS 서버와 통신 에러";
                break;
            // Only the IDK set reports a response code error with this text; the SND set has its
            // own at -47.
            case ERR_IDK_NET_RES_CODE:
                strmsg = "응답코드 에러";
                break;
            case ERR_IDK_NET_RES_KEY:
                strmsg = "FileKey is null";
                break;
            case ERR_SND_NET_RES_CODE:
                strmsg = "에러 응답코드를 수신";
                break;

            // Codes with no case are turned into text by string concatenation, so negatives keep
            // their sign, for example -14 would print "-14" if it had no case.
            default:
                strmsg = "" + code;
                break;
        }
        return strmsg;
    }
}
