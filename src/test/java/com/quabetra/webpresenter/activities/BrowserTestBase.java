package com.quabetra.webpresenter.activities;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quabetra.webpresenter.WebPresenterApplication;
import com.quabetra.webpresenter.browser.BrowserTab;
import com.quabetra.webpresenter.data.AppSettings;
import com.quabetra.webpresenter.fragments.SlidingTabsAndViewPagerInitializerFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the browser screen as the app does. The app keeps its state in static fields, which
 * outlive a test here, so each test starts from the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BrowserTestBase {

    @Before
    public void resetAppState() {
        WebPresenterApplication.settings = new AppSettings();
        AppSettings.tabs.clear();
        AppSettings.tabIds.clear();
        AppSettings.fullscreen = false;
        AppSettings.viewPagerSwipe = true;
        SlidingTabsAndViewPagerInitializerFragment.viewPager = null;
        SlidingTabsAndViewPagerInitializerFragment.pagerAdapter = null;
    }

    static WebPresenterActivity start() {
        return start(new Intent());
    }

    static WebPresenterActivity start(Intent intent) {
        WebPresenterActivity activity = Robolectric.buildActivity(WebPresenterActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    // Runs what is due on the main looper (posted work, dialogs, fragment transactions).
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static BrowserTab current() {
        return WebPresenterApplication.settings.currentTab;
    }

    static List<String> tabUrls() {
        List<String> urls = new ArrayList<String>();
        for (Object tab : AppSettings.tabs) {
            urls.add(((BrowserTab) tab).getUrl());
        }
        return urls;
    }

    // The shadow records no stopLoading or find; the web view's provider (a silent proxy) is wrapped to
    // record each call's name and first argument.
    static List<String> recordProviderCalls(WebView view) {
        final Object provider = ReflectionHelpers.getField(view, "mProvider");
        final List<String> calls = new ArrayList<String>();
        ReflectionHelpers.setField(view, "mProvider", Proxy.newProxyInstance(provider.getClass().getClassLoader(),
                provider.getClass().getInterfaces(), (p, method, args) -> {
                    calls.add(args == null ? method.getName() : method.getName() + " " + args[0]);
                    return method.invoke(provider, args);
                }));
        return calls;
    }
}
