/*
 * Long-click handler for the new-tab button that shows a short toast with the action's name and
 * opens no tab.
 */
package com.quabetra.webpresenter.activities;

import android.view.View;
import android.widget.Toast;

import com.quabetra.clouddrives.R;

class NewTabLongClickListener implements View.OnLongClickListener {
    final WebPresenterActivity activity;

    NewTabLongClickListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // The usual long-press hint naming the button.
        Toast.makeText(activity, R.string.action_new_tab, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
