package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;

import com.quabetra.webpresenter.WebPresenterApplication;

class ReplaceClickListener implements DialogInterface.OnClickListener {
    final String url;
    final String title;

    final WebPresenterActivity activity;

    ReplaceClickListener(WebPresenterActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Removes from the set parsed out of the URL, then resets the address bar to the current
        // tab's URL, so a tab must be open.
        activity.removeBookmark(activity.parseTabSetName(this.url), this.title);
        activity.setUrlText(WebPresenterApplication.settings.currentTab.getUrl());
    }
}
