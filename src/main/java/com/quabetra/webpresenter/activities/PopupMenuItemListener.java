/*
 * Routes a picked popup menu item to the activity's onOptionsItemSelected, so popup items and
 * options items take one path and return the same handled flag.
 */
package com.quabetra.webpresenter.activities;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final WebPresenterActivity activity;

    PopupMenuItemListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onOptionsItemSelected(item);
    }
}
