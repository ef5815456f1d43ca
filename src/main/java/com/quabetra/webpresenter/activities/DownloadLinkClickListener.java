/*
 * Handles the three buttons of a dialog for a downloadable link: open it in a new tab, copy it
 * through the current tab, or start a download. The copy and download branches read
 * settings.currentTab without a null check, so a tab must be open.
 */
package com.quabetra.webpresenter.activities;

import android.content.DialogInterface;
import android.os.Build;

import com.quabetra.webpresenter.WebPresenterApplication;
import com.quabetra.webpresenter.browser.DensityUtils;

class DownloadLinkClickListener implements DialogInterface.OnClickListener
{


	
	final String url;

    final WebPresenterActivity activity;

    DownloadLinkClickListener(WebPresenterActivity activity, String url)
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
            	WebPresenterApplication.settings.currentTab.copyUrl(url);
                break;
            }

            case DialogInterface.BUTTON_NEUTRAL: // Download
            {
                // On API level 8 (FROYO) and below the download is skipped silently. Otherwise
                // startDownload receives the current tab's title and "attachment".
                if (activity.sdkVersion <= Build.VERSION_CODES.FROYO)
                    break;
                DensityUtils.startDownload(activity.activity, url,  WebPresenterApplication.settings.currentTab.getTitle(), "attachment", false);
                break;
            }

        }
    }
}
