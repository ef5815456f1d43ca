package com.quabetra.webpresenter.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class UrlKeyListener implements View.OnKeyListener {
    final WebPresenterActivity activity;

    UrlKeyListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter's down is consumed too, so the field does not pass it on as an editor action
            // and the url loads once, on the up.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.loadUrlFromInput(((TextView) view).getText().toString());
                activity.hideKeyboard();
            }
            return true;
        }
        return false;
    }
}
