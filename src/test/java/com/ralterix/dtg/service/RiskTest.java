/*
 * Feeds built real-time records to RiskEvaluator, which reports a RiskInfo carrying a UBI score
 * through its callback, and to RiskManager, whose per-position risk status holds a time stamp
 * while a flag is set. Each record is parsed from a 68-character string in which only day
 * distance, speed and azimuth vary between calls.
 */
package com.ralterix.dtg.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralterix.dtg.TestUtil;
import com.ralterix.dtg.bluetooth.data.BlDtgReal;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.db.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The risk checks of the real-time records: RiskEvaluator (UBI score) and RiskManager (flags).
 */
@RunWith(RobolectricTestRunner.class)
public class RiskTest {

    /**
     * The last RiskInfo passed to the evaluator's callback; tests read its score after the final
     * record.
     */
    private RiskInfo last;

    // A 68-character T0 record of today, one second apart, at a place in no node-link list.
    private static BlDtgReal record(int second, int dayDistance, int speed, int azimuth) {
        BlDtgReal real = new BlDtgReal();
        // The 68 characters are a 4-digit day distance, a 7-digit zero sum, the 12-digit time with
        // second % 60, two more digits, a 3-digit speed, fixed fields, two 9-digit positions, a
        // 3-digit azimuth and the two signed tails.
        real.parseBody(String.format(Locale.US, "%04d%07d2601011000%02d00%03d%04d%d%09d%09d%03d+000.0+000.000",
                dayDistance, 0, second % 60, speed, 1500, 0, 127000000, 37000000, azimuth));
        return real;
    }

    private RiskEvaluator evaluator() {
        RiskEvaluator evaluator = new RiskEvaluator(RuntimeEnvironment.getApplication(),
                Repository.getInstance(RuntimeEnvironment.getApplication()), ri -> last = ri);
        // idleUntil runs the looper for up to five seconds until isReadOk reports the evaluator
        // ready, before any record is fed.
        assertTrue(TestUtil.idleUntil(evaluator::isReadOk, 5000));
        return evaluator;
    }

    @Test
    public void brakingPastTheFirst500KeepsLoweringTheDayScore() {
        RiskEvaluator evaluator = evaluator();
        // Speed falls by 10 each second, 45>35>25>15, giving three brakings at a day distance of
        // 600.
        int[] speeds = {45, 35, 25, 15};
        for (int i = 0; i < speeds.length; i++) {
            evaluator.procOverSpeedInfo(record(i, 600, speeds[i], 0));
        }
        // three hard brakings over 600 count as two per 500
        assertEquals(99, last.getUbiScore());
    }

    @Test
    public void headingAcrossNorthIsNoSharpCurve() {
        RiskEvaluator evaluator = evaluator();
        for (int i = 0; i < 24; i++) {
            // Azimuth switches between 1 and 359 every six records (i / 6 runs 0 to 3), a 2-degree
            // change across north each time, so the score must stay 100.
            evaluator.procOverSpeedInfo(record(i, 100, 40, (i / 6) % 2 == 0 ? 1 : 359));
        }
        assertEquals(100, last.getUbiScore());
    }

    @Test
    public void smallDecreaseAfterSuddenAccelerationClearsIt() {
        RiskManager manager = new RiskManager();
        // 20 to 30 raises the sudden-acceleration flag; the 2 km/h drop to 28 must clear it,
        // leaving no time stamp.
        manager.evaluate(record(0, 100, 20, 0));
        manager.evaluate(record(1, 100, 30, 0));
        manager.evaluate(record(2, 100, 28, 0));
        assertNull(manager.getRiskStatus(Common.RiskPosition.SUDDEN_HIGH_SPEED).getTimeStamp());
    }

    @Test
    public void headingAcrossNorthIsNoSuddenTurn() {
        RiskManager manager = new RiskManager();
        // 0 to 359 to 1 are turns of 1 and 2 degrees across north, not of 359 and 358.
        manager.evaluate(record(0, 100, 40, 0));
        manager.evaluate(record(1, 100, 40, 359));
        manager.evaluate(record(2, 100, 40, 1));
        assertNull(manager.getRiskStatus(Common.RiskPosition.SUDDEN_TURN).getTimeStamp());
    }
}
