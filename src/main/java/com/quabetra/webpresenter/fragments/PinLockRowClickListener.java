/*
 * Lets a tap anywhere on the pin lock row flip its switch. PinLockCheckedListener then saves and
 * applies the change.
 */
package com.quabetra.webpresenter.fragments;

import android.view.View;
import android.widget.Switch;

class PinLockRowClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;
    final Switch switchView;

    PinLockRowClickListener(SettingsFragment settingsFragment, Switch switchView) {
        this.settingsFragment = settingsFragment;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        switchView.setChecked(!switchView.isChecked());
    }
}
