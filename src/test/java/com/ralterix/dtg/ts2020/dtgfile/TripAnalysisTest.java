package com.ralterix.dtg.ts2020.dtgfile;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Trip files and records in the DTG's layout: a 79-byte header, then 68-digit records.
 */
@RunWith(RobolectricTestRunner.class)
public class TripAnalysisTest {

    /**
     * The header is 20 + 19 + 12 + 28 = 79 bytes in EUC-KR, where 가 takes two bytes.
     */
    private static final String HEAD = "GT1000##############KMHXX00XXXX00000031" + "12가3456####"
            + "1234567890123456789012345678";
    /**
     * The name carries the -S- marker, as the device's own files do.
     */
    private static final String NAME = "20240311-12가3456-S-080000-01.txt";
    private static final byte[] TODAY = "20991231".getBytes();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String record(int dayDist, int sumDist, Calendar time) {
        // The record is 4 + 7 + 12 + 31 + 6 + 8 = 68 digits: day distance, cumulative distance,
        // yyMMddHHmmss time, then fixed fields.
        return String.format(Locale.US, "%04d%07d%s0006015000127123456037512345090+000.0+000.000",
                dayDist, sumDist, new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(time.getTime()));
    }

    private static DTGBody body(int dayDist, int sumDist, Calendar time) {
        DTGBody body = new DTGBody();
        // SetData returns 0 only for an accepted record, so a bad format fails here.
        assertEquals(0, body.SetData(new DTGHead(), record(dayDist, sumDist, time).getBytes(), TODAY));
        return body;
    }

    private static File write(File file, String records) throws Exception {
        Files.write(file.toPath(), (HEAD + records).getBytes(Charset.forName("EUC-KR")));
        return file;
    }

    // the first record of a day follows the last of the day before, though the daily counter restarted
    @Test
    public void dailyDistanceRestartsWithTheDay() {
        DTGBody prev = body(900, 1500, new GregorianCalendar(2024, Calendar.MARCH, 10, 23, 59, 59));
        DTGBody cur = body(0, 1500, new GregorianCalendar(2024, Calendar.MARCH, 11, 0, 0, 0));
        // The day distance falls from 900 to 0 across midnight while the cumulative distance stays
        // at 1500; this must not count as a fault.
        assertEquals(0, cur.checkPrev(prev));
    }

    // a trip from the 31st at 23:00 to the 1st at 01:00 lasts two hours
    @Test
    public void driveSecondsSpanTheMonthEnd() {
        DTGBody first = body(0, 1500, new GregorianCalendar(2024, Calendar.JANUARY, 31, 23, 0, 0));
        DTGBody last = body(80, 1580, new GregorianCalendar(2024, Calendar.FEBRUARY, 1, 1, 0, 0));
        TripAnalysisResult result = new TripAnalysisResult();
        result.AddBodyData(first);
        result.SetBodyData(first, last, true, 1000);
        // 23:00 on 31 January to 01:00 on 1 February is 2 * 3600 = 7200 seconds.
        assertEquals(7200, result.nDriveTotSec);
    }

    // a trip whose cumulative distance does not grow is the zero-distance fault, not the negative one
    @Test
    public void unchangedSumDistanceIsZeroDistance() throws Exception {
        Calendar time = new GregorianCalendar(2024, Calendar.MARCH, 11, 8, 0, 0);
        StringBuilder records = new StringBuilder();
        // 600 records one second apart make ten minutes. The day distance rises from 0 to 9 while
        // the cumulative distance stays at 1500.
        for (int i = 0; i < 600; i++, time.add(Calendar.SECOND, 1)) {
            records.append(record(i / 60, 1500, time));
        }
        TripParser parser = new TripParser();
        parser.open(write(tmp.newFile(NAME), records.toString()).getPath());
        TripAnalysisResult result = new TripAnalysisResult();
        assertEquals(0, parser.CheckHeader(result));
        assertEquals(-36, parser.CheckBodyData(result, TODAY));
        parser.close();
    }

    // trip files two folders down are listed with the rest
    @Test
    public void listIncludesNestedFolders() throws Exception {
        File folder = tmp.newFolder("dtg", "2024", "03");
        write(new File(folder, NAME), record(0, 1500, new GregorianCalendar(2024, Calendar.MARCH, 11, 8, 0, 0)));
        DTGFileList list = new DTGFileList();
        list.setDtgFolder(new File(tmp.getRoot(), "dtg").getPath());
        // makeFileList returns the number of trip files it found.
        assertEquals(1, list.makeFileList());
    }
}
