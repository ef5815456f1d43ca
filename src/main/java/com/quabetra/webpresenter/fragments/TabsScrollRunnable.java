/*
 * Runs later from scrollTabsToStart and scrolls the fragment's tab strip as far right as it goes.
 */
package com.quabetra.webpresenter.fragments;

import android.widget.HorizontalScrollView;

class TabsScrollRunnable implements Runnable {
    final SlidingTabsAndViewPagerInitializerFragment fragment;

    TabsScrollRunnable(SlidingTabsAndViewPagerInitializerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.slidingTabs.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }
}
