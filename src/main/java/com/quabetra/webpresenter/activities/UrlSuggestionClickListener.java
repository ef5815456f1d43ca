/*
 * Item-click handler for the url field's suggestion list: it loads the picked entry's url through
 * the same path as typed input, then hides the soft keyboard.
 */
package com.quabetra.webpresenter.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.quabetra.webpresenter.browser.Bookmark;

class UrlSuggestionClickListener implements AdapterView.OnItemClickListener {
    final AutoCompleteTextView field;

    final WebPresenterActivity activity;

    UrlSuggestionClickListener(WebPresenterActivity activity, AutoCompleteTextView field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Suggestions are history and bookmark entries; the picked one's url is loaded as if typed.
        Bookmark suggestion = (Bookmark) parent.getItemAtPosition(position);
        activity.loadUrlFromInput(suggestion.getUrl());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token names the window whose keyboard is closed; flag 0 hides it
        // however it was shown, not only when it was shown implicitly.
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
    }
}
