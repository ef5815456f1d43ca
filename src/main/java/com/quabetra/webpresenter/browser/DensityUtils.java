/*
 * Converts dp sizes to pixels with the display density, and hands a url to the system
 * DownloadManager, naming the file from the url and Content-Disposition header and saving it under
 * the public Downloads folder.
 */
package com.quabetra.webpresenter.browser;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;
import android.widget.Toast;

/**
 * Screen-size and download helpers.
 */
public class DensityUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 1.5, 5 dp is 7.5 and becomes 8; at 2.0, 12 dp
        // becomes 24.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // Queues the url with the system download manager into the public Downloads folder.
    public static void startDownload(Activity activity, String url, String title, String contentDisposition, boolean silent) {
        String fileName = URLUtil.guessFileName(url, contentDisposition, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDescription(title);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        // A silent download shows only the system notification, with no toast.
        if (!silent) {
            Toast.makeText(activity, "Downloading " + fileName, Toast.LENGTH_SHORT).show();
        }
    }
}
