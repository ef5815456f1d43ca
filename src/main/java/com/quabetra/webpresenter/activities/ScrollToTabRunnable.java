/*
 * Smoothly scrolls the tab strip horizontally to the current tab's left edge. It reads
 * settings.currentTab when it runs, not when it is posted.
 */
package com.quabetra.webpresenter.activities;

import com.quabetra.webpresenter.WebPresenterApplication;

class ScrollToTabRunnable implements Runnable {
    final PanelAnimationListener listener;


    ScrollToTabRunnable(PanelAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.tabScroll.smoothScrollTo(WebPresenterApplication.settings.currentTab.getTabView().getLeft(), 0);
    }
}
