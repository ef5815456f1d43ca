/*
 * Runs a tabbed web browser screen. It builds the tab strip, URL bar, options popup, navigation
 * drawer and banner area, then opens the saved starting tab set and any URL carried by the
 * launching intent. Open tabs live in two static lists, AppSettings.tabs and AppSettings.tabIds,
 * which newTab and closeTabById append to and remove from at the same position so they stay
 * index-aligned. The active tab is held in WebPresenterApplication.settings.currentTab and is
 * swapped by deactivating the old tab before activating the new one. Tabs report progress, URLs,
 * new windows, long presses and fullscreen video back through the BrowserCallbacks methods, and
 * onCreate creates the tabs fragment before initViews, whose opened tabs call into it.
 */
package com.quabetra.webpresenter.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.quabetra.clouddrives.R;
import com.quabetra.commons.utilities.CommonUtils;
import com.quabetra.webpresenter.WebPresenterApplication;
import com.quabetra.webpresenter.browser.Bookmark;
import com.quabetra.webpresenter.browser.BookmarkStore;
import com.quabetra.webpresenter.browser.BrowserCallbacks;
import com.quabetra.webpresenter.browser.BrowserTab;
import com.quabetra.webpresenter.browser.DensityUtils;
import com.quabetra.webpresenter.browser.DeviceUtils;
import com.quabetra.webpresenter.browser.HistoryDatabase;
import com.quabetra.webpresenter.browser.HtmlTemplates;
import com.quabetra.webpresenter.browser.TabHandler;
import com.quabetra.webpresenter.browser.UrlSuggestionAdapter;
import com.quabetra.webpresenter.config.AdConfig;
import com.quabetra.webpresenter.data.AppSettings;
import com.quabetra.webpresenter.fragments.NavigationDrawerCallbacks;
import com.quabetra.webpresenter.fragments.NavigationDrawerFragment;
import com.quabetra.webpresenter.fragments.SlidingTabsAndViewPagerInitializerFragment;
import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.github.orangegangsters.lollipin.lib.views.PinActionBarActivity;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import info.guardianproject.onionkit.ui.OrbotHelper;
import info.guardianproject.onionkit.web.WebkitProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements BrowserCallbacks so each BrowserTab can drive the progress bar, URL text, link
 * dialogs and fullscreen video here, and NavigationDrawerCallbacks so drawer rows open tabs; it
 * extends the PIN lock library's action bar activity.
 */
public class WebPresenterActivity extends PinActionBarActivity implements BrowserCallbacks, NavigationDrawerCallbacks {

    /**
     * Only cleared or created in initViews; the tabs that are actually shown are kept in
     * AppSettings.tabs.
     */
    private List tabs = new ArrayList();  //Holds Tabs
    /**
     * Non-null exactly while a page's fullscreen view is attached: showCustomView refuses a second
     * one while it is set, and hideCustomView clears it.
     */
    private View customView; //If Video is Played This Holds the FullScreen View
    /**
     * Added to the window's decor view by showCustomView and removed from it by hideCustomView.
     */
    private VideoContainer fullscreenContainer; //FullscreenContainer for VideoPlayer
    private LinearLayout newTabButton; //Button for New Tabs
    private ImageView backButton; //Back Button of URL_Bar
    private ImageView forwardButton; //Forward Button of URL_Bar
    private ImageView optionsButton; //Options Button of URL_Bar
    LinearLayout tabLayout;  //Holds the Custom Tabs
    HorizontalScrollView tabScroll;
    public SlidingTabsAndViewPagerInitializerFragment tabsFragment;  //Custom Tab Pager
    RelativeLayout urlBar; //Hold URL_Bar
    /**
     * Only ever incremented, in newTab, and never reset by initViews, so an id is not reused while
     * the activity lives; ids are not list positions, so look them up with tabIds.indexOf.
     */
    private int tabCounter = 0;  //Id given to the next new tab
    AutoCompleteTextView urlInput;  //User EditText Input
    private RelativeLayout backgroundLayout;
    /**
     * Prefix that loadUrlFromInput appends a URL-encoded query to; set by loadSettings from the
     * "search" preference.
     */
    private String searchUrl;
    //Flag variables for corrent action and other processes
    boolean pendingTabSwitch = false, tabDeleting = false;
    /**
     * Copied from checkTorSupport in initViews, which returns false in this class.
     */
    private boolean torAvailable;
    /**
     * Read from the "fullscreen" preference in loadSettings.
     */
    private boolean fullscreenPref;
    /**
     * Armed by hideToolbar; in fullscreen mode the first back press then restores the toolbar
     * instead of navigating, and clears this flag.
     */
    private boolean firstBackPress = true;

    /**
     * onPause and onDestroy close this database; initViews and onResume replace it with a new
     * instance when it is null or no longer open.
     */
    HistoryDatabase historyDatabase;

    /**
     * Target of the message that requestNodeHref hands to the WebView; created in initViews, or
     * lazily in requestNodeHref if that runs first.
     */
    private TabHandler messageHandler;

    PopupMenu optionsMenu;
    private MenuInflater menuInflater;
    private MenuItem progressMenuItem;
    private MenuItem searchMenuItem;

    Toolbar toolbar;
    private NavigationDrawerFragment navigationDrawer;
    private CharSequence drawerTitle;

    Activity activity;
    Context context;
    SharedPreferences settings;
    SharedPreferences.Editor prefsEditor;
    CookieManager cookieManager;
    private AdView adView;

    //File chooser callbacks
    public ValueCallback fileUploadCallback;
    /**
     * For request code 1212, onActivityResult answers fileUploadCallback (single Uri) if it is
     * set, otherwise this Uri-array callback, and nulls whichever it answered so each is answered
     * once.
     */
    public ValueCallback fileUploadCallbackArray;

    //Layout Params for Full Screen Video
    private final FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Read once at construction; compared against API levels for the drag-to-open listener, the
     * favicon database and the custom view callback.
     */
    final int sdkVersion = Build.VERSION.SDK_INT;

    ProgressBar progressBar;
    private Drawable clearIcon;
    private Drawable refreshIcon;
    /**
     * Records which of clearIcon or refreshIcon showClearIcon or showRefreshIcon last placed at
     * the right end of urlInput.
     */
    Drawable currentIcon;

    /**
     * upAnimation is reloaded for each tab view in addTabView; the two slide animations get their
     * listeners once in initViews.
     */
    private Animation upAnimation;
    private Animation slideDownAnimation;
    private Animation slideUpAnimation;
    /**
     * Read from the "home" preference in initViews, defaulting to the search engine start page;
     * closeTabById compares the last remaining tab's URL with it.
     */
    private String homeUrl;

    /**
     * Recolours the title divider, title text and icon of an AlertDialog by looking up the
     * platform's internal view ids by name; an id of 0 means that name does not exist and the part
     * is skipped. All three parts take the theme_dialog_title_text colour from resources. Any
     * exception, such as a null view or a failed cast, is swallowed and the dialog keeps its
     * default look. Every caller invokes it after show(), when the dialog's views exist.
     */
    public static void tintDialog(AlertDialog dialog, int color) {
        try {
            final int dividerColor = dialog.getContext().getResources().getColor(R.color.theme_dialog_title_text);
            final int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            if (dividerId != 0) {
                final View divider = dialog.findViewById(dividerId);
                divider.setBackgroundColor(dividerColor);
            }

            int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
            if (textViewId != 0) {
                final TextView tv = (TextView) dialog.findViewById(textViewId);
                tv.setTextColor(dividerColor);
            }

            int imageId = dialog.getContext().getResources().getIdentifier("android:id/icon", null, null);
            if (imageId != 0) {
                final ImageView iv = (ImageView) dialog.findViewById(imageId);
                iv.setColorFilter(dividerColor);
            }
        } catch (Exception e) { //not in AOSP
        }
    }

    /**
     * Forces ViewConfiguration's private sHasPermanentMenuKey flag to false through reflection, so
     * the action bar shows its overflow button even on devices with a hardware menu key.
     * getDeclaredField throws rather than returning null when the field is absent, and any
     * reflection failure is ignored, leaving the platform default.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * Reads the "pinlock" preference, keeping the current static value as default, into
     * AppSettings.pinLockEnabled. When enabled, it registers CustomPINActivity as the lock screen
     * with logo, no forgot option and AppSettings.pinTimeout. If no passcode is set yet or the
     * lock is not enabled, it starts CustomPINActivity with type extra 0 for request code 11, and
     * onActivityResult shows a toast for that code.
     */
    public void checkPinLock() {
        //Check for pin lock
        AppSettings.pinLockEnabled = settings.getBoolean("pinlock", AppSettings.pinLockEnabled);

        if (AppSettings.pinLockEnabled) {
            Intent intent = new Intent(WebPresenterActivity.this, CustomPINActivity.class);
            LockManager<CustomPINActivity> lockManager = LockManager.getInstance();
            lockManager.enableAppLock(WebPresenterActivity.this, CustomPINActivity.class);
            lockManager.getAppLock().setLogoId(R.drawable.ic_launcher_app_logo);
            lockManager.getAppLock().setShouldShowForgot(false);
            lockManager.getAppLock().setTimeout(AppSettings.pinTimeout);

            if (!(lockManager.getAppLock().isPasscodeSet() && lockManager.isAppLockEnabled())) {
                lockManager.getAppLock().setShouldShowForgot(false);
                lockManager.getAppLock().setTimeout(AppSettings.pinTimeout);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 11);
            }
        }
    }

    public int getMenuResId() {
        return R.menu.main_menu;
    }

    /**
     * Called from onResume: when the lock library reports that the screen should be locked,
     * CustomPINActivity starts with type extra 4. Any exception from the lock library is ignored
     * and no lock screen starts.
     */
    public void checkScreenLock() {
        try {
            Intent intent = new Intent(WebPresenterActivity.this, CustomPINActivity.class);
            LockManager<CustomPINActivity> lockManager = LockManager.getInstance();

            if (lockManager != null && lockManager.getAppLock().shouldLockSceen(WebPresenterActivity.this)) {
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        } catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * Always false here, so isTorAvailable reports false after initViews.
     */
    public boolean checkTorSupport() {
        return false;
    }

    /**
     * Turns the library's app lock off; any exception from the lock manager is ignored.
     */
    public void disablePinLock() {
        try {
            LockManager<CustomPINActivity> lockManager = LockManager.getInstance();
            lockManager.disableAppLock();
        } catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * Called from onCreateOptionsMenu after urlInput has been taken out of its layout, so the
     * listeners and the suggestion adapter are attached to the same view that becomes the search
     * action view.
     */
    public void setupUrlBarListeners() {
        urlInput.setOnFocusChangeListener(new UrlFocusListener(WebPresenterActivity.this));
        urlInput.setOnKeyListener(new UrlKeyListener(WebPresenterActivity.this));
        urlInput.setOnTouchListener(new UrlTouchListener(WebPresenterActivity.this));
        urlInput.setOnEditorActionListener(new UrlEditorActionListener(WebPresenterActivity.this));
        setupUrlSuggestions(urlInput);
    }

    /**
     * Static so onResume can refresh its preferences and data; it is replaced each time
     * setupUrlSuggestions runs.
     */
    private static UrlSuggestionAdapter suggestAdapter;
    private synchronized void setupUrlSuggestions(AutoCompleteTextView edittext) {
        // Suggestions start after one character, and the drop-down is as wide as its anchor.
        edittext.setThreshold(1);
        edittext.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        edittext.setOnItemClickListener(new UrlSuggestionClickListener(WebPresenterActivity.this, edittext));
        edittext.setSelectAllOnFocus(true);
        // Built with isOverlayShown(), which is false in this class.
        suggestAdapter = new UrlSuggestionAdapter(context, isOverlayShown());
        edittext.setAdapter(suggestAdapter);
    }

    //Intializing all the Views of Layout....
    private synchronized void initViews() {
        // Runs from onCreate and again from onResume when there is no current tab or
        // AppSettings.tabs is null. It clears both shared tab lists before reopening the starting
        // tab set, so entries from an earlier run never stay behind.
        messageHandler = new TabHandler(this);
        backgroundLayout = (RelativeLayout) findViewById(R.id.background);
        urlBar = (RelativeLayout) findViewById(R.id.urlBar);
        newTabButton = (LinearLayout) findViewById(R.id.action_new_tab);
        backButton = (ImageView) findViewById(R.id.back);
        forwardButton = (ImageView) findViewById(R.id.forward);
        optionsButton = (ImageView) findViewById(R.id.options);
        tabLayout = (LinearLayout) findViewById(R.id.TabLayout);
        tabScroll = (HorizontalScrollView) findViewById(R.id.tabScroll);
        urlInput = (AutoCompleteTextView) findViewById(R.id.enterUrl);
        clearIcon = getResources().getDrawable(R.drawable.ic_action_ic_highlight_remove_white);
        // setCompoundDrawables draws a drawable at its own bounds, so both icons get a 24dp by
        // 24dp box here; without bounds they would not appear.
        clearIcon.setBounds(0, 0, DensityUtils.dpToPx(context, 24), DensityUtils.dpToPx(context, 24));
        refreshIcon = getResources().getDrawable(R.drawable.ic_action_ic_cached_white);
        refreshIcon.setBounds(0, 0, DensityUtils.dpToPx(context, 24), DensityUtils.dpToPx(context, 24));
        currentIcon = refreshIcon;

        //Intializing array Lists
        if (AppSettings.tabs != null) {
            // tabIds is cleared together with tabs because the two lists are read by the same
            // index.
            AppSettings.tabIds.clear();
            AppSettings.tabs.clear();
        } else {
            AppSettings.tabs = new ArrayList();
        }

        if (tabs != null)
            tabs.clear();
        else
            tabs = new ArrayList();

        if (AppSettings.tabIds != null)
            AppSettings.tabIds.clear();
        else
            AppSettings.tabIds = new ArrayList();
        // Default home page used when the "home" preference is absent.
        homeUrl = settings.getString("home", "https://www.google.com");

        //Check for Onion Proxy Support
        torAvailable = checkTorSupport();

        //Options Menu
        optionsMenu = new PopupMenu(context, optionsButton);
        // The popup menu is anchored to the options button, inflated from getMenuResId, and
        // handled by PopupMenuItemListener.
        optionsMenu.setOnMenuItemClickListener(new PopupMenuItemListener(WebPresenterActivity.this));
        menuInflater = optionsMenu.getMenuInflater();
        menuInflater.inflate(getMenuResId(), optionsMenu.getMenu());

        View.OnTouchListener forwardListener = null;

        // Only API 19 and later, where PopupMenu offers a drag-to-open touch listener; on older
        // versions the options button opens the menu by click only.
        if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            forwardListener = optionsMenu.getDragToOpenListener();
        }

        if (forwardListener != null) {
            optionsButton.setOnTouchListener(forwardListener);
        }

        optionsButton.setOnClickListener(new OptionsClickListener(WebPresenterActivity.this));
        backButton.setOnClickListener(new BackClickListener(WebPresenterActivity.this));
        forwardButton.setOnClickListener(new ForwardClickListener(WebPresenterActivity.this));
        newTabButton.setOnClickListener(new NewTabClickListener(WebPresenterActivity.this));
        newTabButton.setOnLongClickListener(new NewTabLongClickListener(WebPresenterActivity.this));
        upAnimation = AnimationUtils.loadAnimation(context, R.anim.up);
        slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        slideDownAnimation.setAnimationListener(new UpAnimationListener(WebPresenterActivity.this));
        slideUpAnimation.setAnimationListener(new SlideDownAnimationListener(WebPresenterActivity.this));

        // A fresh HistoryDatabase is created when none exists or when onPause has closed the
        // previous one.
        if (historyDatabase == null) {
            historyDatabase = new HistoryDatabase(WebPresenterActivity.this);
        } else if (!historyDatabase.isOpen()) {
            historyDatabase = new HistoryDatabase(WebPresenterActivity.this);
        }

        // Below API 19 the WebView favicon database is opened in the app's private "icons"
        // directory.
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
        }
        // Must follow the list resets above, because opening the starting tab set appends to
        // AppSettings.tabs and tabIds.
        loadStartingTabSet();

        // The "useProxy" preference goes through configureProxy, which may prompt the user or
        // reset the preference.
        if (settings.getBoolean("useProxy", false)) {
            configureProxy();
        }
    }

    /**
     * The entered text is handled by TextInputClickListener when the positive button is pressed;
     * the button reuses the search hint string as its label.
     */
    final void showFindDialog() {
        //Dialog for Opening UserInput Field
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(getResources().getString(R.string.action_find));
        final EditText input = new EditText(WebPresenterActivity.this);
        input.setHint(getResources().getString(R.string.search_hint));
        alert.setView(input);
        alert.setPositiveButton(getResources().getString(R.string.search_hint), new TextInputClickListener(WebPresenterActivity.this, input));
        AlertDialog dialog = alert.create();

        dialog.show();
        tintDialog(dialog, R.color.theme_dialog_title_text);
    }

    /**
     * Because run() is called instead of start(), the history work finishes on the calling thread
     * before showHistory returns.
     */
    final void showHistory() {
        //Runs the history runnable on the calling thread
        new Thread(new HistoryTabRunnable(WebPresenterActivity.this)).run();
    }

    /**
     * Progress below 100 means the page is still loading, so the button stops it; otherwise it
     * reloads. Example: at progress 40 the tab is stopped, at 100 it reloads. Nothing happens when
     * no tab is current.
     */
    final void toggleRefreshStop() {
        //Check whether there is any tab available
        if (WebPresenterApplication.settings.currentTab != null) {
            if (WebPresenterApplication.settings.currentTab.getProgress() < 100) {
                WebPresenterApplication.settings.currentTab.stop();
            } else {
                WebPresenterApplication.settings.currentTab.reload();
            }
        }
    }

    /**
     * Builds an ExpandAnimation from the view's measured height and width, which are zero before
     * the view's first layout, runs it for 350 ms with a decelerating curve, and starts it 150 ms
     * later through StartAnimationRunnable. The optional listener is attached before the start.
     */
    private void animateReveal(View v, Animation.AnimationListener li) {
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();

        Animation anim = new ExpandAnimation(this, v, height, width);
        if (li != null) anim.setAnimationListener(li);
        anim.setDuration(350);
        anim.setInterpolator(new DecelerateInterpolator());

        // start the animation after a short delay
        new Handler().postDelayed(new StartAnimationRunnable(WebPresenterActivity.this, v, anim), 150);
    }

    /**
     * Replaces the bar's fill with a square-cornered shape in the theme accent colour inside a
     * horizontal ClipDrawable anchored left, so the bar shows only the left fraction matching its
     * progress; at 40 of 100 the left 40% is filled. If the colour string cannot be parsed, the
     * exception is swallowed and the bar keeps its previous drawables.
     */
    private void styleProgressBar(ProgressBar progress) {
        //Custom Drawing for the Progress Bar......//
        try {
            String colorString = getResources().getString(R.string.theme_progressbar_accent_hex);

            float[] rad = new float[]{
                    0, 0, 0, 0,
                    0, 0, 0, 0};

            ShapeDrawable progressShapeDrawable = new ShapeDrawable(new RoundRectShape(rad, null, null));
            progressShapeDrawable.getPaint().setColor(Color.parseColor(colorString));
            ClipDrawable progressDrawable = new ClipDrawable(progressShapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            progress.setProgressDrawable(progressDrawable);
            progress.setBackgroundDrawable(getResources().getDrawable(R.drawable.progress_bar_bg));
        } catch (Exception e) {
        }
    }

    /**
     * Only the tab view and the selection flag reach the removal listener; tabId and browserTab
     * are not passed on.
     */
    private synchronized void hideTabView(TextView tab, int tabId, BrowserTab browserTab, boolean selection) {
        animateReveal(tab, new ViewRemovalAnimationListener(WebPresenterActivity.this, tab, selection));
    }

    /**
     * A null tab is ignored. The previous current tab is deactivated before the new one is
     * activated, then the progress bar and URL field are brought in line with the new tab.
     */
    private synchronized void switchToTab(BrowserTab tab) {
        if (tab != null) {
            if (WebPresenterApplication.settings.currentTab != null) {
                WebPresenterApplication.settings.currentTab.deactivate();
            }

            //Then switch to new Tab
            WebPresenterApplication.settings.currentTab = tab;
            WebPresenterApplication.settings.currentTab.activate();
            updateProgress(tab.getProgress());
            setUrlText(tab.getUrl());

            if (fullscreenPref) {
            }
        }
    }

    /**
     * The tab view is added invisible and revealed by its own "up" animation;
     * PanelAnimationListener receives the animate flag from newTab.
     */
    private synchronized void addTabView(BrowserTab tab, boolean animate) {
        if (fullscreenPref) {
        }
        tab.getView().setVisibility(View.INVISIBLE);
        tabLayout.addView(tab.getView());
        // Each tab view runs its own animation, so each gets its own listener.
        upAnimation = AnimationUtils.loadAnimation(context, R.anim.up);
        upAnimation.setAnimationListener(new PanelAnimationListener(WebPresenterActivity.this, animate, tab));
        tab.getView().startAnimation(upAnimation);
    }

    public boolean isFullscreen() {
        return fullscreenPref;
    }

    /**
     * Reports true when there is no toolbar, so callers treat a missing toolbar as shown.
     */
    public boolean isToolbarVisible() {
        if (toolbar != null) {
            return toolbar.getVisibility() != View.GONE;
        }
        return true;
    }

    @Override
    public boolean isUrlBarShown() {
        // View.isShown is true only when the URL bar and all its ancestors are visible; a missing
        // URL bar reports false.
        return urlBar == null ? false : urlBar.isShown();
    }

    public void showToolbar() {
        if (!isToolbarVisible()) {
            toolbar.setVisibility(View.VISIBLE);
            if (tabsFragment != null) tabsFragment.showTabs();
        }
    }

    /**
     * Hides the soft keyboard only while the input method is accepting text, using the window
     * token of the currently focused view.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public boolean isOverlayShown() {
        return false;
    }

    /**
     * Loads settings if needed and applies the "cookies" preference, default true, to the shared
     * CookieManager. CookieSyncManager.createInstance is made first because older WebView versions
     * need it before cookies can be synced.
     */
    public void applyCookieSettings() {
        if (settings == null)
            settings = getSharedPreferences("settings", MODE_PRIVATE);

        cookieManager = CookieManager.getInstance();

        CookieSyncManager.createInstance(this);
        boolean cookies = settings.getBoolean("cookies", true);
        cookieManager.setAcceptCookie(cookies);
    }

    /**
     * The entered tab set name is handled by OpenTabSetListener when OK is pressed.
     */
    public synchronized void showOpenTabSetDialog() {
        //Dialog for Opening UserInput Field
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("Open TabSet");
        final EditText input = new EditText(context);
        input.setHint("TabSet Name");
        input.setSingleLine();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        alert.setView(layout);
        alert.setPositiveButton(getResources().getString(R.string.action_ok), new OpenTabSetListener(WebPresenterActivity.this, input));
        AlertDialog dialog = alert.create();
        dialog.show();
        tintDialog(dialog, R.color.theme_dialog_title_text);
    }

    /**
     * The entered tab set name is handled by SaveTabSetListener when OK is pressed.
     */
    public synchronized void showSaveTabSetDialog() {
        //Dialog for Opening UserInput Field
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("Save TabSet");
        final EditText input = new EditText(context);
        input.setHint("TabSet Name");
        input.setSingleLine();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        alert.setView(layout);
        alert.setPositiveButton(getResources().getString(R.string.action_ok), new SaveTabSetListener(WebPresenterActivity.this, input));
        AlertDialog dialog = alert.create();
        dialog.show();
        tintDialog(dialog, R.color.theme_dialog_title_text);
    }

    /**
     * Called from onPause. With "restoreclosed" on, the open tabs replace the contents of the
     * "starting_tabset" folder, which loadStartingTabSet reopens the next time initViews runs.
     */
    public void restoreLastSession() {
        //Saves the open tabs as the starting tab set when enabled
        boolean restore = settings.getBoolean("restoreclosed", AppSettings.restoreClosed);

        if (restore) {
            saveTabSet("starting_tabset", true);
        }
    }

    public boolean isTorAvailable() {
        return torAvailable;
    }

    /**
     * Skipped while urlInput has focus, so the icon does not change under the user's typing.
     */
    public void showClearIcon() {
        if (!urlInput.hasFocus()) {
            currentIcon = clearIcon;
            urlInput.setCompoundDrawables(null, null, clearIcon, null);
        }
    }

    /**
     * Same focus rule as showClearIcon.
     */
    public void showRefreshIcon() {
        if (!urlInput.hasFocus()) {
            currentIcon = refreshIcon;
            urlInput.setCompoundDrawables(null, null, refreshIcon, null);
        }
    }

    /**
     * Looks up and restyles the bar on every call. An increase animates from the current value; a
     * decrease animates up from 0, because a lower value means a new load has begun. Example: bar
     * at 80 and new value 10 animates 0 to 10. At 100 or more the bar is hidden by
     * ProgressHideRunnable after 200 ms, the length of the animation; below 100 it is shown with
     * the clear icon.
     */
    @Override
    public void updateProgress(int progress) {
        //Update the Progress Bar.......//
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        styleProgressBar(progressBar);
        if (progressBar != null) {

            //Animate Progress Bar Fast
            if (progress > progressBar.getProgress()) {
                ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progress);
                animation.setDuration(200);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            } //Animate Progress Bar Fast
            else if (progress < progressBar.getProgress()) {
                ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", 0, progress);
                animation.setDuration(200);
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
            }
            if (progress >= 100) {
                new Handler().postDelayed(new ProgressHideRunnable(WebPresenterActivity.this), 200);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                showClearIcon();
            }
        }
    }

    /**
     * Order: menu key flag, toolbar and action bar, then window flags.
     */
    public void setupUi() {
        disablePermanentMenuKey();
        setupToolbar();
        setupWindowFlags();
    }

    /**
     * The toolbar becomes the support action bar when present, with a back icon as navigation
     * icon; the Up button is enabled and the title is hidden.
     */
    public void setupToolbar() {
        //Set Support Bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_action_back);
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true); /* Enable the Up button */
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Below API 16 the window fullscreen flag is set; on API 19 and later the decor view also fits
     * system windows and requests fullscreen system UI. The flag is then set for every version.
     * Because onCreate calls this after loadSettings, the window is fullscreen after onCreate
     * whatever "hidestatus" says, until onResume's loadSettings applies that preference again.
     */
    private void setupWindowFlags() {
        //Check for FullScreen Mode
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setFitsSystemWindows(true);

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.INVISIBLE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //Animating Search Field//
    public void showSearchInput() {
        // searchMenuItem is created in onCreateOptionsMenu, which must have run before this; its
        // action view is urlInput, which then gets focus and a forced soft keyboard.
        searchMenuItem.expandActionView();
        searchMenuItem.setVisible(true);
        searchMenuItem.getActionView().requestFocus();
        urlInput.requestFocus();

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(urlInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Looks the fragment up by the tag showTabsFragment registered it under; true only while it is
     * visible.
     */
    public boolean isTabsFragmentVisible() {
        SlidingTabsAndViewPagerInitializerFragment fragment = (SlidingTabsAndViewPagerInitializerFragment)
                getSupportFragmentManager().findFragmentByTag("slidingtabandviewpager_fragment");

        if (fragment != null && fragment.isVisible()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized void onTabSelected(int tabId) {
        // An id that is not in tabIds is ignored.
        pendingTabSwitch = false;
        // The id's position in tabIds indexes AppSettings.tabs too, because both lists are
        // appended and removed together.
        int index = AppSettings.tabIds.indexOf(tabId);

        if (index != -1) {
            tabsFragment.selectTab(index);
            switchToTab((BrowserTab) AppSettings.tabs.get(index));
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position, View v) {
        // position indexes the drawer's URL array resource; an empty entry means the row opens
        // nothing.
        String[] navigationDrawerItemUrls = getResources().getStringArray(R.array.navigation_drawer_list_items_urls);

        String itemUrl = navigationDrawerItemUrls[position]; /* Find URL string at the 'position' in navigation drawer */

        if (itemUrl.equalsIgnoreCase(""))
            return;
        else {
            newTab(true, itemUrl);
        }
    }

    @Override
    public synchronized void onBackPressed() {
        if (navigationDrawer != null & navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        } else if (isTabsFragmentVisible()) {
            if (AppSettings.fullscreen && firstBackPress && !isToolbarVisible()) {
                showToolbar();
                firstBackPress = false;
            } else {
                if (!WebPresenterApplication.settings.currentTab.isSpecial && !WebPresenterApplication.settings.currentTab.getUrl().endsWith(".tb.html") && !WebPresenterApplication.settings.currentTab.getUrl().endsWith("history.html")) {
                    if (WebPresenterApplication.settings.currentTab.canGoBack()) {
                        if (!WebPresenterApplication.settings.currentTab.isSelected()) {
                            // When the tab reports it is not selected, the press dismisses the
                            // fullscreen custom view instead of going back.
                            hideCustomView();
                        } else {
                            WebPresenterApplication.settings.currentTab.goBack();
                        }
                    } else {
                        WebPresenterApplication.vibrate(25);
                    }
                } else {
                    if (!WebPresenterApplication.settings.currentTab.isEmpty())
                        closeTabById(WebPresenterApplication.settings.currentTab.getId());
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The drawer closes before the tab opens. The footer and header rows open "webpresenter:"
     * addresses, which newTab marks as special tabs; other ids do nothing.
     */
    public void navigationDrawerOnClick(View v) {
        navigationDrawer.closeDrawer(); /* Close ASAP so rest of the code will execute */

        switch (v.getId()) {
            case R.id.navigation_drawer_list_footer_settings_LL:
                newTab(true, "webpresenter:settings");
                break;
            case R.id.navigation_drawer_list_footer_about_LL:
                newTab(true, "webpresenter:about");
                break;
            case R.id.navigation_drawer_list_footer_companyname_LL:
                newTab(true, "webpresenter:about");
                break;
            case R.id.navigation_drawer_list_header_LL: /* This is the header of navigation drawer */
                newTab(true, "webpresenter:about");
                break;
            default:
                break;
        }
    }

    /**
     * Reads the fullscreen preference and the status-bar flag, picks the search URL prefix,
     * applies cookies and, when "useProxy" is on, the proxy. The status bar is hidden unless
     * "hidestatus" is false.
     */
    public synchronized void loadSettings() {

        if (settings == null)
            settings = getSharedPreferences("settings", MODE_PRIVATE);
        fullscreenPref = settings.getBoolean("fullscreen", false);

        if (settings.getBoolean("hidestatus", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        switch (settings.getInt("search", 1)) {
            case 0: //Custom
                searchUrl = settings.getString("searchurl", "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=");
                if (!searchUrl.startsWith("http://") && !searchUrl.startsWith("https://")) {
                    searchUrl = "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=";
                }
                break;
            case 1: //Google
                searchUrl = "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=";
                break;
            case 2: //Bing
                searchUrl = "http://www.bing.com/search?q=";
                break;
            case 3: //Yahoo
                searchUrl = "http://search.yahoo.com/search?p=";
                break;
            case 4: //DuckDuckGo
                searchUrl = "https://duckduckgo.com/&q=";
                break;
            case 5: //Baidu
                searchUrl = "http://www.baidu.com/s?wd=";
                break;
            case 6: //Yandex
                searchUrl = "http://yandex.ru/?text=";
                break;
        }

        applyCookieSettings();

        if (settings.getBoolean("useProxy", false)) enableProxy();
    }

    //Important: Set Your package name here//
    public void enableProxy() {
        OrbotHelper orbotHelper = new OrbotHelper(this);

        if (!orbotHelper.isOrbotRunning()) {
            orbotHelper.requestOrbotStart(this);
        }

        try {
            String host = settings.getString("useProxyHost", "localhost");
            int port = settings.getInt("useProxyPort", 8118);
            WebkitProxy.setProxy(WebPresenterApplication.class.getName(), getApplicationContext(), host, port);
        } catch (Exception ioe) {
            Log.d("**********WebPresenter", "error enabling web proxying", ioe);
        }
    }

    /**
     * Three cases. Orbot installed and never asked before: the "checkForTor" flag is saved so the
     * prompt appears once, and ProxyPromptListener handles the answer; returns true. "useProxy" on
     * with Orbot installed: the proxy is enabled and true is returned. Otherwise "useProxy" is
     * saved as false and false is returned, so loadSettings stops enabling the proxy.
     */
    public boolean configureProxy() {
        boolean useProxy = settings.getBoolean("useProxy", false);
        OrbotHelper orbotHelper = new OrbotHelper(this);

        if (orbotHelper.isOrbotInstalled() && !settings.getBoolean("checkForTor", false)) {
            prefsEditor.putBoolean("checkForTor", true);
            prefsEditor.apply();
            ProxyPromptListener dialogClickListener = new ProxyPromptListener(WebPresenterActivity.this);
            AlertDialog.Builder builder = new AlertDialog.Builder(WebPresenterActivity.this);
            builder.setMessage(R.string.use_tor_prompt).setPositiveButton(R.string.yes, dialogClickListener)
                    .setNegativeButton(R.string.no, dialogClickListener);
            AlertDialog dialog = builder.create();
            dialog.show();
            tintDialog(dialog, R.color.theme_dialog_title_text);
        } else if (useProxy & orbotHelper.isOrbotInstalled()) {
            enableProxy();
            return true;
        } else {
            prefsEditor.putBoolean("useProxy", false);
            prefsEditor.apply();
            return false;
        }
        return true;
    }

    /**
     * Opens url in a new tab, or selects and reloads an open tab that already shows it. A null url
     * becomes the tab's default URL, and "webpresenter" addresses become special tabs. With newTab
     * true the tab becomes current; otherwise it is deactivated in the background. Example: ids
     * [0, 1] and tabCounter 2 give the new tab id 2, tabIds [0, 1, 2], and the pager selects index
     * 2.
     */
    public void newTab(boolean newTab, String url) {
        Log.i("**********WebPresenter", "new Tab");
        pendingTabSwitch = false;

        if (selectTabByUrl(url, true))  //A tab with this url is already open
            return;

        // The id is appended before the tab is appended to AppSettings.tabs below, so both land at
        // the same index.
        AppSettings.tabIds.add(tabCounter); //for internal use

        BrowserTab tab = new BrowserTab(activity, url, tabCounter);

        if (url == null) url = tab.getDefaultUrl();

        tab.url = url;
        if (url != null && url.startsWith("webpresenter")) {
            tab.isSpecial = true;
            tab.specialUrl = url;
        }

        tab.setTabId(tabCounter);

        AppSettings.tabs.add(tab);
        tabCounter++;
        if (newTab) {

            if (WebPresenterApplication.settings.currentTab != null) {
                WebPresenterApplication.settings.currentTab.deactivate();
            }

            WebPresenterApplication.settings.currentTab = tab;
            WebPresenterApplication.settings.currentTab.activate();
            updateProgress(tab.getProgress());
            setUrlText(tab.getUrl());
        } else {
            tab.deactivate();
        }

        // The pager is updated before the strip view is added, and selects the last index, which
        // is the new tab, in both foreground and background cases.
        tabsFragment.updatePager();
        addTabView(tab, newTab);
        tabsFragment.selectTab(AppSettings.tabIds.size() - 1);
        tabsFragment.refreshTabs();
    }

    /**
     * The webview argument is not read; the "bookmarks" folder is rendered unsorted into a page
     * that opens in a new tab.
     */
    public void showBookmarks(WebView webview) {
        String bookmarkFolder = "bookmarks";
        String sort = "";
        exportBookmarksHtml(bookmarkFolder, sort);
    }

    @Override
    public void setUrlText(String url) {
        if (url == null) return;

        //Check URL Address//
        String shortUrl = url.replaceFirst("http://", "");

        if (shortUrl.startsWith("file://")) {
            shortUrl = "";
        }

        if (!urlInput.hasFocus()) {
            urlInput.setText(shortUrl);
        }
    }

    /**
     * Saves the tab's URL and title as a Bookmark in the named BookmarkStore folder.
     */
    public void bookmarkTab(String folder, BrowserTab tab) {
        BookmarkStore bookmarks = new BookmarkStore(this, folder);
        bookmarks.addBookmark(new Bookmark(tab.getUrl(), tab.getTitle()));
    }

    @Override
    public void startLoad(String url, String title) {
        fetchUrl(url, title);
    }

    public void fetchUrl(String url, String title) {
        UrlLoadRunnable loader = new UrlLoadRunnable(this, title, url);
        if (title != null && !title.startsWith("file://")) {
            new Thread(loader).start();
        }
    }

    /**
     * With openAll true every tab is closed first. Each bookmark with a non-empty URL then opens
     * as a foreground tab, in the order getBookmarks returns, so the last one ends up current; a
     * URL that is already open is selected and reloaded by newTab instead of opened twice.
     */
    public void openBookmarkFolder(String folder, String sort, boolean openAll) {
        if (openAll) {
            WebPresenterApplication.settings.closeAllTabs();
        }

        BookmarkStore store = new BookmarkStore(this, folder);
        List bookmarks = store.getBookmarks(true, sort);
        int openedTabs = 0;

        for (int n = 0; n < bookmarks.size(); n++) {
            String browserUrl = ((Bookmark) bookmarks.get(n)).getUrl();

            if (browserUrl.length() > 0) {
                newTab(true, browserUrl);
                openedTabs++;
            }
        }
    }

    /**
     * Walks tabIds in strip order. If any id has no tab, the method returns before anything is
     * written. Web tabs whose URL does not start with "file" are saved with getUrl, special tabs
     * with their "webpresenter:" address in tab.url, and the rest are skipped. initializing
     * replaces the folder's contents; otherwise the tabs are added to it.
     */
    public void saveTabSet(String tabsetName, boolean initializing) {
        List tabSet = new ArrayList();

        for (int tabIndex = 0; tabIndex < AppSettings.tabIds.size(); tabIndex++) {
            BrowserTab tab = AppSettings.getTab((Integer) AppSettings.tabIds.get(tabIndex));

            if (tab == null) {
                return;
            } else {
                String tabUrl = tab.getUrl();

                if (tabUrl != null && tabUrl.length() > 0 && !tabUrl.startsWith("file") && !tab.isSpecial) {
                    tabSet.add(new Bookmark(tab.getUrl(), tab.getTitle()));
                } else if (tab.isSpecial) {
                    tabSet.add(new Bookmark(tab.url, tab.getTitle()));
                }
            }
        }

        BookmarkStore tabSetData = new BookmarkStore(this, tabsetName);
        if (initializing) {
            tabSetData.replaceBookmarks(tabSet);
        } else {
            tabSetData.addBookmarks(tabSet);
        }
    }

    /**
     * Sets or clears only the window fullscreen flag and keeps the other window attributes; when
     * leaving fullscreen a shown custom view's system UI is made visible again.
     */
    public void setWindowFullscreen(boolean show) {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();

        if (show) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;

            if (customView != null) {
                customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        window.setAttributes(attrs);
    }

    @Override
    public void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        if (view == null)
            return;
        if (customView != null && callback != null) {
            callback.onCustomViewHidden();
            return;
        }
        view.setKeepScreenOn(true);
        savedOrientation = getRequestedOrientation();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new VideoContainer(this);
        customView = view;
        fullscreenContainer.addView(customView, fullscreenLayoutParams);
        decor.addView(fullscreenContainer, fullscreenLayoutParams);
        setWindowFullscreen(true);
        WebPresenterApplication.settings.currentTab.setCustomViewVisibility(View.GONE);

        if (view instanceof FrameLayout && ((FrameLayout) view).getFocusedChild() instanceof VideoView) {
            videoView = (VideoView) ((FrameLayout) view).getFocusedChild();
            videoView.setOnErrorListener(new MediaCompletionListener(WebPresenterActivity.this));
            videoView.setOnCompletionListener(new MediaCompletionListener(WebPresenterActivity.this));
        }

        customViewCallback = callback;
    }

    @Override
    public void onPageStarted() {
        if (fullscreenPref) {
        }
    }

    @Override
    public void onPageFinished() {
        if (fullscreenPref) {
        }
    }

    @Override
    public void onCreateWindowTab(boolean userGesture, Message resultMsg) {
        if (resultMsg == null)
            return;

        try {
            newTab(true, "");
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(WebPresenterApplication.settings.currentTab.getWebView());
            resultMsg.sendToTarget();
        } catch (Exception e) {
        }
    }

    @Override
    public void showLinkDialog(final String url) {
        String pageUrl = WebPresenterApplication.settings.currentTab.getUrl();
        WebView.HitTestResult hr = null;

        if (WebPresenterApplication.settings.currentTab.getWebView() != null) {
            hr = WebPresenterApplication.settings.currentTab.getWebView().getHitTestResult();
        }

        if (WebPresenterApplication.settings.currentTab.getUrl().endsWith(".ts.html")) {
            if (url != null) {
                //Dialog for Opening UserInput Field
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(context.getResources().getString(R.string.action_bookmarks));
                alert.setMessage(getResources().getString(R.string.dialog_bookmark))
                        .setCancelable(true)
                        .setPositiveButton(getResources().getString(R.string.action_share), new EditClickListener(WebPresenterActivity.this, url))
                        .setNegativeButton(getResources().getString(R.string.action_delete), new ReplaceClickListener(WebPresenterActivity.this, pageUrl, url))
                        .setNeutralButton(getResources().getString(R.string.action_edit), new ConfirmClickListener(WebPresenterActivity.this, pageUrl, url));
                AlertDialog dialog = alert.create();
                dialog.show();
                tintDialog(dialog, R.color.theme_dialog_title_text);
            }
        } ///////When Url Link is clicked/////////
        else if (url != null) {
            if (hr != null) {
                if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE || hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    DownloadLinkClickListener clickListener = new DownloadLinkClickListener(WebPresenterActivity.this, url);
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setTitle(url.replace("http://", "")).setMessage(getResources().getString(R.string.dialog_image))
                            .setPositiveButton(getResources().getString(R.string.action_new_tab), clickListener)
                            .setNegativeButton(getResources().getString(R.string.action_open), clickListener)
                            .setNeutralButton(getResources().getString(R.string.action_download), clickListener);
                    AlertDialog dialog = alert.create();
                    dialog.show();
                    tintDialog(dialog, R.color.theme_dialog_title_text);
                } else {
                    LinkMenuClickListener clickListener = new LinkMenuClickListener(WebPresenterActivity.this, url);
                    //Dialog for Opening UserInput Field
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setTitle(url).setMessage(getResources().getString(R.string.dialog_link))
                            .setPositiveButton(getResources().getString(R.string.action_new_tab), clickListener)
                            .setNegativeButton(getResources().getString(R.string.action_open), clickListener)
                            .setNeutralButton(getResources().getString(R.string.action_share), clickListener);
                    AlertDialog dialog = alert.create();
                    dialog.show();
                    tintDialog(dialog, R.color.theme_dialog_title_text);
                }
            } else {
                TabMenuClickListener clickListener = new TabMenuClickListener(WebPresenterActivity.this, url);
                //Dialog for Opening UserInput Field
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(url).setMessage(getResources().getString(R.string.dialog_link))
                        .setPositiveButton(getResources().getString(R.string.action_new_tab), clickListener)
                        .setNegativeButton(getResources().getString(R.string.action_open), clickListener)
                        .setNeutralButton(getResources().getString(R.string.action_share), clickListener);
                AlertDialog dialog = alert.create();
                dialog.show();
                tintDialog(dialog, R.color.theme_dialog_title_text);
            }
        } else if (hr != null && hr.getExtra() != null) {
            String extra = hr.getExtra();

            if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE || hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                PageMenuClickListener clickListener = new PageMenuClickListener(WebPresenterActivity.this, extra);
                //Dialog for Opening UserInput Field
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(extra.replace("http://", "")).setMessage(getResources().getString(R.string.dialog_image))
                        .setPositiveButton(getResources().getString(R.string.action_new_tab), clickListener)
                        .setNegativeButton(getResources().getString(R.string.action_open), clickListener)
                        .setNeutralButton(getResources().getString(R.string.action_download), clickListener);
                AlertDialog dialog = alert.create();
                dialog.show();
                tintDialog(dialog, R.color.theme_dialog_title_text);
            } else {
                LinkTabClickListener clickListener = new LinkTabClickListener(WebPresenterActivity.this, extra);
                //Dialog for Opening UserInput Field
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(extra).setMessage(getResources().getString(R.string.dialog_link))
                        .setPositiveButton(getResources().getString(R.string.action_new_tab), clickListener)
                        .setNegativeButton(getResources().getString(R.string.action_open), clickListener)
                        .setNeutralButton(getResources().getString(R.string.action_share), clickListener);
                AlertDialog dialog = alert.create();
                dialog.show();
                tintDialog(dialog, R.color.theme_dialog_title_text);
            }
        }
    }

    @Override
    public void refreshTabs() {
        if (tabsFragment != null) {
            tabsFragment.refreshTabs();
        }
    }

    @Override
    public void requestNodeHref() {
        if (messageHandler == null) {
            messageHandler = new TabHandler(context);
        }

        Message link = messageHandler.obtainMessage();

        if (link != null) {
            link.setTarget(messageHandler);
        }

        WebPresenterApplication.settings.currentTab.getWebView().requestFocusNodeHref(link);
    }

    @Override
    public void hideCustomView() {
        if (customView == null || customViewCallback == null || WebPresenterApplication.settings.currentTab == null) {
            return;
        }

        Log.i("**********WebPresenter", "onHideCustomView");
        WebPresenterApplication.settings.currentTab.setCustomViewVisibility(View.VISIBLE);
        customView.setKeepScreenOn(false);
        // The fullscreen flag goes back to the "hidestatus" preference, defaulting to true as in
        // loadSettings.
        setWindowFullscreen(settings.getBoolean("hidestatus", true));
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        if (decorView != null) {
            decorView.removeView(fullscreenContainer);
        }

        // Below API 19 the WebChromeClient callback is told the view is hidden; any throwable from
        // it is ignored.
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Throwable t) {
            }
        }

        fullscreenContainer = null;
        customView = null;

        if (videoView != null) {
            videoView.setOnErrorListener(null);
            videoView.setOnCompletionListener(null);
            videoView = null;
        }
        setRequestedOrientation(savedOrientation);
    }

    private VideoView videoView;
    private Bitmap defaultVideoPoster;
    private View videoLoadingView;
    /**
     * Orientation requested before showCustomView, restored by hideCustomView.
     */
    private int savedOrientation;
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (defaultVideoPoster == null) {
            defaultVideoPoster = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_media_play);
        }
        return defaultVideoPoster;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getVideoLoadingView() {
        if (videoLoadingView == null) {
            videoLoadingView = LayoutInflater.from(this).inflate(R.layout.video_loading_progress, null);
        }
        return videoLoadingView;
    }

    public void shareUrl(String url) {
        if (WebPresenterApplication.settings.currentTab.getUrl().startsWith("file://") && url.length() <= 0) {
            return;
        } else {
            //intent to send the link by selecting application
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, WebPresenterApplication.settings.currentTab.getTitle());
            sendIntent.putExtra(Intent.EXTRA_TEXT, (url.length() <= 0) ? WebPresenterApplication.settings.currentTab.getUrl() : url);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.dialog_title_share)));
        }
    }

    /**
     * Deletes the bookmark with this URL from the named BookmarkStore folder.
     */
    public void removeBookmark(String folder, String url) {
        BookmarkStore bookmarks = new BookmarkStore(this, folder);
        bookmarks.deleteBookmark(url);
    }

    public synchronized void showNewBookmarkDialog(String directory) {
        final BookmarkStore bookmarks = new BookmarkStore(this, directory);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("New TabSet Item");

        final EditText titleField = new EditText(context);
        titleField.setHint(getResources().getString(R.string.hint_title));
        titleField.setText("");
        titleField.setSingleLine();

        final EditText urlField = new EditText(context);
        urlField.setHint(getResources().getString(R.string.hint_url));
        urlField.setText("http://");
        urlField.setSingleLine();

        final EditText orderField = new EditText(context);
        orderField.setHint("Order Number");
        orderField.setText("100");
        orderField.setSingleLine();

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(titleField);
        layout.addView(urlField);
        layout.addView(orderField);

        builder.setView(layout);
        builder.setPositiveButton(getResources().getString(R.string.action_ok), new AddBookmarkClickListener(WebPresenterActivity.this, urlField, titleField, orderField, bookmarks, directory));
        AlertDialog dialog = builder.create();
        dialog.show();
        tintDialog(dialog, R.color.theme_dialog_title_text);
    }

    /**
     * Finds the bookmark by case-insensitive URL in the folder's alphabetical list; when none
     * matches no dialog opens. An order of 0 leaves the order field empty. EditBookmarkListener
     * receives the position within that sorted list.
     */
    public synchronized void showEditBookmarkDialog(String directory, final String url) {
        final BookmarkStore bookmarks = new BookmarkStore(this, directory);
        final List bookmarkList = bookmarks.getBookmarks(true, "alpha");
        int itemPosition = -1;

        for (int i = 0, v = bookmarkList.size(); i < v; i++) {
            if (((Bookmark) bookmarkList.get(i)).getUrl().equalsIgnoreCase(url)) {
                itemPosition = i;
                break;
            }
        }

        if (itemPosition != -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.title_edit_bookmark));

            final EditText titleField = new EditText(context);
            titleField.setHint(getResources().getString(R.string.hint_title));
            titleField.setText(((Bookmark) bookmarkList.get(itemPosition)).getTitle());
            titleField.setSingleLine();

            final EditText urlField = new EditText(context);
            urlField.setHint(getResources().getString(R.string.hint_url));
            urlField.setText(((Bookmark) bookmarkList.get(itemPosition)).getUrl());
            urlField.setSingleLine();

            final EditText orderField = new EditText(context);
            orderField.setHint("Order Number");
            if (((Bookmark) bookmarkList.get(itemPosition)).getOrder() != 0)
                orderField.setText("" + ((Bookmark) bookmarkList.get(itemPosition)).getOrder());
            orderField.setSingleLine();

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(titleField);
            layout.addView(urlField);
            layout.addView(orderField);

            builder.setView(layout);
            builder.setPositiveButton(getResources().getString(R.string.action_ok), new EditBookmarkListener(WebPresenterActivity.this, bookmarkList, itemPosition, titleField, urlField, orderField, bookmarks, directory));
            AlertDialog dialog = builder.create();
            dialog.show();
            tintDialog(dialog, R.color.theme_dialog_title_text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebPresenterApplication.activity = this;
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        setContentView(R.layout.activity_main);
        activity = this;
        context = this;
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        prefsEditor = settings.edit();
        setupNavigationDrawer(); /* Show Navigation Drawer and setup its data*/
        showTabsFragment();
        loadSettings();
        setupUi();
        initViews();
        loadAds();
        checkPinLock();  //Check for Pin Lock
        handleIntent(getIntent());  //Handle all user request from intent
    }

    /**
     * Extracts the tab set name from a ".ts.html" path: the text after "wp_" up to the next dot.
     * Example: ".../files/wp_work.ts.html" gives "work". Other names, null, and any exception give
     * "".
     */
    public String parseTabSetName(String name) {
        String tabName = "";
        try {
            if (name != null && name.endsWith(".ts.html")) {
                tabName = name.substring(name.indexOf("wp_") + 3);
                tabName = tabName.substring(0, tabName.indexOf("."));
            }
        } catch (Exception ex) {
            // Ignore error
        }
        return tabName;
    }

    /**
     * Closes all tabs, then opens each URL in the "starting_tabset" folder that restoreLastSession
     * fills.
     */
    public void loadStartingTabSet() {
        openBookmarkFolder("starting_tabset", "", true);
    }

    /**
     * Renders one box per bookmark after HtmlTemplates.HEADER. URL and title are HTML-escaped, and
     * each entry's icon is fetched from a remote favicon service keyed by the escaped URL.
     */
    public void exportBookmarksHtml(String folder, String sort) {
        String page = HtmlTemplates.HEADER;
        BookmarkStore store = new BookmarkStore(this, folder);
        List<Bookmark> bookmarks = store.getBookmarks(true, sort);
        for (Bookmark bookmark : bookmarks) {
            //Escape bookmark data before writing it into the page
            String bookmarkUrl = TextUtils.htmlEncode(String.valueOf(bookmark.getUrl()));
            String bookmarkTitle = TextUtils.htmlEncode(String.valueOf(bookmark.getTitle()));
            page = page + "<div class=\"box\"><a href=\"" + bookmarkUrl + "\"></a> <div class=\"stuff\" ><p><img height=\"20\" width=\"20\" src='http://www.google.com/s2/favicons?domain_url=" + bookmarkUrl + "' /></p></div><p class=\"black\">" + bookmarkTitle + "</p><p class=\"font\">" + bookmarkUrl + "</p></div></div>";
        }
        page = page + "</div></body></html>";

        // Writes to "wp_" + folder + ".ts.html", the pattern that parseTabSetName and
        // showLinkDialog recognise. The file is replaced on every export.
        File myFile = new File(context.getFilesDir(), "wp_" + folder + ".ts.html");

        // A write failure is only printed; the tab below still opens on the file.
        try {
            FileWriter myFileWriter = new FileWriter(myFile, false);  //Overwrite file
            myFileWriter.write(page);
            myFileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        newTab(true, "file://" + myFile);
    }

    /**
     * Replaces the container contents with a new tabs fragment under the tag isTabsFragmentVisible
     * looks up; tabsFragment is assigned at once, before the transaction runs.
     */
    public void showTabsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        tabsFragment = new SlidingTabsAndViewPagerInitializerFragment();
        transaction.replace(R.id.container, tabsFragment, "slidingtabandviewpager_fragment");
        transaction.commit();
    }

    /**
     * Hands the drawer fragment its layout and the toolbar field, and registers BackStackListener
     * for fragment back stack changes.
     */
    public void setupNavigationDrawer() {
        // get a handle to the fragment
        navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        drawerTitle = getTitle();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Setup the drawer fragment
        navigationDrawer.setUp(R.id.navigation_drawer, drawerLayout, toolbar);

        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
    }

    public void toggleNavigationDrawer() {
        if (navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        } else {
            navigationDrawer.openDrawer();
        }
    }

    /**
     * Hides and empties the ad container, then records the expiry key through
     * CommonUtils.saveExpiry.
     */
    public void hideAds() {
        FrameLayout lp = (FrameLayout) findViewById(R.id.parentAdLayoutView);
        lp.setVisibility(View.GONE);
        lp.removeAllViews();
        lp.refreshDrawableState();
        CommonUtils.saveExpiry(this, AdConfig.TRIAL_EXPIRY);
    }

    //Loading AdMobBanner Ads//
    public void loadAds() {
        try {
            if (CommonUtils.isTrialValid(getApplicationContext(), AdConfig.TRIAL_START, AdConfig.TRIAL_DAYS, AdConfig.TRIAL_EXPIRY)) {
                FrameLayout lp = (FrameLayout) findViewById(R.id.parentAdLayoutView);

                lp.setVisibility(View.VISIBLE);
                lp.removeAllViews();
                lp.refreshDrawableState();

                adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                // Initiate a generic request to load it with an ad
                AdRequest adRequest = new AdRequest();

                float density = getResources().getDisplayMetrics().density;
                Math.round(density * AdSize.BANNER.getHeight());

                adView.setAdListener(new AdListener(WebPresenterActivity.this));
                adView.loadAd(adRequest);
                lp.removeAllViews();
                lp.addView(adView);
            }
        } catch (Exception e) {
        }
    }

    //Returns the Activity
    @Override
    public Activity getActivity() {
        // Returns the reference stored in onCreate.
        return activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1212) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    if (fileUploadCallback != null) {
                        fileUploadCallback.onReceiveValue(intent.getData());
                        fileUploadCallback = null;
                    } else if (fileUploadCallbackArray != null) {
                        Uri[] valueUris = null;
                        try {
                            valueUris = new Uri[]{Uri.parse(intent.getDataString())};
                        } catch (Exception e) {
                        }

                        fileUploadCallbackArray.onReceiveValue(valueUris);
                        fileUploadCallbackArray = null;
                    }
                }
            } else {
                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(null);
                    fileUploadCallback = null;
                } else if (fileUploadCallbackArray != null) {
                    fileUploadCallbackArray.onReceiveValue(null);
                    fileUploadCallbackArray = null;
                }
            }
        } else {
            switch (requestCode) {
                case (11):
                    Toast.makeText(this, "PinCode enabled", Toast.LENGTH_SHORT).show();
                    break;
            }

            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * A non-empty data string opens as a foreground tab, the pager selects the last index, and the
     * tab showing that URL is selected without a reload. Intents without data are ignored.
     */
    public void handleIntent(Intent intent) {
        if (intent != null) {
            String url = intent.getDataString();
            if (url != null && url.length() > 0) {
                newTab(true, url);
                tabsFragment.updatePager();
                tabsFragment.selectTab(AppSettings.tabIds.size() - 1);
                selectTabByUrl(url, false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        progressMenuItem = menu.add("");
        progressMenuItem.setIcon(null).setActionView(R.layout.intermediateprogressbar)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        progressMenuItem.collapseActionView();

        progressMenuItem.setVisible(false);

        searchMenuItem = menu.add("");
        ViewGroup parent = (ViewGroup) urlInput.getParent();
        parent.removeView(urlInput);
        setupUrlBarListeners();

        urlInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        urlInput.setImeOptions(EditorInfo.IME_ACTION_GO);

        searchMenuItem.setIcon(R.drawable.ic_action_ic_search_white)
                .setActionView(urlInput).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        urlInput.setDropDownAnchor(R.id.toolbar);
        searchMenuItem.collapseActionView();
        searchMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean processed = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                if (isTabsFragmentVisible()) {
                    toggleNavigationDrawer(); /* Show Navigation Drawer */
                } else {
                    onBackPressed();
                }
                break;
            case R.id.action_new_tab:
                //Creates New Tab
                newTab(true, null);
                showSearchInput();
                break;
            case R.id.action_full_screen:
                toggleFullscreen(menuItem);
                break;
            case R.id.action_back:
                goBack();
                break;
            case R.id.action_forward:
                goForward();
                break;
            case R.id.action_refresh:
                reloadPage();
                break;
            case R.id.action_stop:
                stopLoading();
                break;
            case R.id.action_delete_tab:
                searchMenuItem.collapseActionView();
                urlInput.clearListSelection();
                urlInput.setText("");

                //Delete Current Tab
                closeTabById(WebPresenterApplication.settings.currentTab.getId());
                break;
            case R.id.action_share:
                shareUrl("");
                break;
            case R.id.action_history://History
                showHistory();
                break;
            case R.id.action_find://Find
                showFindDialog();
                break;
            case R.id.action_bookmarks:
                showBookmarks(WebPresenterApplication.settings.currentTab.getWebView());
                break;
            case R.id.action_add_bookmark:
                if (WebPresenterApplication.settings.currentTab.getUrl().startsWith("file://")) {
                    //Cant bookmark non web pages
                } else {
                    bookmarkTab("bookmarks", WebPresenterApplication.settings.currentTab);
                }

                break;
            case R.id.action_save_tabset:
                showSaveTabSetDialog();
                break;
            case R.id.action_open_tabset:
                showOpenTabSetDialog();
                break;
            case R.id.action_settings: {
                newTab(true, "webpresenter:settings");
            }
            break;
            case R.id.action_about: {
                newTab(true, "webpresenter:about");
            }
            break;
            default:
                processed = super.onOptionsItemSelected(menuItem);
                break;
        }

        return processed;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (urlInput.hasFocus()) {
                loadUrlFromInput(urlInput.getText().toString());
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleNavigationDrawer();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Opens a store search for the publisher's apps. If no app handles the market: scheme,
     * startActivity throws and a toast is shown instead.
     */
    public void openPlayMarket_evda(View v) {
        // view all apps of the publisher
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.showToast(getActivity(), "Google Play Market Is Not Installed.", Toast.LENGTH_LONG);
        }
    }

    /**
     * Same as openPlayMarket_evda, with a different publisher in the search.
     */
    public void openPlayMarket_digitalportal(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:SamplePublisher"));
            startActivity(intent);
        } catch (Exception e) {
            CommonUtils.showToast(getActivity(), "Google Play Market Is Not Installed.", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onLowMemory() {
        //Multi-tasking low on memory
        Toast.makeText(this, "Low Memory Warning", Toast.LENGTH_LONG).show();
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        try {
            super.onSaveInstanceState(outstate);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        if (historyDatabase != null && historyDatabase.isOpen()) {
            historyDatabase.close();
        }

        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    @Override
    protected void onPause() {
        super.onPause();
        restoreLastSession();  //Automatically saves last tabset

        if (WebPresenterApplication.settings.currentTab != null) {
            WebPresenterApplication.settings.currentTab.pause();
            WebPresenterApplication.settings.currentTab.saveState();
        }

        if (historyDatabase != null && historyDatabase.isOpen()) {
            historyDatabase.close();
        }
    }

    @Override
    public boolean onSearchRequested() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_ic_arrow_back_white);
        searchMenuItem.expandActionView();
        progressMenuItem.collapseActionView();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        checkScreenLock(); //Show the pin unlock screen when needed

        if (DeviceUtils.isTablet()) {
        }
        if (suggestAdapter != null) {
            suggestAdapter.updatePreferences();
            suggestAdapter.refreshData();
        }

        if (WebPresenterApplication.settings.currentTab != null) {
            WebPresenterApplication.settings.currentTab.resume();
            WebPresenterApplication.settings.currentTab.restore();

            if (historyDatabase == null) {
                historyDatabase = new HistoryDatabase(WebPresenterActivity.this);
            } else if (!historyDatabase.isOpen()) {
                historyDatabase = new HistoryDatabase(WebPresenterActivity.this);
            }
        } else {
            initViews();
        }

        loadSettings();

        if (fullscreenPref && backgroundLayout != null || backgroundLayout == null) {
        }

        if (AppSettings.tabs == null) { //For Malfuction in tabs
            initViews();
        }
    }

    /**
     * Flips the static fullscreen flag; entering fullscreen shows a toast, swaps the menu icon and
     * hides the toolbar, leaving it restores both. onBackPressed uses the same flag to bring the
     * toolbar back.
     */
    public void toggleFullscreen(MenuItem item) {
        AppSettings.fullscreen = !AppSettings.fullscreen;
        if (AppSettings.fullscreen) { //Go to fullscreen
            Toast.makeText(WebPresenterActivity.this, "Fullscreen mode enabled.  Press 'back' to see menu.", Toast.LENGTH_LONG).show();
            item.setIcon(R.drawable.ic_action_ic_fullscreen_exit_white);
            hideToolbar();
        } else {
            item.setIcon(R.drawable.ic_action_ic_fullscreen_white);
            showToolbar();
        }
    }

    @Override
    public void hideToolbar() {
        if (isToolbarVisible()) {
            if (tabsFragment != null) tabsFragment.hideTabs();
            firstBackPress = true;
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Acts on the current tab, as do stopLoading, goForward and goBack below.
     */
    public void reloadPage() {
        WebPresenterApplication.settings.currentTab.reload();
    }

    public void stopLoading() {
        WebPresenterApplication.settings.currentTab.stop();
    }

    public void goForward() {
        WebPresenterApplication.settings.currentTab.goForward();
    }

    public void goBack() {
        WebPresenterApplication.settings.currentTab.goBack();
    }

    //Load url from userInput
    void loadUrlFromInput(String input) {
        boolean isSearch = false;

        if (!input.equals("") && !WebPresenterApplication.settings.currentTab.isSpecial && !WebPresenterApplication.settings.currentTab.getUrl().startsWith("webpresenter")) {
            String search = searchUrl; //Sets initial search engine
            String original = input.trim();
            WebPresenterApplication.settings.currentTab.stop();  //Stop Current Tab and Load New Tab

            if (original.startsWith("www.")) {
                original = "http://" + original;
            } else if (original.startsWith("ftp.")) {
                original = "ftp://" + original;
            }

            boolean dotCheck = original.contains(".");
            boolean ip_address = TextUtils.isDigitsOnly(original.replace(".", "")) && original.replace(".", "").length() >= 4 && original.contains(".");  //If url is a ip address
            boolean isSpecial = original.contains("about:");

            //If URL Contain Scheme
            boolean containsDomain = original.startsWith("ftp://") || original.startsWith("http://")
                    || original.startsWith("file://") || original.startsWith("https://") || ip_address || isSpecial;

            //Inputs with spaces or without a dot are searched for
            if ((original.contains(" ") || !dotCheck) && !isSpecial) {
                isSearch = true;
            }

            if (ip_address && (!original.startsWith("http://") || !original.startsWith("https://"))) {
                original = "http://" + original;
            }

            // URLEncoder turns spaces into "+", so "new york" is appended to searchUrl as
            // "new+york".
            if (isSearch) {
                try {
                    original = URLEncoder.encode(original, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                WebPresenterApplication.settings.currentTab.loadUrl(search + original);
            } else if (!containsDomain) {
                WebPresenterApplication.settings.currentTab.loadUrl("http://" + original);  //Load URL in Current Tab
            } else {
                WebPresenterApplication.settings.currentTab.loadUrl(original);  //Load URL in Current Tab
            }
        } else {
            urlInput.setText("");
            searchMenuItem.collapseActionView();
        }
    }

    //This method used to close Specific tab at position index......
    public synchronized void closeTabAt(int index) {
        closeTabById((Integer) AppSettings.tabIds.get(index));
    }

    //Selects the open tab that shows the given url, if any
    public boolean selectTabByUrl(String url, boolean reload) {
        int tabIndex = AppSettings.findTabIndex(url);

        if (tabIndex > -1) {
            selectTabAt(tabIndex);
            if (reload) reloadTab(tabIndex);
            return true;
        }

        return false;
    }

    /**
     * Looks the tab up by its position in tabIds and reloads it.
     */
    public void reloadTab(int tabIndex) {
        BrowserTab tab = AppSettings.getTab((Integer) AppSettings.tabIds.get(tabIndex));
        tab.reload();
        tab.reload();
    }

    /**
     * index is a position in AppSettings.tabs; -1 is ignored.
     */
    public synchronized void switchToTabIndex(int index) {
        if (index != -1) {
            BrowserTab nextTab = (BrowserTab) AppSettings.tabs.get(index);
            switchToTab(nextTab);
        }
    }

    /**
     * position is converted to its id and goes through onTabSelected, which also moves the pager.
     */
    public synchronized void selectTabAt(int position) {
        onTabSelected((Integer) AppSettings.tabIds.get(position));
    }

    @Override
    public synchronized void closeTabById(int tabId) {
        if (tabDeleting) return;
        tabLayout.clearDisappearingChildren();
        int index = AppSettings.tabIds.indexOf(tabId);

        if (index >= AppSettings.tabs.size()) return;  //Already Deleted Tab

        if (!(index != -1)) return;  //Cant find tab. Does not exist.

        int newIndex = index;  //New tab to start after close
        // Like index, currentIndex and newIndex are positions in tabIds, not ids.
        int currentIndex = AppSettings.tabIds.indexOf(WebPresenterApplication.settings.currentTab.getId());

        if (currentIndex != index) {
            newIndex = currentIndex;
        }

        //Current tab
        if (currentIndex == -1) return;
        BrowserTab tab = AppSettings.getTab(tabId);

        if (tab == null) return;
        if (!tab.isActive) return;

        // A special tab's hosting fragment is removed first; a failure is only logged and the
        // close continues.
        if (tab.isSpecial && tab.hostFragment != null) {
            try {
                FragmentTransaction transaction = tab.hostFragment.getFragmentManager().beginTransaction();
                transaction.remove(tab.hostFragment);
                transaction.commit();
            } catch (Exception e) {
                Log.e("**********WebPresenter", "Error Deleting Tab:" + e);
            }
        }

        if (tab.getUrl() != null && !tab.getUrl().startsWith("file://")) {
        }
        // The strip scrolls to the current tab's view before the closed tab's view is animated
        // away.
        tabScroll.smoothScrollTo(WebPresenterApplication.settings.currentTab.getView().getLeft(), 0);
        boolean selection = tab.isSelected();

        if (currentIndex > index) { //Switch to Prev Tab
            if (tab.isSelected() && index != 0) { //If not first position
                newIndex = index - 1;
                switchToTab((BrowserTab) AppSettings.tabs.get(newIndex));
            }
            // The view animation starts before the tab is destroyed and both lists drop the same
            // index, which keeps tabs and tabIds aligned.
            hideTabView(((BrowserTab) AppSettings.tabs.get(index)).getView(), index, tab, selection);
            tab.destroy();
            AppSettings.tabs.remove(index);
            AppSettings.tabIds.remove(index);
        } else { //Switch Next Tab
            if (AppSettings.tabs.size() > index + 1) { //If not last tab
                if (tab.isSelected()) {
                    newIndex = index + 1;
                    switchToTab((BrowserTab) AppSettings.tabs.get(index + 1));
                }
                hideTabView(((BrowserTab) AppSettings.tabs.get(index)).getView(), index, tab, selection);
                tab.destroy();
                AppSettings.tabs.remove(index);
                AppSettings.tabIds.remove(index);
            } else //Switch to prev tab
            {
                if (AppSettings.tabs.size() > 1) { //More than one tab
                    if (tab.isSelected()) {
                        newIndex = index - 1;
                        switchToTab((BrowserTab) AppSettings.tabs.get(index - 1));
                    }
                    hideTabView(((BrowserTab) AppSettings.tabs.get(index)).getView(), index, tab, selection);
                    tab.destroy();
                    AppSettings.tabs.remove(index);
                    AppSettings.tabIds.remove(index);
                } else {
                    //Last Tab is kept open
                    if (WebPresenterApplication.settings.currentTab.getUrl() != null && !WebPresenterApplication.settings.currentTab.getUrl().startsWith("file://")) {
                        if (WebPresenterApplication.settings.currentTab.getUrl().equals(homeUrl)) {
                        }
                    }
                }
            }
        }

        // The pager is updated, then pointed at the position of whichever tab is current after the
        // close.
        tabsFragment.updatePager();

        // The pager shows the tab that is current after the close.
        tabsFragment.selectTab(AppSettings.tabs.indexOf(WebPresenterApplication.settings.currentTab));

        Log.i("**********WebPresenter", "Tab Deleted");
    }
}
