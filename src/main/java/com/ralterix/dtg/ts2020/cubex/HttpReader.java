package com.ralterix.dtg.ts2020.cubex;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * HTTP문서를 읽기 위한 클래스 <br>
 * 보안을 위해 Manifest 파일에 <br>
 * &lt; uses-permission android:name="android.permission.INTERNET" /&gt; <br>
 * 권한을 추가해 주어야 함<br>
 * 
 */
public class HttpReader 
{
	/** Debug Tag 값 */
	public static final String TAG = "HttpReader";
		
	/** 소켓 접속 타임아웃 값 (초 단위)*/
	public static int s_nTimeoutDefSec = 10;
	/** 디버그 모드 변수 : 프로그램 디버깅 모드(로그출력, 값비교등) 상태를 지정한다 */
	public static boolean s_bDebug = false;
	
	/**
	 * html 파일을 읽어 들인다.
	 * @param sUrl 읽어들일 URL 주소
	 * @return 읽어들인 html 문서
	 */
	public static String getDocument(String sUrl)
	{		
		// Passing "" as the parameter string means no request body is written, so the request goes
		// out without a body.
		return getHttpDocument(sUrl, "", s_nTimeoutDefSec);
	}
	
	/**
	 * html 파일을 읽어 지정된 경로에 저장한다.
	 * @param sUrl 읽어들일 URL 주소
	 * @param sSavPath 저장할 파일 경로
	 * @return 저장 성공 여부
	 */
	public static boolean saveDocument(String sUrl, String sSavPath)
	{		
		return saveHttpDocument(sUrl, "", s_nTimeoutDefSec,sSavPath);
	}
	
	/**
	 * Identical to getPostDocument: a non-empty sParam is written as the request body, so this is
	 * not a query-string GET.
	 */
	public static String getDocument(String sUrl, String sParam)
	{
		return getHttpDocument(sUrl, sParam, s_nTimeoutDefSec);
	}
	
	public static String getPostDocument(String sUrl, String sParam)
	{
		return getHttpDocument(sUrl, sParam, s_nTimeoutDefSec);
	}
	
	/**
	 * 유니코드 형식의 html 파일을 읽어 들인다.
	 * @param sUrl 읽어들일 URL 주소
	 * @param sParam POST전송할 키=값 스트링 (POST전송안할시 "" 입력)
	 * @param nTimeoutSec TCP 소켓 타임아웃 시간::단위(초)
	 * @return 읽어들인 html 문서
	 */	
	public static String getHttpDocument(String sUrl, String sParam, int nTimeoutSec) {		
		String sResult ="";
	
		if (s_bDebug) Log.i(TAG, "URL:"+sUrl);
		
		// Used only when nTimeoutSec is zero or negative; a positive value replaces it below, e.g.
		// 10 seconds gives 10000 ms.
		int nTimeout =  15 *  1000; // 기본 타임아웃 (ms)
		BufferedReader br = null;
		try {		
			HttpURLConnection conn = null;
			URL u = new URL(sUrl);
			if("https".compareToIgnoreCase(u.getProtocol()) == 0) {
				conn = (HttpsURLConnection) u.openConnection();
			} else {
				conn = (HttpURLConnection) u.openConnection();
			}
			
			if (nTimeoutSec >0){
				nTimeout = 1000*nTimeoutSec;
			}
			
			conn.setConnectTimeout(nTimeout);
			conn.setReadTimeout(nTimeout);
			conn.setUseCaches(false);			
			
			// 텍스트 전송
			if (sParam.length() > 0){
				if (s_bDebug) Log.i(TAG, "parameters:"+sParam);
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(),"UTF-8");
				wr.write(sParam);
				wr.flush();
				wr.close();
			}

			// This logs the response code on every call, even when s_bDebug is false.
			Log.i(TAG,">>>>>>>>> Code :  "+conn.getResponseCode());
			
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {				
				br = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
				StringBuffer sbTemp = new StringBuffer();
				String sTemp;
				// readLine() drops line terminators, so a multi-line response comes back joined
				// without newlines.
				while ((sTemp = br.readLine())!= null){		
					sbTemp.append(sTemp);					
				}
				br.close();
				sResult = sbTemp.toString();
				
				if (s_bDebug) Log.i(TAG, "result:"+sResult);	
			}
			else{
				if (s_bDebug) Log.i(TAG, "Http ResponseCode : "+conn.getResponseCode());
			}			
		}
		catch (SocketTimeoutException sckTimeout) {
			sckTimeout.printStackTrace();
			Log.e(TAG, "Connect Timeout : "+nTimeout+" ms");
		}
		catch (Exception e) {
			e.printStackTrace();			
		}
		finally{
			if (br !=null){try{br.close();}catch(Exception e){}}
		}
		// Timeouts, other failures and non-200 codes all give "", so callers cannot tell an empty
		// body from a failed request.
		return sResult;
	}
	
	/**
	 * html 파일을 읽어 지정된 경로에 저장한다. 실패 시 저장 파일은 삭제된다.
	 * @param sUrl 읽어들일 URL 주소
	 * @param sParam POST전송할 키=값 스트링 (POST전송안할시 "" 입력)
	 * @param nTimeoutSec TCP 소켓 타임아웃 시간::단위(초)
	 * @param sSavPath 저장할 파일 경로
	 * @return 저장 성공 여부
	 */	
	public static boolean saveHttpDocument(String sUrl, String sParam, int nTimeoutSec,String sSavPath) {		
		File sfilePath = new File(sSavPath);        
		
		int nReaded = 0;
		// This is the size of the copy buffer and has no bearing on the size of the saved file.
		int nBufferSize = 8092;
		BufferedInputStream in = null;
		if (s_bDebug) Log.i(TAG, "URL:"+sUrl);
		OutputStream osFile = null;
		int nTimeout =  15 *  1000; // 기본 타임아웃 (ms)
		boolean bResult = true;
		try {
			HttpURLConnection conn = null;
			URL u = new URL(sUrl);
			if("https".compareToIgnoreCase(u.getProtocol()) == 0) {
				u.openConnection();
			} else {
				conn = (HttpURLConnection) u.openConnection();				
			}
			
			// This connection replaces any earlier one, so only the connection opened here is
			// configured and used.
			conn = (HttpURLConnection) u.openConnection();			
			if (nTimeoutSec >0){
				nTimeout = 1000*nTimeoutSec;
			}
			
			conn.setConnectTimeout(nTimeout);
			conn.setReadTimeout(nTimeout);
			conn.setUseCaches(false);			
			
			// 텍스트 전송
			if (sParam.length() > 0){
				if (s_bDebug) Log.i(TAG, "parameters:"+sParam);
				conn.setDoOutput(true);
				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(),"UTF-8");
				wr.write(sParam);
				wr.flush();
				wr.close();
			}

			// The output file is created only after a 200 response, so a non-200 reply never
			// creates or truncates the file at sSavPath.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				byte[] aby = new byte[nBufferSize];
				osFile = new FileOutputStream(sfilePath);
				in = new BufferedInputStream(conn.getInputStream());	
				
				int nLen=0;		
				int nResultSize = 0;
				
				// read() returns -1 at end of stream; the > 0 test also stops the loop on a 0
				// return.
				while ((nReaded = in.read(aby)) > 0) {
					nLen = nReaded;
					osFile.write(aby, 0, nLen);
					nResultSize += nLen;
				}
				// The streams are set to null after closing so the finally block does not close
				// them a second time.
				in.close(); in = null;
				osFile.close(); osFile = null;
				
				if (s_bDebug) Log.i(TAG, "result-size:"+nResultSize);	
			}
			else{
				if (s_bDebug) Log.i(TAG, "Http ResponseCode : "+conn.getResponseCode());
				bResult = false;
			}	
		}
		catch (SocketTimeoutException sckTimeout) {
			sckTimeout.printStackTrace();
			bResult = false;
			Log.e(TAG, "Connect Timeout : "+nTimeout+" ms");
		}
		catch (Exception e) {
			e.printStackTrace();
			bResult = false;
		}
		finally{
			if (in !=null){try{in.close();}catch(Exception e){}}
			if (osFile !=null){try{osFile.close();}catch(Exception e){}}
		}
		// A file this call started writing is deleted on any failure, which leaves either a complete
		// download or no file. A file already at sSavPath stays when the call fails before writing.
		if (bResult == false && osFile != null && sfilePath.exists()) {
			sfilePath.delete();
		}
		return bResult;
	}
	
	/**
	 * JSON 문자열을 POST 전송하고 응답 문서를 읽어 들인다.
	 * @param sUrl 읽어들일 URL 주소
	 * @param sParam POST전송할 JSON 스트링
	 * @param nTimeoutSec TCP 소켓 타임아웃 시간::단위(초)
	 * @return 읽어들인 응답 문서
	 */	
	public static String getPostDocumentBasic(String sUrl, String sParam, int nTimeoutSec) {		
		String sResult ="";
		URL u;
		// The same rule applies here: a positive nTimeoutSec replaces this default.
		int nTimeout = 15 * 1000; // 기본 타임아웃 (ms)
		try {
			u = new URL(sUrl);			
			URLConnection conn = u.openConnection(); 

			if (nTimeoutSec > 0) {
				nTimeout = 1000 * nTimeoutSec;
			}

			conn.setConnectTimeout(nTimeout);
			conn.setReadTimeout(nTimeout);			
			conn.setUseCaches(false);
			
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8;");
		       
			conn.setDoOutput(true);
	        // No charset is given, so this writer uses the platform default encoding even though
	        // the header declares UTF-8.
	        OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

	        wr.write(sParam);
	        wr.flush();
	        wr.close();

	        // The response code is not checked, so an error status surfaces as an exception from
	        // getInputStream() and the method returns "".
	        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
	        StringBuffer sbTemp = new StringBuffer();
	        String sTemp;
	        // This is a deadline for the whole body, on top of the per-read timeout, so a server
	        // that trickles lines cannot stall the loop forever.
	        long endTime = System.currentTimeMillis() + nTimeout; 

	        // 전체 수신 시간이 타임아웃을 넘으면 읽기를 중단한다
	        while ((sTemp = br.readLine())!= null){		        	
	        	sbTemp.append(sTemp);
	        	
	        	// The check runs only after a line has been received, so a single blocked read
	        	// still waits up to the read timeout.
	        	if (endTime < System.currentTimeMillis()) {
	        		System.out.println("Network Timeout...");
	        		break;
	        	}
	        }
	        br.close();
			sResult = sbTemp.toString();
		} 
		catch (SocketTimeoutException sckTimeout) {
			sckTimeout.printStackTrace();
			System.out.println("Connect Timeout : "+nTimeout+" ms");
		}
		catch (Exception e) {
			e.printStackTrace();			
		}
		return sResult;
	}
	
	// trust all host
	static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier()
	{
		// This accepts every hostname.
		public boolean verify(String hostname, SSLSession session)
		{
			return true;
		}
	};
}
