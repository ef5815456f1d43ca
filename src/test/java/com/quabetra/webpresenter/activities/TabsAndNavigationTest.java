/*
 * Robolectric tests open tabs from intents, the menu, the drawer, page windows and the URL field,
 * and close them by long press. They also send back, forward, reload, stop, fullscreen, custom
 * video, file chooser and pull-to-refresh to the current tab's web view. Tab state lives in the
 * static AppSettings.tabs and the shared viewPager, which tab and pagerPosition read directly. A
 * close starts a label animation, so settle advances the clock by one second before the next
 * close. Unlike the menu helper in the bookmarks tests, menu here does not idle.
 */
package com.quabetra.webpresenter.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.browser.Bookmark;
import com.quabetra.webpresenter.browser.BookmarkStore;
import com.quabetra.webpresenter.browser.BrowserTab;
import com.quabetra.webpresenter.data.AppSettings;
import com.quabetra.webpresenter.fragments.SlidingTabsAndViewPagerInitializerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsAndNavigationTest extends BrowserTestBase {

    @Test
    public void viewIntentOpensItsUrlInANewCurrentTab() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/shared")));
        // A VIEW intent adds a fifth tab after the four start tabs, makes it current and moves the
        // pager to index 4.
        assertEquals(5, AppSettings.tabs.size());
        assertSame(tab(4), current());
        assertEquals("https://example.com/shared", current().getUrl());
        assertEquals(4, pagerPosition());
    }

    @Test
    public void rotationKeepsTheTabsAndTheCurrentTabOnTheNewScreensPager() {
        ActivityController<WebPresenterActivity> controller = Robolectric.buildActivity(WebPresenterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/two"))).setup();
        idle();
        List<String> urls = tabUrls();
        // recreate builds a new activity. The tab list and the current tab survive, and the static
        // viewPager must now be the new screen's pager.
        controller.recreate();
        idle();
        assertEquals(urls, tabUrls());
        assertEquals("https://example.org/two", current().getUrl());
        assertSame(controller.get().findViewById(R.id.viewpager), SlidingTabsAndViewPagerInitializerFragment.viewPager);
        assertEquals(4, pagerPosition());
    }

    @Test
    public void urlFieldLoadsUrlsSearchesWithTheChosenEngineAndIgnoresEmptyInput() {
        // The search preference is written before start so the activity reads it. The assertions
        // show that 2 picks Bing.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putInt("search", 2).commit();
        WebPresenterActivity activity = start();
        BrowserTab tab = current();
        enter(activity, "example.org/docs");
        assertEquals("http://example.org/docs", tab.getUrl());
        enter(activity, "cloud drives");
        assertEquals("http://www.bing.com/search?q=cloud+drives", tab.getUrl());
        enter(activity, "");
        assertEquals("http://www.bing.com/search?q=cloud+drives", tab.getUrl());
        assertEquals(4, AppSettings.tabs.size());
    }

    @Test
    public void newTabSwitchAndCloseKeepTheRightTabCurrent() {
        WebPresenterActivity activity = start();
        // The new tab loads Google and becomes current.
        activity.findViewById(R.id.action_new_tab).performClick();
        settle();
        assertEquals(5, AppSettings.tabs.size());
        assertEquals("https://www.google.com", current().getUrl());

        BrowserTab second = tab(1), third = tab(2);
        // A click on a label makes its tab current, and a long press closes that tab.
        second.getView().performClick();
        assertSame(second, current());
        second.getView().performLongClick();
        settle();
        // Closing the current tab at index 1 makes the next tab current, which then sits at pager
        // index 1.
        assertSame(third, current());
        assertEquals(1, pagerPosition());

        // Closing the last tab while it is current falls back to the tab before it.
        BrowserTab last = tab(3), beforeLast = tab(2);
        last.getView().performClick();
        last.getView().performLongClick();
        settle();
        assertSame(beforeLast, current());
        assertEquals(Arrays.asList("https://m.box.com", "https://drive.google.com", "https://onedrive.live.com"), tabUrls());

        // Three more closes of the current tab leave one tab, and it is current.
        for (int i = 0; i < 3; i++) {
            current().getView().performLongClick();
            settle();
        }
        assertEquals(1, AppSettings.tabs.size());
        assertSame(tab(0), current());
    }

    @Test
    public void backForwardRefreshAndStopReachTheCurrentTab() {
        WebPresenterActivity activity = start();
        WebView view = current().getWebView();
        ShadowWebView web = shadowOf(view);
        List<String> providerCalls = recordProviderCalls(view);
        // Two history entries give back and forward somewhere to go.
        web.pushEntryToHistory("https://onedrive.live.com");
        web.pushEntryToHistory("https://example.com/next");

        // The toolbar buttons and the menu items both reach goBack and goForward, so each is
        // counted twice.
        activity.findViewById(R.id.back).performClick();
        assertEquals("https://onedrive.live.com", view.getUrl());
        activity.findViewById(R.id.forward).performClick();
        assertEquals("https://example.com/next", view.getUrl());
        menu(activity, R.id.action_back);
        menu(activity, R.id.action_forward);
        assertEquals(2, web.getGoBackInvocations());
        assertEquals(2, web.getGoForwardInvocations());

        menu(activity, R.id.action_refresh);
        assertEquals(1, web.getReloadInvocations());
        menu(activity, R.id.action_stop);
        // The shadow does not record stopLoading, so it is counted through the provider recorder.
        assertEquals(1, Collections.frequency(providerCalls, "stopLoading"));
        // The first tab's web view received none of these calls.
        assertEquals(0, shadowOf(tab(0).getWebView()).getGoBackInvocations() + shadowOf(tab(0).getWebView()).getReloadInvocations());
    }

    @Test
    public void fullscreenHidesTheToolbarUntilBackAndVideoCoversTheScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("navigation_drawer_learned", true).commit();
        WebPresenterActivity activity = start();
        View toolbar = activity.findViewById(R.id.toolbar);
        menu(activity, R.id.action_full_screen);
        assertEquals(View.GONE, toolbar.getVisibility());
        // Back shows the toolbar again, but AppSettings.fullscreen stays true.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertTrue(AppSettings.fullscreen);

        WebView view = current().getWebView();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        View video = new FrameLayout(activity);
        // A VideoContainer holding the video view is added as the last child of the decor view,
        // and the web view is hidden.
        shadowOf(view).getWebChromeClient().onShowCustomView(video, () -> { });
        assertEquals(children + 1, decor.getChildCount());
        View container = decor.getChildAt(children);
        assertTrue(container instanceof VideoContainer);
        assertSame(container, video.getParent());
        assertEquals(View.GONE, view.getVisibility());

        // Hiding the custom view removes the container and shows the web view again.
        shadowOf(view).getWebChromeClient().onHideCustomView();
        assertEquals(children, decor.getChildCount());
        assertNull(container.getParent());
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void fileChooserDeliversThePickedFileOrNullWhenCancelled() {
        WebPresenterActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        WebView view = current().getWebView();
        final List<Uri[]> received = new ArrayList<Uri[]>();
        // The callback records every delivery, so a null delivery still shows up as an entry.
        ValueCallback<Uri[]> callback = received::add;

        // Each chooser call starts a picker. RESULT_OK with data delivers a one-element array, and
        // RESULT_CANCELED delivers null.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null);
        Uri file = Uri.parse("content://files/report.pdf");
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        assertEquals(2, received.size());
        assertArrayEquals(new Uri[]{file}, received.get(0));
        assertNull(received.get(1));
        // After delivering, the activity no longer holds a callback.
        assertNull(activity.fileUploadCallbackArray);
    }

    @Test
    public void pageWindowOpensATabThatGetsItsWebView() {
        start();
        WebView opener = current().getWebView();
        WebView.WebViewTransport transport = opener.new WebViewTransport();
        final List<Message> delivered = new ArrayList<Message>();
        // This handler records the message the chrome client sends back.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> delivered.add(msg));
        Message message = Message.obtain(handler, 1, transport);

        // onCreateWindow returns true and adds a fifth, current tab. It also puts that tab's
        // WebView into the transport and sends the message once.
        assertTrue(shadowOf(opener).getWebChromeClient().onCreateWindow(opener, false, true, message));
        idle();
        assertEquals(5, AppSettings.tabs.size());
        assertSame(tab(4), current());
        assertSame(current().getWebView(), transport.getWebView());
        assertEquals(1, delivered.size());
    }

    @Test
    public void drawerItemsAndFooterRowsOpenTheirPagesInNewTabs() {
        // A one-bookmark starting set makes start open only that tab.
        new BookmarkStore(RuntimeEnvironment.getApplication(), "starting_tabset")
                .replaceBookmarks(Collections.singletonList(new Bookmark("https://example.com", "Example")));
        WebPresenterActivity activity = start();
        ListView drawerList = (ListView) activity.findViewById(R.id.navigation_drawer_listview);
        // Drawer row 2 opens drive.google.com in a new tab, which becomes current.
        drawerList.performItemClick(drawerList.getChildAt(2), 2, 2);
        idle();
        assertEquals(Arrays.asList("https://example.com", "https://drive.google.com"), tabUrls());
        assertSame(tab(1), current());

        activity.findViewById(R.id.navigation_drawer_list_footer_settings_LL).performClick();
        idle();
        assertEquals("webpresenter:settings", current().getUrl());
        activity.findViewById(R.id.navigation_drawer_list_footer_about_LL).performClick();
        idle();
        assertEquals("webpresenter:about", current().getUrl());
        // Settings and about each open in a tab of their own, which gives 4 tabs in all.
        assertEquals(4, AppSettings.tabs.size());
    }

    @Test
    public void typedInputIsTurnedIntoTheRightUrl() {
        WebPresenterActivity activity = start();
        BrowserTab tab = current();
        // While the settings page is current, typed input clears the field and changes neither
        // that page nor the drive tab.
        menu(activity, R.id.action_settings);
        activity.urlInput.setText("example.com");
        activity.loadUrlFromInput("example.com");
        assertEquals("webpresenter:settings", current().getUrl());
        assertEquals("", activity.urlInput.getText().toString());
        assertEquals("https://onedrive.live.com", tab.getUrl());

        tab.getView().performClick();
        // The cases that follow are traced below.
        String google = "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=";
        String[][] cases = {
                {"www.example.com", "http://www.example.com"},
                {" https://example.com/a ", "https://example.com/a"},
                {"192.168.0.1", "http://192.168.0.1"},
                {"drive", google + "drive"},
                {"a.b c", google + "a.b+c"},
                {"tom & jerry?", google + "tom+%26+jerry%3F"},
                {"about:blank", "about:blank"},
        };
        for (String[] c : cases) {
            activity.loadUrlFromInput(c[0]);
            // c[0] is the failure message, so a failing case names its input.
            assertEquals(c[0], c[1], tab.getUrl());
        }
    }

    @Test
    public void closingAnotherTabOrAnUnknownOneKeepsTheCurrentTabOnScreen() {
        WebPresenterActivity activity = start();
        BrowserTab dropbox = tab(1);
        // Dropbox is made current at index 1, and the tab after it is closed.
        dropbox.getView().performClick();
        tab(2).getView().performLongClick();
        settle();
        assertSame(dropbox, current());
        assertEquals(1, pagerPosition());

        // Closing tab 0 shifts dropbox to pager index 0. The unknown id 99 closes nothing.
        tab(0).getView().performLongClick();
        settle();
        activity.closeTabById(99);
        assertEquals(Arrays.asList("https://www.dropbox.com/m", "https://onedrive.live.com"), tabUrls());
        assertSame(dropbox, current());
        assertEquals(0, pagerPosition());
    }

    @Test
    public void urlBarOptionsIconAndSuggestionsAct() {
        WebPresenterActivity activity = start();
        // The options icon shows the same PopupMenu as optionsMenu, and its listener handles the
        // new-tab item.
        activity.findViewById(R.id.options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertSame(activity.optionsMenu, popup);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_new_tab));
        assertEquals(5, AppSettings.tabs.size());

        List<String> calls = recordProviderCalls(current().getWebView());
        // After showRefreshIcon, an ACTION_UP at the field's rightmost pixel reaches stopLoading.
        activity.showRefreshIcon();
        int right = activity.urlInput.getWidth() - 1;
        activity.urlInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right, 1, 0));
        assertTrue(calls.contains("stopLoading"));

        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<Bookmark>(activity, 0, Arrays.asList(new Bookmark("https://example.com/s", "S"))));
        // A suggestion click takes the Bookmark at the clicked position from the list's adapter
        // and loads its URL in the current tab.
        activity.urlInput.getOnItemClickListener().onItemClick(list, null, 0, 0);
        assertEquals("https://example.com/s", current().getUrl());
    }

    @Test
    public void pullRefreshesThePageOnlyFromItsTop() {
        start();
        WebView view = current().getWebView();
        // The refresh layout is the web view's grandparent. Its listener is fetched by reflection
        // and fired as a pull would fire it.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view.getParent().getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertEquals(1, shadowOf(view).getReloadInvocations());

        // dispatchOnScrollChanged is hidden, so it is called by reflection. A page scrolled down
        // 200 disables pulling, and back at the top it is enabled again.
        view.scrollTo(0, 200);
        ReflectionHelpers.callInstanceMethod(swipe.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertFalse(swipe.isEnabled());
        view.scrollTo(0, 0);
        ReflectionHelpers.callInstanceMethod(swipe.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertTrue(swipe.isEnabled());
    }

    private static BrowserTab tab(int index) {
        // AppSettings.tabs holds plain objects, so each entry is cast to BrowserTab.
        return (BrowserTab) AppSettings.tabs.get(index);
    }

    private static int pagerPosition() {
        return SlidingTabsAndViewPagerInitializerFragment.viewPager.getCurrentItem();
    }

    // Lets the label removal animation run to its end, which frees the next close.
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void menu(WebPresenterActivity activity, int id) {
        activity.onOptionsItemSelected(activity.optionsMenu.getMenu().findItem(id));
    }

    /**
     * Both the down and the up of Enter are sent, and the assertions read the tab's URL right
     * after.
     */
    private static void enter(WebPresenterActivity activity, String text) {
        activity.urlInput.setText(text);
        activity.urlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.urlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
