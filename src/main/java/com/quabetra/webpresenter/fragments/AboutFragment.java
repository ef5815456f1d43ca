/*
 * Shows an about screen inside a tab. newInstance links the fragment to its tab record in
 * AppSettings. onViewCreated then picks the title text and setupViews fills the title, the
 * installed version name and the licenses button, whose AboutLicenseClickListener opens the
 * bundled licenses page in a new tab.
 */
package com.quabetra.webpresenter.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.data.AppSettings;

public class AboutFragment extends Fragment{

    private Button aboutLicensesButton;
    private String titleText = "";
    public String subtitle = "";

    /**
     * Stores sectionNumber under "_index" and makes this fragment the hostFragment of the tab
     * whose id is at that position in AppSettings.tabIds. For example, section 2 binds to the tab
     * with the id at tabIds.get(2). A retained instance lives on when the activity is recreated.
     */
    public static AboutFragment newInstance(int sectionNumber) {
		AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        args.putInt("_index", sectionNumber);
        fragment.setArguments(args);
        AppSettings.getTab((Integer) AppSettings.tabIds.get(sectionNumber)).hostFragment = fragment;
        fragment.setRetainInstance(true);
        
    	return fragment;
    }
    
    public void setupViews(View rootView) {    	
    	try{
            TextView titleView = (TextView) rootView.findViewById(R.id.aboutactivity_title_textView);
            titleView.setText(titleText);
            TextView version = (TextView) rootView.findViewById(R.id.aboutactivity_version);
            // The text is built from this package's own versionName. If this lookup or any earlier
            // step throws, the catch below ends setup, so the licenses button gets no listener.
            version.setText("version " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);

            aboutLicensesButton = (Button) rootView.findViewById(R.id.about_opensourcelicenses_BV);
            aboutLicensesButton.setOnClickListener(new AboutLicenseClickListener(this));
    	}catch(Exception e){}
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.aboutactivity, 
				container, 
				false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	
    	getArguments().getInt("_index");

        // A saved state without "_title", or no saved state at all (a fresh creation), gives the
        // app name as the title.
        if(savedInstanceState != null){
        	if(savedInstanceState.containsKey("_title")){
        		titleText = savedInstanceState.getString("_title");
        	}else{
        		titleText = getString(R.string.app_name);
        	}
        }else{
            titleText = getString(R.string.app_name);
        }

    	setupViews(view);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getView() != null) {
        }
    }
}
