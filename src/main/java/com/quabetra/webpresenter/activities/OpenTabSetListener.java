/*
 * Dialog button handler that opens the tab set whose name is typed in the text field, with
 * surrounding spaces trimmed off.
 */
package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;
import android.widget.EditText;

class OpenTabSetListener implements DialogInterface.OnClickListener {
    final EditText input;

    final WebPresenterActivity activity;

    OpenTabSetListener(WebPresenterActivity activity, EditText editText) {
        this.activity = activity;
        this.input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String name = input.getText().toString().trim();
        // A name that is empty or only spaces does nothing, so no set is opened under an empty
        // name.
        if (name.length() > 0) {
            // false: the set's tabs are added to the open ones, which stay.
            activity.openBookmarkFolder(name, "", false);
        }
    }
}
