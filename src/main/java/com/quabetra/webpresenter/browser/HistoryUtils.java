/*
 * Builds a page of every history entry, newest first, from HistoryDatabase, one tappable box per
 * entry after HtmlTemplates.HEADER, and overwrites files/history.html with it on each call.
 */
package com.quabetra.webpresenter.browser;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * Writes the history as an html page in the app's files.
 */
public class HistoryUtils {

    // Returns the "file://" url of files/history.html, written anew from the history database.
    public static String getHistoryUrl(Context context) throws IOException {
        HistoryDatabase history = new HistoryDatabase(context);
        List<Bookmark> entries = history.getHistory();
        // Only the list is needed, so the helper is closed before the page is built.
        history.close();

        StringBuilder page = new StringBuilder(HtmlTemplates.HEADER);
        for (Bookmark entry : entries) {
            // String.valueOf turns a null url or title into the text "null"; encoding keeps quotes
            // and angle brackets from breaking the attributes and markup.
            String url = TextUtils.htmlEncode(String.valueOf(entry.getUrl()));
            String title = TextUtils.htmlEncode(String.valueOf(entry.getTitle()));
            page.append("<div class=\"box\"><a href=\"").append(url).append("\"></a>")
                    .append("<div class=\"stuff\"><p><img height=\"20\" width=\"20\" src='http://www.google.com/s2/favicons?domain_url=").append(url).append("' /></p></div>")
                    .append("<p class=\"black\">").append(title).append("</p>")
                    .append("<p class=\"font\">").append(url).append("</p></div>");
        }
        // Closes the container div left open by the header.
        page.append("</div></body></html>");

        File file = new File(context.getFilesDir(), "history.html");
        FileWriter writer = new FileWriter(file, false);
        try {
            writer.write(page.toString());
        } finally {
            writer.close();
        }
        return "file://" + file.getPath();
    }
}
