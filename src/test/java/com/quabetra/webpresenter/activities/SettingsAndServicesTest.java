/*
 * Robolectric tests for the splash screen, the settings rows, the PIN lock, the about page, the
 * Orbot proxy prompt, the cookie setting and the ad trial. Each is checked through shared
 * preferences, started intents, toasts, JVM system properties or system services. openPage selects
 * a menu item and returns the view of the current tab's host fragment, where the page's rows and
 * buttons are found. The @After method turns the app lock off and clears the proxy properties,
 * since the lock manager, the AppSettings lock flags and JVM properties outlive a test.
 */
package com.quabetra.webpresenter.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.google.ads.AdView;
import com.quabetra.clouddrives.R;
import com.quabetra.commons.utilities.CommonUtils;
import com.quabetra.commons.utilities.TextCodec;
import com.quabetra.webpresenter.config.AdConfig;
import com.quabetra.webpresenter.data.AppSettings;
import com.quabetra.webpresenter.fragments.SlidingTabsAndViewPagerInitializerFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsAndServicesTest extends BrowserTestBase {

    @After
    public void resetLockAndProxy() {
        LockManager.getInstance().disableAppLock();
        AppSettings.pinLockEnabled = false;
        AppSettings.pinLock = false;
        // These properties are JVM-wide; a value set by the proxy test would otherwise reach every
        // later test.
        for (String key : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
    }

    private static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE. The same named files the app writes, such as "settings" and
        // "app_lock", are read and pre-set here.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static View openPage(WebPresenterActivity activity, int action) {
        activity.onOptionsItemSelected(activity.optionsMenu.getMenu().findItem(action));
        idle();
        return current().hostFragment.getView();
    }

    private static void enterPin(Activity pinScreen, String pin) {
        // Only the direct children of the content root's first child are searched.
        ViewGroup layout = (ViewGroup) ((ViewGroup) pinScreen.findViewById(android.R.id.content)).getChildAt(0);
        // Every EditText gets the PIN. Then only the first Button is clicked, and the method
        // returns.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof EditText) ((EditText) layout.getChildAt(i)).setText(pin);
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button) { layout.getChildAt(i).performClick(); return; }
        }
    }

    @Test
    public void splashRefusesTheExpiredVersionAfterItsDelay() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // idleFor moves the looper clock forward and runs the work due by then. At 1400 ms the
        // splash is still open; by 1500 ms it has shown the toast, started nothing and finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(welcome.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("This version is no longer supported.  Please Upgrade.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void settingsRowsFlipStoredSwitchesAndSwipeOffStopsThePager() {
        View page = openPage(start(), R.id.action_settings);
        // This is a down event at (10, 10). While swipe is on the pager handles it.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(SlidingTabsAndViewPagerInitializerFragment.viewPager.onTouchEvent(down));

        // Each row click flips its stored switch: location and restoreclosed go from false to
        // true, and viewpagerswipe goes from true to false.
        page.findViewById(R.id.settings_locationAccess_RL).performClick();
        page.findViewById(R.id.settings_restoreopentabs_RL).performClick();
        page.findViewById(R.id.settings_swipeviewpager_RL).performClick();
        assertTrue(prefs("settings").getBoolean("location", false));
        assertTrue(prefs("settings").getBoolean("restoreclosed", false));
        assertFalse(prefs("settings").getBoolean("viewpagerswipe", true));
        // With swipe off, the pager neither intercepts nor handles the same event.
        assertFalse(SlidingTabsAndViewPagerInitializerFragment.viewPager.onInterceptTouchEvent(down));
        assertFalse(SlidingTabsAndViewPagerInitializerFragment.viewPager.onTouchEvent(down));

        // A second click turns location back off, so the rows toggle rather than only set.
        page.findViewById(R.id.settings_locationAccess_RL).performClick();
        assertFalse(prefs("settings").getBoolean("location", true));
    }

    @Test
    public void pinLockSetsAPinAndAsksForItAfterTheTimeout() {
        ActivityController<WebPresenterActivity> controller = Robolectric.buildActivity(WebPresenterActivity.class).setup();
        idle();
        WebPresenterActivity activity = controller.get();
        // Enabling the lock starts CustomPINActivity for a result, with type 0 and request code
        // 11.
        openPage(activity, R.id.action_settings).findViewById(R.id.settings_enablePINLock_RL).performClick();
        ShadowActivity.IntentForResult setPin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CustomPINActivity.class.getName(), setPin.intent.getComponent().getClassName());
        assertEquals(0, setPin.intent.getIntExtra("type", -1));
        assertEquals(11, setPin.requestCode);
        // Clearing the started activities means the later getNextStartedActivity calls see only
        // what happens after this point.
        shadowOf(activity).clearNextStartedActivities();

        // The set screen is built from the captured intent, and it finishes only after the same
        // PIN has been entered twice.
        CustomPINActivity setScreen = Robolectric.buildActivity(CustomPINActivity.class, setPin.intent).setup().get();
        enterPin(setScreen, "2468");
        enterPin(setScreen, "2468");
        assertTrue(setScreen.isFinishing());
        // The result is delivered by hand; RESULT_OK produces the "PinCode enabled" toast.
        shadowOf(activity).receiveResult(setPin.intent, Activity.RESULT_OK, null);
        assertEquals("PinCode enabled", ShadowToast.getTextOfLatestToast());

        // An immediate pause and resume stays within the timeout, so no unlock screen is started.
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause();
        // The app was away longer than the timeout.
        prefs("app_lock").edit().putLong("last_use", System.currentTimeMillis() - AppSettings.pinTimeout - 1000).commit();
        // Resuming after the backdated last_use starts the unlock screen with type 4.
        controller.resume();
        Intent unlock = shadowOf(activity).getNextStartedActivity();
        assertEquals(4, unlock.getIntExtra("type", -1));

        CustomPINActivity unlockScreen = Robolectric.buildActivity(CustomPINActivity.class, unlock).setup().get();
        // A wrong PIN vibrates for 25 ms and leaves the screen open, and the right one finishes
        // it.
        enterPin(unlockScreen, "1111");
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(25, shadowOf(vibrator).getMilliseconds());
        assertFalse(unlockScreen.isFinishing());
        enterPin(unlockScreen, "2468");
        assertTrue(unlockScreen.isFinishing());
    }

    @Test
    public void aboutPageShowsTheVersionAndOpensTheLicences() {
        WebPresenterActivity activity = start();
        View page = openPage(activity, R.id.action_about);
        // The page shows "version 1.0", and the licences button loads the bundled licences asset
        // into the current tab.
        assertEquals("version 1.0", ((TextView) page.findViewById(R.id.aboutactivity_version)).getText().toString());
        View licences = page.findViewById(R.id.about_opensourcelicenses_BV);
        licences.performClick();
        idle();
        assertEquals("file:///android_asset/licenses.html", current().getUrl());

        ViewGroup buttons = (ViewGroup) licences.getParent();
        // The two views right after the licences button in the same parent, at offsets 1 and 2,
        // each start a market search by publisher.
        for (int i = 1; i <= 2; i++) {
            buttons.getChildAt(buttons.indexOfChild(licences) + i).performClick();
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertTrue(market.getDataString().startsWith("market://search?q=pub:"));
        }
    }

    @Test
    public void proxyPromptIsAskedOnceWithOrbotAndUseProxyIsClearedWithout() {
        // Orbot is not installed yet, so a stored useProxy of true is cleared at start and no
        // dialog is shown.
        prefs("settings").edit().putBoolean("useProxy", true).commit();
        start();
        assertFalse(prefs("settings").getBoolean("useProxy", true));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Registering a package under Orbot's name makes the package manager report it as
        // installed.
        PackageInfo orbot = new PackageInfo();
        orbot.packageName = "org.torproject.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(orbot);
        prefs("settings").edit().putBoolean("useProxy", true).commit();
        start();
        // loadSettings already set it before the prompt; the answer has to set it again.
        System.clearProperty("http.proxyHost");
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // checkForTor is already true while the prompt is still open, which marks the question as
        // asked.
        assertTrue(prefs("settings").getBoolean("checkForTor", false));
        // Accepting sets useProxy again and points the HTTP proxy at localhost:8118.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(prefs("settings").getBoolean("useProxy", false));
        assertEquals("localhost", System.getProperty("http.proxyHost"));
        assertEquals("8118", System.getProperty("http.proxyPort"));

        // This clears the shadow's latest dialog, so the null below shows that a third start asks
        // nothing now that checkForTor is set.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cookiesSettingReachesTheCookieManager() {
        // Cookies are accepted before start, so the false assertion can only come from the stored
        // setting applied at start.
        CookieManager.getInstance().setAcceptCookie(true);
        prefs("settings").edit().putBoolean("cookies", false).commit();
        start();
        assertFalse(CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void trialShowsTheBannerUntilNoAdStoresTheExpiry() {
        // Only create runs here, and the ad layout already holds an AdView.
        ActivityController<WebPresenterActivity> controller = Robolectric.buildActivity(WebPresenterActivity.class).create();
        WebPresenterActivity activity = controller.get();
        FrameLayout adLayout = (FrameLayout) activity.findViewById(R.id.parentAdLayoutView);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);

        // After the rest of the start-up, the trial hides and empties the ad layout.
        controller.start().postCreate(null).resume().visible();
        idle();
        assertEquals(View.GONE, adLayout.getVisibility());
        assertEquals(0, adLayout.getChildCount());
        String stored = CommonUtils.getPrefs(activity, "evda_commons").getString(TextCodec.key2, "");
        // The stored value decodes to an expiry in seconds, about TRIAL_EXPIRY from now, within 5
        // seconds.
        long expiry = Long.parseLong(TextCodec.decodeKey(TextCodec.key2, stored));
        assertTrue(Math.abs(expiry - CommonUtils.currentSeconds() - AdConfig.TRIAL_EXPIRY) < 5);

        // A later start with the expiry already stored never fills the ad layout.
        WebPresenterActivity next = start();
        assertEquals(0, ((FrameLayout) next.findViewById(R.id.parentAdLayoutView)).getChildCount());
    }
}
