package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quabetra.webpresenter.browser.Bookmark;
import com.quabetra.webpresenter.browser.BookmarkStore;

class AddBookmarkClickListener implements DialogInterface.OnClickListener
{
	final EditText urlInput;
	final EditText titleInput;
	final EditText orderInput;
	
	final String tabSetName;
	final BookmarkStore tabSet;

    final WebPresenterActivity activity;

    /**
     * Arguments are the URL, title and order fields, then the store, then its set name.
     */
    AddBookmarkClickListener(WebPresenterActivity activity, EditText urlField, EditText titleField, EditText orderField, BookmarkStore bookmarkStore, String tabSetName)
    {
       this.activity = activity;
	   this.urlInput = urlField;
	   this.titleInput = titleField;
	   this.orderInput = orderField;
	   this.tabSet = bookmarkStore;
	   this.tabSetName = tabSetName;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.hideKeyboard();
        // URL and title need at least two characters and order at least one; otherwise nothing is
        // saved and no error is shown.
        if (this.urlInput.getText().toString().length() > 1 && this.titleInput.getText().toString().length() > 1 && this.orderInput.getText().toString().length() > 0) {
            // The order must parse as an int or NumberFormatException escapes; the URL gets a
            // trailing "/".
            this.tabSet.addBookmark(new Bookmark(urlInput.getText().toString() + "/", this.titleInput.getText().toString(), Integer.parseInt(this.orderInput.getText().toString())));
            // Exported again after every add.
            activity.exportBookmarksHtml(tabSetName, "");
        }
    }
}
