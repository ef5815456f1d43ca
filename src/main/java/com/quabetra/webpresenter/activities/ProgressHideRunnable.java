package com.quabetra.webpresenter.activities;

import android.view.View;

class ProgressHideRunnable implements Runnable {
    final WebPresenterActivity activity;

    ProgressHideRunnable(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The page has finished: the bar goes and the stop icon turns back into refresh.
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.showRefreshIcon();
    }
}
