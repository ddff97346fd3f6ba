/*
 * Runs a subclass's onRunLoop on its own worker thread until the hook returns a non-positive delay
 * or a stop is requested, and lets other threads request that stop and wait for it. beginThread
 * clears both volatile flags and starts the thread. run sleeps, calls onRunLoop and sets
 * m_bThrStop when it leaves its loop. endThread raises the stop flag, joins, then polls
 * m_bThrStop. run only sees a stop request after onRunLoop returns, so long work inside the hook
 * has to poll isStopEvent or isStopNotify_Wait to end early.
 */
package com.ralterix.dtg.ts2020.filetrans;

import com.ralterix.dtg.common.DSLog;

public abstract class BaseThread implements Runnable {
	protected static final int DEF_EXIT = 0;
	protected static final int DEF_WAIT = 1000; // MS
	protected Thread m_oThread = null;
	/**
	 * Starts true, so isStoped reports stopped before any beginThread; run sets it back to true on
	 * exit.
	 */
	private volatile boolean m_bThrStop = true;
	private volatile boolean m_bStopNotify = false;

	/* Thread Control */
	public boolean beginThread() {
		m_bThrStop = false;
		m_bStopNotify = false;
		m_oThread = new Thread(this);
		m_oThread.start();
		return true;
	}
	
	public void endThread() {
		endThread(8000);
	}

	public boolean endThread(int nJoinWaitMS) {
		if (m_oThread == null) {
			return true;
		}

		notifyStopEvent();
		long sTme = System.currentTimeMillis();
		int nloop = 0;
		boolean ret = true;
		synchronized (this) {
			if (m_oThread != null) {
				try {
					if (!m_bThrStop) {
						// The join is skipped when run has already finished.
						m_oThread.join(nJoinWaitMS);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					DSLog.d(e.toString());
				}
				m_oThread = null;
			}
		}

		// Polls m_bThrStop up to 100 times at 50 ms, about 5 s beyond the join, and returns false
		// if run still has not finished.
		while (true) {
			if (nloop < 100) {
				if (m_bThrStop)
					break;
				try {
					Thread.sleep(50); // MS
				} catch (InterruptedException e) {
					e.printStackTrace();
					DSLog.d(e.toString());
				}
				++nloop;
			} else {
				ret = false;
				break;
			}
		}
		if (nloop > 30) {
			DSLog.i("endThread : loop wait time = " + (nloop * 50));
		}
		DSLog.i("endThread : delay time = "
				+ (System.currentTimeMillis() - sTme) + " ms");
		return ret;
	}

	public boolean isStoped() {
		if (m_oThread == null) {
			return true;
		}
		return m_bThrStop;
	}

	/* Notification */
	public void notifyStopEvent() {
		m_bStopNotify = true;
	}

	public boolean isStopEvent() {
		return m_bStopNotify;
	}

	public boolean isStopNotify_Wait(int nWaitMS) {
		if (m_bStopNotify)
			return true;
		try {
			// Sleeps the full wait even if a stop is raised meanwhile; the flag is only read again
			// afterwards.
			Thread.sleep(nWaitMS);
		} catch (InterruptedException e) {
			e.printStackTrace();
			DSLog.d(e.toString());
		}
		return m_bStopNotify;
	}

	/* Thread Action */
	@Override
	public void run() {
		DSLog.i( "onRunThread() - START.");
		// The first onRunLoop call comes only after this initial 1000 ms sleep.
		int nDelayMS = 1000;

		// A non-positive delay returned by onRunLoop ends the thread.
		while (nDelayMS > DEF_EXIT) {
			try {
				Thread.sleep(nDelayMS);
			} catch (InterruptedException e) {
				e.printStackTrace();
				DSLog.d(e.toString());
			}
			nDelayMS = onRunLoop();
			if (m_bStopNotify) {
				DSLog.i( "onRunThread() - StopNotify...");
				break;
			}

		}
		DSLog.i("onRunThread() - END.");
		m_bThrStop = true;
	}

	protected abstract int onRunLoop();
}
