package com.quabetra.webpresenter.activities;

import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Black container that holds a web page's full-screen video view.
 */
class VideoContainer extends FrameLayout {
    final WebPresenterActivity activity;

    VideoContainer(WebPresenterActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(Color.BLACK);
    }
}
