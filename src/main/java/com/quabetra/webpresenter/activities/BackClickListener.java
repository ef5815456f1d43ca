/*
 * Click handler that passes a tap on the back control straight to the activity's goBack, keeping
 * no state of its own.
 */
package com.quabetra.webpresenter.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebPresenterActivity activity;

    BackClickListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
