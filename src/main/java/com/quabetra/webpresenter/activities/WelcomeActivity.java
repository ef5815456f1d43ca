/*
 * Splash screen: it goes fullscreen, shows its layout, and after 1.5 seconds runs
 * VersionCheckRunnable, which either starts WebPresenterActivity or stops with a toast.
 */
package com.quabetra.webpresenter.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

import com.quabetra.clouddrives.R;
import com.quabetra.commons.utilities.CommonUtils;

public class WelcomeActivity extends Activity {

    public void scheduleNavigation() {
        Handler handler = new Handler();
        handler.postDelayed(new VersionCheckRunnable(this), 1500);
    }

    public void openMainActivity() {
        Intent intent = new Intent(this, WebPresenterActivity.class);
        startActivity(intent);
        finish();

        // Called right after startActivity and finish so that the change to the main screen uses
        // the fade animations instead of the default transition.
        overridePendingTransition(R.anim.fadein_powerswitch, R.anim.fadeout_powerswitch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.setFullscreen(this);
        setContentView(R.layout.welcome_activity);
        scheduleNavigation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
