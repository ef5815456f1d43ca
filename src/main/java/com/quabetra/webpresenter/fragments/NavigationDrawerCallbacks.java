/*
 * The drawer fragment sends user picks of drawer items to its host activity through this
 * interface.
 */
package com.quabetra.webpresenter.fragments;

import android.view.View;

public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position, View clickedItemView);
}
