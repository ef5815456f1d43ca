/*
 * Hosts the pager of web tabs and the strip of sliding tabs above it. The pager and its adapter
 * are kept in static fields, so other code can reach them through this class. onCreate loads the
 * slide animations and builds the adapter on the child fragment manager. onViewCreated binds the
 * pager to the adapter and the strip. The public methods show, hide, select, refresh or rebind the
 * tabs, and each of them does nothing if its view is not there yet.
 */
package com.quabetra.webpresenter.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.WebPresenterApplication;
import com.quabetra.webpresenter.slidingtabscolors.SlidingTabsHorizontalScrollViewLayout;
import com.quabetra.webpresenter.webview.WebViewPager;

public class SlidingTabsAndViewPagerInitializerFragment extends Fragment{

	SlidingTabsHorizontalScrollViewLayout slidingTabs;
	/**
	 * Static, so it points to the pager of the most recent view until onDestroyView clears it.
	 */
	public static WebViewPager viewPager;
	public static TabsPagerAdapter pagerAdapter;
	
    private Animation slideDownAnimation;
    private Animation slideUpAnimation;
    private FloatingActionButton fabButton = null;
    
    public void showTabs(){
    	// The visibility is changed only when it is actually GONE; any other state is left as it
    	// is.
    	if(slidingTabs!=null){
    		if(slidingTabs.getVisibility() == View.GONE)
    			slidingTabs.setVisibility(View.VISIBLE);
    	}
    }
    
    public void selectTab(int index){
    	if(viewPager!=null)
    		viewPager.setCurrentItem(index);
    }
    
    public void hideTabs(){
    	if(slidingTabs!=null){
    		if(slidingTabs.getVisibility() == View.VISIBLE)
    			slidingTabs.setVisibility(View.GONE);
    	}
    }
    
    public void refreshTabs(){
    	// Errors from updateTabs are swallowed, so a failed refresh leaves the strip as it was.
    	if(pagerAdapter != null && WebPresenterApplication.activity != null){
    		try{
    			slidingTabs.updateTabs();
    		}catch(Exception e){}
    	}
    }
    
    public void scrollTabsToStart(){
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one. After 100 ms, TabsScrollRunnable scrolls the strip fully to the right.
        new Handler().postDelayed(new TabsScrollRunnable(this), 100);
    }
    
    public void updatePager(){
    	try{
    		if(viewPager != null){
	    		// Setting the adapter again makes the pager rebuild its pages. The strip then
	    		// binds again and redraws its tabs from the new data.
	    		viewPager.setAdapter(pagerAdapter);
	            slidingTabs.setViewPager(viewPager);
	            viewPager.getAdapter().notifyDataSetChanged();
	            slidingTabs.updateTabs();
    		}
    	}catch(Exception e){}
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideDownAnimation.setAnimationListener(new SlideDownAnimationListener(this));
        slideUpAnimation.setAnimationListener(new TabsHideAnimationListener(this));
        
		// Child fragment manager: the tab page fragments belong to this fragment, not to the
		// activity.
		pagerAdapter = new TabsPagerAdapter(this, getChildFragmentManager());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_tabs_viewpager, 
				container, 
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		viewPager = (WebViewPager) view.findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
        
        slidingTabs = (SlidingTabsHorizontalScrollViewLayout) view.findViewById(R.id.sliding_tabs);
        slidingTabs.setViewPager(viewPager);
        slidingTabs.setCustomTabColorizer(new TabsColorizer(this));
	}

	/**
	 * The identity check clears the static field only if it still holds this view's pager. A pager
	 * that a newer instance has set stays in place.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The static pager is let go with the view that holds it, so no later screen moves it.
		if (viewPager == getView().findViewById(R.id.viewpager))
			viewPager = null;
	}
}
