/*
 * Checks CryptoUtils hashing and its encrypt and decrypt pair, and that TsEncipherFile leaves a
 * trip file untouched when the file's name has no -S- marker.
 */
package com.ralterix.dtg.ts2020.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TsCryptoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // enciphering a trip file whose name lacks the -S- marker leaves it whole
    @Test
    public void encipherKeepsFileWithoutMarker() throws Exception {
        File file = tmp.newFile("20240311-080000-01.txt");
        Files.write(file.toPath(), "trip".getBytes());
        // run() is called directly on the test thread, so the file is read back only after the
        // work has finished.
        new TsEncipherFile(tmp.getRoot().getPath(), "encM", file.getName()).run();
        assertEquals("trip", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void md5HashKeepsLeadingZeros() {
        // The digest bytes 90 01 50 must appear as "900150", keeping the leading zero of 0x01, for
        // 32 hex characters in all.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtils.makeMD5Hash("abc"));
    }

    @Test
    public void decryptReadsWhatEncryptWrote() throws Exception {
        assertEquals("driver1", CryptoUtils.decrypt(CryptoUtils.encrypt("driver1")));
    }

    // the same text enciphered twice gives different ciphertexts
    @Test
    public void encryptHidesRepeatedText() throws Exception {
        // Equal ciphertexts for the same text fail this check, so encrypt must vary its output
        // between calls while decrypt still recovers the text.
        assertNotEquals(CryptoUtils.encrypt("driver1"), CryptoUtils.encrypt("driver1"));
    }
}
