/*
 * Starts a stored animation on a stored view when run, so callers can delay the start by posting
 * this runnable to a message queue.
 */
package com.quabetra.webpresenter.activities;

import android.view.View;
import android.view.animation.Animation;

class StartAnimationRunnable implements Runnable {
    final View view;
    final Animation animation;
    final WebPresenterActivity activity;

    StartAnimationRunnable(WebPresenterActivity activity, View view, Animation animation) {
        this.activity = activity;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
