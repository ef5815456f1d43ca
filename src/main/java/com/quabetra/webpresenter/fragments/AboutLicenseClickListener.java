package com.quabetra.webpresenter.fragments;

import android.view.View;

import com.quabetra.webpresenter.WebPresenterApplication;

/**
 * Licenses button handler on the About page.
 */
class AboutLicenseClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AboutLicenseClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //open the licenses.html file built into the APK within Assets folder

        WebPresenterApplication.activity.newTab(true, "file:///android_asset/licenses.html");
    }
}
