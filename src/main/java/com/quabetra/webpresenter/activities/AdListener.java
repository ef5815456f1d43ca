package com.quabetra.webpresenter.activities;

import com.google.ads.AdView;

class AdListener implements com.google.ads.AdListener {
    final WebPresenterActivity activity;

    AdListener(WebPresenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToReceiveAd(AdView adView) {
        // With no ad the banner space is removed.
        activity.hideAds();
    }
}
