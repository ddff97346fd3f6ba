package com.ralterix.dtg.ts2020.datainfo;

import android.content.Context;

import com.ralterix.dtg.ts2020.appcom.AppUtils;

public class LoginInfo {
    public String   strLoginId;                 // Login id
    public String   strEnterpCode;              // 사업자 고유번호
    public String   strEnterpName;              // 사업자 명
    public String   strEnterpBizNo;             // 사업자 사업자번호
    public String   strEnterpBsnCode;           // 사업자 사업자기호
    public boolean  bEnterpEmailYN;             // 이메일 서비스 사용 여부
    public String   strEnterpEmail;             // 이메일 주소
    public String   strSecureKey;               // 암호화키
    public String   sUEncSecureKey;             // 암호화된 암호화키
    public String   strSysDate;                 // 시스템 일자
    public boolean  bAdmin;                     // 관리자 여부

    /**
     * Only the two booleans are set here; every String field stays null until Clear or direct
     * assignment, unlike EnterpInfo.
     */
    public LoginInfo() {
        // Init
        bEnterpEmailYN = false;
        bAdmin = false;
    }

    /**
     *  변수 초기화
     */
    public void Clear() {
        strLoginId         = "";
        strEnterpCode      = "";
        strEnterpName      = "";
        strEnterpBizNo     = "";
        strEnterpBsnCode   = "";
        bEnterpEmailYN     = false;
        strEnterpEmail     = "";
        strSecureKey       = "";
        sUEncSecureKey     = "";
        strSysDate         = "";
        bAdmin             = false;
    }

    public boolean isEmailService() {
        return bEnterpEmailYN;
    }

    /**
     * 이메일 서비스 계정을 반환한다.
     * 설정된 이메일 주소가 없으면 기기 계정명을 반환한다.
     *
     * @return Email Address
     */
    public String getAccEmailAddr(Context context) {
        // Both null and empty count as no address, falling back to the device account name from
        // AppUtils.
        if (strEnterpEmail != null && strEnterpEmail.length() > 0)
            return strEnterpEmail;
        else {
            return AppUtils.getAccountName(context);
        }

    }
}
