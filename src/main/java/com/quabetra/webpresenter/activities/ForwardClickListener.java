/*
 * Click handler that passes a tap on the forward control straight to the activity's goForward,
 * holding only the activity.
 */
package com.quabetra.webpresenter.activities;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final WebPresenterActivity activity;

    ForwardClickListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goForward();
    }
}
