/*
 * Wraps calls to remote servers over HTTP. Each method fetches a document through HttpReader and
 * treats an empty body as a network failure. It then parses the JSON into a result VO and turns
 * the outcome into a boolean or one of the integer codes declared here. Instance methods leave
 * their text output in m_sResult for getResult(), so a NetUtils object holds the outcome of its
 * most recent call. The static methods keep nothing here: GetDtgFileKey writes into the FileItem
 * it is given and into the shared CommConfiger.
 */
package com.ralterix.dtg.ts2020.appcom;

import com.ralterix.dtg.common.CommConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.ts2020.cubex.ComStr;
import com.ralterix.dtg.ts2020.cubex.HttpReader;
import com.ralterix.dtg.ts2020.cubex.UriParams;
import com.ralterix.dtg.ts2020.filetrans.FileItem;
import com.ralterix.dtg.ts2020.vo.DtgFileKeyVO;
import com.ralterix.dtg.ts2020.vo.EmailServiceVO;
import com.ralterix.dtg.ts2020.vo.NetResultVO;

public class NetUtils {
    public final static String MSG_PARAMETER_FAILED = "파라미터가 잘못되었습니다.";
    public final static String MSG_NETWORK_FAILED = "서버 접속이 실패되었습니다.\n잠시후 이용하여 주시기 바랍니다.";
    public final static String MSG_TS_NETWORK_FAILED = "인터넷 접속이 원활하지 않거나\n교통안전공단 서버에 접속이 실패되었습니다.\n잠시후 이용하여 주시기 바랍니다.";
    public final static String MSG_PARSE_FAILED = "비정상 데이터를 수신하였습니다.\n잠시후 이용하여 주시기 바랍니다.";
    public final static String MSG_DATA_EMPTY = "데이터를 수신하지 못했습니다.\n잠시후 이용하여 주시기 바랍니다.";
    public final static String MSG_TS_NOT_LOGIN = "아이디가 등록되어 있지 않았거나\n아이디 또는 비밀번호를 잘못입력하였습니다.";

    public final static int NET_RET_OK = 0;
    public final static int ERR_PARAMETER_FAILED = 401;
    public final static int ERR_NETWORK_FAILED = 402;
    public final static int ERR_DATA_EMPTY = 403;
    public final static int ERR_PARSE_FAILED = 404;
    public final static int ERR_UPLOAD_TYPE = 405;
    public final static int ERR_EMPTY_ENTERPCODE = 406;
    public final static int ERR_TS_NETWORK_FAILED = 407;
    public final static int ERR_TS_NOT_LOGIN = 408;
    public final static int ERR_RES_CODE_FAIL = 409;

    public final static int ERR_NO_PERMISSION = 420;
    public final static int ERR_DATA_NOT_FOUND = 520;
    public final static int ERR_COLS_WORKING = 530;

    public final static int ERR_RES_SERVER_MSG = 499;
    
    public final static int ERR_EXIST_DTG_FILE = 500;
    public final static int ERR_SERVER_INTERNAL = 501;

    public final static int ERR_USERINFO_FAILED = 410;

    /**
     * Holds the text from the last instance call: the login key, an error message, or an email
     * address. Only doGetEmailService clears it first. After a failed doTsWebLogin or a successful
     * isUseCollectAPI it still holds the earlier value.
     */
    private String m_sResult = "";

    public String getResult() {
        return m_sResult;
    }

    /**
     * Sends the fixed login parameters plus the user's id and password. It returns NET_RET_OK with
     * the key left in m_sResult, ERR_TS_NETWORK_FAILED for an empty body, or ERR_TS_NOT_LOGIN for
     * any other rejection.
     */
    public int doTsWebLogin(String sURL, String sUserId, String sUserPwd) {
        UriParams.Builder params = new UriParams.Builder();
        params.setParam("cmd", "Login");
        params.setParam("CHANL", "ETAS2");
        params.setParam("F_PATH", "ETAS2");
        params.setParam("U_TYPE", "APP");
        params.setParam("U_APPCODE", "AP2");
        params.setParam("userId", sUserId);
        params.setParam("userPwd", sUserPwd);
        String sRet = HttpReader.getDocument(sURL, params.toString());
        if (sRet.length() <= 0) {
            DSLog.e(String.format("doTsWebLogin('%s') - Response fail.", sUserId));
            return ERR_TS_NETWORK_FAILED;
        }
        // A reply with a closing script, head or html tag is a web page, not a bare key, and is
        // taken as a refused login.
        if( sRet.contains("</script>") || sRet.contains("</head>") || sRet.contains("</html>") ) {
            DSLog.e(String.format("doTsWebLogin('%s') - HttpResponse : [%s]", sUserId, "received HTML Data..."));
            return ERR_TS_NOT_LOGIN;
        }
        m_sResult = sRet;
        // CR, LF and tab become spaces and then every space is dropped, so " AB12\r\n" becomes
        // "AB12". A body of only whitespace ends up empty and is refused below.
        m_sResult = m_sResult.replace("\r", " ").replace("\n", " ").replace("\t", " ");
        m_sResult = m_sResult.replace(" ", "");
        if (m_sResult.length() <= 0) {
            DSLog.e(String.format("doTsWebLogin('%s') - secureKey is empty.", sUserId));
            return ERR_TS_NOT_LOGIN;
        }
        return NET_RET_OK;
    }


    /**
     * Returns true only for a parseable NetResultVO whose isRetOK holds. On failure m_sResult gets
     * a message to show: the fixed connection-failure text for an empty or unparseable reply, or
     * the server's resMsg.
     */
    public boolean isUseCollectAPI(String sURL) {
        boolean bRetVal = false;
        String sRet = HttpReader.getDocument(sURL);
        if (sRet.length() <= 0) {
            DSLog.e(String.format("isUseCollectAPI() - Response fail."));
            m_sResult = "서버 접속이 실패되었습니다.\n잠시후 이용하여 주시기 바랍니다.";
            return false;
        }
        NetResultVO resCode = NetResultVO.fromJson(sRet);
        if (resCode == null) {
            DSLog.e("isUseCollectAPI Response parse failed.");
            m_sResult = "서버 접속이 실패되었습니다.\n잠시후 이용하여 주시기 바랍니다.";
            return false;
        }
        if (resCode.isRetOK() == false) {
            DSLog.e(String.format("isUseCollectAPI resCode failed. resultCode=%d, resMsg=%s.", resCode.getResCode(), resCode.getResMsg()));
            m_sResult = resCode.getResMsg();
            return false;
        }
        bRetVal = true;
        return bRetVal;
    }

    /**
     * Returns true only when the server answers OK, flags the service as in use, and sends a
     * non-blank address. That address is left trimmed in m_sResult.
     */
    public boolean doGetEmailService(String sURL) {
        final String METHODNAME = "doGetEmailService()";
        boolean bRetVal = false;
        m_sResult = "";
        String sRet = HttpReader.getDocument(sURL);
        if (sRet.length() <= 0) {
            DSLog.e(METHODNAME + " - Response fail.");
            return false;
        }
        EmailServiceVO resCode = EmailServiceVO.fromJson(sRet);
        if (resCode == null) {
            DSLog.e(METHODNAME + " - Response parse failed.");
            return false;
        }
        if (resCode.isRetOK() == false) {
            DSLog.e(String.format("%s - resCode failed. resultCode=%d, resMsg=%s.", METHODNAME, resCode.getResCode(), resCode.getResMsg()));
            return false;
        }
        if (resCode.isUseService()) {
            m_sResult = ComStr.toStr(resCode.enterp_EmailAddr).trim();
        }
        // If the service is not in use, m_sResult stays "", so false comes back even though the
        // server answered OK.
        bRetVal = m_sResult.length() > 0 ? true : bRetVal;
        return bRetVal;
    }

    /**
     * Asks the server for the group and file keys of one file, using the URL from CommConfiger
     * plus the item's own parameters. Each failure sets an ECode on the item and returns false. On
     * success both keys go onto the item, and the group key also goes into the shared
     * CommConfiger.
     */
    public static boolean GetDtgFileKey(FileItem item) {
        CommConfiger commConf = CommConfiger.getInstance();
        String sRet = HttpReader.getDocument(commConf.MakeURL_GetDtgFileKey() + item.MakeWebParams());
        if (sRet.length() <= 0) {
            item.SetErrorCode(ECode.ERR_IDK_NET_FAIL);
            DSLog.e(String.format("Network failed. - filename : %s", item.GetFileName()));
            return false;
        }
        DtgFileKeyVO dtgVo = DtgFileKeyVO.fromJson(sRet);
        if (dtgVo == null) {
            item.SetErrorCode(ECode.ERR_IDK_NET_RES_DATA);
            DSLog.e(String.format("Response parse failed. - filename : %s", item.GetFileName()));
            return false;
        }
        if (dtgVo.isRetOK() == false) {
            // Result code 500 is told apart as "file already exists"; every other non-OK code maps
            // to the generic result-code error.
            if (dtgVo.getResCode() == ERR_EXIST_DTG_FILE) {
                item.SetErrorCode(ECode.ERR_DTG_FILE_EXIST);
            } else {
                item.SetErrorCode(ECode.ERR_IDK_NET_RES_CODE);
            }
            DSLog.e(String.format("resCode failed. fileName=%s, resultCode=%d.",
                    item.GetFileName(), dtgVo.getResCode()));
            return false;
        }
        String sGrpKey = dtgVo.getGroupKey().trim();
        String sFileKey = dtgVo.getFileKey().trim();
        DSLog.d(String.format("fileName: [%s] - grp_Key: [%s] - file_Key: [%s]", item.GetFileName(), sGrpKey, sFileKey));
        // Both keys must be non-blank after trimming. If either is empty, the item gets
        // ERR_IDK_NET_RES_KEY and no key is stored anywhere.
        if (sGrpKey.length() <= 0) {
            DSLog.e(String.format("grp_Key is empty. FileName = %s", item.GetFileName()));
            item.SetErrorCode(ECode.ERR_IDK_NET_RES_KEY);
            return false;
        }
        if (sFileKey.length() <= 0) {
            DSLog.e(String.format("file_Key is empty. FileName = %s", item.GetFileName()));
            item.SetErrorCode(ECode.ERR_IDK_NET_RES_KEY);
            return false;
        }
        item.SetGrpFileKey(sGrpKey, sFileKey);
        commConf.setGroupKey(sGrpKey);
        return true;
    }

    /**
     * Maps the outcome to a code: ERR_NETWORK_FAILED for an empty body, ERR_PARSE_FAILED for an
     * unparseable one, ERR_RES_CODE_FAIL for a non-OK result, otherwise NET_RET_OK. The server
     * message is only logged.
     */
    public static int doSetEmailService(String sURL) {
        final String METHODNAME = "doSetEmailService()";
        int nRetVal = NetUtils.ERR_NETWORK_FAILED;
        String sRet = HttpReader.getDocument(sURL);
        if (sRet.length() <= 0) {
            DSLog.e(METHODNAME + " - Response fail.");
            return nRetVal;
        }
        NetResultVO resCode = NetResultVO.fromJson(sRet);
        if (resCode == null) {
            DSLog.e(METHODNAME + " Response parse failed.");
            return NetUtils.ERR_PARSE_FAILED;
        }

        if (resCode.isRetOK() == false) {
            DSLog.e(String.format("%s resCode failed. resultCode=%d, resMsg=%s.", METHODNAME, resCode.getResCode(), resCode.getResMsg()));
            nRetVal = NetUtils.ERR_RES_CODE_FAIL;
            return nRetVal;
        }
        nRetVal = NetUtils.NET_RET_OK;
        return nRetVal;
    }


    /**
     * Returns the raw body of a fixed version page, unparsed; callers interpret it.
     */
    public String checkVersion() {
        String sURL = "http://203.0.113.14:4095/RPT/version.html";
        return HttpReader.getDocument(sURL);
    }
    
}
