// Stand-in for the lollipin library's LockManager (not served by any registry): a process-wide
// holder of the AppLock. The lock state itself lives in SharedPreferences (see AppLock).
package com.github.orangegangsters.lollipin.lib.managers;

import android.content.Context;

public class LockManager<T extends AppLockActivity> {
    private static LockManager<?> instance;

    private AppLock appLock;

    @SuppressWarnings("unchecked")
    public static synchronized <T extends AppLockActivity> LockManager<T> getInstance() {
        if (instance == null) {
            instance = new LockManager<T>();
        }
        return (LockManager<T>) instance;
    }

    /** Turns the lock on, with the given activity as its PIN screen. */
    public void enableAppLock(Context context, Class<T> activityClass) {
        if (appLock == null) {
            appLock = new AppLock(context);
        }
        appLock.enable(activityClass.getName());
    }

    /** Null until enableAppLock has been called in this process. */
    public AppLock getAppLock() {
        return appLock;
    }

    public boolean isAppLockEnabled() {
        return appLock != null && appLock.isEnabled();
    }

    /** Turns the lock off and forgets the PIN, so enabling it again asks for a new one. */
    public void disableAppLock() {
        if (appLock != null) {
            appLock.disable();
        }
    }
}
