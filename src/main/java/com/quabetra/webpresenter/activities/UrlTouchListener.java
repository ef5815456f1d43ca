package com.quabetra.webpresenter.activities;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class UrlTouchListener implements View.OnTouchListener {
    final WebPresenterActivity activity;

    UrlTouchListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only a release over the right-hand icon (refresh or stop) counts; other touches go on
        // to the field.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            TextView field = (TextView) view;
            Drawable icon = field.getCompoundDrawables()[2];
            if (icon != null && event.getX() > field.getWidth() - field.getPaddingRight() - icon.getBounds().width()) {
                activity.toggleRefreshStop();
                return true;
            }
        }
        return false;
    }
}
