/*
 * Lets a tap anywhere on the swipe row flip its switch. SwipeCheckedListener then saves and
 * applies the change.
 */
package com.quabetra.webpresenter.fragments;

import android.view.View;
import android.widget.Switch;

class SwipeRowClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;
    final Switch switchView;

    SwipeRowClickListener(SettingsFragment settingsFragment, Switch switchView) {
        this.settingsFragment = settingsFragment;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        switchView.setChecked(!switchView.isChecked());
    }
}
