/*
 * Saves the location switch's state as the "location" flag through the SettingsFragment's shared
 * editor.
 */
package com.quabetra.webpresenter.fragments;

import android.widget.CompoundButton;

class LocationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    LocationCheckedListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsFragment.prefsEditor.putBoolean("location", isChecked);
        // commit writes the change synchronously, so the flag is on disk before the callback
        // returns.
        settingsFragment.prefsEditor.commit();
    }
}
