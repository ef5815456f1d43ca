/*
 * Applies the swipe switch at once to AppSettings.viewPagerSwipe and saves it as "viewpagerswipe".
 */
package com.quabetra.webpresenter.fragments;

import android.widget.CompoundButton;

import com.quabetra.webpresenter.data.AppSettings;

class SwipeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    SwipeCheckedListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The static flag changes before the write, so readers see the new value even if the
        // commit fails.
        AppSettings.viewPagerSwipe = isChecked;
        settingsFragment.prefsEditor.putBoolean("viewpagerswipe", isChecked);
        settingsFragment.prefsEditor.commit();
    }
}
