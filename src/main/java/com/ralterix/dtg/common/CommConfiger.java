/*
 * Holds the process-wide login and enterprise state and builds the request URLs and query strings
 * sent to the web and collection servers. initializeInstance must run once with a Context before
 * getInstance, which otherwise throws. SetLoginInfo checks a login response and fills the shared
 * login and enterp objects. The MakeURL and MakeParam methods then combine those fields, above all
 * the URL-encoded secure key, with server bases read from AppConfiger on every call. The group key
 * from setGroupKey only feeds the file-key request.
 */
package com.ralterix.dtg.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ralterix.dtg.ts2020.appcom.AppUtils;
import com.ralterix.dtg.ts2020.cubex.ComStr;
import com.ralterix.dtg.ts2020.cubex.HttpReader;
import com.ralterix.dtg.ts2020.datainfo.EnterpInfo;
import com.ralterix.dtg.ts2020.datainfo.LoginInfo;
import com.ralterix.dtg.ts2020.dtgfile.DTGUtils;
import com.ralterix.dtg.ts2020.vo.EnterpItem;
import com.ralterix.dtg.ts2020.vo.LoginVO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommConfiger {

    /**
     * The single shared instance, created by initializeInstance and never reset in this class.
     */
    private static CommConfiger instance;
    /**
     * Empty by default and after clearGroupKey, in which case the file-key URL is sent with an
     * empty grp_Key.
     */
    private String strGrpKey = "";

    // 이티에스 서버 도메인
    public static final String ETAS_WEB_DOMAIN = "etas.kotsa.or.kr";
    public static final String TS_WEB_DOMAIN = "https://etas.kotsa.or.kr";
    public static final String ETAS_COLS_DOMAIN = "etas.kotsa.or.kr:8084";
    public static final String ETAS_URI_REQ_APPCODE = "AP1";
    public static final String DEF_CHARSET = "UTF-8";
    public static final String TAG = "CommConfiger";
    public static final String FMT_ETAS_INTRO_URL = "http://%s/m/etas/mowh0000/goAppIntro.do";
    /**
     * In these formats the first %s is the server base including its scheme, and the remaining
     * slots are filled in order by the matching MakeURL method.
     */
    public static final String FMT_URI_GET_ENTERINFO = "%s/cs/infoapi/getBiz.do?secure_Key=%s&enterp_Code=%s";
    public static final String FMT_URI_WEB_LOGIN = "%s/cs/infoapi/login.do?U_ID=%s&U_PWD=%s&U_TYPE=CS&U_APPCODE=%s";
    public static final String URI_WEB_TSLOGIN = "/cs/infoapi/etasChk.do";
    public static final String FMT_URI_GET_MODELINFO = "%s/cs/infoapi/getModel.do?secure_Key=%s&model_Code=%s";                    // 단말기모델 등록정보 가져오기
    public static final String FMT_URI_GET_MODELLIST = "%s/cs/infoapi/getModelList.do?menu_Type=%s";                                // 새 단말기모델 등록정보 가져오기
    public static final String FMT_URI_SEARCH_ENTERP = "%s/cs/infoapi/searchBiz.do?secure_Key=%s&search_Text=%s";                 // 자동차운송사업자 상호, 사업자번호, 등록번호 검색
    public static final String FMT_URI_GET_DTGFILEKEY = "%s/cs/fileapi/addfileinfo.do?req_Cmd=%s&grp_Key=%s&login_Id=%s&secure_Key=%s&enterp_Code=%s";// DTGFileKey Get

    public static final String FMT_URI_FILE_UPLOAD = "%s/upload/FileCollect.do";

    public static final String FMT_URI_CHK_USE_API = "%s/oapi/use_api.jsp";
    public static final String FMT_USER_UPDATE_URL = "http://203.0.113.10:4095/RPT/user.html";
    public static final String FMT_USER_UPDATE_CHECK_URL = "http://203.0.113.10:4095/RPT/version.html";
    /**
     * Query string with no leading '?', filled by MakeParameter_WebLink.
     */
    public static final String FMT_PARAMETER_WEBLINK = "secure_Key=%s&enterp_Code=%s&enterp_Name=%s&req_pageCode=%s&req_appCode=%s";
    public static final String FMT_URI_GOTO_WEBPAGE_LINK = "%s/cs/linkapi/open.do?secure_Key=%s&enterp_Code=%s&req_pageCode=%s&req_appCode=%s";
    public static final String FMT_URI_GET_EMAILSERVICE = "%s/cs/infoapi/getEmailService.do?secure_Key=%s&enterp_Code=%s";
    public static final String FMT_URI_SET_EMAILSERVICE = "%s/cs/infoapi/setEmailService.do?secure_Key=%s&enterp_Code=%s&enterp_Email=%s&cmd_Type=U";
    public static final String FMT_URI_GET_SEARCHDTGMODEL = "%s/cs/infoapi/searchModel.do?secure_Key=%s";
    /**
     * Filled by SetLoginInfo and read directly by callers and by every URL builder that needs the
     * secure key.
     */
    public LoginInfo login;
    public EnterpInfo enterp;

    /**
     * Reached only through initializeInstance. Besides creating empty login and enterprise
     * holders, it sets the app directories from the context and deletes temp files through
     * AppConfiger.
     */
    public CommConfiger(Context context) {
        login = new LoginInfo();
        enterp = new EnterpInfo();
        AppConfiger.setAppDirs(context);
        AppConfiger.deleteTempFiles();
    }

    /**
     * Throws IllegalStateException until initializeInstance has run.
     */
    public static CommConfiger getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppConfiger is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Later calls ignore
     * their context and leave the debug flags as they are.
     */
    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            instance = new CommConfiger(context);
            HttpReader.s_bDebug = false;
            DTGUtils.s_bDebug = false;
        }
    }

    /**
     * Returns 0 on success. It returns 403 for a missing secure key, a missing sys date or a sys
     * date not 14 characters long. It returns 405 for an empty upload type or one whose first
     * character is not 'A' or 'S', and 406 for type 'S' with an empty enterprise code. Both
     * holders are cleared first, so a rejected call leaves them partly filled.
     */
    public int SetLoginInfo(String sUserId, LoginVO vo) {
        login.Clear();
        enterp.Clear();
        login.strLoginId = sUserId;
        login.strEnterpCode = ComStr.toStr(vo.enterp_Code);
        login.strEnterpName = ComStr.toStr(vo.enterp_Name);
        login.strEnterpBizNo = ComStr.toStr(vo.enterp_BizNo);
        login.strEnterpBsnCode = ComStr.toStr(vo.enterp_BsnCode);
        login.bEnterpEmailYN = vo.isEmailService();
        login.strEnterpEmail = ComStr.toStr(vo.enterp_EmailAddr);
        login.strSecureKey = ComStr.toStr(vo.secure_Key);
        login.strSysDate = ComStr.toStr(vo.sys_Date);

        // Only the first character is examined later, so "Sxyz" counts as 'S'.
        String sUploadType = ComStr.toStr(vo.upload_Type);

        // Trim all strings
        login.strEnterpCode = login.strEnterpCode.trim();
        login.strEnterpName = login.strEnterpName.trim();
        login.strEnterpBizNo = login.strEnterpBizNo.trim();
        login.strEnterpBsnCode = login.strEnterpBsnCode.trim();
        login.strEnterpEmail = login.strEnterpEmail.trim();
        login.strSecureKey = login.strSecureKey.trim();
        login.strSysDate = login.strSysDate.trim();

        // 최종 시도하고 있는 로그인 계정의 secureKey
        login.sUEncSecureKey = AppUtils.URLEncode(login.strSecureKey);

        // Checks run on trimmed values, so a key made only of spaces is rejected with 403. The
        // encoded key above is stored even when the call is rejected.
        if (login.strSecureKey.length() <= 0) {
            Log.e(TAG, String.format("SetLoginInfo('%s') - secure_Key is empty.", sUserId));
            return 403;
        }
        if (login.strSysDate.length() <= 0) {
            Log.e(TAG, String.format("SetLoginInfo('%s') - sys_Date is empty.", sUserId));
            return 403;
        }
        // Only the length is checked here, not whether the characters form a valid date.
        if (login.strSysDate.length() != 14) {
            Log.e(TAG, String.format("SetLoginInfo('%s') - sys_Date is not formatted.", sUserId));
            return 403;
        }

        if (sUploadType.isEmpty()) {
            Log.e(TAG, String.format("SetLoginInfo('%s') - upload_Type is empty.", sUserId));
            return 405;
        } else {
            // 첫글자를 기준으로 업로드 타입을 결정함.
            if (sUploadType.charAt(0) == 'A') {
                // 유효한 타입
            } else if (sUploadType.charAt(0) == 'S') {
                // 유효한 타입
            } else {
                Log.e(TAG, String.format("SetLoginInfo('%s') - upload_Type = [%s] error.", sUserId, sUploadType));
                return 405;
            }
        }

        // Only 'A' or 'S' can reach this point. Example: type "S" with enterp_Code "  " trims to
        // empty and returns 406.
        if ((sUploadType.charAt(0) == 'S') && (login.strEnterpCode.isEmpty())) {
            Log.e(TAG, String.format("SetLoginInfo('%s') - upload_Type = [%s] error or enterp_Code is empty...", sUserId, sUploadType));
            return 406;
        }


        Log.i(TAG, String.format("login_Id : %s", sUserId));
        Log.i(TAG, String.format("enterp_Code : %s", login.strEnterpCode));
        Log.i(TAG, String.format("enterp_Name : %s", login.strEnterpName));
        Log.i(TAG, String.format("enterp_BsnCode : %s", login.strEnterpBsnCode));
        Log.i(TAG, String.format("enterp_Email : " + login.bEnterpEmailYN));
        Log.i(TAG, String.format("enterp_Email : %s", login.strEnterpEmail));
        Log.i(TAG, String.format("sys_Date : %s", login.strSysDate));

        Log.i(TAG, String.format("* Login Success"));

        // 관리자 모드 지정
        if (sUploadType.charAt(0) == 'A') {
            // 최고 관리자 모드
            login.bAdmin = true;
        } else if (!login.strEnterpCode.isEmpty()) { // 자동차 운송사업자 코드가 공백이 아니면
            // 실무자 모드
            login.bAdmin = false;
        } else {
            // 최고 관리자 모드
            login.bAdmin = true;
        }

        // enterp starts as a copy of the enterprise identity from login. setEnterpInfo may later
        // replace it, so builders reading enterp can differ from those reading login.
        enterp.strEnterpCode = login.strEnterpCode;
        enterp.strEnterpName = login.strEnterpName;
        enterp.strEnterpBizNo = login.strEnterpBizNo;
        enterp.strEnterpBsnCode = login.strEnterpBsnCode;

        return 0;
    }

    /**
     * Reports the flag set by SetLoginInfo: true for upload type 'A', false for type 'S' with a
     * non-empty enterprise code.
     */
    public boolean isAdminMode() {
        return login.bAdmin;
    }

    public void setGroupKey(String strGKey) {
        strGrpKey = strGKey;
    }

    public void clearGroupKey() {
        strGrpKey = "";
    }

    /**
     * Changes only enterp, which is what MakeURL_GetDtgFileKey and MakeParams_GotoEtas_Page read;
     * the other builders keep using login.
     */
    public void setEnterpInfo(EnterpItem ei) {
        enterp.setData(ei);
    }

    // 서버 주소(스킴 포함)는 설정값이며 기본값은 위의 도메인
    private String getEtasWEBServer() {
        // Read from AppConfiger on each call, so a changed setting takes effect on the next URL
        // built.
        return AppConfiger.getInstance().getEtasWebServer();
    }

    private String getEtasCOLServer() {
        return AppConfiger.getInstance().getEtasColServer();
    }

    /**
     * Uses a separate TS server base and a fixed path with no query string.
     */
    public String MakeURL_TsLogin() {
        return AppConfiger.getInstance().getTsWebServer() + URI_WEB_TSLOGIN;
    }

    /**
     * The token is inserted without encoding. Example: token "abc" gives
     * base/cs/infoapi/login.do?U_ID=abc&U_PWD=1.0.0&U_TYPE=CS&U_APPCODE=AP1, since URLEncoder
     * leaves digits and dots unchanged.
     */
    public String MakeURL_Login(String strTokenKey) {
        // 비밀번호 자리에는 고정값을 인코딩하여 넘김
        String strEncLoginToken = URLEncode("1.0.0");

        return String.format(FMT_URI_WEB_LOGIN, getEtasWEBServer(), strTokenKey, strEncLoginToken, ETAS_URI_REQ_APPCODE);
    }

    /**
     * The secure key was encoded at login, but the enterprise code is inserted as given.
     */
    public String MakeURL_GetEnterInfo(String sEnterpCode) {
        return String.format(FMT_URI_GET_ENTERINFO, getEtasWEBServer(), login.sUEncSecureKey, sEnterpCode);
    }

    public String MakeURL_GetModelInfo(String sModelCode) {
        return String.format(FMT_URI_GET_MODELINFO, getEtasWEBServer(), login.sUEncSecureKey, URLEncode(sModelCode));
    }

    public String MakeURL_GetModelList(String sMenuType) {
        return String.format(FMT_URI_GET_MODELLIST, getEtasWEBServer(), URLEncode(sMenuType));
    }

    /**
     * Uses UTF-8 form encoding, so a space in the search text becomes '+' and '&' becomes %26.
     */
    public String MakeURL_SearchEnterp(String sInText) {
        String SearchText = URLEncode(sInText);
        return String.format(FMT_URI_SEARCH_ENTERP, getEtasWEBServer(), login.sUEncSecureKey, SearchText);
    }


    /**
     * req_Cmd is always "INS". The login id and enterprise code are inserted without encoding, and
     * the code comes from enterp, not login.
     */
    public String MakeURL_GetDtgFileKey() {
        // 전송 업체코드를 파라메터로 넘겨줍니다.
        return String.format(FMT_URI_GET_DTGFILEKEY, getEtasWEBServer(), "INS", strGrpKey, login.strLoginId, login.sUEncSecureKey, enterp.strEnterpCode);
    }

    /**
     * Joins the two strings with no separator, so sImgUri must begin with '/' to form a valid
     * path.
     */
    public String MakeURL_GetDtgImageURL(String sImgUri){
        return String.format("%s%s",
                getEtasWEBServer(), sImgUri);
    }

    /**
     * Built on the collection server base, not the web server base.
     */
    public String MakeURL_PostUploadFile() {
        return String.format(FMT_URI_FILE_UPLOAD, getEtasCOLServer());
    }

    public String MakeURL_CheckUseAPI() {
        return String.format(FMT_URI_CHK_USE_API, getEtasCOLServer());
    }


    /**
     * Unlike MakeParameter_WebLink, this takes the name and code from enterp and leaves out
     * req_appCode. Only the name is encoded here.
     */
    public String MakeParams_GotoEtas_Page(String sReqPageCode) {

        // GET / POST 방식으로 서버정보 넘기기
        String sUStr = URLEncode(enterp.strEnterpName);
        return String.format("secure_Key=%s&enterp_Code=%s&enterp_Name=%s&req_pageCode=%s",
                login.sUEncSecureKey,
                enterp.strEnterpCode,
                sUStr,
                sReqPageCode);
    }

    /**
     * The page code is inserted without encoding, and the enterprise code comes from login.
     */
    public String MakeURL_GotoWebPageLink(String sReqPageCode) {
        // login.sUEncSecureKey 값은 로그인시 서버에서 받은 것을, UTF-8 인코딩 처리함.

        return String.format(FMT_URI_GOTO_WEBPAGE_LINK,
                getEtasWEBServer(),
                login.sUEncSecureKey,
                login.strEnterpCode,
                sReqPageCode,
                ETAS_URI_REQ_APPCODE);
    }

    public String MakeURL_GetEmailService() {
        return String.format(FMT_URI_GET_EMAILSERVICE,
                getEtasWEBServer(),
                login.sUEncSecureKey,
                login.strEnterpCode);
    }

    public String MakeURL_SetEmailService(String sEnterp_Email) {
        return String.format(FMT_URI_SET_EMAILSERVICE,
                getEtasWEBServer(),
                login.sUEncSecureKey,
                login.strEnterpCode,
                URLEncode(sEnterp_Email));
    }


    public String MakeURL_GetSearchDtgModel() {
        return String.format(FMT_URI_GET_SEARCHDTGMODEL, getEtasWEBServer(), login.sUEncSecureKey);
    }

    /**
     * Uses the same format and arguments as MakeURL_GetSearchDtgModel, so both return the same
     * URL.
     */
    public String MakeURL_GetDtgModelList() {
        return String.format(FMT_URI_GET_SEARCHDTGMODEL, getEtasWEBServer(), login.sUEncSecureKey);
    }

    // 공통 도메인 설정
    public static final String FMT_DOMAIN_WEBLINK = "%s/cs/linkapi/open.do";

    /**
     * Returns only the base link without a query; MakeParameter_WebLink builds the matching
     * parameters.
     */
    public String MakeDomain_WebLink() {
        return String.format(FMT_DOMAIN_WEBLINK, getEtasWEBServer());
    }

    /**
     * Reads name and code from login, so it is unaffected by setEnterpInfo.
     */
    public String MakeParameter_WebLink(String sReqPageCode) {

        String sEnterpName = URLEncode(login.strEnterpName);
        return String.format(FMT_PARAMETER_WEBLINK,
                login.sUEncSecureKey,                                       // secure_Key : 로그인시 서버에서 받은 것을, UTF-8 인코딩 처리한 것임.
                login.strEnterpCode,                                        // enterp_Code
                sEnterpName,                                                // enterp_Name
                sReqPageCode,                                               // req_pageCode
                ETAS_URI_REQ_APPCODE);                                      // req_appCode
    }

    /**
     * UTF-8 form encoding. If the charset is reported unsupported, it falls back to an empty
     * string rather than throwing.
     */
    private String URLEncode(String sInParam) {
        String sURLEncode;      // TS 전용 URL 인코딩값

        try {
            sURLEncode = URLEncoder.encode(sInParam, DEF_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sURLEncode = new String();
        }

        return sURLEncode;
    }

    /**
     * Falls back to "1.0.0" when the package lookup fails.
     */
    private String getAppVersion(Context context) {
        String sAppVersion = "1.0.0";
        try {
            sAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            sAppVersion = "1.0.0";
        }

        return sAppVersion;
    }


}
