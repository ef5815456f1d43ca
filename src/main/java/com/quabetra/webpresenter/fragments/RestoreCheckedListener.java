/*
 * Saves the restore switch state as the "restoreclosed" flag through the SettingsFragment's shared
 * editor.
 */
package com.quabetra.webpresenter.fragments;

import android.widget.CompoundButton;

class RestoreCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    RestoreCheckedListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsFragment.prefsEditor.putBoolean("restoreclosed", isChecked);
        // commit writes synchronously before the callback returns.
        settingsFragment.prefsEditor.commit();
    }
}
