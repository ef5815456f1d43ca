/*
 * Contract through which a BrowserTab reports page events and asks for UI work; BrowserTab casts
 * its Activity to this type in its constructor, so the activity must implement it. Progress and
 * url-text updates come only from the selected tab, while page start, finish, title and history
 * calls come from every tab.
 */
package com.quabetra.webpresenter.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;

/**
 * What a BrowserTab reports to its activity (WebPresenterActivity implements it).
 */
public interface BrowserCallbacks {

    boolean isUrlBarShown();

    boolean isOverlayShown();

    void updateProgress(int progress);

    void onTabSelected(int tabId);

    void setUrlText(String url);

    void startLoad(String url, String title);

    void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

    void onPageStarted();

    void onPageFinished();

    void onCreateWindowTab(boolean userGesture, Message resultMsg);

    void showLinkDialog(String url);

    void refreshTabs();

    void requestNodeHref();

    void hideCustomView();

    Bitmap getDefaultVideoPoster();

    View getVideoLoadingView();

    Activity getActivity();

    void hideToolbar();

    void closeTabById(int tabId);
}
