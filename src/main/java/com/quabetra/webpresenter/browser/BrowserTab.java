/*
 * Wraps one web view and its tab-bar label, sets up the web view's clients and listeners, and
 * relays their events to the owning activity through BrowserCallbacks. The constructor decides
 * from the url whether the tab is a built-in page, which gets only a label and a title, or a web
 * page, which starts loading at once. activate and deactivate keep the selected flag and the
 * label's highlight together, and that flag decides whether progress and url text are forwarded.
 * After destroy the web view must not be used again.
 */
package com.quabetra.webpresenter.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.activities.WebPresenterActivity;
import com.quabetra.webpresenter.data.AppSettings;
import com.quabetra.webpresenter.webview.ExtendedWebView;

/**
 * One browser tab: its web view and the label shown for it in the activity's tab bar. Everything
 * the page does is reported to the activity, which is the BrowserCallbacks.
 */
public class BrowserTab {

    /**
     * The constructor's url, then the url of each page start; for web pages getUrl prefers the web
     * view's own url over it.
     */
    public String url;
    /**
     * True for urls starting with "webpresenter"; such tabs report progress 100 and take their
     * title from the url.
     */
    public boolean isSpecial;
    public String specialUrl;
    /**
     * Starts true and is cleared only by destroy.
     */
    public boolean isActive = true;
    /**
     * Decided once from the starting url and not updated as the tab navigates.
     */
    public boolean showFloatingButton;
    public boolean swipeRefreshEnabled;
    // The page fragment of a special tab (settings, about), removed when the tab closes.
    public Fragment hostFragment;

    private final Activity activity;
    private final BrowserCallbacks callbacks;
    private final ExtendedWebView webView;
    private final TextView label;
    /**
     * Read by the label's click and long-click handlers at click time, so an id changed through
     * setTabId is what they report.
     */
    private int id;
    private boolean selected;
    /**
     * Filled by saveState; while it is null, restore does nothing.
     */
    private Bundle state;

    public BrowserTab(Activity activity, String url, int id) {
        this.activity = activity;
        // Throws ClassCastException unless the activity implements BrowserCallbacks.
        this.callbacks = (BrowserCallbacks) activity;
        this.id = id;

        // A null url falls back to the "home" setting.
        if (url == null) url = getDefaultUrl();
        this.url = url;
        // Built-in pages ("webpresenter:settings", ...) are fragments; nothing loads for them.
        if (url.startsWith("webpresenter")) {
            isSpecial = true;
            specialUrl = url;
        }
        showFloatingButton = url.endsWith(".ts.html");
        swipeRefreshEnabled = true;

        webView = new ExtendedWebView(activity);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Without it the chrome client's onCreateWindow is never called.
        webSettings.setSupportMultipleWindows(true);
        // Read once here; the permission prompt below reads the setting again each time.
        webSettings.setGeolocationEnabled(isLocationEnabled());
        webView.setWebViewClient(new TabWebViewClient());
        webView.setWebChromeClient(new TabChromeClient());
        webView.setOnLongClickListener(new WebViewLongClickListener());
        webView.setDownloadListener(new TabDownloadListener());

        label = new TextView(activity);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER_VERTICAL);
        // Long titles end in an ellipsis once the label reaches 160 dp, converted to pixels for
        // this screen.
        label.setMaxWidth(DensityUtils.dpToPx(activity, 160));
        label.setPadding(DensityUtils.dpToPx(activity, 8), 0, DensityUtils.dpToPx(activity, 8), 0);
        label.setText(getTitle());
        label.setOnClickListener(new LabelClickListener());
        label.setOnLongClickListener(new LabelLongClickListener());

        // An empty url makes a tab with nothing loaded, for which isEmpty reports true.
        if (!isSpecial && url.length() > 0) {
            webView.loadUrl(url);
        }
    }

    public ExtendedWebView getWebView() {
        return webView;
    }

    public TextView getView() {
        return label;
    }

    public TextView getTabView() {
        return label;
    }

    // The "home" setting, read as the activity reads it.
    public String getDefaultUrl() {
        return activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("home", "https://www.google.com");
    }

    public void setTabId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void activate() {
        selected = true;
        // The selected tab's label gets the theme accent color; deactivate clears it to
        // transparent.
        label.setBackgroundColor(activity.getResources().getColor(R.color.theme_accent));
    }

    public void deactivate() {
        selected = false;
        label.setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean isSelected() {
        return selected;
    }

    public int getProgress() {
        // Built-in pages load nothing, so they always count as finished.
        if (isSpecial) return 100;
        return webView.getProgress();
    }

    public String getUrl() {
        if (isSpecial) return url;
        String webUrl = webView.getUrl();
        // Before the web view has a url, the constructor's or last started url is returned.
        return webUrl != null ? webUrl : url;
    }

    public String getTitle() {
        if (isSpecial) {
            if (url.equals("webpresenter:settings")) return activity.getString(R.string.action_settings);
            if (url.equals("webpresenter:about")) return activity.getString(R.string.action_about);
            // Text after the first colon: "webpresenter:history" gives "history"; with no colon
            // indexOf gives -1, so the whole url is the title.
            return url.substring(url.indexOf(':') + 1);
        }
        String title = webView.getTitle();
        if (title != null && title.length() > 0) return title;
        // A web page is titled by its url until a non-empty title arrives.
        return getUrl();
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void stop() {
        webView.stopLoading();
    }

    public void reload() {
        webView.reload();
    }

    public void refresh() {
        reload();
    }

    public void goBack() {
        webView.goBack();
    }

    public void goForward() {
        webView.goForward();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public boolean isEmpty() {
        String currentUrl = getUrl();
        // True when neither the web view nor the tab has a url.
        return currentUrl == null || currentUrl.length() == 0;
    }

    public void pause() {
        webView.onPause();
    }

    public void resume() {
        webView.onResume();
    }

    public void saveState() {
        // Each call replaces any earlier saved state with a new Bundle.
        state = new Bundle();
        webView.saveState(state);
    }

    // Only brings the saved page back when the web view lost it (nothing loaded).
    public void restore() {
        if (state != null && webView.getUrl() == null) {
            webView.restoreState(state);
        }
    }

    public void destroy() {
        // The web view is taken out of its parent before destroy so no destroyed view stays in the
        // layout; the label is left where it is.
        isActive = false;
        webView.stopLoading();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }

    public void setCustomViewVisibility(int visibility) {
        // Only the web view's visibility changes; the label stays in the tab bar.
        webView.setVisibility(visibility);
    }

    public void copyUrl(String url) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the given url, not necessarily this tab's, on the clipboard as plain text.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", url));
    }

    // Find in page.
    public void submitInput(String text) {
        // Matches are highlighted asynchronously; results arrive through the web view's find
        // listener.
        webView.findAllAsync(text);
    }

    public void onTabShown() {
        label.setText(getTitle());
    }

    private boolean isLocationEnabled() {
        return activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("location", AppSettings.locationEnabled);
    }

    // The activity's onActivityResult hands the picked file to the pending callback.
    private void startFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // Any openable file of any type may be picked; 1212 is the request code that comes back
        // with the result.
        activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1212);
    }

    private class TabWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Kept so getUrl and getTitle have a url before the web view reports one.
            BrowserTab.this.url = url;
            callbacks.onPageStarted();
            // Only the selected tab writes into the shared url bar, so background tabs never
            // overwrite it.
            if (selected) {
                callbacks.setUrlText(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Every tab refreshes its label, selected or not.
            label.setText(getTitle());
            callbacks.onPageFinished();
            callbacks.refreshTabs();
            // Records the visit in the history.
            callbacks.startLoad(url, view.getTitle());
        }
    }

    private class TabChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Background tabs keep their progress to themselves.
            if (selected) {
                callbacks.updateProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            label.setText(getTitle());
            callbacks.refreshTabs();
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            callbacks.showCustomView(view, activity.getRequestedOrientation(), callback);
        }

        @Override
        public void onHideCustomView() {
            callbacks.hideCustomView();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return callbacks.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return callbacks.getVideoLoadingView();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            callbacks.onCreateWindowTab(isUserGesture, resultMsg);
            // Returning true promises a new window; it opens only once the activity fills
            // resultMsg with a web view and sends it.
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants or denies by the current location setting; false means the decision is not
            // remembered for the origin.
            callback.invoke(origin, isLocationEnabled(), false);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            ((WebPresenterActivity) activity).fileUploadCallbackArray = filePathCallback;
            // The callback is stored on the activity before the chooser starts so the result can
            // reach it; true means this tab will answer it.
            startFileChooser();
            return true;
        }

        // Called by older web views (before API 21) instead of onShowFileChooser.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            ((WebPresenterActivity) activity).fileUploadCallback = uploadMsg;
            startFileChooser();
        }
    }

    private class WebViewLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The activity shows the link dialog once the web view reports the pressed link.
            callbacks.requestNodeHref();
            return true;
        }
    }

    private class TabDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The tab's title and the content disposition go with the url; mime type, user agent
            // and length are not passed on.
            DensityUtils.startDownload(activity, url, getTitle(), contentDisposition, false);
        }
    }

    private class LabelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            callbacks.onTabSelected(id);
        }
    }

    private class LabelLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // A long press on a tab label closes that tab; returning true keeps a click from
            // following.
            callbacks.closeTabById(id);
            return true;
        }
    }
}
