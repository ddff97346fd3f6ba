/*
 * Parses a software-info line that has no version: the space in the name is dropped, the version
 * is empty, and toString prints the raw line, then the name.
 */
package com.ralterix.dtg.bluetooth.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BlResponseTest {

    @Test
    public void softwareInfoWithoutAVersionGivesAnEmptyVersion() {
        BlSinfo info = new BlSinfo("SINFO:1,0,APP 1");
        assertEquals("APP1", info.getSwName());
        assertEquals("", info.getVersion());
        assertEquals("SINFO:1,0,APP 1\nAPP1\n", info.toString());
    }
}
