package com.ralterix.dtg.ts2020.appcom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrMsgTest {

    // a verified file's distance faults 76 to 79 read as their file-check twins -33 to -36
    @Test
    public void verifiedDistanceCodesShowTheirOwnTexts() {
        // Each verified code c must give the same text as c - 109; for example, 76 - 109 = -33.
        assertEquals(ErrMsg.getErrMsg(-33), ErrMsg.getErrMsg(76));
        assertEquals(ErrMsg.getErrMsg(-34), ErrMsg.getErrMsg(77));
        assertEquals(ErrMsg.getErrMsg(-35), ErrMsg.getErrMsg(78));
        assertEquals(ErrMsg.getErrMsg(-36), ErrMsg.getErrMsg(79));
    }
}
