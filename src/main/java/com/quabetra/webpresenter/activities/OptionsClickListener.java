/*
 * Click handler for the options button that pops up the activity's shared options menu on every
 * tap.
 */
package com.quabetra.webpresenter.activities;

import android.view.View;

class OptionsClickListener implements View.OnClickListener {
    final WebPresenterActivity activity;

    OptionsClickListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.optionsMenu.show();
    }
}
