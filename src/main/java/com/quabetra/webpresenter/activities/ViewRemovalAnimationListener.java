/*
 * First step of removing a tab's view. tabDeleting is set when the animation starts, and at its
 * end the removal is posted to tabLayout through PostRemoveRunnable, which leads to tabDeleting
 * being cleared again.
 */
package com.quabetra.webpresenter.activities;

import android.view.animation.Animation;
import android.widget.TextView;

class ViewRemovalAnimationListener implements Animation.AnimationListener {
    final WebPresenterActivity activity;
    final TextView view;
    final boolean wasSelected;
    

    ViewRemovalAnimationListener(WebPresenterActivity activity, TextView view, boolean wasSelected) {
        this.activity = activity;
        this.view = view;
        this.wasSelected = wasSelected;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.tabLayout.post(new PostRemoveRunnable(this));

        // A pending tab switch is cleared only when the removed tab was selected.
        if (activity.pendingTabSwitch == true) {
            if (wasSelected)
                activity.pendingTabSwitch = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.tabDeleting = true;
    }
}
