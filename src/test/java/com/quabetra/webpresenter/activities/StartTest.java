/*
 * On first launch the activity opens the four drive tabs in order, with the last one current and
 * every tab label visible. Clicking the first label makes its tab current.
 */
package com.quabetra.webpresenter.activities;

import android.view.View;

import com.quabetra.webpresenter.browser.BrowserTab;
import com.quabetra.webpresenter.data.AppSettings;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class StartTest extends BrowserTestBase {

    @Test
    public void firstLaunchOpensTheFourDefaultDrives() {
        start();
        assertEquals(Arrays.asList("https://m.box.com", "https://www.dropbox.com/m", "https://drive.google.com",
                "https://onedrive.live.com"), tabUrls());
        assertEquals("https://onedrive.live.com", current().getUrl());
        for (Object tab : AppSettings.tabs) {
            assertEquals(View.VISIBLE, ((BrowserTab) tab).getView().getVisibility());
        }
        ((BrowserTab) AppSettings.tabs.get(0)).getView().performClick();
        idle();
        assertEquals("https://m.box.com", current().getUrl());
    }
}
