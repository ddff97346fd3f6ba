/*
 * Checks that HttpReader.saveDocument reports failure and keeps an existing file in place when the
 * server cannot be reached.
 */
package com.ralterix.dtg.ts2020.cubex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HttpReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // a download that cannot connect leaves the file already at its path as it was
    @Test
    public void failedSaveKeepsTheFileThere() throws Exception {
        File file = tmp.newFile("model.jpg");
        Files.write(file.toPath(), "old".getBytes());
        // Port 1 on the loopback address is used so no download can start; false is expected and
        // the old content must remain.
        assertFalse(HttpReader.saveDocument("http://127.0.0.1:1/model.jpg", file.getPath()));
        assertEquals("old", new String(Files.readAllBytes(file.toPath())));
    }
}
