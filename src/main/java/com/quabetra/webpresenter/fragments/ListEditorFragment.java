/*
 * Shows a tab page for list editing. It inflates the settings layout and has an empty setupViews,
 * so it shows that layout with nothing wired.
 */
package com.quabetra.webpresenter.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quabetra.clouddrives.R;

public class ListEditorFragment extends Fragment{

    public String label = "";

    public void setupViews(View rootView) {
    	
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is shared with SettingsFragment and BlankTemplateFragment.
		return inflater.inflate(
				R.layout.fragment_settings, 
				container, 
				false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	
    	getArguments().getInt("_index");

    	setupViews(view);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getView() != null) {
        }
    }
}
