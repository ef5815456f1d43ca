package com.quabetra.webpresenter.browser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the message filled by WebView.requestFocusNodeHref and shows the link dialog.
 */
public class TabHandler extends Handler {
    final Context context;

    public TabHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // "url" is missing when no link was pressed; the dialog then uses the hit test
        String url = msg.getData().getString("url");
        ((BrowserCallbacks) context).showLinkDialog(url);
    }
}
