/*
 * Shows the settings page, with one on/off row each for pin lock, location, swipe between tabs and
 * restoring open tabs. onViewCreated opens the private "settings" preferences and then builds each
 * row. A row gets a new Switch set from the stored value. A tap on the row flips the switch, and
 * the switch's checked listener writes the preference with prefsEditor. Defaults for missing keys
 * come from AppSettings.
 */
package com.quabetra.webpresenter.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.data.AppSettings;

public class SettingsFragment extends Fragment{

	private SharedPreferences prefs;
	/**
	 * One editor shared by all four checked listeners in this package. It is valid once
	 * onViewCreated has run.
	 */
	SharedPreferences.Editor prefsEditor;

    /**
     * Same binding as AboutFragment.newInstance: the fragment becomes hostFragment of the tab at
     * that tabIds position and is retained.
     */
    public static SettingsFragment newInstance(int sectionNumber) {
    	SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putInt("_index", sectionNumber);
        fragment.setArguments(args);
        AppSettings.getTab((Integer) AppSettings.tabIds.get(sectionNumber)).hostFragment = fragment;
        fragment.setRetainInstance(true);
        
    	return fragment;
    }

    /**
     * Needs prefs, so it may only run after onViewCreated has assigned it.
     */
    public void setupPinLockRow(View rootView) {
    	RelativeLayout pinLockRelView = (RelativeLayout) rootView.findViewById(R.id.settings_enablePINLock_RL);
        // Also refreshes the static flag. For example, with no "pinlock" key and
        // AppSettings.pinLock false, the flag stays false and the switch shows off.
        AppSettings.pinLock = prefs.getBoolean("pinlock", AppSettings.pinLock);
        
        //prepare toggle button in UI
        final Switch pinLockSwitch = new Switch(getActivity());
        pinLockRelView.addView(pinLockSwitch);
        // The switch is checked before its listener is attached, so showing the stored value does
        // not save it again or call checkPinLock.
        pinLockSwitch.setChecked(AppSettings.pinLock);
		pinLockRelView.setOnClickListener(new PinLockRowClickListener(this, pinLockSwitch));
        pinLockSwitch.setOnCheckedChangeListener(new PinLockCheckedListener(this));
    }
    
    public void setupLocationRow(View rootView) {
    	RelativeLayout locationRelView = (RelativeLayout) rootView.findViewById(R.id.settings_locationAccess_RL);
    	
        //prepare toggle button in UI
        final Switch locationSwitch = new Switch(getActivity());
        locationRelView.addView(locationSwitch);
        // Only reads the stored value for display and leaves AppSettings.locationEnabled
        // unchanged.
        locationSwitch.setChecked(prefs.getBoolean("location", AppSettings.locationEnabled));
		locationRelView.setOnClickListener(new LocationRowClickListener(this, locationSwitch));
        locationSwitch.setOnCheckedChangeListener(new LocationCheckedListener(this));
    }
    
    public void setupSwipeRow(View rootView) {
    	RelativeLayout swipeRelView = (RelativeLayout) rootView.findViewById(R.id.settings_swipeviewpager_RL);

        //prepare toggle button in UI
        final Switch swipeSwitch = new Switch(getActivity());
        swipeRelView.addView(swipeSwitch);
        // The default here is defaultViewPagerSwipe, not the current viewPagerSwipe, so a missing
        // key resets the live flag to the default.
        AppSettings.viewPagerSwipe = prefs.getBoolean("viewpagerswipe", AppSettings.defaultViewPagerSwipe);
        swipeSwitch.setChecked(AppSettings.viewPagerSwipe);
		swipeRelView.setOnClickListener(new SwipeRowClickListener(this, swipeSwitch));
        swipeSwitch.setOnCheckedChangeListener(new SwipeCheckedListener(this));
    }
    
    
    public void setupRestoreRow(View rootView) {
    	RelativeLayout restoreRelView = (RelativeLayout) rootView.findViewById(R.id.settings_restoreopentabs_RL);

        //prepare toggle button in UI
        final Switch restoreSwitch = new Switch(getActivity());
        restoreRelView.addView(restoreSwitch);
        // Like the location row, this leaves AppSettings.restoreClosedTabs unchanged.
        restoreSwitch.setChecked(prefs.getBoolean("restoreclosed", AppSettings.restoreClosedTabs));
		restoreRelView.setOnClickListener(new RestoreRowClickListener(this, restoreSwitch));
        restoreSwitch.setOnCheckedChangeListener(new RestoreCheckedListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_settings, 
				container, 
				false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	
    	// prefs and its editor must be set here before any setup method runs, because each of them
    	// reads prefs.
    	prefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
    	prefsEditor = prefs.edit();

    	setupPinLockRow(view);
    	setupLocationRow(view);
    	setupSwipeRow(view);
    	setupRestoreRow(view);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getView() != null) {
        }
    }
}
