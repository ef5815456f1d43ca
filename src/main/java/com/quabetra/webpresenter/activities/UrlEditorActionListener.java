/*
 * Editor-action handler for the url field that loads the typed text when the keyboard's Go action
 * or an Enter key event arrives.
 */
package com.quabetra.webpresenter.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class UrlEditorActionListener implements TextView.OnEditorActionListener {
    final WebPresenterActivity activity;

    UrlEditorActionListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // event is null for soft-keyboard actions, hence the null check; returning false leaves
        // every other action to the field.
        if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.loadUrlFromInput(textView.getText().toString());
            return true;
        }
        return false;
    }
}
