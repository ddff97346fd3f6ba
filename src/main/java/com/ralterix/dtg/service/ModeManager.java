/*
 * Holds the service's mode state: the current and previous app mode plus manual-stop,
 * wait-for-start and suspend flags, starting at NONE with stopManual set. setCurMode logs the old
 * and new mode names before storing the new one. prevMode changes only through setPrevMode, never
 * as a side effect of setCurMode.
 */
package com.ralterix.dtg.service;

import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;

public class ModeManager {

    private int curMode;
    private int prevMode;
    private boolean stopManual;
    private boolean waitForStart;
    private boolean suspend;

    public ModeManager() {
        curMode = Common.AppMode.NONE;
        prevMode = Common.AppMode.NONE;
        stopManual = true;
        waitForStart = false;
        suspend = false;
    }

    public int getCurMode() {
        return curMode;
    }

    public void setCurMode(int mode) {
        DSLog.d("모드: " + Common.getModeName(getCurMode()) + "--> " + Common.getModeName(mode));
        curMode = mode;
    }

    public int getPrevMode() {
        return prevMode;
    }

    public void setPrevMode(int mode) {
        prevMode = mode;
    }

    public boolean isStopManual() {
        return stopManual;
    }

    public void setStopManual(boolean stopManual) {
        this.stopManual = stopManual;
    }

    /**
     * Returns false only when the mode is MANUAL and stopManual is set; for example, MANUAL with
     * stopManual false gives true, and so does any other mode.
     */
    public boolean checkProcess() {
        if (curMode != Common.AppMode.MANUAL || !stopManual)
            return true;
        else
            return false;
    }

    public boolean isWaitForStart() {
        return waitForStart;
    }

    public void setWaitForStart(boolean isWait) {
        waitForStart = isWait;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }
}
