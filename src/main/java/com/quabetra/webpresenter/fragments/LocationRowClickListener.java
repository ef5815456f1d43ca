/*
 * Lets a tap anywhere on the location row flip its switch.
 */
package com.quabetra.webpresenter.fragments;

import android.view.View;
import android.widget.Switch;

class LocationRowClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;
    final Switch switchView;

    LocationRowClickListener(SettingsFragment settingsFragment, Switch switchView) {
        this.settingsFragment = settingsFragment;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        // Flipping the switch fires its LocationCheckedListener, which does the saving.
        switchView.setChecked(!switchView.isChecked());
    }
}
