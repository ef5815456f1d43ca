/*
 * Routes the three buttons of a link dialog either to the activity or to the current tab. Each
 * button acts on the one URL captured at construction, and any other button value passes through
 * the switch with no effect.
 */
package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;

import com.quabetra.webpresenter.WebPresenterApplication;

class LinkMenuClickListener implements DialogInterface.OnClickListener
{
    final WebPresenterActivity activity;
	
	final String url;
    
    LinkMenuClickListener(WebPresenterActivity activity, String url)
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

            case DialogInterface.BUTTON_NEGATIVE: // Copy Link URL
            {
            	// Reads settings.currentTab without a null check, so this branch needs an open
            	// tab.
            	WebPresenterApplication.settings.currentTab.copyUrl(url);
                break;
            }

            case DialogInterface.BUTTON_NEUTRAL: // Share Link URL
            {
                activity.shareUrl(url);
                break;
            }
        }
    }
}
