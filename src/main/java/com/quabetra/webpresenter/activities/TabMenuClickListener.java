/*
 * Handles the three buttons of a tab's dialog, all acting on the URL given at construction. The
 * handler works only through the activity and the current tab, and button values other than the
 * three listed are ignored.
 */
package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;

import com.quabetra.webpresenter.WebPresenterApplication;

class TabMenuClickListener implements DialogInterface.OnClickListener
{
	final WebPresenterActivity activity;
	
	final String url;
    
    TabMenuClickListener(WebPresenterActivity activity, String url)
    {
       this.activity = activity;
	   this.url = url;
    }
    
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE: // Open in new tab
            {
                activity.newTab(false, this.url);
                break;
            }

            case DialogInterface.BUTTON_NEGATIVE: // Copy page URI
            {
            	// Needs a non-null settings.currentTab, since the copy is done through the current
            	// tab.
            	WebPresenterApplication.settings.currentTab.copyUrl(url);
                break;
            }

            case DialogInterface.BUTTON_NEUTRAL: // Share page URI
            {
                activity.shareUrl(url);
                break;
            }
        }
    }
}
