/*
 * Runs BookmarkStore under Robolectric and checks the URLs getBookmarks returns: their order for
 * each argument pair, and that a store named with a slash keeps a bookmark.
 */
package com.quabetra.webpresenter.browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BookmarkStoreTest {

    /**
     * Reduces bookmarks to their URLs in the same order, so the asserts compare order alone.
     */
    static List<String> urls(List<Bookmark> bookmarks) {
        List<String> urls = new ArrayList<String>();
        for (Bookmark b : bookmarks) {
            urls.add(b.getUrl());
        }
        return urls;
    }

    @Test
    public void alphaSortsByTitleIgnoringCaseOtherSortsByOrderThenInsertion() {
        BookmarkStore store = new BookmarkStore(RuntimeEnvironment.getApplication(), "set");
        store.saveBookmarks(Arrays.asList(new Bookmark("b", "beta", 2), new Bookmark("g", "Gamma", 1),
                new Bookmark("a", "Alpha", 1)));
        // The titles beta, Gamma and Alpha, compared without case, sort as Alpha < beta < Gamma,
        // which gives a, b, g.
        assertEquals(Arrays.asList("a", "b", "g"), urls(store.getBookmarks(true, "alpha")));
        // With an empty key, order 1 comes first (g, then a, as saved), then order 2 (b).
        assertEquals(Arrays.asList("g", "a", "b"), urls(store.getBookmarks(true, "")));
        // With false the list comes back in saved order, whatever the key.
        assertEquals(Arrays.asList("b", "g", "a"), urls(store.getBookmarks(false, "alpha")));
    }

    @Test
    public void folderNameMayHoldAPathSeparator() {
        BookmarkStore store = new BookmarkStore(RuntimeEnvironment.getApplication(), "work/home");
        store.addBookmark(new Bookmark("https://example.org", "Example"));
        assertEquals(Arrays.asList("https://example.org"), urls(store.getBookmarks(false, "")));
    }
}
