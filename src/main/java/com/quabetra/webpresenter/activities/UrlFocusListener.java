/*
 * Focus handler for the url field that, when focus leaves it, restores the text from the current
 * tab and puts the activity's current right-hand icon back.
 */
package com.quabetra.webpresenter.activities;

import android.view.View;

import com.quabetra.webpresenter.WebPresenterApplication;

class UrlFocusListener implements View.OnFocusChangeListener {
    final WebPresenterActivity activity;

    UrlFocusListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // On leaving the field, unsent typing is replaced by the current tab's url.
        if (!hasFocus) {
            // With no current tab the typed text stays in the field.
            if (WebPresenterApplication.settings.currentTab != null) {
                activity.setUrlText(WebPresenterApplication.settings.currentTab.getUrl());
            }
            activity.urlInput.setCompoundDrawables(null, null, activity.currentIcon, null);
        }
    }
}
