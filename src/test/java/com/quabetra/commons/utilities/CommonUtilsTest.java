/*
 * Robolectric tests of CommonUtils: the trial check against a start month and year and a stored
 * time, the past-date check, the one-time first-run flags and the TextCodec key round trip.
 */
package com.quabetra.commons.utilities;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Month and year are read when the test object is built, so every date below is relative to
     * the day the tests run.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH);
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void trialIsValidOnlyFromItsStartAndOnceThePeriodAfterTheStoredTimeHasPassed() {
        assertFalse(CommonUtils.isTrialValid(context, 0, year + 1, 600));
        assertTrue(CommonUtils.isTrialValid(context, 11, year - 1, 600));
        assertFalse(CommonUtils.isTrialValid(context, month, year, 600));
        // With the stored time set by saveExpiry(-1000), the test expects the 600-second period to
        // count as passed.
        CommonUtils.saveExpiry(context, -1000);
        assertTrue(CommonUtils.isTrialValid(context, month, year, 600));
        // Replacing the stored value with text the codec did not write must still leave the trial
        // valid.
        CommonUtils.getPrefsEditor(context, "evda_commons").putString(TextCodec.key2, "unreadable").commit();
        assertTrue(CommonUtils.isTrialValid(context, month, year, 600));
    }

    @Test
    public void pastDateCountsFromTheMonthOfItsYear() {
        // The current month of the current year already counts as past.
        assertTrue(CommonUtils.isPastDate(month, year));
        assertTrue(CommonUtils.isPastDate(11, year - 1));
        assertFalse(CommonUtils.isPastDate(0, year + 1));
    }

    @Test
    public void firstTimeIsTrueOnceThenFalse() {
        // Cleared first, so the first call finds no stored flag.
        CommonUtils.getPrefsEditor(context, "evda_commons").clear().commit();
        assertEquals("true", CommonUtils.isFirstTime(context));
        assertEquals("false", CommonUtils.isFirstTime(context));
        assertEquals("true", CommonUtils.isFirstTimeForVersion(context));
        assertEquals("false", CommonUtils.isFirstTimeForVersion(context));
    }

    @Test
    public void keyCodecRoundTripsAndKeepsItsShape() {
        assertEquals("134\nUDNzITM2", TextCodec.encodeKey(TextCodec.key2, "12345"));
        assertEquals("1700000000", TextCodec.decodeKey(TextCodec.key2, TextCodec.encodeKey(TextCodec.key2, "1700000000")));
    }
}
