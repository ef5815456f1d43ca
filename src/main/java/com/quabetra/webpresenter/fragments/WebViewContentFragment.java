/*
 * Shows one browser tab's WebView in a tab page. The page's "_index" picks a BrowserTab from
 * AppSettings. Its existing WebView is moved into this fragment's holder, so the page survives
 * view recreation. The tab's flags decide whether the floating button shows and whether
 * pull-to-refresh works.
 */
package com.quabetra.webpresenter.fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.browser.BrowserTab;
import com.quabetra.webpresenter.data.AppSettings;
import com.quabetra.webpresenter.webview.ExtendedWebView;

public class WebViewContentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

	ExtendedWebView webView = null;
	public FrameLayout holder;
	SwipeRefreshLayout swipeRefresh = null;
	private ViewTreeObserver.OnScrollChangedListener scrollListener;
	private FloatingActionButton floatingButton = null;

    /**
     * No tab binding happens here: the tab is looked up again from "_index" each time the view is
     * created.
     */
    public static WebViewContentFragment newInstance(int sectionNumber) {
		Bundle args = new Bundle();
        args.putInt("_index", sectionNumber);

        WebViewContentFragment fragment = new WebViewContentFragment();
        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        
    	return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_webview_tab_content, 
				container, 
				false);
    }

    @Override
    public void onRefresh() {
    	//Swipe Refresh this WebView
    	if(webView != null)
    		webView.reload();
        // The spinner stops right after reload starts, so it does not wait for the page to load.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	
    	int position = getArguments().getInt("_index");
    	
        // A retained instance keeps the holder from its old view, so it is emptied before the new
        // one is used.
        if(holder != null)
        	holder.removeAllViews();
        
        holder = (FrameLayout) view.findViewById(R.id.fragment_holder_webview);

        BrowserTab myTab = AppSettings.getTab((Integer) AppSettings.tabIds.get(position));
		webView = myTab.getWebView();

		if(webView != null){
			// A View can have only one parent, so the WebView must leave its old container before
			// holder.addView at the end; otherwise that call throws.
			ViewGroup contentViewParent = (ViewGroup) webView.getParent();
			if (contentViewParent != null) {
				contentViewParent.removeView(webView);//entfernt eben angezeigten Content, falls vorhanden
			}//in den FrameLayout holder kommt nun der TabContent
		}
		
		//FloatingActionButton init
		floatingButton = (FloatingActionButton) view.findViewById(R.id.webview_floatingactionbutton_FB);

		if(myTab.showFloatingButton){
			floatingButton.setVisibility(View.VISIBLE);
			// The click listener is set only for URLs ending in ".ts.html". For example,
			// "page.ts.html" gets one, while "page.html" shows the button with no action.
			if(myTab.getUrl().endsWith(".ts.html") == true){
				floatingButton.setOnClickListener(new FloatingButtonClickListener(this, myTab));
			}
		}else{
			floatingButton.setVisibility(View.GONE);
		}
		
		// The scroll listener is registered only when refresh is enabled. The other branch
		// disables the layout, so pulling does nothing.
		if(myTab.swipeRefreshEnabled){
			swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_holder_webview_swiperefreshlayout);
			swipeRefresh.setOnRefreshListener(this);
			swipeRefresh.setColorSchemeResources(R.color.theme_accent);
			scrollListener = new SwipeRefreshScrollListener(this);
			swipeRefresh.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
		}else
		{
			swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_holder_webview_swiperefreshlayout);
			swipeRefresh.setEnabled(false);
		}
		holder.addView(webView);
    }
}
