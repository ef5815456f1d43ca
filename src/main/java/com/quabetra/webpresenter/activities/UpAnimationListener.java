package com.quabetra.webpresenter.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * Attached to the slide-down animation; shows the url bar as it starts sliding in.
 */
class UpAnimationListener implements Animation.AnimationListener {
    final WebPresenterActivity activity;

    UpAnimationListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.urlBar.setVisibility(View.VISIBLE);
    }
}
