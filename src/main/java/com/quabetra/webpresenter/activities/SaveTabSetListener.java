/*
 * Dialog button handler that saves the open tabs as a set under the name typed in the field,
 * trimmed.
 */
package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;
import android.widget.EditText;

class SaveTabSetListener implements DialogInterface.OnClickListener {
    final EditText input;

    final WebPresenterActivity activity;

    SaveTabSetListener(WebPresenterActivity activity, EditText editText) {
        this.activity = activity;
        this.input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String name = input.getText().toString().trim();
        // Names that are blank after trimming are skipped, so spaces alone never create a set.
        if (name.length() > 0) {
            activity.saveTabSet(name, false);
        }
    }
}
