// Stand-in for the lollipin library's AppLock (not served by any registry): the lock settings,
// the PIN (kept as a SHA-256 hash) and the time the app was last in use, all kept in
// SharedPreferences so that a new process sees them.
package com.github.orangegangsters.lollipin.lib.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppLock {
    private static final String PREFS = "app_lock";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ACTIVITY = "activity";
    private static final String KEY_TIMEOUT = "timeout";
    private static final String KEY_LAST_USE = "last_use";
    private static final String KEY_PIN_HASH = "pin_hash";
    private static final String KEY_LOGO = "logo";
    private static final String KEY_FORGOT = "forgot";

    private final SharedPreferences prefs;

    AppLock(Context context) {
        prefs = prefs(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Notes that the app is in use now; shouldLockSceen measures the time away from this. */
    public static void noteInUse(Context context) {
        prefs(context).edit().putLong(KEY_LAST_USE, System.currentTimeMillis()).apply();
    }

    public void setLogoId(int logoId) {
        prefs.edit().putInt(KEY_LOGO, logoId).apply();
    }

    public void setShouldShowForgot(boolean showForgot) {
        prefs.edit().putBoolean(KEY_FORGOT, showForgot).apply();
    }

    /** Time in ms the app may be away before the PIN is asked again. */
    public void setTimeout(long timeout) {
        prefs.edit().putLong(KEY_TIMEOUT, timeout).apply();
    }

    public boolean isPasscodeSet() {
        return prefs.contains(KEY_PIN_HASH);
    }

    public boolean shouldLockSceen(Activity activity) {
        if (!isPasscodeSet() || !isEnabled()
                || activity.getClass().getName().equals(prefs.getString(KEY_ACTIVITY, null))) {
            return false;
        }
        // A last use never noted stays 0, which counts as long ago.
        long away = System.currentTimeMillis() - prefs.getLong(KEY_LAST_USE, 0);
        return away > prefs.getLong(KEY_TIMEOUT, 0);
    }

    int getLogoId() {
        return prefs.getInt(KEY_LOGO, 0);
    }

    boolean shouldShowForgot() {
        return prefs.getBoolean(KEY_FORGOT, false);
    }

    boolean isEnabled() {
        return prefs.getBoolean(KEY_ENABLED, false);
    }

    void enable(String activityClassName) {
        prefs.edit().putBoolean(KEY_ENABLED, true).putString(KEY_ACTIVITY, activityClassName).apply();
    }

    void disable() {
        prefs.edit().putBoolean(KEY_ENABLED, false).remove(KEY_PIN_HASH).apply();
    }

    void setPasscode(String pin) {
        prefs.edit().putString(KEY_PIN_HASH, hash(pin)).apply();
    }

    boolean checkPasscode(String pin) {
        return hash(pin).equals(prefs.getString(KEY_PIN_HASH, null));
    }

    private static String hash(String pin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
