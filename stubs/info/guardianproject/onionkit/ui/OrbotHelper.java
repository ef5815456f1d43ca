// Stand-in for onionkit's OrbotHelper (not served by any registry): looks for the Orbot app
// (package org.torproject.android) through the package and activity managers.
package info.guardianproject.onionkit.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

public class OrbotHelper {
    private static final String ORBOT_PACKAGE = "org.torproject.android";

    private final Context context;

    public OrbotHelper(Context context) {
        this.context = context;
    }

    /** Whether Orbot is installed. */
    public boolean isOrbotInstalled() {
        try {
            context.getPackageManager().getPackageInfo(ORBOT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether Orbot is running. */
    public boolean isOrbotRunning() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (ORBOT_PACKAGE.equals(process.processName)
                        || process.processName.startsWith(ORBOT_PACKAGE + ":")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Asks Orbot to start, by opening its launch activity when it has one. */
    public void requestOrbotStart(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(ORBOT_PACKAGE);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
