/*
 * Background worker that takes file groups from the transfer manager's zip queue, writes each
 * group's files into one password-protected deflate zip in the manager's temp directory, then
 * hands the group on to the net send queue. Start stores the thread index, the manager and the
 * owning FileZipWorker before beginThread is called. When the loop ends, it reports to that worker
 * so the worker can count finished threads.
 */
package com.ralterix.dtg.ts2020.filetrans;

import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.ts2020.appcom.ECode;
import com.ralterix.dtg.ts2020.common.TsEncriptData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import net.lingala.zip4j.io.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class FileZipCrypto extends BaseThread{
	/**
	 * Password set on every entry that MakeFile_ZipCrypto writes.
	 */
	public static final String DEF_ZIP_PASS = "ZIP_PASSWORD_PLACEHOLDER";
	/**
	 * Index from 1 upward, given by FileZipWorker; used only in log lines.
	 */
	int m_nThrIndex = 0;

	private FileTransferManager fileTransferManager = null;
	private FileZipWorker   fileZipWorker = null;
	/**
	 * Read from the manager in Start; each group's zip is written in this directory.
	 */
	private String          m_strTempDir;
	
	// constructor
	public FileZipCrypto() {

	}
	
	/**
	 * The fields are assigned before beginThread so the loop finds them already set.
	 */
	public boolean Start(int thrIndex, FileTransferManager mgr, FileZipWorker zipWorker) {
		m_nThrIndex = thrIndex;
		
		fileTransferManager = mgr;
		fileZipWorker    = zipWorker;
		m_strTempDir        = fileTransferManager.GetZipTempDir();
		
		return beginThread();
	}
	
	public void Stop() {
		// Passes 60000 ms (1*60*1000) to endThread.
		endThread(1*60*1000);
	}

	@Override
	protected int onRunLoop() {
		DSLog.i(String.format(Locale.KOREA, "ThrIndex:%d, THREAD START.", m_nThrIndex));
		boolean waitWithNotify = false;
		int waitTimeMs = 1*1000;
		
		TaskRetValue taskRet = new TaskRetValue(false);
		do {
			// Waits up to waitTimeMs for a stop notice; true means stop was requested, so the loop
			// ends even if groups are still queued.
			waitWithNotify = isStopNotify_Wait(waitTimeMs);
			if (waitWithNotify == true) {
				break;
			}
			
			// The manager fills taskRet; a null group with bFinish true means no more work will
			// come, while a null group alone just means the queue is empty for now.
			FileGroup pGroup = fileTransferManager.GetFileGroup_ZipCryptoQueue(taskRet);
			if (pGroup != null) {
				MakeFile_ZipCrypto(pGroup);
				// The group is completed and queued for sending even when zipping failed; failure
				// shows only as m_strZipPath not being assigned or as error codes on the items.
				fileTransferManager.Complete_ZipCryptoStep(pGroup);
				fileTransferManager.AddFileGroup_NetSendQueue(pGroup);
				// A 1 ms wait after a group lets the next queued group be picked up almost at
				// once; an empty queue falls back to polling once a second.
				waitTimeMs = 1;
			}
			else {
				waitTimeMs = 1*1000;
				if (taskRet.bFinish == true) {
					DSLog.i(String.format(Locale.KOREA, "ThrIndex:%d, THREAD Finish.", m_nThrIndex));
					break;
				}
			}
		} while (true);
		
		// Runs after both a stop and a finish, so FileZipWorker's finished-thread count can reach
		// its run count.
		fileZipWorker.CompleteZipThread();
		DSLog.i(String.format(Locale.KOREA, "ThrIndex:%d, THREAD STOP.", m_nThrIndex));
		
		return 0;
	}
	
	private void MakeFile_ZipCrypto(FileGroup pFGroup) {
    	ZipParameters zipParam = new ZipParameters();
		// Named by group number, e.g. group 7 gives <tempDir>/ZipTemp_7.zip; an existing file with
		// that name is overwritten.
		String szPath = String.format("%s/ZipTemp_%d.zip", m_strTempDir, pFGroup.GetGroupNo());
	
		File zfile = new File(szPath);

		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new FileOutputStream(szPath));
			zipParam.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
			zipParam.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
			zipParam.setEncryptFiles(true);
			zipParam.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
			zipParam.setPassword(DEF_ZIP_PASS);
		} catch (Exception e) {
			e.printStackTrace();
			zos = null;
		}

		// If the stream could not be opened, the method returns without setting error codes on the
		// items or a zip path on the group.
		if (zos == null) {
			DSLog.e(String.format(Locale.KOREA, "ThrIndex:%d, MakeFile_ZipCrypto() - ZipFile Create failed. ZipPath:%s", m_nThrIndex, szPath));
			return; // zip 스트림 생성 실패
		}

		ArrayList<FileItem> aFileItems = pFGroup.GetFileList();

		byte[] buffer = new byte[8192];
		int streamCount = 0;

		InputStream in = null;
		boolean userBreak = false;

		try {
			
			for (int i = 0; i < aFileItems.size(); i++) {
				FileItem fileItem = aFileItems.get(i);
				// The shared count rises before the entry is written, so progress counts files
				// started, including one that then fails.
				fileZipWorker.IncZipCount();
				fileTransferManager.RefreshProgress(ListItem.PGS_TYPE_ZIP, fileZipWorker.GetZipCount());
				
				File fn = new File(fileItem.GetFilePath());
				// External stream mode makes zip4j take the entry's bytes from the write calls
				// below, stored under the name from GetEntryName.
				zipParam.setSourceExternalStream(true);
				zipParam.setFileNameInZip(fileItem.GetEntryName());
				zos.putNextEntry(fn, zipParam);

				in = new FileInputStream(fn);
				in = TsEncriptData.decTripData(in, fn.getName());
				int len;
				while ((len = in.read(buffer)) != -1) {
					zos.write(buffer, 0, len);
				}
				zos.closeEntry();
				in.close();
				
				// Stop is checked only between entries, with a 1 ms wait, so a stop request waits
				// for the current file to finish; the entry just written is left out of
				// streamCount.
				if (isStopNotify_Wait(1) == true) {
					userBreak = true;
					DSLog.i(String.format(Locale.KOREA, "ThrIndex:%d, MakeFile_ZipCrypto() user break...", m_nThrIndex));
					break;
				}
				
				streamCount++;
			}
			zos.finish();
		} catch (Exception e) {
			// Any failure in any entry discards the whole archive: streamCount 0 leads to deletion
			// and ERR_ZIP_FAIL on every item below.
			e.printStackTrace();
			DSLog.d(e.toString());
			// 오류가 나면 생성된 항목이 없는 것으로 처리한다.
			streamCount = 0;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (zos != null) {
				try {
					zos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The zip is kept only if at least one entry was written and no stop came; an empty file
		// list gives streamCount 0 and counts as failure.
		if (streamCount > 0 && userBreak == false) {
			pFGroup.m_strZipPath = szPath;
			DSLog.i(String.format(Locale.KOREA, "ThrIndex:%d, Create ZipFile : %s - entryCount : %d", m_nThrIndex, szPath, streamCount));
		} else {
			zfile.delete();
			DSLog.i(String.format(Locale.KOREA, "ThrIndex:%d, Create ZipFile failed.", m_nThrIndex));
			
			// After a stop request the file is still deleted but no error codes are set, so only
			// real failures are marked.
			if ((streamCount <= 0) && (userBreak == false)){
				for (int i = 0; i < aFileItems.size(); i++) {
					FileItem fileItem = aFileItems.get(i);
					fileItem.SetErrorCode(ECode.ERR_ZIP_FAIL);
					DSLog.e(String.format(Locale.KOREA,
							"ThrIndex:%d, MakeFile_ZipCrypto(%s) - addZip failed.", 
							m_nThrIndex, fileItem.GetFileName()));
				}
			}
		}
    }

}
