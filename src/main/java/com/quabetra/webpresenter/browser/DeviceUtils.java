package com.quabetra.webpresenter.browser;

import android.content.res.Configuration;

import com.quabetra.webpresenter.WebPresenterApplication;

public class DeviceUtils {

    // A large or extra-large screen counts as a tablet.
    public static boolean isTablet() {
        int size = WebPresenterApplication.context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
