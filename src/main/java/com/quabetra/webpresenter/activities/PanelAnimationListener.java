/*
 * Tracks a tab panel animation. When it starts, the tab's view is made visible so it can animate
 * in. When it ends, a ScrollToTabRunnable is posted 100 ms later to scroll the strip to the
 * current tab, and onTabShown runs only when showFlag is set.
 */
package com.quabetra.webpresenter.activities;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.quabetra.webpresenter.browser.BrowserTab;

class PanelAnimationListener implements Animation.AnimationListener {
    final WebPresenterActivity activity;
    final boolean showFlag;
    final BrowserTab tab;

    PanelAnimationListener(WebPresenterActivity activity, boolean showFlag, BrowserTab tab) {
        this.activity = activity;
        this.showFlag = showFlag;
        this.tab = tab;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new ScrollToTabRunnable(this), 100);
        if (showFlag) {
            tab.onTabShown();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        tab.getTabView().setVisibility(View.VISIBLE);
    }
}
