/*
 * Lets a tap anywhere on the restore row flip its switch. RestoreCheckedListener then saves the
 * change.
 */
package com.quabetra.webpresenter.fragments;

import android.view.View;
import android.widget.Switch;

class RestoreRowClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;
    final Switch switchView;

    RestoreRowClickListener(SettingsFragment settingsFragment, Switch switchView) {
        this.settingsFragment = settingsFragment;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {
        switchView.setChecked(!switchView.isChecked());
    }
}
