package com.ralterix.dtg.service;

import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;

/**
 * Holds the service's mode state. Only curMode and stopManual affect checkProcess.
 */
public class ModeManager {

    private int curMode;
    private int prevMode;
    private boolean stopManual;
    private boolean waitForStart;
    private boolean suspend;

    public ModeManager() {
        curMode = 0;
        prevMode = 0;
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

    /**
     * The parameter is named isAuto, but its value is stored as stopManual unchanged.
     */
    public void setStopManual(boolean isAuto) {
        stopManual = isAuto;
    }

    /**
     * Returns false only when curMode is 4 and stopManual is true. Any other mode, or stopManual
     * false, returns true.
     */
    public boolean checkProcess() {
        if (curMode != 4 || !stopManual)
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
