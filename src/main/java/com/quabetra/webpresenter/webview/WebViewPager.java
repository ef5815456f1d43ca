package com.quabetra.webpresenter.webview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quabetra.webpresenter.data.AppSettings;

/**
 * The tab pager; pages can be swiped only while the "viewpagerswipe" setting
 * (AppSettings.viewPagerSwipe) is on, otherwise touches go to the web views alone.
 */
public class WebViewPager extends ViewPager {

    public WebViewPager(Context context) {
        super(context);
    }

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return AppSettings.viewPagerSwipe && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return AppSettings.viewPagerSwipe && super.onTouchEvent(event);
    }
}
