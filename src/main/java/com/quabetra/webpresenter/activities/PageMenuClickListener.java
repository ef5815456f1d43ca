/*
 * Handles the three buttons of a page dialog: open the page URL in a new tab, copy it through the
 * current tab, or download it. Both the copy and download branches read settings.currentTab, so a
 * tab must be open.
 */
package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;
import android.os.Build;

import com.quabetra.webpresenter.WebPresenterApplication;
import com.quabetra.webpresenter.browser.DensityUtils;

class PageMenuClickListener implements DialogInterface.OnClickListener
{
	final String url;
	
	final WebPresenterActivity activity;
	
    PageMenuClickListener(WebPresenterActivity activity, String url)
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
                activity.newTab(false, url);
                break;
            }

            case DialogInterface.BUTTON_NEGATIVE: // Copy page URI
            {
            	WebPresenterApplication.settings.currentTab.copyUrl(url);
                break;
            }

            case DialogInterface.BUTTON_NEUTRAL: // Download page
            {
                // On API level 8 (FROYO) and below the download is skipped silently. The title is
                // read from the current tab at click time, not from when the dialog was built.
                if (activity.sdkVersion <= Build.VERSION_CODES.FROYO)
                    break;
                String title = WebPresenterApplication.settings.currentTab.getTitle();
                DensityUtils.startDownload(activity.activity, url, title, "attachment", false);
                break;
            }
        }
    }
}
