package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quabetra.webpresenter.browser.Bookmark;
import com.quabetra.webpresenter.browser.BookmarkStore;

import java.util.List;

class EditBookmarkListener implements DialogInterface.OnClickListener {
    final List list;
    final int position;
    final EditText titleInput;
    final EditText urlInput;
    final EditText orderInput;

    final BookmarkStore store;
    final String directory;

    final WebPresenterActivity activity;

    EditBookmarkListener(WebPresenterActivity activity, List list, int position, EditText titleField, EditText urlField, EditText orderField, BookmarkStore store, String directory) {
        this.activity = activity;
        this.list = list;
        this.position = position;
        this.titleInput = titleField;
        this.urlInput = urlField;
        this.orderInput = orderField;
        this.store = store;
        this.directory = directory;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.hideKeyboard();
        // The same checks as AddBookmarkClickListener: otherwise nothing changes and no error is
        // shown. An empty order is 0, as the dialog shows it; an order that is not a number
        // throws NumberFormatException.
        if (titleInput.getText().toString().length() > 1 && urlInput.getText().toString().length() > 1) {
            String order = orderInput.getText().toString();
            Bookmark bookmark = (Bookmark) list.get(position);
            bookmark.setTitle(titleInput.getText().toString());
            bookmark.setUrl(urlInput.getText().toString());
            bookmark.setOrder(order.length() > 0 ? Integer.parseInt(order) : 0);
            // The whole list is stored again and the folder's page exported anew.
            store.replaceBookmarks(list);
            activity.exportBookmarksHtml(directory, "");
        }
    }
}
