/*
 * Forwards each tap on a drawer row to the fragment's selectItem along with the row's view. The
 * non-null view marks the pick as a user click, so the host activity is notified.
 */
package com.quabetra.webpresenter.fragments;

import android.view.View;
import android.widget.AdapterView;

class NavigationDrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    NavigationDrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> listview, View clickedItemView, int position, long id) {
        fragment.selectItem(position, clickedItemView);
    }
}
