package com.ralterix.dtg.ts2020.dtgfile;

import android.util.SparseIntArray;

import com.ralterix.dtg.ts2020.cubex.ComStr;

import java.util.Date;
import java.util.GregorianCalendar;

public class TripAnalysisResult {

	/**
	 * Static and shared by every instance, so changing a threshold changes later analyses
	 * everywhere; all three are strict "exceeds" limits except idle, which counts runs of at least
	 * this many lines.
	 */
	public static int s_nSRangeRpm = 2000;				// 2000rpm 이상
	public static int s_nSRangeSpeed = 60;				// 60km 이상
	public static int s_nSRangeIdle = 180;				// idle 3분 이상

	public boolean	bSuccessFile;		// 데이터 분석이 성공했는지
	public boolean	bCentiSecond;		// 1/100초 단위 데이터인지 여부
	public int		nGoodPercent;		// 데이터중 정상적으로 파싱된 비율
	public int		nDriveTotTime;		// 운행시간(초)
	public int		nDriveTotSec;		// 유효(비유효도 포함) 운행시간(초)
	public int		nDriveSumDist;		// 운행누적거리
	public int		nDriveDayDist;		// 일별 운행거리
	public int		nCheckDayDist;		// 운행일일 그날 시작-종료시간의 운행거리
	public int	    nSpeedSum;		// 속도합계
	public int	    nSpeedAve;		// 평균속도
	public int		nSpeedMax;		// 최대속도
	public int	    nRpmSum;		// 엔진합계
	public int		nRpmAve;		// 평균엔진회전
	public int		nRpmMax;		// 최대엔진회전
	public int		nSExceedRpm;		// 급가속(엔진이 2000rpm 초과)(초)
	public int		nSExceedSpeedSec;		// 과속(60km 초과)(초)
	public int		nSExceedSpeedCnt;		// 과속(60km 초과)(회)
	public int		nSExceedSpeedTick;

	public int		nIdleDrive;		// 무부하 공회전(초)
	public int		nIdleCount;		// 무부하 공회전(회)
	public int		nIdleTickSec;

	public int		nDataCount;		// 받은 행(Line) 수
	private SparseIntArray	m_mapHeadErrCodes;
	private SparseIntArray	m_mapBodyErrCodes;
	private int		m_nMaxBodyErrCode = 0;

	public String	strDTGModel;				// DTG - 모델명
	public String	strCarBsnCode;			// CAR  사업용차량종류
	public String	strCarRegNum;			// CAR  자동차등록번호
	public String	strCarSerialNum;		// CAR  DTG식별번호
    public String	strCorpRegNum;			// CAR  사업자등록번호
    public String	strDriverCode;			// CAR  기사코드

    public String	strDriveDate;			// CAR  운전일자
    public String	strDriveTimeS;			// CAR  출근시간(운전시작)
    public String	strDriveTimeE;			// CAR  퇴근시간(운전종료)
    public String	strDriveStartTime;		// CAR-운전시작시각(yyyymmddhhMMss)
    public String	strDriveEndTime;		// CAR-운전종료시각(yyyymmddhhMMss)
    public String 	strCarDriveDate;	 	// CAR  운행일자
    public String	strCarDriveTimeS; 	// CAR  운행시작시간
    public String 	strCarDriveTimeE; 	// CAR  운행종료시간
	public String sDriveSDate;		// 운행시작 날짜 - yyyymmdd 형식

	public TripAnalysisResult()
	{
		m_mapHeadErrCodes = new SparseIntArray();
		m_mapBodyErrCodes = new SparseIntArray();

        Clear();
	}

	public void Clear()
	{
		bSuccessFile = false;
		bCentiSecond = false;
		nGoodPercent = 0;
		nDriveTotTime = 0;
		nDriveSumDist = 0;
		nDriveDayDist = 0;
		nCheckDayDist = 0;

		nSpeedSum    = 0;
		nSpeedAve    = 0;
		nSpeedMax    = 0;
		nRpmSum      = 0;
		nRpmAve      = 0;
		nRpmMax      = 0;
		nSExceedRpm      = 0;
		nSExceedSpeedSec = 0;
        nSExceedSpeedCnt = 0;
		nSExceedSpeedTick = 0;
		nIdleDrive = 0;
		nIdleTickSec = 0;
		nIdleCount = 0;

		nDataCount   = 0;

		m_mapHeadErrCodes.clear();
		m_mapBodyErrCodes.clear();
		m_nMaxBodyErrCode = 0;

		sDriveSDate = "";

	}

	public boolean isValid() {
		if (sDriveSDate != null && strCarRegNum != null && sDriveSDate.length() > 0 && strCarRegNum.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void SetHeadData(DTGHead hdr)
    {
        strDTGModel	   = hdr.bstModelName.toStr();					// DTG - 모델명
        strCarSerialNum = hdr.bstCarSerialNum.toStr();				// CAR  DTG식별번호
		if (hdr.nCarBsnCode > 0) {
			strCarBsnCode = String.format("%02d", hdr.nCarBsnCode);    // CAR  사업용자동차종류
		} else {
			strCarBsnCode = hdr.bstCarBsnCode.toStr();				// CAR  사업용자동차종류
		}
		strCarRegNum   = hdr.bstCarRegNum.toStr();					// CAR  자동차등록번호
        strCorpRegNum  = hdr.bstCorpRegNum.toStr();					// CAR  사업자등록번호
        strDriverCode  = hdr.bstDriverCode.toStr();					// CAR  기사코드
    }

	/**
	 * Feeds one body line; null marks a rejected line, which only closes any open idle run so idle
	 * time never spans a bad line, and is not counted in nDataCount.
	 */
	public void AddBodyData(DTGBody pbody)
	{
		if (pbody == null) {
			if (nIdleTickSec > 0) {
				if (nIdleTickSec >= s_nSRangeIdle) {
					nIdleDrive += nIdleTickSec;
					nIdleCount++;
				}
				nIdleTickSec = 0;
			}
			return;
		}

		nSpeedSum  += pbody.carSpeed;			// 속도합계
		nRpmSum    += pbody.carRpm;				// 엔진합계

		if (nSpeedMax < pbody.carSpeed)			// 최대속도
			nSpeedMax = pbody.carSpeed;

		if (nRpmMax  < pbody.carRpm)			// 최대엔진회전
			nRpmMax   = pbody.carRpm;

		if (s_nSRangeRpm < pbody.carRpm )
			nSExceedRpm ++;						// 급가속(엔진이 2000rpm 초과)(초)

		// 과속(60km 초과)(초)
		if (s_nSRangeSpeed < pbody.carSpeed) {
			nSExceedSpeedSec++;
			if (nSExceedSpeedTick <= 0) {
				nSExceedSpeedCnt++;
			}
			nSExceedSpeedTick++;
		} else {
			nSExceedSpeedTick = 0;
		}

		// 공회전(정지&엔진작동)
		if (pbody.carSpeed == 0 && pbody.carRpm > 0) {
			nIdleTickSec++;
		} else {
			if (nIdleTickSec > 0) {
				if (nIdleTickSec >= s_nSRangeIdle) {
					nIdleDrive += nIdleTickSec;
					nIdleCount++;
				}
				nIdleTickSec = 0;
			}
		}

		nDataCount ++;
	}

	/**
	 * Closes the body pass: flushes a trailing idle run first, then derives times, distances and
	 * averages from the first and last good lines. Divides by nDataCount, so at least one good
	 * line must have been added.
	 */
	public void SetBodyData(DTGBody firstDTGBody, DTGBody lastDTGBody, boolean bSuccess, int nGPercent)
	{
		if (nIdleTickSec > 0) {
			if (nIdleTickSec >= s_nSRangeIdle) {
				nIdleDrive += nIdleTickSec;
				nIdleCount++;
			}
			nIdleTickSec = 0;
		}

		int	    nFirstDayTime;
		int	    nLastDayTime;
		nFirstDayTime = MakeSecondFromHMS(firstDTGBody.hour, firstDTGBody.minute, firstDTGBody.second);					// 첫운행데이터 - 하루의초로 변환
		nLastDayTime  = MakeSecondFromHMS(lastDTGBody.hour, lastDTGBody.minute, lastDTGBody.second);					// 마지막 운행데이터 - 하루의초로 변환

		nDriveTotSec  = MakeDriveTimeSecond(firstDTGBody, lastDTGBody);		// 운행시간
		// Same-day seconds only, e.g. 23:50:00 to 00:10:00 gives -85200; nDriveTotSec above uses
		// full dates instead.
		nDriveTotTime = nLastDayTime - nFirstDayTime;			// 운행시간(자정을 넘는다면 안맞음)

		strCarDriveDate  = String.format("%04d%02d%02d", firstDTGBody.year, firstDTGBody.month, firstDTGBody.day);		// 운행일일
		strCarDriveTimeS = String.format("%02d:%02d", firstDTGBody.hour, firstDTGBody.minute);		// 운행시작시간
		strCarDriveTimeE = String.format("%02d:%02d", lastDTGBody.hour, lastDTGBody.minute);			// 운행종료시간
        strDriveStartTime = firstDTGBody.toStr_CarDateTime();		// 분석용
        strDriveEndTime   = lastDTGBody.toStr_CarDateTime();			// 분석용

        strDriveDate  = String.format("%04d.%02d.%02d", firstDTGBody.year, firstDTGBody.month, firstDTGBody.day);		// 운행시작날짜(표시용)
        strDriveTimeS = String.format("%02d시 %02d분", firstDTGBody.hour, firstDTGBody.minute);	// 운행시작시간(표시용)
        strDriveTimeE = String.format("%02d시 %02d분", lastDTGBody.hour, lastDTGBody.minute);	// 운행종료시간(표시용)

        nDriveSumDist = lastDTGBody.sumDist;							// 운행누적거리
        // Both distances are differences of the last and first good lines; a zero or negative
        // result is what the parser treats as a bad file.
        nDriveDayDist = lastDTGBody.sumDist - firstDTGBody.sumDist;	// 운행일일 운행거리(누적거리 차이)
		nCheckDayDist = lastDTGBody.dayDist - firstDTGBody.dayDist;	// 운행일일 그날 시작-종료시간의 운행거리(이상한 파일인지 체크용)

		nSpeedAve = nSpeedSum / nDataCount;				// 평균속도
        nRpmAve   = nRpmSum   / nDataCount;				// 평균엔진회전

		nGoodPercent = nGPercent;						// 데이터중 정상적으로 파싱된 비율
		bSuccessFile = bSuccess;
	}

	public void SetSecondType(boolean isCentiSecond){
		bCentiSecond = isCentiSecond;
	}

	public void	AddHeadErrCode(int nErrCode)
	{
		m_mapHeadErrCodes.put(nErrCode, 1);
	}

	/**
	 * Counts repeats per code and tracks the highest code seen; clearing the map does not reset
	 * that maximum.
	 */
	public void	AddBodyErrCode(int nErrCode)
	{
		int v = m_mapBodyErrCodes.get(nErrCode);
		m_mapBodyErrCodes.put(nErrCode, v + 1);
		if (nErrCode > m_nMaxBodyErrCode) {
			m_nMaxBodyErrCode = nErrCode;
		}
	}

	public void ClearBodyErrCode()
	{
		m_mapBodyErrCodes.clear();
	}

	public int GetHeadErrCount()
	{
		return m_mapHeadErrCodes.size();
	}

    public int GetBodyErrCount()
	{
		return m_mapBodyErrCodes.size();
	}

	// 서버로 보내줄 오류코드...
	// Header 오류코드 다음에 Body 오류코드를 나열하고, 구분은 ':'로 한다.
	public String MakeVerifyCodes()	{
		StringBuffer sbBuff = new StringBuffer();
		int v;

		for (int i = 0; i < m_mapHeadErrCodes.size(); i++) {
			v = m_mapHeadErrCodes.keyAt(i);
			if (sbBuff.length() > 0) {
				sbBuff.append(':');
			}
			sbBuff.append(v);
		}

		for (int i = 0; i < m_mapBodyErrCodes.size(); i++) {
			v = m_mapBodyErrCodes.keyAt(i);
			if (sbBuff.length() > 0) {
				sbBuff.append(':');
			}
			sbBuff.append(v);
		}

		return sbBuff.toString();
	}

    /**
     * Registration number followed by yyyymm from the start time, e.g. "12가3456" and "20240315..."
     * give "12가3456202403"; null when either is missing or the time is under 8 characters.
     */
    public String getCarRegMonthKey() {
    	if (ComStr.getLength(strDriveStartTime) < 8) {
    		return null;
		}

    	if (ComStr.getLength(strCarRegNum) <= 0) {
    		return null;
		}

        return strCarRegNum + strDriveStartTime.substring(0, 6);
    }

	private int MakeDriveTimeSecond(DTGBody firstDTGBody, DTGBody lastDTGBody)
	{
		// GregorianCalendar months are zero-based, while the body's month runs from 1 to 12.
		Date dateS = new GregorianCalendar(firstDTGBody.year, firstDTGBody.month - 1, firstDTGBody.day, firstDTGBody.hour, firstDTGBody.minute, firstDTGBody.second).getTime();
		Date dateE = new GregorianCalendar(lastDTGBody.year, lastDTGBody.month - 1, lastDTGBody.day, lastDTGBody.hour, lastDTGBody.minute, lastDTGBody.second).getTime();
		return (int) ((dateE.getTime() - dateS.getTime()) / 1000);
	}

	private int MakeSecondFromHMS(int nHour, int nMin, int nSecond)
	{
		return nSecond + (nMin * 60) + (nHour * 3600) ;
	}
}
