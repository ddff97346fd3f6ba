/*
 * Worker thread that makes one pass: the FileTransferManager groups the files and then reports the
 * analysis task done. DEF_EXIT ends BaseThread.run after that pass, and Stop waits up to 60 s for
 * it.
 */
package com.ralterix.dtg.ts2020.filetrans;

import com.ralterix.dtg.common.DSLog;

public class FileAnalyzer extends BaseThread {
	private FileTransferManager fileTransferManager = null;

	public boolean Start(FileTransferManager fileTransfer) {
		fileTransferManager = fileTransfer;
		return beginThread();
	}

	public void Stop() {
		endThread(60 * 1000);
	}

	@Override
	protected int onRunLoop() {
		DSLog.i( "ETAS: onRunLoop() - THREAD START.");

		fileTransferManager.FileAnalyze_makeGroup(this);
		fileTransferManager.Complete_FileAnalyzeTask();

		DSLog.i( "ETAS: onRunLoop() - THREAD STOP.");
		return DEF_EXIT;
	}
}
