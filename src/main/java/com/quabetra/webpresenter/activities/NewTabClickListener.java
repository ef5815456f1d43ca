/*
 * Click handler for the new-tab button that looks up the options menu's new-tab item and hands it
 * to onOptionsItemSelected, so the button and the menu item share one path.
 */
package com.quabetra.webpresenter.activities;

import android.view.View;

import com.quabetra.clouddrives.R;

class NewTabClickListener implements View.OnClickListener {
    final WebPresenterActivity activity;

    NewTabClickListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Handled as the options menu's own "new tab" item.
        activity.onOptionsItemSelected(activity.optionsMenu.getMenu().findItem(R.id.action_new_tab));
    }
}
