/*
 * Describes one trip data file. The constructor records its path, size and a cleaned-up name, and
 * one of the Analyze methods runs a TripParser over it to fill m_result and an error code. From
 * that result SetGrpFileKey builds the entry name with a file-type code, and MakeWebParams builds
 * a URL parameter string describing the file. The Analyze methods treat any non-negative code as
 * success, while IsRetOK accepts only zero.
 */
package com.ralterix.dtg.ts2020.filetrans;

import com.ralterix.dtg.ts2020.appcom.AppUtils;
import com.ralterix.dtg.ts2020.appcom.ECode;
import com.ralterix.dtg.ts2020.cubex.ComTime;
import com.ralterix.dtg.ts2020.dtgfile.TripAnalysisResult;
import com.ralterix.dtg.ts2020.dtgfile.TripParser;

import java.io.File;

public class FileItem {
	private final static int FILE_OK = 1; // 정상파일(Etas).
	private final static int FILE_POK = 2; // 정상파일, 부분 성공파일(Etas).

	private final static int FILE_ERR_DATA = 5; // 에러파일(Etas).
	private final static int FILE_CENTI_DATA = 6; // 비표준파일(Etas).
	/**
	 * Characters in this set are removed from file names by CopyNameString.
	 */
	private static final String g_szIgnoreStr = "()~`!@#$%^&()+=[]{};\', ";
	private TripAnalysisResult m_result;
	private String m_strFilePath;

	private String 	m_strOrgFileName;
	private String 	m_strDbFileName;

	private String	m_strEntryName;
	private int m_nFileType;

	private long	m_lnFileSize;
	private int	 	m_nErrCode;

	public FileItem(File file) {
		m_result = new TripAnalysisResult();
		m_strEntryName = "";
		m_strFilePath = file.getAbsolutePath();
		m_strOrgFileName = file.getName();
		m_strDbFileName = CopyNameString(m_strOrgFileName);
		m_lnFileSize = file.length();
		m_nErrCode = 0;
		// The file type stays at the error value until SetGrpFileKey classifies the result.
		m_nFileType = FILE_ERR_DATA; // ERROR SETTING.
	}

	public void destroy() {
	}

	/**
	 * Clears the previous result and checks the header; only when that returns 0 is the body
	 * checked against the given date. The parser is closed on the success branch. When open fails,
	 * a missing file and an unreadable one get different codes.
	 */
	public boolean Analyze_Upload(byte[] byCurrDateYMD) {
		TripParser tripParser = new TripParser();
		boolean ret = false;
		int nRet;

		m_result.Clear();

		if (tripParser.open(m_strFilePath)) {
			nRet = tripParser.CheckHeader(m_result, false);
			if (nRet == 0) {
				nRet = tripParser.CheckBodyData(m_result, byCurrDateYMD);
			}
			tripParser.close();
		} else {
			if (!tripParser.isExistFile()) {
				nRet = ECode.ERR_FILE_NOT_FOUND;
			} else {
				nRet = ECode.ERR_FILE_OPEN;
			}
		}
		this.SetErrorCode(nRet);

		// Non-negative codes, including positive ones, count as success here, while IsRetOK
		// accepts only 0.
		if (nRet >= 0) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Same flow as Analyze_Upload, but the body check only reads the drive date.
	 */
	public boolean Analyze_FileList() {
		TripParser tripParser = new TripParser();
		boolean ret = false;
		int nRet;

		m_result.Clear();

		if (tripParser.open(m_strFilePath)) {
			nRet = tripParser.CheckHeader(m_result, false);
			if (nRet == 0) {
				nRet = tripParser.CheckBodyDriveDate(m_result);
			}
			tripParser.close();
		} else {
			if (!tripParser.isExistFile()) {
				nRet = ECode.ERR_FILE_NOT_FOUND;
			} else {
				nRet = ECode.ERR_FILE_OPEN;
			}
		}
		this.SetErrorCode(nRet);

		if (nRet >= 0) {
			ret = true;
		}
		return ret;
	}

	public void MoveFile(boolean bResult) {
	}

	public void SetGrpFileKey(String strGKey, String strFKey) {
		if (m_result.bSuccessFile) {
			// Success with nGoodPercent of at least 1000 gives FILE_OK, while 999 gives FILE_POK.
			// A failed file is FILE_CENTI_DATA when the centi-second flag is set, else
			// FILE_ERR_DATA.
			m_nFileType = (m_result.nGoodPercent >= 1000) ? FILE_OK : FILE_POK;
		} else {
			m_nFileType = (m_result.bCentiSecond) ? FILE_CENTI_DATA : FILE_ERR_DATA;
		}
		// For example, keys "g1" and "f3" with FILE_OK give "g1&f3&1$" followed by the encoded
		// name.
		m_strEntryName = String.format("%s&%s&%d$%s",
				strGKey,
				strFKey, 
				m_nFileType,
				AppUtils.URLEncode(m_strDbFileName));
	}
	
	/**
	 * Every parameter is written with a leading '&', so the result starts with '&'. Names and
	 * codes go through URLEncode, while sizes, dates, times, counts and fixed codes are appended
	 * as they are. file_Standard is computed as in SetGrpFileKey but does not change m_nFileType.
	 */
	public String MakeWebParams() {
		StringBuffer sbParam = new StringBuffer();
		int nFlType;

		if (m_result.bSuccessFile) {
			nFlType = (m_result.nGoodPercent >= 1000) ? FILE_OK : FILE_POK;
		} else {
			nFlType = (m_result.bCentiSecond) ? FILE_CENTI_DATA : FILE_ERR_DATA;
		}

		MakeParamU(sbParam, "file_Name", m_strDbFileName);
		MakeParamA(sbParam, "file_Size", m_lnFileSize);
		MakeParamA(sbParam, "file_Type", (m_result.bCentiSecond) ? "C" : "S");
		MakeParamU(sbParam, "model_Name", m_result.strDTGModel);
		MakeParamU(sbParam, "car_SerialNum", m_result.strCarSerialNum);
		MakeParamU(sbParam, "car_BsnCode", m_result.strCarBsnCode);
		MakeParamU(sbParam, "car_RegNum", m_result.strCarRegNum);
		MakeParamU(sbParam, "corp_RegNum", m_result.strCorpRegNum);
		MakeParamU(sbParam, "driver_Code", m_result.strDriverCode);
		MakeParamA(sbParam, "drive_Date", m_result.strCarDriveDate);
		MakeParamA(sbParam, "drive_StartTime", m_result.strDriveStartTime);
		MakeParamA(sbParam, "drive_EndTime", m_result.strDriveEndTime);
		MakeParamA(sbParam, "drive_SumDist", m_result.nDriveSumDist);
		MakeParamU(sbParam, "verify_ErrCodes", m_result.MakeVerifyCodes());
		MakeParamA(sbParam, "good_Percent", m_result.nGoodPercent);

		MakeParamA(sbParam, "req_appCode", "AP1"); // 앱코드.(공통)
		MakeParamA(sbParam, "file_Standard", nFlType);
		return sbParam.toString();
	}
	
	private static void MakeParamA(StringBuffer sbParam, String sName, int nData) {
		sbParam.append('&');
		sbParam.append(sName);
		sbParam.append('=');
		sbParam.append(nData);
	}

	private static void MakeParamA(StringBuffer sbParam, String sName, long nData) {
		sbParam.append('&');
		sbParam.append(sName);
		sbParam.append('=');
		sbParam.append(nData);
	}

	private static void MakeParamA(StringBuffer sbParam, String sName, String strData) {
		sbParam.append('&');
		sbParam.append(sName);
		sbParam.append('=');
		sbParam.append(strData);
	}

	/**
	 * Same as MakeParamA, but the value is passed through AppUtils.URLEncode first.
	 */
	private static void MakeParamU(StringBuffer sbParam, String sName, String strData) {
		sbParam.append('&');
		sbParam.append(sName);
		sbParam.append('=');
		sbParam.append(AppUtils.URLEncode(strData));
	}
	
	public String GetFilePath() {
		return m_strFilePath;
	}

	public String GetFileName() {
		return m_strOrgFileName;
	}

	public String GetEntryName() {
		return m_strEntryName;
	}
	
	public long GetFileSize() {
		return m_lnFileSize;
	}
	
	public boolean IsStandardFile() {
		return m_result.bSuccessFile;
	}

	public TripAnalysisResult GetAnalyzeResult() {
		return m_result;
	}

	public void SetErrorCode(int nErrCode) {
		m_nErrCode = nErrCode;
	}

	public int GetErrorCode() {
		return m_nErrCode;
	}

	public boolean IsRetOK() {
		if (m_nErrCode == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Drops every character found in g_szIgnoreStr and keeps the rest in order, so "a b(1).dat"
	 * becomes "ab1.dat". A null source gives "", and a name with nothing left gets a timestamped
	 * "Empty_" name ending in ".txt".
	 */
	private String CopyNameString(String strSrc) {
		int nLen;
		String strDst;
		char ch;
		
		strDst = "";

		if (strSrc != null) {
			nLen = strSrc.length();

			for (int i = 0; i < nLen; i++) {
				ch = strSrc.charAt(i);
				if (g_szIgnoreStr.indexOf(ch) >= 0) {
					continue;
				}
				strDst += ch;
			}
			if (strDst.isEmpty()) {
				strDst = String.format("Empty_%s.txt", ComTime.makeDateTimeStringFromCurrent());
			}
		}
		return strDst;
	}
}
