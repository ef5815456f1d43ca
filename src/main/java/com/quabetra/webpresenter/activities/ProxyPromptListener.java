/*
 * Dialog button handler that writes the yes or no answer through the activity's shared preferences
 * editor and, on yes, also turns the proxy on at once.
 */
package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;

/**
 * Answers the one-time "use Tor?" prompt; the answer is kept in "useProxy".
 */
class ProxyPromptListener implements DialogInterface.OnClickListener {
    final WebPresenterActivity activity;

    ProxyPromptListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any other button, such as a neutral one, matches no case, so nothing is written and the
        // key stays unset.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.prefsEditor.putBoolean("useProxy", true).apply();
                activity.enableProxy();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.prefsEditor.putBoolean("useProxy", false).apply();
                break;
        }
    }
}
