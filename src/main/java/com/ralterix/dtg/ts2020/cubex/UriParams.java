package com.ralterix.dtg.ts2020.cubex;

import android.net.Uri;

import java.util.ArrayList;

/**
 * UriParams : "?" 뒷 부분의 파라메터들을 String 의 저장/관리를 편리하게 해주는 클래스<br>
 * <br>
 * URL 호출시 URL 및 쿼리 변수 스트링을 조합해서 입력해야 하는 Uri.Builder 를 간소화 한 클래스<br>
 * 즉, Uri.Builder 를 일부 포함함<br>
 * <br>
 * ##조합사용법 ( 코드 참조 )==> *.toString() 의 결과는 clsid=2&token=ABCD<br>
 * UriParams.Builder ub = new UriParams.Builder();<br>
 * ub.setParam("clsid",2);<br>
 * ub.setParam("token", "ABCD");<br>
 * sQuery = ub.toString();<br>
 * 
 * ##호출사용법(코드 참조)==> 값 사용법 u.getInteger("clsid");<br>
 * UriParams u = new UriParams("token=ABCD&clsid=1");<br>
 * int a = u.getInteger("clsid");<br>
 * String b = u.getString("token");<br>
 */
public class UriParams {
	/** (protocol)://(url)/?(queryString) */
	Uri m_uri = null;
	
	/**
	 * 테스트용 프로토콜 이름<br>
	 * (protocol)://(url)/?(queryString)
	 */
	public final static String s_sTestProtocol = "http://cubex.com/?";

	/**
	 * 외부 Http 서버와 통신에 사용되는 내부 파라메터 클래스<br>
	 * android.net.Uri 에 요구사항은 values 특수문자를 encode 처리 해야 하는 요구사항을 반영한 클래스<br>
	 * android.net.Uri.encode(strValue) 를 지원함<br>
	 * 사용법==> Builder b = new Builder();<br>
	 * b.setParam("clsid",2).setParam("userid",1).setParam("password","ABC").toString();<br>
	 * <br><P>method chain 방식을 지원
	 */
	public static class Builder {
		/**
		 * Entries keep insertion order, and a repeated name is added again rather than replaced.
		 */
		private ArrayList<NmValue> m_aryNVE = new ArrayList<Builder.NmValue>();

		private class NmValue {
			String mStrName;
			String mStrValue;

			public NmValue(String strName, String strValue) {
				mStrName = strName;
				mStrValue = strValue;
			}
		}

		/** 외부 Http 서버와 통신 파라메터 초기화 */
		public Builder() {
		}

		/**
		 * 외부 Http 서버와 통신 파라메터 초기화 및 첫번째 초기값 지정
		 * 
		 * @param strName
		 *            입력 매개변수 이름
		 * @param strValue
		 *            입력 매개변수 값
		 */
		public Builder(String strName, String strValue) {
			m_aryNVE.add(new NmValue(strName, strValue));
		}

		/**
		 * 외부 Http 서버와 통신에 사용할 입력 매개변수(파라메터) 지정
		 * 
		 * @param strName
		 *            입력 매개변수 이름
		 * @param strValue
		 *            입력 매개변수 값
		 * @return 계속 이어서 사용할 Builder 클래스 객체
		 */
		public Builder setParam(String strName, String strValue) {
			m_aryNVE.add(new NmValue(strName, strValue));
			return this;
		}

		/**
		 * 외부 Http 서버와 통신에 사용할 입력 매개변수(파라메터) 지정
		 * 
		 * @param strName
		 *            입력 매개변수 이름
		 * @param nValue
		 *            입력 매개변수 값
		 * @return 계속 이어서 사용할 Builder 클래스 객체
		 */
		public Builder setParam(String strName, int nValue) {
			String s;
			try {
				// Integer.toString does not throw, so the "0" fallback is never reached for int
				// values.
				s = Integer.toString(nValue);
			} catch (Exception e) {
				s = "0";
			}

			m_aryNVE.add(new NmValue(strName, s));
			return this;
		}

		/**
		 * 외부 Http 서버와 통신에 사용할 입력 매개변수(파라메터) 지정
		 * 
		 * @param strName
		 *            입력 매개변수 이름
		 * @param fValue
		 *            입력 매개변수 값
		 * @return 계속 이어서 사용할 Builder 클래스 객체
		 */
		public Builder setParam(String strName, float fValue) {
			String s;
			try {
				// NaN and infinities are passed on as the strings "NaN" and "Infinity".
				s = Float.toString(fValue);
			} catch (Exception e) {
				s = "0";
			}
			m_aryNVE.add(new NmValue(strName, s));
			return this;
		}

		/**
		 * 외부 Http 서버와 통신에 사용할 입력 매개변수(파라메터) 지정
		 * 
		 * @param strName
		 *            입력 매개변수 이름
		 * @param dbValue
		 *            입력 매개변수 값
		 * @return 계속 이어서 사용할 Builder 클래스 객체
		 */
		public Builder setParam(String strName, double dbValue) {
			String s;
			try {
				s = Double.toString(dbValue);
			} catch (Exception e) {
				s = "0";
			}
			m_aryNVE.add(new NmValue(strName, s));
			return this;
		}

		/**
		 * 외부 Http 서버와 통신에 사용할 입력 매개변수(파라메터) 지정
		 * 
		 * @param strName
		 *            입력 매개변수 이름
		 * @param bValue
		 *            입력 매개변수 값
		 * @return 계속 이어서 사용할 Builder 클래스 객체
		 */
		public Builder setParam(String strName, boolean bValue) {
			String s = Boolean.toString(bValue);
			m_aryNVE.add(new NmValue(strName, s));
			return this;
		}

		/**
		 * 입력한 매개변수를 http URI 조합 쿼리 형태로 반환한다.
		 * 
		 * @return 입력한 문자열을 http 요청시 사용되는 uri Query 구성문자열
		 */
		@Override
		public String toString() {
			// Only values are encoded; names are inserted as given. For example, setParam("a","x
			// y") produces a=x%20y.
			String str = "";
			for (int i = 0; i < m_aryNVE.size(); i++) {
				if (i == 0) {
					// The first pair has no leading "&"; every later pair is prefixed with one.
					str += m_aryNVE.get(i).mStrName + "=" + Uri.encode(m_aryNVE.get(i).mStrValue);
				} else {
					str = str + "&" + m_aryNVE.get(i).mStrName + "=" + Uri.encode(m_aryNVE.get(i).mStrValue);
				}
			}
			return str;
		}
	}

	/**
	 * 빈 파라메터 관리자 생성
	 */
	public UriParams() {

	}

	/**
	 * 내부 파라메터 관리자 초기화
	 * 
	 * @param strParam
	 *            Http Url의 쿼리 문자값(입력 매개변수 문자열)
	 */
	public UriParams(String strParam) {
		if (strParam != null) {
			// The query text is attached to a fixed base URI so that Uri can parse it; the base
			// itself is never read back.
			m_uri = Uri.parse(s_sTestProtocol + strParam);
		}
	}

	/**
	 * 내부 파라메터 관리자 정의로 재정의 (UriParams 클래스의 값 변경, 사용법이 다른 생성자와 다름)
	 * 
	 * @param strParam
	 *            Http Url의 쿼리 문자값(입력 매개변수 문자열)
	 * @return 성공 시 true, 이외 false 반환
	 */
	public boolean Parse(String strParam) {
		if (strParam != null) {
			// With null input, m_uri is cleared and the method returns false; any non-null string
			// returns true.
			m_uri = Uri.parse(s_sTestProtocol + strParam);
		} else {
			m_uri = null;
		}
		return (m_uri != null);
	}

	/**
	 * 쿼리 문자열에서 지정된 이름으로 값을 획득하는 함수 getString 의 대위 함수<br>
	 * getString 의 사용법과 동일
	 * 
	 * @param strParamName
	 *            쿼리 문자열에서 지정된 이름
	 * @return = 쿼리 문자열에서 지정된 이름의 값, 없으면 ""
	 */
	public String getValue(String strParamName) {
		if (m_uri == null)
			return "";
		// Uri decodes the value it returns; if a name appears more than once, the first occurrence
		// wins.
		String str = m_uri.getQueryParameter(strParamName);
		if (str != null)
			return str;
		return "";
	}

	/**
	 * 쿼리 문자열에서 지정된 이름으로 값을 획득하는 함수
	 * 
	 * @param strParamName
	 *            쿼리 문자열에서 지정된 이름
	 * @return = 쿼리 문자열에서 지정된 이름의 값, (String)
	 */
	public String getString(String strParamName) {
		return getValue(strParamName);
	}

	/**
	 * 쿼리 문자열에서 지정된 이름으로 값을 획득하는 함수
	 * 
	 * @param strParamName
	 *            쿼리 문자열에서 지정된 이름
	 * @return = 쿼리 문자열에서 지정된 이름의 값, (integer)
	 */
	public int getInteger(String strParamName) {
		int n = 0;
		String str = getValue(strParamName);
		try {
			// A missing key, a non-numeric value or an out-of-range value each give 0.
			n = Integer.parseInt(str);
		} catch (Exception ex) {

		}
		return n;
	}

	/**
	 * 쿼리 문자열에서 지정된 이름으로 값을 획득하는 함수
	 * 
	 * @param strParamName
	 *            쿼리 문자열에서 지정된 이름
	 * @return = 쿼리 문자열에서 지정된 이름의 값, (float)
	 */
	public float getFloat(String strParamName) {
		float n = 0;
		String str = getValue(strParamName);
		try {
			// The value is parsed as a double and then narrowed, so "1e3" gives 1000.0; a parse
			// failure gives 0.
			n = (float) Double.parseDouble(str);
		} catch (Exception ex) {

		}
		return n;
	}

	/**
	 * 쿼리 문자열에서 지정된 이름으로 값을 획득하는 함수
	 * 
	 * @param strParamName
	 *            쿼리 문자열에서 지정된 이름
	 * @return = 쿼리 문자열에서 지정된 이름의 값, (boolean)
	 */
	public boolean getBoolean(String strParamName) {
		String str = getValue(strParamName);
		// Only "true", in any case, gives true; a missing key gives false.
		return Boolean.parseBoolean(str);
	}

}
