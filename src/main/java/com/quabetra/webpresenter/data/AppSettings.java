package com.quabetra.webpresenter.data;

import android.view.ViewGroup;

import com.quabetra.webpresenter.browser.BrowserTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The open tabs and the defaults of the settings. tabs and tabIds are parallel lists in tab
 * order: a BrowserTab and its Integer id.
 */
public class AppSettings {
    public static List tabs = new ArrayList();
    public static List tabIds = new ArrayList();

    public static boolean fullscreen = false;
    public static boolean pinLockEnabled = false;
    public static boolean pinLock = false;
    public static long pinTimeout = 60000;  //ms away from the app before the PIN is asked again
    public static boolean locationEnabled = false;
    public static boolean viewPagerSwipe = true;
    public static boolean defaultViewPagerSwipe = true;
    public static boolean restoreClosed = false;
    public static boolean restoreClosedTabs = false;
    public static boolean defaultSyncHistory = false;

    public BrowserTab currentTab;

    public static BrowserTab getTab(int id) {
        for (int i = 0; i < tabs.size(); i++) {
            BrowserTab tab = (BrowserTab) tabs.get(i);
            if (tab.getId() == id) {
                return tab;
            }
        }
        return null;
    }

    public static int findTabIndex(String url) {
        if (url == null) return -1;
        for (int i = 0; i < tabs.size(); i++) {
            BrowserTab tab = (BrowserTab) tabs.get(i);
            if (url.equals(tab.getUrl()) || url.equals(tab.url)) {
                return i;
            }
        }
        return -1;
    }

    public void closeAllTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            BrowserTab tab = (BrowserTab) tabs.get(i);
            tab.destroy();
            // The label sits in the activity's tab bar
            ViewGroup tabBar = (ViewGroup) tab.getView().getParent();
            if (tabBar != null) {
                tabBar.removeView(tab.getView());
            }
        }
        tabs.clear();
        tabIds.clear();
        currentTab = null;
    }
}
