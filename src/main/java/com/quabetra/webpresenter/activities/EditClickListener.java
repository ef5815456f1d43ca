/*
 * Dialog button handler that passes its stored URL to the activity's shareUrl, whichever button
 * was pressed.
 */
package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;

class EditClickListener implements DialogInterface.OnClickListener {
    final String url;

    final WebPresenterActivity activity;

    EditClickListener(WebPresenterActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
     public void onClick(DialogInterface dialogInterface, int i) {
         activity.shareUrl(this.url);
     }
}
