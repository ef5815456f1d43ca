package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;

import com.quabetra.webpresenter.WebPresenterApplication;

class ReplaceClickListener implements DialogInterface.OnClickListener {
    final String pageUrl;
    final String url;

    final WebPresenterActivity activity;

    ReplaceClickListener(WebPresenterActivity activity, String pageUrl, String url) {
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Removes from the set parsed out of the page URL, then resets the address bar to the current
        // tab's URL, so a tab must be open.
        activity.removeBookmark(activity.parseTabSetName(this.pageUrl), this.url);
        activity.setUrlText(WebPresenterApplication.settings.currentTab.getUrl());
    }
}
