package com.quabetra.webpresenter.fragments;

import android.view.View;

import com.quabetra.webpresenter.WebPresenterApplication;
import com.quabetra.webpresenter.browser.BrowserTab;

/**
 * The floating button of a tab-set page (".ts.html"): adds a bookmark to that set.
 */
class FloatingButtonClickListener implements View.OnClickListener {
    final WebViewContentFragment fragment;
    final BrowserTab tab;

    FloatingButtonClickListener(WebViewContentFragment fragment, BrowserTab tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The set's name comes from the page's file name ("wp_<name>.ts.html").
        WebPresenterApplication.activity.showNewBookmarkDialog(WebPresenterApplication.activity.parseTabSetName(tab.getUrl()));
    }
}
