package com.quabetra.webpresenter.fragments;

import android.view.ViewTreeObserver;

/**
 * Lets swipe-to-refresh start only while the web view is scrolled to its top, so pulling down
 * inside a page scrolls it instead of reloading.
 */
class SwipeRefreshScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final WebViewContentFragment fragment;

    SwipeRefreshScrollListener(WebViewContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        fragment.swipeRefresh.setEnabled(fragment.webView.getScrollY() == 0);
    }
}
