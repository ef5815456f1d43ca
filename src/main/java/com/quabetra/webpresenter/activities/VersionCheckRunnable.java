/*
 * Runs after the welcome delay. It opens the main screen unless AdConfig's expiry month and year
 * have been reached, in which case it shows an upgrade toast instead. The welcome activity is
 * finished on either path.
 */
package com.quabetra.webpresenter.activities;

import android.widget.Toast;

import com.quabetra.commons.utilities.CommonUtils;
import com.quabetra.webpresenter.config.AdConfig;

class VersionCheckRunnable implements Runnable
{
	final WelcomeActivity activity;
	
	VersionCheckRunnable(WelcomeActivity activity)
	{
		this.activity = activity;
    }
		
    public void run() {
        if (!CommonUtils.isPastDate(AdConfig.expiryMonth, AdConfig.expiryYear)) {
            activity.openMainActivity();
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), "This version is no longer supported.  Please Upgrade.", Toast.LENGTH_LONG);
        }
        activity.finish();
    }

}
