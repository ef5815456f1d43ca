/*
 * Hides the tab strip when the slide-up animation that this listener is attached to ends.
 */
package com.quabetra.webpresenter.fragments;

import android.view.View;
import android.view.animation.Animation;

class TabsHideAnimationListener implements Animation.AnimationListener {
    final SlidingTabsAndViewPagerInitializerFragment fragment;

    TabsHideAnimationListener(SlidingTabsAndViewPagerInitializerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation a){
        // GONE, not INVISIBLE, so the strip gives up its space in the layout once the animation is
        // over.
        fragment.slidingTabs.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation a){}

    @Override
    public void onAnimationStart(Animation a){}
}
