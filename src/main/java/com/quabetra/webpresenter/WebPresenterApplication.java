/*
 * Application class that keeps process-wide state in static fields and runs one-time setup at
 * launch. onCreate first stores the application context, which vibrate depends on. It then sends
 * an analytics event, routes System.out to ConsoleOutputStream, and finally runs initialize, which
 * seeds the default bookmark set on the first launch. settings and activity are shared static
 * references that the activity classes read, for example settings.currentTab.
 */
package com.quabetra.webpresenter;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import com.quabetra.commons.utilities.CommonUtils;
import com.quabetra.webpresenter.activities.WebPresenterActivity;
import com.quabetra.webpresenter.data.AppSettings;
import com.quabetra.webpresenter.browser.Bookmark;
import com.quabetra.webpresenter.browser.BookmarkStore;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class WebPresenterApplication extends Application {
	/**
	 * Null until onCreate assigns it, so vibrate must not run before then.
	 */
	public static Context context;
	private static int sdkVersion = Build.VERSION.SDK_INT;
    public static WebPresenterActivity activity;
	public static AppSettings settings = new AppSettings();
	
	public static void vibrate(int duration) {
		Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibe.vibrate(duration);
	}
	
    public void redirectStdout() {
    	System.setOut(new PrintStream(new ConsoleOutputStream(this)));
    }

    /**
     * Both flag methods rewrite their flag to "false" while reading it, so the default tabs are
     * added only on the first launch. Any exception thrown here is only logged.
     */
    public void initialize() {
    	try {
	        if (CommonUtils.isFirstTimeForVersion(this).equalsIgnoreCase("true")) {
	            // Called for its side effect of recording this version's first launch.
	        }
        	if (CommonUtils.isFirstTime(this).equalsIgnoreCase("true")) {
        		// App install first time; create default tabs
        		addDefaultTabs();
            }
        } catch (Exception e) {
            Log.e("**********WebPresenter", "Error Initializing Application");
        }
    }
	
	/**
	 * Writes four hosted-storage bookmarks into the "starting_tabset" store with one saveBookmarks
	 * call.
	 */
	public void addDefaultTabs() {
		List<Bookmark> list = new ArrayList<Bookmark>();
		list.add(new Bookmark("https://m.box.com", "BOX"));
		list.add(new Bookmark("https://www.dropbox.com/m", "DropBox"));
		list.add(new Bookmark("https://drive.google.com", "Google Drive"));
        list.add(new Bookmark("https://onedrive.live.com", "OneDrive"));
		BookmarkStore store = new BookmarkStore(this, "starting_tabset");
		store.saveBookmarks(list);
	}

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that later code using the static context, such as
        // vibrate, finds it set.
        WebPresenterApplication.context = getApplicationContext();
        EasyTracker easyTracker = EasyTracker.getInstance(this);
        easyTracker.send(MapBuilder.createEvent("WebPresenter", "onCreate: Starting MultiMail", "", 1L).build());
        redirectStdout();
        initialize();
    }

}
