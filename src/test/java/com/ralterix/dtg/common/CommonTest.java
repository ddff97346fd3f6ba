/*
 * Checks with Robolectric that DSLog's file writer puts a 9000-character message on exactly one
 * line and writes a throwable's stack frames. It also checks that Utils.diffDate returns false,
 * without throwing, when one date does not parse.
 */
package com.ralterix.dtg.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theLogFileHoldsALongMessageOnceAndAThrowablesStackLines() throws Exception {
        // The path ends in "/", and the logger creates its file inside this temporary folder,
        // where exactly one file is expected.
        DSLog.setLogFilePath(folder.getRoot().getPath() + "/");
        DSLog.setLogWriterEnabled(true);
        char[] longMessage = new char[9000];
        Arrays.fill(longMessage, 'x');
        DSLog.e(new String(longMessage));
        DSLog.e("failed", new IllegalStateException("boom"));
        // Disabling the writer here means no later DSLog call in this JVM writes into the
        // temporary folder.
        DSLog.setLogWriterEnabled(false);

        File[] files = folder.getRoot().listFiles();
        assertEquals(1, files.length);
        List<String> lines = Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8);
        // Exactly one line may end with the whole message, so it was neither split into chunks nor
        // written twice.
        assertEquals(1, lines.stream().filter(line -> line.endsWith(new String(longMessage))).count());
        // Only a stack frame of the logged exception holds the test method's own name, so this
        // line proves the frames were written.
        assertTrue(lines.stream().anyMatch(line -> line.contains(
                "CommonTest.theLogFileHoldsALongMessageOnceAndAThrowablesStackLines")));
    }

    @Test
    public void aDriveDateThatDoesNotParseIsNotLater() {
        // The two values differ only in the hour digits, 08 against 09, and the result is true.
        // "2403" is too short to parse, and the result is false.
        assertTrue(Utils.diffDate("24030508000000", "24030509000000"));
        assertFalse(Utils.diffDate("24030508000000", "2403"));
    }
}
