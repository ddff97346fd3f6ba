/*
 * Shows a non-cancelable, untitled progress dialog with a message and runs a caller-supplied job
 * on a new background thread, passing the job this object, a job type, an int and two object
 * parameters. While it runs, the job may call setMessage, which hands the new text to the UI
 * thread of the Activity this object was built with. When the job returns, the worker thread
 * dismisses the dialog. Start must come before setMessage, because setMessage writes to the dialog
 * that Start creates.
 */
package com.ralterix.dtg.ts2020.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WorkingDialog {
	/**
	 * This context resolves string resources and builds the dialog, and it is cast to Activity to
	 * reach the UI thread, so it must be an Activity for setMessage to work.
	 */
	Context m_context = null;
	
	public WorkingDialog( Context c ) {
		super();
		m_context = c;
	}
	
	// operations
	PgsDialog m_dlgPgs = null;
	/**
	 * The resource-id overloads resolve the message text first. Every overload ends in the
	 * six-argument Start, with nParam set to 0 and missing object parameters set to null.
	 */
	public void Start( int nMsgResId, int nJobType, OnRunnable cbRun ) {
		Start( m_context.getResources().getString( nMsgResId ), nJobType, 0, null, null, cbRun );
	}

	public void Start( int nMsgResId, int nJobType, int nParam, OnRunnable cbRun ) {
		Start( m_context.getResources().getString( nMsgResId ), nJobType, nParam, null, null, cbRun );
	}

	public void Start( int nMsgResId, int nJobType, Object objParam, OnRunnable cbRun ) {
		Start( m_context.getResources().getString( nMsgResId ), nJobType, 0, objParam, null, cbRun );
	}

	public void Start( int nMsgResId, int nJobType, Object objParam1, Object objParam2, OnRunnable cbRun ) {
		Start( m_context.getResources().getString( nMsgResId ), nJobType, 0, objParam1, objParam2, cbRun );
	}

	public void Start( String sMsg, int nJobType, OnRunnable cbRun ) {
		Start( sMsg, nJobType, 0, null, null, cbRun );
	}
	
	public void Start( String sMsg, int nJobType, Object objParam, OnRunnable cbRun ) {
		Start( sMsg, nJobType, 0, objParam, null, cbRun );
	}
	
	public void Start( String sMsg, int nJobType, int nParam, Object objParam1, Object objParam2, OnRunnable cbRun ) {
		m_dlgPgs = new PgsDialog();
		m_dlgPgs.setMessage(sMsg);
		m_dlgPgs.setCancelable(false);
		// Window features must be requested before the dialog is shown, so this call comes before
		// show().
		m_dlgPgs.requestWindowFeature( Window.FEATURE_NO_TITLE );
		m_dlgPgs.show();
		
		// The dialog is shown before the job thread starts, so it is already on screen while the
		// job runs.
		new WorkThread(cbRun, nJobType, nParam, objParam1, objParam2).start();
	}
	public void setMessage( String sMsg ) {
		((Activity)m_context).runOnUiThread(new MsgDisplayer(sMsg));
	}	
	public void setMessage( int nFormatId, Object... args ) {
		String sMsg = m_context.getResources().getString( nFormatId, args );
		setMessage( sMsg );
	}
	
	// message displayer
	class MsgDisplayer implements Runnable {
		private String sMessage;
		
		public MsgDisplayer( String msg ) {
			sMessage = msg;
		}
		public void run() {
			m_dlgPgs.setMessage(sMessage); 			
		}
	}
	
	// WorkThread
	public interface OnRunnable {
		/**
		 * Called on the worker thread, not the UI thread, so any view work must go through
		 * setMessage.
		 */
		public void run( WorkingDialog dlgPgsMsg, int nJobType, int nParam, Object objParam1, Object objParam2  );
	}

	class WorkThread extends Thread {
		WorkingDialog.OnRunnable mRunCB;
		int mJobType;
		int mParam;
		Object mObjParam1;
		Object mObjParam2;
		
		public WorkThread(WorkingDialog.OnRunnable cb, int nJobType, int nParam, Object objParam1, Object objParam2) {
    		mRunCB = cb;
    		mJobType = nJobType;
    		mParam = nParam;
    		mObjParam1 = objParam1;
    		mObjParam2 = objParam2;
    	}
		
    	public void run() {
    		if ( mRunCB != null ) {
    			mRunCB.run(WorkingDialog.this, mJobType, mParam, mObjParam1, mObjParam2);
        		m_dlgPgs.dismiss();
    		}
    	}
    };
    
	class PgsDialog extends ProgressDialog {
		public PgsDialog() {
			super( m_context );
		}
	}
	
}
