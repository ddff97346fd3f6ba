/*
 * Holds the user-facing error texts and numeric error codes for uploading driving-record files,
 * and turns a numeric code into the text to show. getErrMsg switches on the code. ECode constants
 * map to the String constants declared here, a few int codes declared here map to inline texts,
 * and any other value gets a generic text that carries the number. The class has no mutable state:
 * every field is a static final constant, and the one method reads only those constants and its
 * argument.
 */
package com.ralterix.dtg.ts2020.appcom;

/**
 * Only static members are declared, so callers use the class name directly, as in
 * ErrMsg.getErrMsg(code).
 */
public class ErrMsg {
    /**
     * 520 has no case in getErrMsg, so getErrMsg(520) returns the generic numbered text unless
     * some ECode constant shares that value.
     */
    public static final int MSG_DATA_NOT_FOUND 		= 520;

    // 내부 에러
    public static final int MSG_DATA_EMPTY 			    = 403; // 데이터를 수신하지 못했습니다.
    public static final int MSG_PARSE_FAILED 		    = 404; // 파일의 파싱에 실패 했습니다.
    public static final int MSG_UPLOAD_TYPE			    = 405; // 업로드 타입이 잘못 됬습니다.
    public static final int MSG_TS_NETWORK_FAILED       = 407; // TS 서버와 연결에 실패하였습니다.
    public static final int MSG_TS_NOT_LOGIN            = 408; // 로그인이 되지 않았습니다.
    /**
     * The int codes in this block form two groups. 401 to 404, 407 and 408 are case labels in
     * getErrMsg with their own inline texts. 405, 406, 410, 420, 500 and 501 have no case and fall
     * to its default, unless an ECode constant has the same number. The trailing Korean notes give
     * the meaning, not the exact text returned; for 404, for example, the returned text differs
     * from its note.
     */
    public static final int MSG_PARAMETER_FAILED        = 401; // 파라메터 에러
    public static final int MSG_USERINFO_FAILED         = 410; // 사용자 정보 오류
    public static final int MSG_NETWORK_FAILED          = 402; // 서버와 연결 실패
    public static final int MSG_EMPTY_ENTERPCODE        = 406; // 사업자등록번호 없슴.
    public static final int MSG_NO_PERMISION            = 420; // 권한 없슴.
    public static final int MSG_EXIST_DTG_FILE          = 500; // 업로드 중복됬음.
    public static final int MSG_SERVER_INTERNAL			= 501; // 서버 내부에러 발생

    /**
     * Each message opens with a bracketed category tag (data error, cannot analyse, cannot send,
     * setting error, server error or compression error). The category therefore travels inside the
     * string, and no separate field carries it. Keep the tag when rewording a text.
     */
    public static final String MSG_RNG_DAY_DIST    	    = "(데이터오류) 일일주행거리(종료거리-시작거리)가 \"마이너스(-)값\"으로 되어 있어 정상 전송할 수 없습니다.";
    public static final String MSG_RNG_SUM_DIST    	    = "(데이터오류) 누적주행거리(종료거리-시작거리)가 \"마이너스(-)값\"으로 되어 있어 정상 전송할 수 없습니다.";
    /**
     * MSG_RNG_CAR_DATETIME and MSG_R_24_EXCEED_DATE both describe a record time beyond 24 hours
     * but use different wording. Which one the user sees depends only on which ECode value was
     * passed.
     */
    public static final String MSG_RNG_CAR_DATETIME 	= "(데이터오류) 정보발생일시가 24시간 초과로 정상 처리할 수 없습니다.";
    public static final String MSG_RNG_GPS_ZEROALL      = "(데이터오류) 운행기록파일 안에 있는 모든 GPS 데이터가 제로 임으로 정상 처리할 수 없습니다.";

    public static final String MSG_ZRO_DAY_DIST		    = "(데이터오류) 일일주행거리(종료거리-시작거리)가 제로임으로 정상 처리할 수 없습니다.";
    public static final String MSG_ZRO_SUM_DIST		    = "(데이터오류) 누적주행거리(종료거리-시작거리)가 제로임으로 정상 처리할 수 없습니다.";

    public static final String MSG_CMP_DAY_DIST         = "(데이터오류) 일일주행거리 데이터에 운행중 \"0\" 또는 감소한 오류 값이 발견되어 정상 처리할 수 없습니다.";
    public static final String MSG_CMP_SUM_DIST         = "(데이터오류) 누적주행거리 데이터에 운행중 \"0\" 또는 감소한 오류 값이 발견되어 정상 처리할 수 없습니다.";


    /**
     * These texts cover files that could not be read or analysed at all: wrong extension, header
     * or body size mismatch, zero bytes, open failure, or missing file. getErrMsg maps each to its
     * ERR_ code of the same suffix.
     */
    public static final String MSG_NO_TEXTFILE       	= "(분석불가) 표준 형식 운행기록자료의 확장명이 다름으로 전송할 수 없습니다.";
    public static final String MSG_HDR_SIZE			    = "(분석불가) 사용자가 직접 입력하는 부분(Header)의 크기에 오류가 있어 전송할 수 없습니다.";
    public static final String MSG_BODY_SIZE		    = "(분석불가) 운행기록장치 자동 저장되는 부분(Body)의 크기에 오류가 있어 전송할 수 없습니다.";
    public static final String MSG_EMPTY_CAR_NUMBER	    = "(전송불가) 차량번호가 잘못되었거나 인식되지 않는 문자가 존재합니다.";

    /**
     * MSG_FILE_SMALLSIZE and MSG_SMALLSIZE_FILE both describe the under-ten-minute limit in
     * different words. ERR_FILE_SMALLSIZE returns this longer one, and ERR_SMALLSIZE_FILE returns
     * the shorter one.
     */
    public static final String MSG_FILE_SMALLSIZE		= "(전송불가) 10분 미만의 운행기록자료는 파일 크기 미만으로 전송할 수 없습니다.";
    public static final String MSG_ZIP_FAIL	            = "(압축오류) 파일압축 진행 중에 예상치 못한 오류가 발생하여 전송할 수 없습니다.";
    public static final String MSG_DTG_FILE_EXIST	    = "(전송불가) 이미 제출된 운행기록자료와 기간 중복이 발생하여 중복 제출할 수 없습니다.";

    public static final String MSG_FILE_ZERO		    = "(분석불가) 파일 크기가 0byte이므로 내용이 없어 전송할 수 없습니다.";
    public static final String MSG_FILE_BIGSIZE		    = "(데이터오류) 파일의 크기가 범위를 벗어난 (24시간 초과 자료) 자료로써 정상 처리할 수 없습니다.";
    public static final String MSG_FILE_OPEN			= "(분석불가) 파일이 깨졌거나 다른 프로그램에서 사용 중으로 파일 열기에 실패하여 전송할 수 없습니다.";

    public static final String MSG_CENTI_FILE		    = "0.01초 운행기록파일";
    public static final String MSG_FILE_CENTI		    = "(분석불가) 0.01초 운행기록파일은 분석 대상에서 제외 됨으로 전송할 수 없습니다.0.01초 데이터 파일";
    public static final String MSG_FILE_NOT_FOUND	    = "(분석불가) 파일이 존재하지 않아 전송이 불가하니 다시 확인하여 주시기 바랍니다.";


    public static final String MSG_MODEL_NAME		    = "(설정값오류) 운행기록장치 제품의 모델명이 잘못되었거나 미 입력하여 오류가 발생하였으니 다시 확인하여 주시기 바랍니다.";
    /**
     * The parenthesised sample inputs in these setting-error texts are fixed wording, not the
     * value the user actually entered. getErrMsg substitutes nothing into any MSG_ constant.
     */
    public static final String MSG_CAR_SERIAL_NUM	    = "(설정값오류) 자동차 차대번호에 영문자 또는 숫자 조합이 아닌 다른 양식 값을 입력(입력값 : KK12345)하여 오류가 발생하습니다.";
    public static final String MSG_CAR_BSN_CODE		    = "(설정값오류) 자동차 유형코드에 지정된 코드가 아닌 다른 양식 값을 입력(입력값 : 00)하여 오류가 발생하였습니다.";
    public static final String MSG_CAR_REG_NUM		    = "(설정값오류) 자동차 등록번호에 지정된 형식이 아닌 다른 양식 값을 입력(입력값 : 서울12가12AA)하여 오류가 발생하였습니다.";
    public static final String MSG_CORP_REG_NUM		    = "(설정값오류) 사업자등록번호에 지정된 형식이 아닌 다른 양식 값을 입력(입력값 : 1231212345)하여 오류가 발생하였습니다.";
    public static final String MSG_DRIVER_CODE 		    = "(설정값오류) 운전자 코드를 입력하지 않아 오류가 발생하습니다.";

    /**
     * The 50-character limit appears here only as wording; no value in this class enforces it.
     */
    public static final String MSG_BIG_FILENAME		    = "(분석불가) 파일명이 최대 지원하는 50글자를 넘어 전송할 수 없습니다.";

    /**
     * The four IDK texts differ only in which part of the remote exchange failed: the connection,
     * the received data, its return code, or its file key.
     */
    public static final String MSG_IDK_NET_FAIL         = "(서버오류) eTAS 서버와 통신 중 웹 서버 내 네트워크 오류가 발생하여 전송 할 수 없습니다.";
    public static final String MSG_IDK_NET_RES_DATA     = "(서버오류) eTAS 서버와 통신 중 웹 서버 내 수신된 데이터 오류가 발생하여 전송할 수 없습니다.";
    public static final String MSG_IDK_NET_RES_CODE     = "(서버오류) eTAS 서버와 통신 중 웹 서버 내 수신된 데이터의 반환코드 오류가 발생하여 전송할 수 없습니다.";
    public static final String MSG_IDK_NET_RES_KEY      = "(서버오류) eTAS 서버와 통신 중 웹 서버 내 수신된 데이터의 파일키 오류가 발생하여 전송할 수 없습니다.";

    /**
     * The three SND texts tell network, data and return-code failures apart only by a trailing
     * marker. The first two carry one, and MSG_SND_NET_RES_CODE has none.
     */
    public static final String MSG_SND_NET_FAIL         = "(서버오류) 서버로 운행기록자료 전송시 통신 오류 발생 (NET)";
    public static final String MSG_SND_NET_RES_DATA     = "(서버오류) 서버로 운행기록자료 전송시 통신 오류 발생 (DATA)";
    public static final String MSG_SND_NET_RES_CODE     = "(서버오류) 서버로 운행기록자료 전송시 통신 오류 발생";

    public static final String MSG_R_24_EXCEED_DATE     = "(데이터오류) 정보발생일시가 24시간 초과된 자료입니다.";

    public static final String MSG_R_CURR_DATE          = "(데이터오류) 정보발생일시 값이 현재 날짜보다 커 정상 처리할 수 없습니다.";
    public static final String MSG_R_GPS_ZERO           = "(데이터오류) GPS 데이터가 없어 정상 처리할 수 없으니 데이터를 다시 확인하여 주시기 바랍니다.";
    /**
     * Every MSG_V_ constant from here to MSG_V_ZRO_SUM_DIST holds the same characters as a
     * constant declared above; for example, MSG_V_FILE_BIGSIZE equals MSG_FILE_BIGSIZE.
     * String.equals on a returned message therefore cannot tell a V_ code from its counterpart.
     */
    public static final String MSG_V_FILE_BIGSIZE       = "(데이터오류) 파일의 크기가 범위를 벗어난 (24시간 초과 자료) 자료로써 정상 처리할 수 없습니다.";

    public static final String MSG_V_RNG_CAR_DATETIME   = "(데이터오류) 정보발생일시가 24시간 초과로 정상 처리할 수 없습니다.";
    public static final String MSG_V_RNG_DAY_DIST       = "(데이터오류) 일일주행거리(종료거리-시작거리)가 \"마이너스(-)값\"으로 되어 있어 정상 전송할 수 없습니다.";
    public static final String MSG_V_RNG_SUM_DIST       = "(데이터오류) 누적주행거리(종료거리-시작거리)가 \"마이너스(-)값\"으로 되어 있어 정상 전송할 수 없습니다.";

    public static final String MSG_V_CMP_DAY_DIST       = "(데이터오류) 일일주행거리 데이터에 운행중 \"0\" 또는 감소한 오류 값이 발견되어 정상 처리할 수 없습니다.";
    public static final String MSG_V_CMP_SUM_DIST       = "(데이터오류) 누적주행거리 데이터에 운행중 \"0\" 또는 감소한 오류 값이 발견되어 정상 처리할 수 없습니다.";
    public static final String MSG_V_RNG_GPS_ZEROALL    = "(데이터오류) 운행기록파일 안에 있는 모든 GPS 데이터가 제로 임으로 정상 처리할 수 없습니다.";

    public static final String MSG_V_ZRO_DAY_DIST       = "(데이터오류) 일일주행거리(종료거리-시작거리)가 제로임으로 정상 처리할 수 없습니다.";
    public static final String MSG_V_ZRO_SUM_DIST       = "(데이터오류) 누적주행거리(종료거리-시작거리)가 제로임으로 정상 처리할 수 없습니다.";

    /**
     * In each pair below, the D_ text reports a field that holds non-digit characters, and the R_
     * text reports a value outside its allowed range. getErrMsg maps each ERR_D_ and ERR_R_ code
     * to the constant with the same suffix.
     */
    public static final String MSG_D_DRV_DATE           = "(데이터오류) 정보발생일시 자료는 숫자로 존재하여야 하며 문자가 존재할 시에는 정상 정보발생일시 자료로 처리할 수 없습니다.";
    public static final String MSG_R_DRV_DATE           = "(데이터오류) 정보발생일시가 2009년도 보다 작거나, 날짜 범위(윤년 체크)를 벗어나 정상처리할 수 없습니다.";

    public static final String MSG_D_SUM_DIST           = "(데이터오류) 누적주행거리 자료는 숫자로 존재하여야 하며 문자가 존재할 시에는 정상 누적주행거리 자료로 처리할 수 없습니다.";
    /**
     * The ranges quoted in these texts (0000000 to 9999999 for the cumulative distance, 2000 for
     * the daily distance, 0000 to 9999 for RPM, 0 to 360 for the angle, -100 to +100 for
     * acceleration) are wording only. If a limit changes, the matching text must be edited by
     * hand.
     */
    public static final String MSG_R_SUM_DIST           = "(데이터오류) 누적주행거리가 범위(0000000~9999999)를 벗어나면 누적주행거리 가능 범위로 인정하지 않아 정상 처리할 수 없습니다.";

    public static final String MSG_D_DAY_DIST           = "(데이터오류) 일일주행거리 자료는 숫자로 존재하여야 하며 문자가 존재할 시에는 정상 일일주행거리 자료로 처리할 수 없습니다.";
    public static final String MSG_R_DAY_DIST           = "(데이터오류) 일일주행거리가 2000보다 큰 경우 하루 운행 가능 범위로 인정하지 않아 정상 처리할 수 없습니다.";

    public static final String MSG_D_DRV_SPEED          = "(데이터오류) 차량주행속도 자료는 숫자로 존재하여야 하며 문자가 존재할 시에는 정상 차량주행속도 자료로 처리할 수 없습니다.";
    public static final String MSG_R_DRV_SPEED          = "(데이터오류) 차량속도가 정상적인 주행속도 값을 초과하여 정상 처리할 수 없습니다.";

    public static final String MSG_D_DRV_RPM            = "(데이터오류) 분당 엔진회전수(RPM) 자료는 숫자로 존재하여야 하며 문자가 존재할 시에는 정상 분당 엔진회전수(RPM) 자료로 처리할 수 없습니다.";
    public static final String MSG_R_DRV_RPM            = "(데이터오류) 분당 엔진 회전수(RPM) 자료가 범위(0000~9999)를 벗어나 정상 처리할 수 없습니다.";

    /**
     * Both brake texts describe a value other than 0 or 1. The D_ and R_ codes still return
     * different strings, so the code, not the wording, tells which check reported it.
     */
    public static final String MSG_D_BRK_SIGN           = "(데이터오류) 브레이크 신호 자료값에 0과 1로만 존재하여야 하며 이외의 숫자는 정상적으로 처리할 수 없습니다.";
    public static final String MSG_R_BRK_SIGN           = "(데이터오류) 브레이크 신호 자료값(0과 1) 이외 값이 존재하여 정상 처리할 수 없습니다.";

    public static final String MSG_D_GPS_X              = "(데이터오류) GPS X 좌표값에 숫자 이외 분석할 수 없는 GPS X좌표 데이터가 존재하니 다시 확인하여 주시기 바랍니다.";
    public static final String MSG_R_GPS_X              = "(데이터오류) GPS X 좌표값이 우리나라 범위를 벗어나 정상 처리할 수 없습니다.";

    public static final String MSG_D_GPS_Y              = "(데이터오류) GPS Y 좌표값에 숫자 이외 분석할 수 없는 GPS Y좌표 데이터가 존재하니 다시 확인하여 주시기 바랍니다.";
    public static final String MSG_R_GPS_Y              = "(데이터오류) GPS Y 좌표값이 우리나라 범위를 벗어나 정상 처리할 수 없습니다.";

    public static final String MSG_D_GPS_ANGLE          = "(데이터오류) 방위각은 숫자로 존재하여야 하며 문자가 존재할 시에는 정상 방위각 데이터로 처리할 수 없습니다.";
    public static final String MSG_R_GPS_ANGLE          = "(데이터오류) 방위각 값이 0~360 범위를 벗어나 정상 처리할 수 없습니다.";

    public static final String MSG_D_ACL_VX             = "(데이터오류) 가속도 Vx 값은 숫자로 존재하여야 하며 문자가 존재할 시에는 정상 가속도 Vx 값으로 처리할 수 없으니 다시 확인하여 주시기 바랍니다.";
    public static final String MSG_R_ACL_VX             = "(데이터오류) 가속도 X 값이 -100 ~ +100 사이의 범위를 벗어나 정상 처리할 수 없습니다.";

    public static final String MSG_D_ACL_VY             = "(데이터오류) 가속도 Vy 값은 숫자로 존재하여야 하며 문자가 존재할 시에는 정상 가속도 Vy 값으로 처리할 수 없으니 다시 확인하여 주시기 바랍니다.";
    public static final String MSG_R_ACL_VY             = "(데이터오류) 가속도 Y 값이 -100 ~ +100 사이의 범위를 벗어나 정상 처리할 수 없습니다.";

    public static final String MSG_D_DEV_STAT           = "(데이터오류) 기기 및 통신 상태 코드 데이터에 분석할 수 없는 데이터가 입력되어 처리할 수 없습니다.";
    public static final String MSG_R_DEV_STAT           = "(데이터오류) 기기 및 통신 상태 코드 데이터가 정상 확인되지 않으니 코드 데이터 점검이 필요합니다.";

    public static final String MSG_SMALLSIZE_FILE       = "(전송불가) 10분 미만 운행기록자료는 전송 불가임";

    /**
     * 530 also has no case in getErrMsg, so it returns the generic numbered text unless an ECode
     * constant equals 530.
     */
    public static final int MSG_COLS_WORKING            = 530;

    /**
     * Returns the display text for nErrCode, and never returns null or an empty string. Each ECode
     * case returns the MSG_ constant named like the code with ERR_ replaced by MSG_. Six of this
     * class's own int codes return inline texts, and any other value yields a generic text with
     * the number appended. Adding a code means adding both a constant and a case, or it reaches
     * the default.
     */
    public static String getErrMsg(int nErrCode) {
        // This empty initial value is never returned: every case and the default assign strMsg
        // before leaving the switch.
        String			strMsg		= "";

        // The order of the cases has no effect on the result. Each code maps to exactly one
        // message.
        switch(nErrCode) {
            // The setting-error codes come first; these texts describe header values typed in by
            // the user rather than recorded data.
            case ECode.ERR_MODEL_NAME:
                strMsg		= MSG_MODEL_NAME;
                break;

            case ECode.ERR_CAR_SERIAL_NUM:
                strMsg		= MSG_CAR_SERIAL_NUM;
                break;

            case ECode.ERR_CAR_BSN_CODE:
                strMsg		= MSG_CAR_BSN_CODE;
                break;

            case ECode.ERR_CAR_REG_NUM:
                strMsg		= MSG_CAR_REG_NUM;
                break;

            case ECode.ERR_CORP_REG_NUM:
                strMsg		= MSG_CORP_REG_NUM;
                break;

            case ECode.ERR_DRIVER_CODE:
                strMsg		= MSG_DRIVER_CODE;
                break;

            case ECode.ERR_SMALLSIZE_FILE:
                strMsg		= MSG_SMALLSIZE_FILE;
                break;

            // From here to ERR_R_24_EXCEED_DATE, each field check has a D_ case for non-digit
            // content and an R_ case for an out-of-range value.
            case ECode.ERR_D_DAY_DIST:
                strMsg		= MSG_D_DAY_DIST;
                break;

            case ECode.ERR_D_SUM_DIST:
                strMsg		= MSG_D_SUM_DIST;
                break;

            case ECode.ERR_D_DRV_DATE:
                strMsg		= MSG_D_DRV_DATE;
                break;

            case ECode.ERR_D_DRV_SPEED:
                strMsg		= MSG_D_DRV_SPEED;
                break;

            case ECode.ERR_D_DRV_RPM:
                strMsg		= MSG_D_DRV_RPM;
                break;

            case ECode.ERR_D_BRK_SIGN:
                strMsg		= MSG_D_BRK_SIGN;
                break;

            case ECode.ERR_D_GPS_X:
                strMsg		= MSG_D_GPS_X;
                break;

            case ECode.ERR_D_GPS_Y:
                strMsg		= MSG_D_GPS_Y;
                break;

            case ECode.ERR_D_GPS_ANGLE:
                strMsg		= MSG_D_GPS_ANGLE;
                break;

            case ECode.ERR_D_ACL_VX:
                strMsg		= MSG_D_ACL_VX;
                break;

            case ECode.ERR_D_ACL_VY:
                strMsg		= MSG_D_ACL_VY;
                break;

            case ECode.ERR_D_DEV_STAT:
                strMsg		= MSG_D_DEV_STAT;
                break;

            case ECode.ERR_R_DAY_DIST:
                strMsg		= MSG_R_DAY_DIST;
                break;

            case ECode.ERR_R_SUM_DIST:
                strMsg		= MSG_R_SUM_DIST;
                break;

            case ECode.ERR_R_DRV_DATE:
                strMsg		= MSG_R_DRV_DATE;
                break;

            case ECode.ERR_R_DRV_SPEED:
                strMsg		= MSG_R_DRV_SPEED;
                break;

            case ECode.ERR_R_DRV_RPM:
                strMsg		= MSG_R_DRV_RPM;
                break;

            case ECode.ERR_R_BRK_SIGN:
                strMsg		= MSG_R_BRK_SIGN;
                break;

            case ECode.ERR_R_GPS_X:
                strMsg		= MSG_R_GPS_X;
                break;

            case ECode.ERR_R_GPS_Y:
                strMsg		= MSG_R_GPS_Y;
                break;

            case ECode.ERR_R_GPS_ANGLE:
                strMsg		= MSG_R_GPS_ANGLE;
                break;

            case ECode.ERR_R_ACL_VX:
                strMsg		= MSG_R_ACL_VX;
                break;

            case ECode.ERR_R_ACL_VY:
                strMsg		= MSG_R_ACL_VY;
                break;

            case ECode.ERR_R_DEV_STAT:
                strMsg		= MSG_R_DEV_STAT;
                break;

            case ECode.ERR_R_CURR_DATE:
                strMsg		= MSG_R_CURR_DATE;
                break;

            case ECode.ERR_R_GPS_ZERO:
                strMsg		= MSG_R_GPS_ZERO;
                break;

            case ECode.ERR_R_24_EXCEED_DATE:
                strMsg		= MSG_R_24_EXCEED_DATE;
                break;

            // Codes 71 to 79 return MSG_V_ texts that match the texts of negative codes word for
            // word. 71 matches -31, 72 matches -32, 73 matches -37, 74 matches -38, 75 matches
            // -39, and 76 to 79 match -33 to -36. A wording change must be made in both constants to keep
            // each pair alike.
            case ECode.ERR_V_FILE_BIGSIZE:
                // Because these cases return text equal to their non-V counterparts, compare the
                // codes themselves, not the returned strings, to tell the two checks apart.
                strMsg		= MSG_V_FILE_BIGSIZE;
                break;

            case ECode.ERR_V_RNG_CAR_DATETIME:
                strMsg		= MSG_V_RNG_CAR_DATETIME;
                break;

            case ECode.ERR_V_CMP_DAY_DIST:
                strMsg		= MSG_V_CMP_DAY_DIST;
                break;

            case ECode.ERR_V_CMP_SUM_DIST:
                strMsg		= MSG_V_CMP_SUM_DIST;
                break;

            case ECode.ERR_V_RNG_GPS_ZEROALL:
                strMsg		= MSG_V_RNG_GPS_ZEROALL;
                break;

            case ECode.ERR_V_RNG_DAY_DIST:
                strMsg		= MSG_V_RNG_DAY_DIST;
                break;

            case ECode.ERR_V_RNG_SUM_DIST:
                strMsg		= MSG_V_RNG_SUM_DIST;
                break;

            case ECode.ERR_V_ZRO_DAY_DIST:
                strMsg		= MSG_V_ZRO_DAY_DIST;
                break;

            case ECode.ERR_V_ZRO_SUM_DIST:
                strMsg		= MSG_V_ZRO_SUM_DIST;
                break;

            // File-level failures follow, where the file could not be opened, sized or named
            // acceptably. Their texts mostly carry the cannot-analyse or cannot-send tag.
            case ECode.ERR_FILE_NOT_FOUND:
                strMsg		= MSG_FILE_NOT_FOUND;
                break;

            case ECode.ERR_FILE_OPEN:
                strMsg		= MSG_FILE_OPEN;
                break;

            case ECode.ERR_FILE_ZERO:
                strMsg		= MSG_FILE_ZERO;
                break;

            case ECode.ERR_BIG_FILENAME:
                strMsg		= MSG_BIG_FILENAME;
                break;

            case ECode.ERR_NO_TEXTFILE:
                strMsg		= MSG_NO_TEXTFILE;
                break;

            case ECode.ERR_HDR_SIZE:
                strMsg		= MSG_HDR_SIZE;
                break;

            case ECode.ERR_BODY_SIZE:
                strMsg		= MSG_BODY_SIZE;
                break;

            case ECode.ERR_ZIP_FAIL:
                strMsg		= MSG_ZIP_FAIL;
                break;

            case ECode.ERR_DTG_FILE_EXIST:
                strMsg		= MSG_DTG_FILE_EXIST;
                break;

            case ECode.ERR_FILE_CENTI:
                strMsg		= MSG_FILE_CENTI;
                break;

            case ECode.ERR_FILE_SMALLSIZE:
                strMsg		= MSG_FILE_SMALLSIZE;
                break;

            case ECode.ERR_EMPTY_CAR_NUMBER:
                strMsg		= MSG_EMPTY_CAR_NUMBER;
                break;

            case ECode.ERR_FILE_BIGSIZE:
                strMsg		= MSG_FILE_BIGSIZE;
                break;

            case ECode.ERR_RNG_CAR_DATETIME:
                strMsg		= MSG_RNG_CAR_DATETIME;
                break;

            case ECode.ERR_RNG_DAY_DIST:
                strMsg		= MSG_RNG_DAY_DIST;
                break;

            case ECode.ERR_RNG_SUM_DIST:
                strMsg		= MSG_RNG_SUM_DIST;
                break;

            case ECode.ERR_ZRO_DAY_DIST:
                strMsg		= MSG_ZRO_DAY_DIST;
                break;

            case ECode.ERR_ZRO_SUM_DIST:
                strMsg		= MSG_ZRO_SUM_DIST;
                break;

            case ECode.ERR_CMP_DAY_DIST:
                strMsg		= MSG_CMP_DAY_DIST;
                break;

            case ECode.ERR_CMP_SUM_DIST:
                strMsg		= MSG_CMP_SUM_DIST;
                break;

            case ECode.ERR_RNG_GPS_ZEROALL:
                strMsg		= MSG_RNG_GPS_ZEROALL;
                break;

            // The network cases return the IDK and SND texts in the same order as their constants;
            // each is a fixed string, with no detail from the failed exchange added.
            case ECode.ERR_IDK_NET_FAIL:
                strMsg		= MSG_IDK_NET_FAIL;
                break;

            case ECode.ERR_IDK_NET_RES_DATA:
                strMsg		= MSG_IDK_NET_RES_DATA;
                break;

            case ECode.ERR_IDK_NET_RES_CODE:
                strMsg		= MSG_IDK_NET_RES_CODE;
                break;

            case ECode.ERR_IDK_NET_RES_KEY:
                strMsg		= MSG_IDK_NET_RES_KEY;
                break;

            case ECode.ERR_SND_NET_FAIL:
                strMsg		= MSG_SND_NET_FAIL;
                break;

            case ECode.ERR_SND_NET_RES_DATA:
                strMsg		= MSG_SND_NET_RES_DATA;
                break;

            case ECode.ERR_SND_NET_RES_CODE:
                strMsg		= MSG_SND_NET_RES_CODE;
                break;

            // These labels are this class's own int constants mixed into a switch over ECode
            // values. Java rejects duplicate case labels, so an ECode constant equal to 401, 402,
            // 403, 404, 407 or 408 would stop this class compiling.
            case MSG_PARAMETER_FAILED :
                strMsg = "파라미터가 잘못되었습니다."; break;
            case MSG_NETWORK_FAILED :
                // The embedded \n puts the retry request on a second line wherever the text is
                // shown with line breaks honoured.
                strMsg = "서버 접속이 실패되었습니다.\n잠시후 이용하여 주시기 바랍니다."; break;
            case MSG_DATA_EMPTY :
                strMsg = "데이터를 수신하지 못했습니다.\n잠시후 이용하여 주시기 바랍니다."; break;
            case MSG_PARSE_FAILED :
                strMsg = "비정상 데이터를 수신하였습니다.\n잠시후 이용하여 주시기 바랍니다."; break;
            case MSG_TS_NETWORK_FAILED :
                // This text spans three lines: the connection problem, the target server, and the
                // retry request.
                strMsg = "인터넷 접속이 원활하지 않거나\n교통안전공단 서버에 접속이 실패되었습니다.\n잠시후 이용하여 주시기 바랍니다."; break;
            case MSG_TS_NOT_LOGIN :
                // Unlike the other inline texts, this one has no retry line, because it reports an
                // unregistered ID or a wrong ID or password rather than a passing failure.
                strMsg = "아이디가 등록되어 있지 않았거나\n아이디 또는 비밀번호를 잘못입력하였습니다."; break;

            default:
                // Any value without a case lands here, and %d writes the int in decimal. For
                // example, getErrMsg(520) returns the generic text ending in 에러코드:520, as long as
                // no ECode constant equals 520. A negative code keeps its sign, so -7 ends in :-7.
                strMsg = String.format("에러가 발생하였습니다. 에러코드:%d", nErrCode);
                break;
        }

        return strMsg;
    }
}
