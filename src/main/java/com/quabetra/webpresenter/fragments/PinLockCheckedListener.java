/*
 * Saves the pin lock switch state as "pinlock" and then tells the app's activity to start or stop
 * the pin lock to match.
 */
package com.quabetra.webpresenter.fragments;

import android.widget.CompoundButton;

import com.quabetra.webpresenter.WebPresenterApplication;

class PinLockCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    PinLockCheckedListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        settingsFragment.prefsEditor.putBoolean("pinlock", isChecked);
        settingsFragment.prefsEditor.commit();

        // The preference is committed before the activity is told, so the activity acts on the
        // value that was just saved.
        if (isChecked) {
            WebPresenterApplication.activity.checkPinLock();
        } else {
            WebPresenterApplication.activity.disablePinLock();
        }
    }
}
