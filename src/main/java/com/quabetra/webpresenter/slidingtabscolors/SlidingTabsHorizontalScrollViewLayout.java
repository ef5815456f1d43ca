package com.quabetra.webpresenter.slidingtabscolors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabetra.webpresenter.WebPresenterApplication;
import com.quabetra.webpresenter.browser.DensityUtils;
import com.quabetra.webpresenter.data.AppSettings;

/**
 * A scrollable strip of the pager's page titles. A title click moves the pager; a page change
 * colours its title and makes that tab the activity's current one.
 */
public class SlidingTabsHorizontalScrollViewLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final LinearLayout tabStrip;
    private final PageChangeListener pageChangeListener = new PageChangeListener();
    private ViewPager viewPager;
    private TabColorizer tabColorizer;
    // Text colours of an unselected title.
    private ColorStateList titleColors;

    public SlidingTabsHorizontalScrollViewLayout(Context context) {
        this(context, null);
    }

    public SlidingTabsHorizontalScrollViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        colourTitles(viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager) {
        // The same listener moves to the new pager, so a pager never gets it twice.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        } else {
            // First binding, as the tab page is created: the tabs opened before it exist already,
            // so the pager leaves page 0 for the current tab's page (-1, no tab, stays on page 0).
            viewPager.setCurrentItem(AppSettings.tabs.indexOf(WebPresenterApplication.settings.currentTab), false);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        updateTabs();
    }

    // Rebuilds the titles from the adapter.
    public void updateTabs() {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = DensityUtils.dpToPx(getContext(), 12);

        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setSingleLine(true);
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, padding, padding, padding);
            title.setOnClickListener(new TitleClickListener(i));
            if (titleColors == null) {
                titleColors = title.getTextColors();
            }
            tabStrip.addView(title);
        }
        colourTitles(viewPager.getCurrentItem());
    }

    private void colourTitles(int selected) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView title = (TextView) tabStrip.getChildAt(i);
            if (i == selected && tabColorizer != null) {
                title.setTextColor(tabColorizer.getIndicatorColor(i));
            } else {
                title.setTextColor(titleColors);
            }
        }
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            colourTitles(position);
            if (WebPresenterApplication.activity != null) {
                WebPresenterApplication.activity.switchToTabIndex(position);
            }
        }
    }

    private class TitleClickListener implements View.OnClickListener {
        final int position;

        TitleClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
        }
    }
}
