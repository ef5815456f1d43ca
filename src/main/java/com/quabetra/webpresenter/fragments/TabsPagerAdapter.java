/*
 * Maps each pager position to an open tab through AppSettings.tabIds and AppSettings.getTab, and
 * builds that page's fragment from the tab's url: the settings and about urls first, then any
 * other special tab as a blank page, else a web page. Titles come from the same lookup.
 */
package com.quabetra.webpresenter.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quabetra.webpresenter.browser.BrowserTab;
import com.quabetra.webpresenter.data.AppSettings;

/**
 * One page per open tab, in AppSettings.tabIds order: the built-in pages get their own fragment,
 * web tabs a WebViewContentFragment.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    final SlidingTabsAndViewPagerInitializerFragment fragment;

    TabsPagerAdapter(SlidingTabsAndViewPagerInitializerFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    private BrowserTab getTabAt(int position) {
        // The position picks the id from tabIds; the tab is then found by that id in
        // AppSettings.tabs.
        return AppSettings.getTab((Integer) AppSettings.tabIds.get(position));
    }

    @Override
    public int getCount() {
        return AppSettings.tabIds.size();
    }

    @Override
    public Fragment getItem(int position) {
        BrowserTab tab = getTabAt(position);
        String tabUrl = tab.getUrl();

        // Checked before isSpecial, so these two urls get their own fragments whatever that flag
        // says.
        if (tabUrl.equals("webpresenter:settings")) {
            return SettingsFragment.newInstance(position);
        } else if (tabUrl.equals("webpresenter:about")) {
            return AboutFragment.newInstance(position);
        } else if (tab.isSpecial) {
            BlankTemplateFragment page = new BlankTemplateFragment();
            Bundle args = new Bundle();
            // The blank page learns its position through the "_index" argument.
            args.putInt("_index", position);
            page.setArguments(args);
            return page;
        }
        return WebViewContentFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabAt(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt on notifyDataSetChanged, since tabs may have moved or closed.
        return POSITION_NONE;
    }
}
