/*
 * Worker thread that takes FileGroup objects from the FileTransferManager's send queue, uploads
 * each group's zip as a multipart HTTP POST, and then records per-file status and progress.
 * onRunLoop keeps pulling groups until a stop is requested or the manager reports the queue
 * finished, and it calls Complete_NetSendTask on either exit. Each uploaded group is completed,
 * which deletes its zip and, on success, moves its files. m_nNetPgsCount counts the files handled;
 * m_nNetSendCount counts only the files sent successfully.
 */
package com.ralterix.dtg.ts2020.filetrans;

import com.ralterix.dtg.common.CommConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.ts2020.appcom.ECode;
import com.ralterix.dtg.ts2020.cubex.ComTime;
import com.ralterix.dtg.ts2020.cubex.ComUtils;
import com.ralterix.dtg.ts2020.vo.NetResultVO;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileNetSender extends BaseThread {
	public static final String FILE_MIME_TYPE = "application/octet-stream";
	public static final String STR_UTF_8 = "UTF-8";
	public static final Charset CHARSET_UTF_8 = Charset.forName(STR_UTF_8);

	private FileTransferManager fileTransferManager = null;

	/**
	 * Reset by Start; it grows by the group's file count for every group, whether that group was
	 * uploaded, skipped or failed.
	 */
	private int m_nNetPgsCount;
	private int m_nNetSendCount = 0;

	public boolean Start(FileTransferManager fileTransfer) {
		fileTransferManager = fileTransfer;
		m_nNetPgsCount = 0;
		m_nNetSendCount = 0;
		return beginThread();
	}

	public void Stop() {
		endThread(120 * 1000);
	}

	@Override
	protected int onRunLoop() {
		DSLog.i( "ETAS: onRunLoop() - THREAD START.");
		FileGroup objFData;
		TaskRetValue RetValue = new TaskRetValue(false);
		int nDelayMS = 1000;

		while (true) {
			// Waits before each fetch: 1 ms right after a group was sent so the queue drains
			// quickly, otherwise DEF_WAIT.
			if (isStopNotify_Wait(nDelayMS))
				break;

			objFData = fileTransferManager.GetFileGroup_NetSendQueue(RetValue);
			if (objFData != null) {
				FileNetSend(objFData);
				fileTransferManager.Complete_NetSendStep(objFData);
				nDelayMS = 1;
			} else {
				// An empty fetch without bFinish only means nothing is queued yet, so the loop
				// keeps waiting.
				if (RetValue.bFinish) {
					DSLog.i( "ETAS: onRunLoop - THREAD Finish.");
					break;
				}
				nDelayMS = DEF_WAIT;
			}
		}
		fileTransferManager.Complete_NetSendTask();
		DSLog.i( "ETAS: onRunLoop() - THREAD STOP.");
		// Returning DEF_EXIT ends BaseThread.run after this single, long call.
		return DEF_EXIT;
	}

	public int GetPgsCount() {
		return m_nNetPgsCount;
	}
	
	public int GetSendCount() {
		return m_nNetSendCount;
	}

	private void FileNetSend(FileGroup pFGroup) {
		boolean bResult = false;
		int nNetResCode = 0;
		String strZipNM;

		// A group with an empty zip path only counts toward progress: it gets no upload, no status
		// change and no Complete call.
		if (pFGroup.m_strZipPath.length() <= 0) {
			m_nNetPgsCount += pFGroup.GetCount();
			fileTransferManager.RefreshProgress(ListItem.PGS_TYPE_NET, m_nNetPgsCount);
			return;
		}

		CommConfiger configer = CommConfiger.getInstance();
		String URL = configer.MakeURL_PostUploadFile();

		// KEY : 사업자등록번호 + $ + zip파일MD5 값 + $ + timestamp＋.zip
		String strMd5 = ComUtils.makeFileToMD5(pFGroup.m_strZipPath);
		if (strMd5.length() <= 0) {
			strMd5 = "8282";
		}
		// The upload name joins the enterprise code, the zip's MD5 and a timestamp; code "E1" and
		// MD5 "abc" give "E1$abc$CST", then the timestamp and ".zip".
		strZipNM = String.format("%s$%s$CST%s.zip",
				configer.enterp.strEnterpCode,
				strMd5,
				ComTime.makeDateTimeStringFromCurrent());

		String strResp = postUploadFile(URL,
				pFGroup.m_strZipPath, // 로컬에 저장된 zip 파일의 full path
				strZipNM, // 생성한 키값 파라미터
				configer.login.strLoginId,
				configer.enterp.strEnterpCode);

		// postUploadFile returns an empty string on a non-200 status, a missing entity or a read
		// failure, and that is treated here as a network failure. Otherwise the JSON is parsed and
		// its result flag decides success.
		if (strResp.length() <= 0) {
			DSLog.e(String.format("ETAS: Network failed. - zip file:%s - zipPath:%s.", strZipNM, pFGroup.m_strZipPath));
			nNetResCode = ECode.ERR_SND_NET_FAIL;
		} else {
			NetResultVO resp = NetResultVO.fromJson(strResp);
			if (resp == null) {
				DSLog.e(String.format("ETAS: Result parse failed. - zip file :%s - zipPath :%s", strZipNM, pFGroup.m_strZipPath));
				nNetResCode = ECode.ERR_SND_NET_RES_DATA;
			} else {
				if (resp.isRetOK()) {
					bResult = true;
					DSLog.i(String.format("ETAS: Send OK. - zip file : %s", strZipNM));
				} else {
					DSLog.e(String.format("ETAS: Response error : [%s]. - zip file :%s - zipPath :%s", resp.getResMsg(), strZipNM, pFGroup.m_strZipPath));
					nNetResCode = ECode.ERR_SND_NET_RES_CODE;
				}
			}
		}

		// nNetResCode stays 0 only when the server reported success.
		RefreshListStatus(pFGroup, nNetResCode);

		// 프로그래스 표시.
		m_nNetPgsCount += pFGroup.GetCount();
		fileTransferManager.RefreshProgress(ListItem.PGS_TYPE_NET, m_nNetPgsCount);
		// File finish process.
		pFGroup.Complete(bResult);
	}

	/**
	 * Only files whose analysis code is non-negative are updated; files that failed analysis keep
	 * their own code and status. On failure, their code is replaced by the network code, so the
	 * upload error is what later steps see.
	 */
	private void RefreshListStatus(FileGroup pFGroup, int nNetResCode) {
		ArrayList<FileItem> listItem = pFGroup.GetFileList();
		FileItem itemFile;
		int nListStatus;

		nListStatus = (nNetResCode == 0) ? ListItem.PSTS_SENT_COMPLETE : ListItem.PSTS_E_NETSEND;

		for (int i = 0; i < listItem.size(); i++) {
			itemFile = listItem.get(i);
			if (itemFile.GetErrorCode() >= 0) {
				if (nNetResCode == 0) {
					m_nNetSendCount++;
				} else {
					itemFile.SetErrorCode(nNetResCode);
				}
				fileTransferManager.RefreshListItem(itemFile, nListStatus);
			}
		}
	}

	private String postUploadFile(String postUrl, String filePath, String filename, String loginId, String enterpCode) {
		HttpClient httpClient = new DefaultHttpClient();

		BufferedReader br = null;
		InputStream respStream = null;
		String retstr = "";

		try {
			HttpPost httpPost = new HttpPost(postUrl);

			// 파일 생성
			File file = new File(filePath);
			// The generated key is sent as the file part's filename, not the local file's name.
			FileBody fileBody = new FileBody(file, filename, FILE_MIME_TYPE, STR_UTF_8);

			MultipartEntity entity = new MultipartEntity();
			entity.addPart("agent_Type", new StringBody("CS", CHARSET_UTF_8));
			entity.addPart("agent_Token", new StringBody("eTAS_Agent_V5", CHARSET_UTF_8));
			entity.addPart("login_Id", new StringBody(loginId, CHARSET_UTF_8));
			entity.addPart("enterp_Code", new StringBody(enterpCode, CHARSET_UTF_8));
			entity.addPart("zip_Filename", fileBody);

			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);

			// Any status other than 200 yields an empty string without reading the body.
			if (response.getStatusLine().getStatusCode() != 200) {
				DSLog.d(String.format("ETAS: getStatusLine : " + String.valueOf(response.getStatusLine())));
				return "";
			}

			HttpEntity entityResponse = response.getEntity();
			
			if (entityResponse == null) {
				DSLog.e(String.format("ETAS: Response entity is null..."));
				return "";
			}
			respStream = entityResponse.getContent();

			try {
				br = new BufferedReader(new InputStreamReader(respStream, STR_UTF_8));
				String line;
				String strBody = "";
				// readLine drops line breaks, so the body is joined into one line.
				while ((line = br.readLine()) != null) {
					strBody += line;
				}
				// Only a fully read response is kept.
				retstr = strBody;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (respStream != null) {
					try {
						respStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			entityResponse.consumeContent();
			return retstr;

		} catch (Exception e) {
			e.printStackTrace();
			return retstr;
		} finally {
			try {
				// Each call builds its own client, so shutting down its connection manager here
				// releases that call's connections on every path.
				httpClient.getConnectionManager().shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
