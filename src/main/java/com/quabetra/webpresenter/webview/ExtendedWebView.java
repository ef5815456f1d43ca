/*
 * Adds nothing to WebView; its two constructors let it be created in code or inflated from a
 * layout.
 */
package com.quabetra.webpresenter.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view each BrowserTab holds.
 */
public class ExtendedWebView extends WebView {

    public ExtendedWebView(Context context) {
        super(context);
    }

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
