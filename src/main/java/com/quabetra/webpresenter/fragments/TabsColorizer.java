package com.quabetra.webpresenter.fragments;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.slidingtabscolors.SlidingTabsHorizontalScrollViewLayout;

/**
 * Colours the selected title of the tab strip with the theme's accent.
 */
class TabsColorizer implements SlidingTabsHorizontalScrollViewLayout.TabColorizer {
    final SlidingTabsAndViewPagerInitializerFragment fragment;

    TabsColorizer(SlidingTabsAndViewPagerInitializerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        return fragment.getResources().getColor(R.color.theme_accent);
    }
}
