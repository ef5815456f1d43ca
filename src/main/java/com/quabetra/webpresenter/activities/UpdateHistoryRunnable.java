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
     * str is the URL and str2 the title, in that order.
     */
    UpdateHistoryRunnable(WebPresenterActivity activity, String str, String str2) {
        this.activity = activity;
        this.url = str;
        this.title = str2;
    }

    @Override
    public void run() {
        // The system browser history is updated only in fullscreen with syncHistory on; a
        // NullPointerException there is ignored.
        if (activity.isFullscreen() && activity.settings.getBoolean("syncHistory", AppSettings.defaultSyncHistory)) {
            try {
                Browser.updateVisitedHistory(activity.getContentResolver(), this.url, true);
            } catch (NullPointerException z) {
            }
        }
        try {
            // Reopens the history database if it was never created or has been closed.
            if (activity.torController == null || !activity.torController.isOpen()) {
                activity.torController = new HistoryDatabase(activity.context);
            }
            activity.torController.updateHistory(this.url, this.title);
        } catch (IllegalStateException e) {
            Log.e("**********WebPresenter", "IllegalStateException in updateHistory");
        } catch (NullPointerException e2) {
            Log.e("**********WebPresenter", "NullPointerException in updateHistory");
        } catch (SQLiteException e3) {
            Log.e("**********WebPresenter", "SQLiteException in updateHistory");
        }
    }
}
