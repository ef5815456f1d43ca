/*
 * Opens the history page in a new tab and then clears the address field. Any exception, for
 * example from building the history URL, is logged instead of thrown.
 */
package com.quabetra.webpresenter.activities;

import android.util.Log;

import com.quabetra.webpresenter.browser.HistoryUtils;

class HistoryTabRunnable implements Runnable {


    final WebPresenterActivity activity;

    HistoryTabRunnable(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.newTab(true, HistoryUtils.getHistoryUrl(activity.context));
            activity.urlInput.setText("");
        } catch (Exception e) {
            Log.e("**********WebPresenter", "Exception Setting History=" + e);
        }
    }
}
