/*
 * Starts a pool of FileZipCrypto threads sized by the file count, shares a running zip progress
 * counter among them, and tells the FileTransferManager and its listener once every thread has
 * finished. Each thread calls IncZipCount once per file and CompleteZipThread once on exit; the
 * last exit completes the zip task.
 */
package com.ralterix.dtg.ts2020.filetrans;

import com.ralterix.dtg.common.DSLog;

import java.util.ArrayList;

public class FileZipWorker {
	
	private FileTransferManager fileTransferManager = null;

	private ArrayList<FileZipCrypto> m_aryThrZip = new ArrayList<FileZipCrypto>();
    private int m_nThrRunCount = 0;
    private int m_nThrFinishCount = 0;
	private int m_nZipCount = 0;
	// constructor
	public FileZipWorker() {
		
	}

	public boolean Start(FileTransferManager mgr, int totalFileCount) {
		 boolean bRet = true;
		 
		 fileTransferManager = mgr;
		 
		 m_nZipCount = 0;
		 m_nThrRunCount = GetThreadCount(totalFileCount);
		 m_nThrFinishCount = 0;
		 // A zero count would be raised to 1, so at least one thread starts.
		 if (m_nThrRunCount <= 0) m_nThrRunCount = 1;
		
		 DSLog.i(String.format("Start(itemCount:%d) - threadCount:%d.", totalFileCount, m_nThrRunCount));
		 for (int i = 0; i < m_nThrRunCount; i++) {
			 FileZipCrypto newItem = new FileZipCrypto();
			 
			 newItem.Start(i+1, mgr, this);
			 m_aryThrZip.add(newItem);
		 }
		 // Recounted from the list; CompleteZipThread compares the finished count against this.
		 m_nThrRunCount = m_aryThrZip.size();
		 
		return bRet;
	}
	
    public void Stop() {
    	// 스레드들을 삭제한다.
    	for (int i = 0; i < m_aryThrZip.size(); i++) {
    		FileZipCrypto thrItem = m_aryThrZip.get(i);
    		if (thrItem != null) {
    			thrItem.Stop();
    		}
    	}
    	m_aryThrZip.clear();
    	
    	DSLog.d("Stop().");
    }
    
	public void IncZipCount() {
		// Locks the thread list, the same lock CompleteZipThread uses, because several zip threads
		// increment at once.
		synchronized(m_aryThrZip) {
			m_nZipCount++;
		}
	}
	
	public int GetZipCount() {
		return m_nZipCount;
	}
	
	public void CompleteZipThread() {
		synchronized(m_aryThrZip) {
			m_nThrFinishCount++;
			// Only the call that brings the finished count up to the run count fires completion,
			// e.g. the third call when 3 threads run.
			if (m_nThrFinishCount >= m_nThrRunCount) {
				fileTransferManager.Complete_ZipCryptoTask();
				DSLog.d("All complete.");
				fileTransferManager.mFileTransferManagerListener.onZipComplete(GetZipCount());
			}
		}
	}
	
	/**
	 * Thresholds by item count: 120 items fall under 200 and give 3 threads; 500 or more give 6.
	 */
	private int GetThreadCount(int itemCount) {
		int count = 0;
		if (itemCount < 50) count = 1;
		else if (itemCount < 100) count = 2;
		else if (itemCount < 200) count = 3;
		else if (itemCount < 300) count = 4;
		else if (itemCount < 500) count = 5;
		else count = 6;
		
		return count;
	}
}
