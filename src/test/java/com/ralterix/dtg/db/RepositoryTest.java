/*
 * Exercises Repository against Room under Robolectric: trip files, download and upload history
 * joined with trip files, risk entries, and the send flag. Dates come from day(n), whole days
 * after a fixed instant, so each query range picks rows by their day number. Writes and reads go
 * through TestUtil.io, which subscribes on the io scheduler and blocks, so every insert is
 * finished before the next query runs.
 */
package com.ralterix.dtg.db;

import static com.ralterix.dtg.TestUtil.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Room layer through Repository, with every call on the io scheduler as the app makes it
 * (Room refuses database work on the main thread).
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    /**
     * The 24L makes the product a long: 86,400,000 ms.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * A fixed base instant keeps every date in these tests independent of the clock.
     */
    private static final long BASE = 1_700_000_000_000L;

    private Repository repository;

    @Before
    public void setUp() {
        repository = Repository.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Date day(int n) {
        // An int n times a long DAY is computed as a long, so day(9) = BASE + 777,600,000 does not
        // overflow.
        return new Date(BASE + n * DAY);
    }

    private static TripFile tripFile(String filename, Date start, int fileSize) {
        TripFile tripFile = new TripFile();
        tripFile.setFilename(filename);
        tripFile.setStartDate(start);
        // The end is start plus 3,600,000 ms, one hour. The download test reads both dates back
        // through the join.
        tripFile.setEndDate(new Date(start.getTime() + 3600_000));
        tripFile.setFileSize(fileSize);
        tripFile.setFileExist(true);
        return tripFile;
    }

    private static List<String> names(List<TripFile> files) {
        List<String> names = new ArrayList<>();
        for (TripFile file : files) names.add(file.getFilename());
        return names;
    }

    @Test
    public void downloadedTripFileComesBackJoinedInDownloadHistory() {
        TripFile trip = tripFile("D1-12가3456-M-01", day(1), 215);
        io(repository.insertTripFile(trip));
        DownloadInfo inRange = new DownloadInfo();
        inRange.setDownloadDate(day(2));
        inRange.setFilename(trip.getFilename());
        io(repository.insertDownloadHistory(inRange));
        DownloadInfo outOfRange = new DownloadInfo();
        // This row's day(9) lies outside the queried day(0) to day(5). Of the two downloads of the
        // same file, only the day(2) row may return.
        outOfRange.setDownloadDate(day(9));
        outOfRange.setFilename(trip.getFilename());
        io(repository.insertDownloadHistory(outOfRange));

        // This query gives a reactive stream, not a list. It is subscribed on io, and
        // blockingFirst takes the first list emitted.
        List<DownloadHistory> history = repository.getAllDownloadHistoryBetweenDownloadDate(day(0), day(5))
                .subscribeOn(Schedulers.io()).blockingFirst();

        assertEquals(1, history.size());
        DownloadHistory row = history.get(0);
        assertEquals(trip.getFilename(), row.getFilename());
        assertEquals(day(2), row.getDownloadDate());
        // Start date, end date and size are not in DownloadInfo, so they prove the row was joined
        // with the TripFile of the same filename.
        assertEquals(trip.getStartDate(), row.getStartDate());
        assertEquals(trip.getEndDate(), row.getEndDate());
        assertEquals(215, row.getFileSize());
    }

    @Test
    public void uploadAttemptsComeBackInUploadHistoryAllAndByResult() {
        io(repository.insertTripFile(tripFile("D1-12가3456-M-01", day(1), 147)));
        UploadInfo ok = new UploadInfo();
        ok.setUploadDate(day(2));
        ok.setFilename("D1-12가3456-M-01");
        // In this test, result code 1 is the successful attempt and 2 the failed one. The typed
        // query below filters on 2.
        ok.setResultCode(1);
        ok.setUploadType(2);
        io(repository.insertUploadHistory(ok));
        // a failed upload of a file with no trip file row still shows, with size 0
        UploadInfo failed = new UploadInfo();
        failed.setUploadDate(day(3));
        failed.setFilename("D1-12가3456-M-02");
        failed.setResultCode(2);
        failed.setErrorCode(607);
        failed.setUploadType(1);
        io(repository.insertUploadHistory(failed));

        List<UploadHistory> all = io(() -> repository.getAllUploadHistoryBetweenStartDate(day(0), day(5)));
        // The typed query with code 2 must return only the failed attempt, while the one above
        // returns both.
        List<UploadHistory> failures = io(() -> repository.getAllTypedUploadHistoryBetweenStartDate(2, day(0), day(5)));

        assertEquals(2, all.size());
        // Newest upload first: the day(3) attempt comes before the day(2) one, although it was
        // inserted later.
        assertEquals("D1-12가3456-M-02", all.get(0).getFilename());
        assertEquals(0, all.get(0).getFileSize());
        assertEquals(607, all.get(0).getErrorCode());
        assertEquals(1, all.get(0).getUploadType());
        assertEquals(day(2), all.get(1).getUploadDate());
        // The size 147 comes from the joined trip file, since the UploadInfo sets none.
        assertEquals(147, all.get(1).getFileSize());
        assertEquals(1, failures.size());
        assertEquals(2, failures.get(0).getResultCode());
    }

    @Test
    public void riskComesBackByDateRangeAndByType() {
        // The constructor takes the type, start, end, action and one more text. The action "과속
        // 20km/h" is what getAction returns below.
        io(repository.insertRisk(new Risk("과속", day(1), new Date(day(1).getTime() + 60_000), "과속 20km/h", "")));
        io(repository.insertRisk(new Risk("급가속", day(2), new Date(day(2).getTime() + 1_000), "급가속", "")));
        // crosses the range's end, so it is left out
        io(repository.insertRisk(new Risk("과속", day(4), day(6), "과속", "")));

        List<Risk> all = io(() -> repository.getAllRisk(day(0), day(5)));
        List<Risk> speeding = io(() -> repository.getTypedAllRisk("과속", day(0), day(5)));

        // Only the two risks that lie wholly inside the range return, ordered by start date with
        // the oldest first, unlike upload history.
        assertEquals(2, all.size());
        assertEquals("과속", all.get(0).getRiskType());
        assertEquals(day(1), all.get(0).getStartDate());
        assertEquals("급가속", all.get(1).getRiskType());
        assertEquals(1, speeding.size());
        assertEquals("과속 20km/h", speeding.get(0).getAction());
    }

    @Test
    public void unsentTripFilesAreListedUntilUpdateSendMarksThem() {
        io(repository.insertTripFile(tripFile("D1-12가3456-M-01", day(1), 79)));
        io(repository.insertTripFile(tripFile("D1-12가3456-M-02", day(2), 79)));

        // Both rows are listed before any is marked, because a new trip file is not yet sent.
        assertEquals(2, io(() -> repository.getAllTripFileWithNotUpload(false)).size());

        // After updateSend marks M-01, only M-02 stays unsent, and each row's own isSend flag
        // agrees.
        io(repository.updateSend("D1-12가3456-M-01", true));

        assertEquals(List.of("D1-12가3456-M-02"), names(io(() -> repository.getAllTripFileWithNotUpload(false))));
        // getTripFile returns a single-value stream. blockingGet runs inside the io call, so the
        // read stays off the main thread.
        assertTrue(io(() -> repository.getTripFile("D1-12가3456-M-01").blockingGet()).isSend());
        assertFalse(io(() -> repository.getTripFile("D1-12가3456-M-02").blockingGet()).isSend());
    }

    @Test
    public void tripFilesBetweenStartDatesComeNewestFirst() {
        io(repository.insertTripFile(tripFile("D1-12가3456-M-01", day(1), 79)));
        io(repository.insertTripFile(tripFile("D1-12가3456-M-03", day(3), 79)));
        io(repository.insertTripFile(tripFile("D1-12가3456-M-02", day(2), 79)));
        io(repository.insertTripFile(tripFile("D1-12가3456-M-07", day(7), 79)));

        // Both ends of the range are inclusive: day(1) and day(3) are in, and day(7) is out. The
        // result is newest first, although the rows were inserted as 1, 3, 2.
        List<TripFile> files = io(() -> repository.getAllTripFileBetweenStartDate(day(1), day(3)));

        assertEquals(List.of("D1-12가3456-M-03", "D1-12가3456-M-02", "D1-12가3456-M-01"), names(files));
    }
}
