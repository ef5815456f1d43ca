package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;

import com.quabetra.webpresenter.WebPresenterApplication;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final String url;
    final String title;

    final WebPresenterActivity activity;

    ConfirmClickListener(WebPresenterActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The bookmark set comes from the URL via parseTabSetName; currentTab must be non-null for
        // the refresh that follows.
        activity.showEditBookmarkDialog(activity.parseTabSetName(this.url), this.title);
        WebPresenterApplication.settings.currentTab.refresh();
    }
}
