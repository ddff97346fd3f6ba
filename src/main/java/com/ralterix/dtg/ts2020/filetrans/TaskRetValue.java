/*
 * Mutable holder that lets a called method report that the work is finished.
 */
package com.ralterix.dtg.ts2020.filetrans;

public class TaskRetValue {
	public boolean bFinish;

	public TaskRetValue(boolean finish) {
		bFinish = finish;
	}
}
