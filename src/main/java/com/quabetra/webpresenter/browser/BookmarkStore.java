/*
 * Keeps one bookmark folder or tab set as a single JSON array string in its own preferences file
 * and rebuilds Bookmark objects from it. Every change reads the whole array through load, edits
 * the list in memory and writes it all back through saveBookmarks. getBookmarks builds a new list
 * on each call, so changing it alters nothing stored until it is saved again.
 */
package com.quabetra.webpresenter.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A named list of bookmarks (a folder or tab set), kept as a JSON array in the preferences file
 * "bookmarks_" + the Uri-encoded folder.
 */
public class BookmarkStore {
    /**
     * The one key used in each folder's file; folders are told apart by file name, e.g.
     * "Work/Tabs" becomes "bookmarks_Work%2FTabs".
     */
    private static final String KEY = "bookmarks";
    final SharedPreferences prefs;

    public BookmarkStore(Context context, String folder) {
        // Encoded, since a typed set name may hold a path separator, which a file name cannot.
        prefs = context.getSharedPreferences("bookmarks_" + Uri.encode(folder), Context.MODE_PRIVATE);
    }

    public void saveBookmarks(List<Bookmark> bookmarks) {
        JSONArray array = new JSONArray();
        // JSONObject.put leaves out a null url or title, and load reads the missing field back as
        // null.
        try {
            for (Bookmark bookmark : bookmarks) {
                JSONObject item = new JSONObject();
                item.put("url", bookmark.getUrl());
                item.put("title", bookmark.getTitle());
                item.put("order", bookmark.getOrder());
                array.put(item);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // commit writes before it returns, so the next load reads this array.
        prefs.edit().putString(KEY, array.toString()).commit();
    }

    public void replaceBookmarks(List<Bookmark> bookmarks) {
        saveBookmarks(bookmarks);
    }

    /**
     * Appends after the stored entries without checking for duplicates: stored [A] plus [A, B]
     * gives [A, A, B].
     */
    public void addBookmarks(List<Bookmark> bookmarks) {
        List<Bookmark> all = load();
        all.addAll(bookmarks);
        saveBookmarks(all);
    }

    public void addBookmark(Bookmark bookmark) {
        addBookmarks(Collections.singletonList(bookmark));
    }

    /**
     * Removes every entry with an equal url, not just the first; url must be non-null, since
     * equals is called on it.
     */
    public void deleteBookmark(String url) {
        List<Bookmark> all = load();
        List<Bookmark> kept = new ArrayList<Bookmark>();
        for (Bookmark bookmark : all) {
            if (!url.equals(bookmark.getUrl())) {
                kept.add(bookmark);
            }
        }
        saveBookmarks(kept);
    }

    /**
     * When sorted, "alpha" orders by title ignoring case; any other sort orders by the order
     * number, keeping the stored order among equal numbers. Unsorted gives the stored order.
     */
    public List<Bookmark> getBookmarks(boolean sorted, String sort) {
        List<Bookmark> all = load();
        if (sorted) {
            if ("alpha".equals(sort)) {
                Collections.sort(all, new Comparator<Bookmark>() {
                    @Override
                    public int compare(Bookmark a, Bookmark b) {
                        // String.valueOf turns a null title into the text "null", which sorts
                        // among the n's instead of throwing.
                        return String.valueOf(a.getTitle()).compareToIgnoreCase(String.valueOf(b.getTitle()));
                    }
                });
            } else {
                Collections.sort(all, new Comparator<Bookmark>() {
                    @Override
                    public int compare(Bookmark a, Bookmark b) {
                        // Compares rather than subtracting, so extreme order values cannot
                        // overflow the result.
                        return a.getOrder() < b.getOrder() ? -1 : (a.getOrder() == b.getOrder() ? 0 : 1);
                    }
                });
            }
        }
        return all;
    }

    private List<Bookmark> load() {
        List<Bookmark> list = new ArrayList<Bookmark>();
        try {
            // A missing key gives "[]", so a folder never written loads empty; text that is not an
            // array of objects ends in IllegalStateException.
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A missing order reads as 0 through optInt.
                list.add(new Bookmark(item.optString("url", null), item.optString("title", null), item.optInt("order")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
