/*
 * Static helpers shared by the app: preference access, a time-limited check, first-launch flags,
 * and fullscreen and toast shortcuts. Every preference method reads or writes the same
 * "evda_commons" file. saveExpiry writes an encoded seconds value under TextCodec.key2, and
 * isTrialValid reads it back with the matching decode, so both must use the same key and codec.
 * The first-launch methods read a flag and then overwrite it with "false", so a given key answers
 * "true" only until that first write succeeds.
 */
package com.quabetra.commons.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Random;

public class CommonUtils {
    private static final Hashtable valueCache = new Hashtable();
    static Random random = new Random();

    public static SharedPreferences getPrefs(Context paramContext, String preferencesKey) {
        // Mode 4 is Context.MODE_MULTI_PROCESS, so the file is checked for changes made by another
        // process even after it has been loaded.
        return paramContext.getSharedPreferences(preferencesKey, 4);
    }

    public static SharedPreferences.Editor getPrefsEditor(Context paramContext, String preferencesKey) {
        return paramContext.getSharedPreferences(preferencesKey, 4).edit();
    }

    public static long currentSeconds() {
        // Whole seconds since the epoch; this is the unit that saveExpiry stores and isTrialValid
        // compares.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * trialDays is added to seconds directly, so isTrialValid also compares it as seconds. Any
     * failure, including one in encoding, is swallowed and leaves the old value in place.
     */
    public static void saveExpiry(Context paramContext, long trialDays) {
        try {
            getPrefsEditor(paramContext, "evda_commons").putString(TextCodec.key2, TextCodec.encodeKey(TextCodec.key2, "" + (currentSeconds() + trialDays)))
                    .commit();
        } catch (Exception e) {
        }
    }

    // Returns true once the given date is reached and the stored time plus trialDays has passed.
    public static boolean isTrialValid(Context ctx, int month, int year, long trialDays) {

        boolean rtn = false;
        // On API levels below 8 the check is skipped and the method returns false.
        if (Build.VERSION.SDK_INT >= 8) {
            Calendar qCal = Calendar.getInstance();
            // Calendar field 2 is MONTH, which is zero-based, and field 1 is YEAR; the test is the
            // same as in isPastDate.
            if ((qCal.get(2) >= month && qCal.get(1) >= year) || qCal.get(1) > year) {
                long trialSeconds = 120;
                // A stored value that cannot be read counts as expired.
                rtn = true;
                try {
                    // "120" is the default when nothing is stored, and it is taken as "no value
                    // yet" rather than decoded.
                    String qStoredVal = CommonUtils.getPrefs(ctx, "evda_commons").getString(TextCodec.key2, "120");
                    if (!qStoredVal.equalsIgnoreCase("120")) {
                        qStoredVal = TextCodec.decodeKey(TextCodec.key2, qStoredVal);
                        trialSeconds = Long.parseLong(qStoredVal);
                    } else {
                        // Saves the current time so that later calls measure from this first
                        // check; this call still compares against 120.
                        CommonUtils.saveExpiry(ctx, 0L);
                    }
                    long currSeconds = currentSeconds();

                    // Example: with stored time T and trialDays 3600, the result stays false until
                    // T + 3600 seconds.
                    if (currSeconds - trialSeconds <= trialDays) {
                        rtn = false;
                    }
                } catch (Exception e) {
                }
            }
        }
        return rtn;
    }

    public static boolean isPastDate(int month, int year) {
        Calendar c = Calendar.getInstance();

        // Example with month index 5 and year Y: month index 5 or later of year Y counts, and so
        // does every month of a later year. An earlier month of a later year is caught by the
        // second clause.
        return ((c.get(2) >= month && c.get(1) >= year) || (c.get(1) > year));
    }

    public static void setFullscreen(Activity activity) {
        WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
        // OR keeps the window's existing flags, and setAttributes is what applies the change.
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(winParams);
    }

    public static void showToast(Context ctx, String message, int duration) {
        Toast.makeText(ctx, message, duration).show();
    }

    public static String isFirstTimeForVersion(Context context) {
        String rtn = "false";
        try {
            // The key carries the version name, for example "firstTime" followed by "1.2". Any
            // exception, such as a failed package lookup, returns "false" and writes nothing.
            rtn = getPrefs(context, "evda_commons").getString("firstTime" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, "true");
            getPrefs(context, "evda_commons").edit().putString("firstTime" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, "false")
                    .commit();
        } catch (Exception e) {
        }
        return rtn;
    }

    public static String isFirstTime(Context context) {
        String rtn = "false";
        try {
            // Defaults to "true". The length check skips the write only when the stored value is
            // empty.
            rtn = getPrefs(context, "evda_commons").getString("firstTime", "true");
            if (rtn.length() > 0) {
                getPrefs(context, "evda_commons").edit().putString("firstTime", "false").commit();
            }
        } catch (Exception e) {
        }
        return rtn;
    }

}
