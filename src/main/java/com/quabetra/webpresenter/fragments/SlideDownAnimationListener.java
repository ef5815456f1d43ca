package com.quabetra.webpresenter.fragments;

import android.view.View;
import android.view.animation.Animation;

/**
 * Attached to the slide-down animation; shows the tab strip as it starts sliding in.
 */
class SlideDownAnimationListener implements Animation.AnimationListener {
    final SlidingTabsAndViewPagerInitializerFragment fragment;

    SlideDownAnimationListener(SlidingTabsAndViewPagerInitializerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation a){}

    @Override
    public void onAnimationRepeat(Animation a){}

    @Override
    public void onAnimationStart(Animation a){
        fragment.slidingTabs.setVisibility(View.VISIBLE);
    }
}
