package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;

import com.quabetra.webpresenter.WebPresenterApplication;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final String pageUrl;
    final String url;

    final WebPresenterActivity activity;

    ConfirmClickListener(WebPresenterActivity activity, String pageUrl, String url) {
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The bookmark set comes from the page URL via parseTabSetName; currentTab must be non-null for
        // the refresh that follows.
        activity.showEditBookmarkDialog(activity.parseTabSetName(this.pageUrl), this.url);
        WebPresenterApplication.settings.currentTab.refresh();
    }
}
