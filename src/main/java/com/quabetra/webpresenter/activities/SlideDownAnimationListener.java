package com.quabetra.webpresenter.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * Attached to the slide-up animation; hides the url bar once it has slid out.
 */
class SlideDownAnimationListener implements Animation.AnimationListener {
    final WebPresenterActivity activity;

    SlideDownAnimationListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.urlBar.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
