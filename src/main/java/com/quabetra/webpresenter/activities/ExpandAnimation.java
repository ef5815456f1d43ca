package com.quabetra.webpresenter.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks the view's width from its measured width to nothing; it runs as a tab label is removed.
 */
class ExpandAnimation extends Animation {
    final View view;
    final int height;
    final int width;

    final WebPresenterActivity activity;

    ExpandAnimation(WebPresenterActivity activity, View view, int height, int width) {
        this.activity = activity;
        this.view = view;
        this.height = height;
        this.width = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().width = (int) (width * (1 - interpolatedTime));
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
