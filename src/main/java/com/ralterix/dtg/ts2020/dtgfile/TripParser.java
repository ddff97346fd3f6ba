package com.ralterix.dtg.ts2020.dtgfile;

import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.ts2020.appcom.ECode;
import com.ralterix.dtg.ts2020.common.TsEncriptData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class TripParser {
	
	private final static int SIZE_HEAD	= 79;
	private final static int SIZE_BODY	= 68;
	
	public TripParser()		// Constructor
	{
		m_dataHead = new byte[SIZE_HEAD];
		m_dataBody = new byte[SIZE_BODY];
		m_hdr      = new DTGHead();
	}
	
	/**
	 * Wraps the file in the trip decryption stream; returns true whenever a stream was created,
	 * not whether the content is readable.
	 */
	public boolean open(String sFilePath)
	{
		m_file = new File(sFilePath);
		try {

			m_sFilePath = m_file.getAbsolutePath();
			m_fis = new BufferedInputStream(new FileInputStream(m_file));
			m_fis = TsEncriptData.decTripData(m_fis, m_file.getName());

		} catch (FileNotFoundException  e) {
			e.printStackTrace();
			DSLog.d(e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			DSLog.d(e.toString());
		}

		if (m_fis != null) return true; else return false;		// 단순 열었는지만 비교하고 있음
	}
	
	public void close()
	{
		try {
			if (m_fis != null) {
				m_fis.close();
				m_fis = null;
			}			
		} catch (Exception e) {
			e.printStackTrace();
			DSLog.d(e.toString());
		}
	}

	public boolean isExistFile()
	{
		if (m_file == null) return false; else return m_file.exists();
	}
	
	public int CheckHeader(TripAnalysisResult ansResult)
	{
		return CheckHeader(ansResult, false);
	}
		
	/**
	 * Returns 0 on success, negative values for fatal file problems and positive header codes
	 * otherwise. With ansResult, field faults are collected as server codes and most no longer
	 * block; in verify mode the last field fault found is returned.
	 */
	public int CheckHeader(TripAnalysisResult ansResult, boolean bVerifyMode)
	{
		int nRet = 0;
		int nHErrCode = 0;			// Header 오류코드(1차 오류)
		int nVErrCode = 0;			// Header 오류코드(검증:bVerifyMode=true 일때  2차 오류)

		if (m_fis == null) {
			DSLog.d("file not open.");
			return ECode.ERR_FILE_OPEN;			// 파일 열지 못한 경우
		}

		if (m_file.length() <= 0) {			// 파일크기가 0인 경우
			DSLog.d("file size zero.");
			return  ECode.ERR_FILE_ZERO;
		}

		int nReadCnt = 0;

		try {
			
			nReadCnt = m_fis.read(m_dataHead, 0, SIZE_HEAD);			// Header 한줄 읽음
			// Checked before the length test, so a short non-text header reports -15 rather than
			// -16.
			if (!isTextFile(m_dataHead, SIZE_HEAD)) {					// Text 파일이 아니라면?
				DSLog.d(String.format("No text file. filename: %s", m_sFilePath));
				return ECode.ERR_NO_TEXTFILE;
			}
		} catch (Exception e)
		{
			DSLog.d(e.toString());
			e.printStackTrace();
		}

		if (nReadCnt != SIZE_HEAD) {			// Header가 아닌 파일인 경우
			DSLog.d(String.format("Read HEAD size error. read size: %d.\nFileName: %s", nReadCnt, m_sFilePath));
			return ECode.ERR_HDR_SIZE;
		}

		// Head Data 초기화...
		m_hdr.nGPS_Tot_Cnt  = 0;
		m_hdr.nGPS_Zero_Cnt = 0;

		m_bVerifyMode = bVerifyMode;

		// 일단 변환하고...
		m_hdr.setData(m_dataHead);

		// 모델명
		if (m_hdr.bstModelName.getSize() <= 0) {
			nVErrCode = ECode.ERR_MODEL_NAME;
			if (ansResult != null)							// 서버 전송용 ErrCodes
				ansResult.AddHeadErrCode(ECode.ERR_MODEL_NAME);
			else
				nHErrCode = ECode.ERR_MODEL_NAME;
		}

		// 단말기일련번호
		if (!m_hdr.IsCarSerialNum())
		{
			nVErrCode = ECode.ERR_CAR_SERIAL_NUM;
			if (ansResult != null)							// 서버 전송용 ErrCodes
				ansResult.AddHeadErrCode(ECode.ERR_CAR_SERIAL_NUM);
			else
				nHErrCode = ECode.ERR_CAR_SERIAL_NUM;
		}

		// 사업용차종
		switch(m_hdr.nCarBsnCode) {
			case 11: break;						// 일반여객자동차 간선급행버스사업용
			case 12: break;						// 일반여객자동차 일반형시내버스사업용
			case 13: break;						// 일반여객자동차 좌석형시내버스사업용
			case 14: break;						// 일반여객자동차 고급형시내버스사업용
			case 15: break;						// 일반여객자동차 마을버스운송사업용
			case 16: break;						// 일반여객자동차 농어촌버스운송사업용
			case 17: break;						// 일반여객자동차 시외우등고속형사업용
			case 21: break;						// 일반여객자동차 시외일반형고속버스사업용
			case 22: break;						// 일반여객자동차 시외일반형시외버스사업용
			case 31: break;						// 일반화물자동차 일반형화물사업용
			case 32: break;						// 일반화물자동차 냉장냉동화물사업용
			case 41: break;						// 특수자동차 일반용
			default:
				m_hdr.nCarBsnCode = -1;
				break;
		}

		// Unlisted business codes are stored as 0 after being flagged with 13.
		if (m_hdr.nCarBsnCode < 0) {
			m_hdr.nCarBsnCode = 0;
			nVErrCode = ECode.ERR_CAR_BSN_CODE;
			if (ansResult != null)
				ansResult.AddHeadErrCode(ECode.ERR_CAR_BSN_CODE);
			else
				nHErrCode = ECode.ERR_CAR_BSN_CODE;
		}

		// 자동차번호
		if (!m_hdr.IsCarRegNum()) {
			if (ansResult != null) {						// 서버 전송용 ErrCodes
				nVErrCode = ECode.ERR_CAR_REG_NUM;
				ansResult.AddHeadErrCode(ECode.ERR_CAR_REG_NUM);
				if (bVerifyMode  || m_hdr.bstCarRegNum.isEmpty()) {
					nHErrCode = ECode.ERR_CAR_REG_NUM;				
				}
			}
				
			// An empty registration number is always fatal, with or without ansResult.
			if (m_hdr.bstCarRegNum.isEmpty()) {
				return ECode.ERR_EMPTY_CAR_NUMBER;
			}
		}
		
		// 사업자등록번호	
		if (!m_hdr.IsCorpRegNum()) {
			
			if (ansResult != null) {						// 서버 전송용 ErrCodes
				nVErrCode = ECode.ERR_CORP_REG_NUM;
				ansResult.AddHeadErrCode(ECode.ERR_CORP_REG_NUM);
			}
		}
		
		// 기사코드
		if (!m_hdr.IsDriverCode()) {
			nVErrCode = ECode.ERR_DRIVER_CODE;
			if (ansResult != null) {						// 서버 전송용 ErrCodes
				ansResult.AddHeadErrCode(ECode.ERR_DRIVER_CODE);
			}
		}

		if (ansResult != null) {
			ansResult.SetHeadData(m_hdr);					// Header 관련 정보를 ansResult로 복사한다.
		}

		// 에러코드 결정
		if (nHErrCode == 0 && bVerifyMode) {	// 차량정보 오류 리턴
			nHErrCode = nVErrCode;
		}

		if (nHErrCode != 0) {
			nRet = nHErrCode;
		}

		return nRet;
	}
	
	/**
	 * Reads fixed-size lines until EOF. Negative codes stop the loop or reject the file; positive
	 * codes are per-line errors that are counted, and the last one is returned unless the file
	 * still counts as successful.
	 */
	public int CheckBodyData(TripAnalysisResult ansResult, byte[] byCurrDateYMD)
	{
		DTGBody  curBody = new DTGBody();
		DTGBody  firstDTGBody = new DTGBody();
		DTGBody  lastDTGBody  = new DTGBody();
		int      lineaCnt   = 0;
		int      goodCnt    = 0;
		int      errlog23   = 0;
		int      nBErrCode  = 0;		// 라인별 오류코드 (루프 종료 사유)
		int      nRet       = 0;		// 마지막 오류코드
		
		String[] lastCarDateTime = new String[5];
		boolean  bFileSecondType = false;
		
		while(true)
		{
			int nReadCnt  = readBody();
			if (nReadCnt != SIZE_BODY) {		// EOF 또는 정상적인 length가 아니라면 종료
				nBErrCode = 0;
				break;
			}
			
			// 비정상 파일인지(초가 1/100 초 단위인지) 체크한다 - 5줄까지만 체크
			if (lineaCnt < 5) {
				lastCarDateTime[lineaCnt] = CopyString(m_dataBody, 17, 6);
				if (lineaCnt >= 2) {
					bFileSecondType = isCentiFile(lastCarDateTime, lineaCnt);
				}

				if (bFileSecondType) {		// 비정상 파일
					ansResult.SetSecondType(bFileSecondType);
					nBErrCode = ECode.ERR_FILE_CENTI;		// 시각 값이 3줄 연속 같은 파일
					break;
				}
			}

			nBErrCode   = curBody.SetData(m_hdr, m_dataBody, byCurrDateYMD);
					
			if (nBErrCode == 0) {

				if (goodCnt == 0) {					// 첫 운행데이터
					firstDTGBody.set(curBody);
				}
				else {
					// A negative result from the order check aborts the whole file; a positive one
					// only rejects this line.
					nBErrCode = curBody.checkPrev(lastDTGBody);
					if (nBErrCode < 0) {				// Log 시간때문에 오류인 케이스. 루프 종료
						break;
					}
				}
				
				// 마지막 운행데이터
				if (nBErrCode == 0) {
					lastDTGBody.set(curBody);
					goodCnt++;
					
					ansResult.AddBodyData(curBody);
				}
				else {
					ansResult.AddBodyData(null);
					ansResult.AddBodyErrCode(nBErrCode);
					nRet = nBErrCode;				// 오류코드
				}
			}
			else {
				ansResult.AddBodyData(null);
				ansResult.AddBodyErrCode(nBErrCode);
				if (nBErrCode == ECode.ERR_D_DRV_DATE) errlog23++;
				nRet = nBErrCode;		// 오류코드
			}

			lineaCnt++;
		}

		// 강제 종료된 경우
		if (nBErrCode != 0) {
			return nBErrCode;
		}

		// Log23 에러는 루프종료하지 않는다..그래서 수동으로 체크
		if (errlog23 > 0 && lineaCnt == errlog23) {
			return ECode.ERR_NO_TEXTFILE;								// 모든 라인에서 운행로그 23이 발생했다면 비정상 파일
		}
				
		// Fewer than 600 one-second lines is under ten minutes; fatal normally, only recorded as
		// 18 in verify mode.
		if (lineaCnt < 600) {				// 라인수가 너무 적으면
			
			if (!m_bVerifyMode) {
				return ECode.ERR_FILE_SMALLSIZE;
			}
			
			nBErrCode = ECode.ERR_SMALLSIZE_FILE;				// 운행데이터가 10분미만인 경우
		}
		
		if (lineaCnt > 86400 && !m_bVerifyMode) {
			return ECode.ERR_FILE_BIGSIZE;						// 일로그가 24시간(86400초) 초과하면 비정상파일
		}

		if (goodCnt > 0) {
			int goodPercent = 1000;
			boolean bSuccess = true;

			if (lineaCnt > goodCnt) {
				// Ratio kept in tenths of a percent, e.g. 684 good of 1000 lines gives 68.4 and
				// stores 684; 1000 means every line was good.
				double dGoodPercent = ((double)goodCnt / lineaCnt) * 100;
				// 정상라인 비율이 99.5% 미만이면 성공 파일이 아니다
				if (dGoodPercent < 99.5)
				{
					bSuccess = false;
				}

				goodPercent = (int) (dGoodPercent * 10);		// 백분율 * 10 - 68.4 --> 684
			}

			// 성공 파일이면 라인 오류코드 대신 라인수 체크 결과를 사용한다
			if (bSuccess) {
				nRet = nBErrCode;
			}

			ansResult.SetBodyData(firstDTGBody, lastDTGBody, bSuccess, goodPercent);				// 바디라인의 분석 결과를 삽입

			if (lineaCnt > 86400) {
				ansResult.bSuccessFile = false;
				nRet = ECode.ERR_V_FILE_BIGSIZE;								// 입력로그 시간 86400 초과
				ansResult.AddBodyErrCode(nRet);
			}

			// 86400 is 24 hours and 259200 is 72 hours of elapsed time between first and last good
			// line.
			if (ansResult.nDriveTotSec > 86400) {
				if (ansResult.nDriveTotSec > 259200) {		// 72시간 초과
					nRet = ECode.ERR_RNG_CAR_DATETIME;
					ansResult.bSuccessFile = false;
					if (!m_bVerifyMode) {
						return nRet;
					}
					nRet = ECode.ERR_V_RNG_CAR_DATETIME;					// 운행상태 72시간 초과 입력로그 '정비 필요'
				}
				else {
					nRet = ECode.ERR_R_24_EXCEED_DATE;					// 운행상태 24시간 초과 입력로그 - 정비 필요 없음
				}
				ansResult.AddBodyErrCode(nRet);
			}

			// 운행일일 그날 시작-종료시간의 운행거리가 0 또는 마이너스 인경우...
			if (ansResult.nCheckDayDist <= 0) {
				ansResult.bSuccessFile = false;
				if (!m_bVerifyMode) {
					nRet =  (ansResult.nCheckDayDist == 0) ? ECode.ERR_ZRO_DAY_DIST : ECode.ERR_RNG_DAY_DIST;			// 문제파일
					return nRet;
				}

				nRet =  (ansResult.nCheckDayDist == 0) ? ECode.ERR_V_ZRO_DAY_DIST : ECode.ERR_V_RNG_DAY_DIST;			// 문제파일
				ansResult.AddBodyErrCode(nRet);
			}

			if (ansResult.nDriveDayDist <= 0) {
				ansResult.bSuccessFile = false;
				if (!m_bVerifyMode) {
					nRet = (ansResult.nDriveDayDist == 0) ? ECode.ERR_ZRO_SUM_DIST : ECode.ERR_RNG_SUM_DIST;			// 문제파일
					return nRet;
				}

				nRet = (ansResult.nDriveDayDist == 0) ? ECode.ERR_V_ZRO_SUM_DIST : ECode.ERR_V_RNG_SUM_DIST;
				ansResult.AddBodyErrCode(nRet);
			}

			if (m_hdr.IsGpsAllZero()) {
				ansResult.bSuccessFile = false;
				if (!m_bVerifyMode) {
					nRet = ECode.ERR_RNG_GPS_ZEROALL;
					return nRet;
				}

				nRet = ECode.ERR_V_RNG_GPS_ZEROALL;
				ansResult.AddBodyErrCode(nRet);
			}

			// 정상 운행일지는 ErrCodes(서버 전송용)를 제거한다...
			if (ansResult.bSuccessFile) {
				ansResult.ClearBodyErrCode();
			}

			DSLog.d(String.format("CheckBodyData = LineCount:%d, GoodCount:%d, GoodPercent:%d.", lineaCnt, goodCnt, goodPercent));
		}
		else {
			// With no good lines and at least one read, the last line error is returned as is.
			if (lineaCnt <= 0) {
				nRet = ECode.ERR_BODY_SIZE;
			}
		}
		
		return nRet;
	}
	

	// Body의 data중 첫번째 Data의 운전일자를 체크한다.
	public int CheckBodyDriveDate(TripAnalysisResult ansResult)
	{
		DTGBody  curBody = new DTGBody();
		int      lineaCnt   = 0;
		int      nRet       = ECode.ERR_BODY_SIZE;
		
		int nReadCnt  = readBody();
		
		if (nReadCnt == SIZE_BODY) {
			lineaCnt++;
			nRet = curBody.CheckDriveDate(m_hdr, m_dataBody);
			if (nRet == 0) {
				ansResult.sDriveSDate = new String(curBody.carDateTime, 0, 8);
			}
			else {
				DSLog.d(String.format("CheckBodyDriveDate - errFile: " + m_file.getName()));
			}
		}

		if (lineaCnt <= 0) {
			DSLog.d("CheckBodyDriveDate - lineCount is zero");
			nRet = ECode.ERR_BODY_SIZE;
		}
		return nRet;
	}

	
	/**
	 * Skips CR and LF so line endings never count toward the 68 bytes; returns fewer than 68 only
	 * at end of stream or on a read error.
	 */
	private int readBody()
	{
		int nReadCnt = 0;
		int v = 0;
		
		try {
			while(true)
			{
				v = m_fis.read();
				if (v < 0) break;
				
				if (v == 0x0d || v == 0x0a) {	// 0x0d : \r	0x0a : \n
					continue;
				}
				
				m_dataBody[nReadCnt++] = (byte) v;
				if (nReadCnt == SIZE_BODY) break;
			}
		} catch (IOException e) {
			DSLog.d("TripParser::readBody() - IOException...");
			e.printStackTrace();
		}
		
		return nReadCnt;
	}

	/*
	 * CR/LF 이외의 제어문자가 포함되어 있다면 txt 파일이 아니다.
	 */
	boolean isTextFile(byte[] data, int nSize)
	{
		for (int i = 0; i < nSize; i++) {
			if ((data[i] & 0xFF) < 0x20) {
				if (data[i] != 0x0D && data[i] != 0x0A) {
					return false;
				}
			}
		}
		return true;
	}

	/*
	 * 시각 값이 3줄 연속으로 같다면
	 * 1/100 초 단위를 가진 파일로 분류한다.
	 */
	boolean isCentiFile(String[] dtData, int nLastPos) {
		if (nLastPos < 2) {
			return false;
		}

		for (int i = nLastPos - 2; i < nLastPos; i++) {
			if (dtData[i].length() < 6) {
				return false;
			}
			if (!dtData[i].equals(dtData[i+1])) {
				return false;
			}
		}
		return true;
	}

	private String CopyString(byte[] byData, int nPos, int nSize)
	{
		String sRet = "";
		try {

			sRet = new String(byData, nPos, nSize, "EUC-KR");
			sRet = sRet.replace("\r", "").replace("\n","");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			DSLog.d(e.toString());
		}

		return sRet;
	}

	private DTGHead  m_hdr;
	
	private byte[] m_dataHead;	// Header Data
	private byte[] m_dataBody;	// Body Data

	private String m_sFilePath;
	
	private File         m_file;	

	private InputStream  m_fis;
	
	private boolean m_bVerifyMode = false;
}
