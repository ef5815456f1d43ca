/*
 * Final step of tab removal: it detaches the animated view from tabLayout and clears tabDeleting,
 * which ViewRemovalAnimationListener set when the animation began.
 */
package com.quabetra.webpresenter.activities;

class RemoveViewRunnable implements Runnable {
    final PostRemoveRunnable runner;

    RemoveViewRunnable(PostRemoveRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.listener.activity.tabLayout.removeView(runner.listener.view);
        runner.listener.activity.tabDeleting = false;
    }
}
