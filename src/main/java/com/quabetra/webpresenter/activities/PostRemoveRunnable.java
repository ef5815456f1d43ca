/*
 * Second step of tab removal: it moves onto the UI thread with a RemoveViewRunnable that carries
 * the originating ViewRemovalAnimationListener.
 */
package com.quabetra.webpresenter.activities;

class PostRemoveRunnable implements Runnable {
    final ViewRemovalAnimationListener listener;

    PostRemoveRunnable(ViewRemovalAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.activity.runOnUiThread(new RemoveViewRunnable(this));
    }
}
