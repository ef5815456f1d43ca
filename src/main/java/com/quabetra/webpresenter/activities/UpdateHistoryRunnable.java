/*
 * Records a visit in two places: first, optionally, in the platform browser history, and then in
 * the app's HistoryDatabase, which it reopens on the activity when needed.
 */
package com.quabetra.webpresenter.activities;

import android.database.sqlite.SQLiteException;
import android.provider.Browser;
import android.util.Log;

import com.quabetra.webpresenter.data.AppSettings;
import com.quabetra.webpresenter.browser.HistoryDatabase;

class UpdateHistoryRunnable implements Runnable {
    final String title;
    final String url;

    final WebPresenterActivity activity;

    /**
     * The URL comes first, then the title.
     */
    UpdateHistoryRunnable(WebPresenterActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void run() {
        // The platform history write happens only when isFullscreen() is true and the syncHistory
        // setting is on. A NullPointerException there is ignored, so the local write still runs.
        if (activity.isFullscreen() && activity.settings.getBoolean("syncHistory", AppSettings.defaultSyncHistory)) {
            try {
                Browser.updateVisitedHistory(activity.getContentResolver(), this.url, true);
            } catch (NullPointerException e) {
            }
        }
        try {
            // Recreates the database when it was never made or has been closed, and stores the new
            // object on the activity for later runs. The three caught exceptions are only logged.
            if (activity.historyDatabase == null || !activity.historyDatabase.isOpen()) {
                activity.historyDatabase = new HistoryDatabase(activity.context);
            }
            activity.historyDatabase.updateHistory(this.url, this.title);
        } catch (IllegalStateException e) {
            Log.e("**********WebPresenter", "IllegalStateException in updateHistory");
        } catch (NullPointerException e2) {
            Log.e("**********WebPresenter", "NullPointerException in updateHistory");
        } catch (SQLiteException e3) {
            Log.e("**********WebPresenter", "SQLiteException in updateHistory");
        }
    }
}
