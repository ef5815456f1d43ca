/*
 * Robolectric tests drive the browser activity through its options menu, dialogs, link messages
 * and page callbacks. They then check what ends up in the bookmark stores, the history database,
 * the exported HTML pages, started intents and system services. The helpers open a menu item,
 * press a button on the latest alert dialog, read its text fields and post a link message to a
 * TabHandler. Each of these ends by draining the main looper, so the dialog or page it produces is
 * ready before the next step. Stored folders such as "bookmarks", a tab-set name or
 * "starting_tabset" are read back through fresh BookmarkStore instances.
 */
package com.quabetra.webpresenter.activities;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.browser.Bookmark;
import com.quabetra.webpresenter.browser.BookmarkStore;
import com.quabetra.webpresenter.browser.HistoryDatabase;
import com.quabetra.webpresenter.browser.TabHandler;
import com.quabetra.webpresenter.browser.UrlSuggestionAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookmarksAndHistoryTest extends BrowserTestBase {
    /**
     * The tests treat DRIVE as the current tab right after start, so menu actions on the current
     * page act on it.
     */
    static final String DRIVE = "https://onedrive.live.com";
    /**
     * DRIVES holds the start tabs in tab order, and saved tab sets are compared against it in that
     * same order.
     */
    static final List<String> DRIVES = Arrays.asList("https://m.box.com", "https://www.dropbox.com/m",
            "https://drive.google.com", DRIVE);
    /**
     * This image URL is given to the web view as its hit-test result in the image dialog tests.
     */
    static final String IMG = "http://example.org/cat.png";

    /**
     * Takes the item from the activity's own options popup and passes it to onOptionsItemSelected,
     * the same path a tap takes. It then idles so that any dialog or page load the item posts has
     * finished.
     */
    static void menu(WebPresenterActivity a, int id) {
        a.onOptionsItemSelected(a.optionsMenu.getMenu().findItem(id));
        idle();
    }

    /**
     * Robolectric keeps only the most recently shown AlertDialog, so every press and field call
     * acts on the dialog opened by the step just before it.
     */
    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The idle after the click lets the button handler's store writes, started intents or
     * follow-up dialog take effect before the test asserts.
     */
    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    // The n-th text field of the latest dialog's own view.
    static EditText field(int n) {
        // The dialog view is either one EditText, which is returned whatever n is, or a group
        // whose n-th child is cast to EditText; a child of another type throws ClassCastException.
        View view = shadowOf(dialog()).getView();
        return (EditText) (view instanceof EditText ? view : ((ViewGroup) view).getChildAt(n));
    }

    // What the web view's long press delivers: requestFocusNodeHref's message to the TabHandler.
    static void longPress(WebPresenterActivity a, String url) {
        // The URL goes in the message's data bundle under "url". The image tests also set a
        // hit-test result on the web view before they call this.
        Message link = new TabHandler(a).obtainMessage();
        link.getData().putString("url", url);
        link.sendToTarget();
        idle();
    }

    /**
     * The result keeps the store's own order, read with getBookmarks(false, ""), which every read
     * in these tests uses.
     */
    static List<String> urls(String folder) {
        List<String> urls = new ArrayList<String>();
        for (Bookmark b : new BookmarkStore(RuntimeEnvironment.getApplication(), folder).getBookmarks(false, "")) {
            urls.add(b.getUrl());
        }
        return urls;
    }

    static String read(String fileUrl) throws Exception {
        return new String(Files.readAllBytes(new File(Uri.parse(fileUrl).getPath()).toPath()), "UTF-8");
    }

    static Intent shared(WebPresenterActivity a) {
        // Sharing goes through a chooser. The next started activity must be ACTION_CHOOSER
        // wrapping an ACTION_SEND intent, or an assertion fails; the inner intent is returned for
        // its extras.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void bookmarkFromTheMenuIsListedSharedEditedAndDeletedOnItsPage() throws Exception {
        WebPresenterActivity a = start();
        // Adding a bookmark from the menu stores the current page, DRIVE, as the only bookmark.
        menu(a, R.id.action_add_bookmark);
        assertEquals(Arrays.asList(DRIVE), urls("bookmarks"));
        menu(a, R.id.action_bookmarks);
        String page = current().getUrl();
        assertTrue(page, page.startsWith("file://") && page.endsWith("/wp_bookmarks.ts.html"));
        assertTrue(read(page).contains("href=\"" + DRIVE + "\""));

        // A long press on a bookmark opens a dialog: positive shares the link, neutral edits it
        // and negative deletes it.
        longPress(a, DRIVE);
        press(BUTTON_POSITIVE);
        assertEquals(DRIVE, shared(a).getStringExtra(Intent.EXTRA_TEXT));

        longPress(a, DRIVE);
        press(BUTTON_NEUTRAL);
        // In the edit dialog the title is field 0 and field 2 starts empty.
        assertEquals("", field(2).getText().toString());
        field(0).setText("My drive");
        press(BUTTON_POSITIVE);
        // With field 2 left empty the saved order is 0, the URL is unchanged, and the exported
        // page is rewritten with the new title.
        Bookmark edited = new BookmarkStore(a, "bookmarks").getBookmarks(false, "").get(0);
        assertEquals(Arrays.asList("My drive", DRIVE, 0), Arrays.asList(edited.getTitle(), edited.getUrl(), edited.getOrder()));
        assertTrue(read(page).contains(">My drive<"));

        longPress(a, DRIVE);
        press(BUTTON_NEGATIVE);
        assertTrue(urls("bookmarks").isEmpty());
    }

    @Test
    public void floatingButtonOfTheBookmarksPageAddsAnItemWhenTheFieldsAreLongEnough() throws Exception {
        WebPresenterActivity a = start();
        menu(a, R.id.action_bookmarks);
        // The floating button sits three parents above the web view, in the page's host layout.
        View page = (View) current().getWebView().getParent().getParent().getParent();
        View button = page.findViewById(R.id.webview_floatingactionbutton_FB);
        button.performClick();
        idle();
        // A one-letter title is refused, so nothing is stored even though the URL is valid.
        field(0).setText("E");
        field(1).setText("https://example.org");
        press(BUTTON_POSITIVE);
        assertTrue(urls("bookmarks").isEmpty());

        button.performClick();
        idle();
        field(0).setText("Example");
        field(1).setText("https://example.org");
        press(BUTTON_POSITIVE);
        Bookmark added = new BookmarkStore(a, "bookmarks").getBookmarks(false, "").get(0);
        // Only the start of the stored URL is checked, so the store may add to the typed URL.
        assertTrue(added.getUrl().startsWith("https://example.org"));
        assertEquals("Example", added.getTitle());
        // A bookmark added here gets order 100, while the edit path in the first test saved 0.
        assertEquals(100, added.getOrder());
        assertTrue(read(current().getUrl()).contains(">Example<"));
    }

    @Test
    public void tabSetIsSavedUnderANameAndOpenedAgain() {
        WebPresenterActivity a = start();
        // Saving a tab set asks for a name and stores every open tab, in order, in a folder of
        // that name.
        menu(a, R.id.action_save_tabset);
        field(0).setText("work");
        press(BUTTON_POSITIVE);
        assertEquals(DRIVES, urls("work"));

        // One tab is left open after the delete. Opening "work" then yields exactly the four saved
        // URLs, not seven, and the last one saved becomes current.
        menu(a, R.id.action_delete_tab);
        assertFalse(tabUrls().contains(DRIVE));
        menu(a, R.id.action_open_tabset);
        field(0).setText("work");
        press(BUTTON_POSITIVE);
        assertEquals(DRIVES, tabUrls());
        assertEquals(DRIVE, current().getUrl());
    }

    @Test
    public void pauseStoresTheOpenTabsAsStartingSetOnlyWhenRestoreIsOn() {
        // A controller is kept here, rather than using start(), so the test can drive pause and
        // resume itself.
        ActivityController<WebPresenterActivity> controller = Robolectric.buildActivity(WebPresenterActivity.class).setup();
        idle();
        menu(controller.get(), R.id.action_new_tab);
        // With restoreclosed at its default, the starting set still holds the four start tabs
        // after the pause, even though a fifth tab is open.
        controller.pause();
        assertEquals(DRIVES, urls("starting_tabset"));

        // commit writes the preference synchronously, so the next resume sees it.
        controller.get().settings.edit().putBoolean("restoreclosed", true).commit();
        // One resume and pause with the flag on stores all five open tabs, with the new Google tab
        // last.
        controller.resume().pause();
        List<String> expected = new ArrayList<String>(DRIVES);
        expected.add("https://www.google.com");
        assertEquals(expected, urls("starting_tabset"));
    }

    @Test
    public void finishedPageGoesIntoHistoryItsPageAndTheUrlSuggestions() throws Exception {
        WebPresenterActivity a = start();
        WebView view = current().getWebView();
        // Calls the web view client's onPageFinished directly, as a load finishing on DRIVE would.
        shadowOf(view).getWebViewClient().onPageFinished(view, DRIVE);
        HistoryDatabase history = new HistoryDatabase(a);
        // The history row appears asynchronously, so this polls up to 50 times at 100 ms, about 5
        // seconds in all.
        for (int i = 0; i < 50 && history.getHistory().isEmpty(); i++) Thread.sleep(100);
        assertEquals(DRIVE, history.getHistory().get(0).getUrl());

        UrlSuggestionAdapter suggestions = (UrlSuggestionAdapter) a.urlInput.getAdapter();
        // A Filter works off the main thread and publishes on it, so each wait round sleeps and
        // then idles the main looper.
        suggestions.getFilter().filter("onedrive");
        for (int i = 0; i < 50 && suggestions.getCount() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        // The match for "onedrive" comes back as a Bookmark built from the history entry.
        assertEquals(DRIVE, ((Bookmark) suggestions.getItem(0)).getUrl());

        menu(a, R.id.action_history);
        assertTrue(current().getUrl().endsWith("/history.html"));
        assertTrue(read(current().getUrl()).contains("href=\"" + DRIVE + "\""));
    }

    @Test
    public void findInPageSearchesTheCurrentPageForTheText() {
        WebPresenterActivity a = start();
        // The recorder is installed before the menu action, so the find call passes through it.
        List<String> calls = recordProviderCalls(current().getWebView());
        menu(a, R.id.action_find);
        field(0).setText("drive");
        press(BUTTON_POSITIVE);
        // The call reaches findAllAsync with the typed text as its first argument.
        assertTrue(calls.contains("findAllAsync drive"));
    }

    @Test
    public void linkDialogOpensAndSharesTheLinkAndImageDialogCopiesIt() {
        WebPresenterActivity a = start();
        // Positive opens the link in a new tab, the fifth one, at index 4.
        longPress(a, "https://example.org/a");
        press(BUTTON_POSITIVE);
        assertEquals("https://example.org/a", tabUrls().get(4));

        longPress(a, "https://example.org/a");
        press(BUTTON_NEUTRAL);
        assertEquals("https://example.org/a", shared(a).getStringExtra(Intent.EXTRA_TEXT));

        // With an image hit-test result and no URL in the message, the image dialog opens, titled
        // with the image URL without its scheme.
        shadowOf(current().getWebView()).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, IMG));
        longPress(a, null);
        assertEquals("example.org/cat.png", shadowOf(dialog()).getTitle());
        // Its negative button copies the full image URL, scheme included, to the clipboard.
        press(BUTTON_NEGATIVE);
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertEquals(IMG, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void imageDialogDownloadQueuesTheImage() {
        WebPresenterActivity a = start();
        shadowOf(current().getWebView()).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, IMG));
        longPress(a, IMG);
        // Neutral on the image dialog queues exactly one DownloadManager request, for IMG.
        press(BUTTON_NEUTRAL);
        DownloadManager downloads = a.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(IMG), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }

    @Test
    public void tabSetNameComesFromTheExportedPageName() {
        WebPresenterActivity a = start();
        // The name is what comes after "wp_" and before ".ts.html".
        assertEquals("reading", a.parseTabSetName("file:///data/files/wp_reading.ts.html"));
        // "wp_a.b.ts.html" gives "a", so the name stops at the first dot after the prefix.
        assertEquals("a", a.parseTabSetName("file:///f/wp_a.b.ts.html"));
        // Without "wp_" the cut starts at index 2.
        assertEquals("ading", a.parseTabSetName("reading.ts.html"));
        // A page without ".ts.html" gives an empty name, and so does null.
        assertEquals("", a.parseTabSetName("file:///f/history.html"));
        assertEquals("", a.parseTabSetName(null));
    }

    @Test
    public void savedTabSetKeepsSpecialTabsSkipsFilePagesAndAppendsUnlessInitializing() {
        WebPresenterActivity a = start();
        menu(a, R.id.action_about);
        menu(a, R.id.action_bookmarks);
        List<String> expected = new ArrayList<String>(DRIVES);
        expected.add("webpresenter:about");
        // true replaces what the folder holds, and false appends another copy: 5 entries, then 10,
        // then 5 again.
        a.saveTabSet("s", true);
        assertEquals(expected, urls("s"));
        a.saveTabSet("s", false);
        assertEquals(2 * expected.size(), urls("s").size());
        a.saveTabSet("s", true);
        assertEquals(expected, urls("s"));
    }

    @Test
    public void editNeedsATitle() {
        WebPresenterActivity a = start();
        BookmarkStore store = new BookmarkStore(a, "bookmarks");
        // The stored title is "Zeta". The edit below tries the one-letter title "Z" with order 3,
        // and saving leaves "Zeta" in place.
        store.addBookmark(new Bookmark("https://z.org", "Zeta"));
        a.showEditBookmarkDialog("bookmarks", "https://z.org");
        field(0).setText("Z");
        field(2).setText("3");
        press(BUTTON_POSITIVE);
        assertEquals("Zeta", store.getBookmarks(false, "").get(0).getTitle());
    }
}
