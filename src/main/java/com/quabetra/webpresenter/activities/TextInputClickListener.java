/*
 * Sends the dialog's text to the current tab's submitInput when a button is pressed. Which button
 * was pressed is ignored, and when no tab is current the text is dropped.
 */
package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quabetra.webpresenter.WebPresenterApplication;

class TextInputClickListener implements DialogInterface.OnClickListener {
    final EditText input;

    final WebPresenterActivity activity;

    TextInputClickListener(WebPresenterActivity activity, EditText editText) {

        this.activity = activity;
        this.input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String text = this.input.getText().toString();
        if (WebPresenterApplication.settings.currentTab != null) {
            WebPresenterApplication.settings.currentTab.submitInput(text);
        }
    }
}
