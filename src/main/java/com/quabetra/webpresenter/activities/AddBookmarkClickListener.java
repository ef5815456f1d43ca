package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quabetra.webpresenter.browser.Bookmark;
import com.quabetra.webpresenter.browser.BookmarkStore;

class AddBookmarkClickListener implements DialogInterface.OnClickListener
{
	final EditText nameInput;
	final EditText urlInput;
	final EditText portInput;
	
	final String tabSetName;
	final BookmarkStore tabSet;

    final WebPresenterActivity activity;

    /**
     * Arguments are the name, URL and port fields, then the store, then its set name as a String.
     */
    AddBookmarkClickListener(WebPresenterActivity activity, EditText text, EditText editText, EditText editText2, BookmarkStore bookmarkStore, String editText3)
    {
       this.activity = activity;
	   this.nameInput = text;
	   this.urlInput = editText;
	   this.portInput = editText2;
	   this.tabSet = bookmarkStore;
	   this.tabSetName = editText3;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.hideKeyboard();
        // Name and URL need at least two characters and port at least one; otherwise nothing is
        // saved and no error is shown.
        if ((this.nameInput).getText().toString().length() > 1 && (this.urlInput).getText().toString().length() > 1 && (this.portInput).getText().toString().length() > 0) {
            // The port must parse as an int or NumberFormatException escapes; the name gets a
            // trailing "/".
            this.tabSet.addBookmark(new Bookmark(nameInput.getText().toString() + "/", this.urlInput.getText().toString(), Integer.parseInt((this.portInput).getText().toString())));
            // Exported again after every add.
            activity.exportBookmarksHtml(tabSetName, "");
        }
    }
}
