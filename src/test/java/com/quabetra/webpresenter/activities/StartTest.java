package com.quabetra.webpresenter.activities;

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
    }
}
