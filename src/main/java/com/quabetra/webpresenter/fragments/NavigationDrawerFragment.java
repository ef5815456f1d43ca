/*
 * Runs the navigation drawer. It builds the item list from paired name and icon arrays, and it
 * wires a DrawerLayout and toggle once the activity calls setUp. It remembers the selected
 * position across recreation. It reports only user clicks to the host activity, which must
 * implement NavigationDrawerCallbacks. The drawer opens by itself until the user has opened it
 * once. That fact is kept in default shared preferences, and NavigationDrawerToggle writes it.
 */
package com.quabetra.webpresenter.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.adapters.NavDrawerAdapter;
import com.quabetra.webpresenter.data.NavItem;

import java.util.ArrayList;

public class NavigationDrawerFragment extends Fragment {
	
	public ActionBarDrawerToggle drawerToggle;
	/**
	 * Becomes true once the drawer has been opened on this device. NavigationDrawerToggle writes
	 * it and setUp reads it.
	 */
	boolean drawerLearned;
	/**
	 * Stops the drawer from opening by itself after a restore, even if the user has never opened
	 * it.
	 */
	private boolean fromSavedState;
    private int selectedPosition = 0;

    private NavigationDrawerCallbacks callbacks;

    private ListView drawerListView;
    private View drawerContainerView;
    private DrawerLayout drawerLayout;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //read from SharedPreferences if the navigationDrawer was ever opened on this device?
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            fromSavedState = true;
        }
        
        // drawerListView is still null before onCreateView, and clickedItemView is null, so this
        // call records the position and notifies no one.
        selectItem(selectedPosition, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LinearLayout drawer = (LinearLayout) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerListView = (ListView) drawer.findViewById(R.id.navigation_drawer_listview);
        drawerListView.setOnItemClickListener(new NavigationDrawerItemClickListener(this));

        ArrayList<NavItem> navItemList = new ArrayList<NavItem>();
        String[] navitemStrings = getActivity().getResources().getStringArray(R.array.navigation_drawer_list_items_name);
        TypedArray navitemIcons = getResources().obtainTypedArray(R.array.navigation_drawer_list_items_icons);
        // Names and icons are matched by index, so item i takes the name at i and the icon at i.
        // An icon entry with no resource gives iconResId -1.
        for(int i = 0; i < navitemStrings.length; i++){
        	NavItem item = new NavItem();
        	item.iconResId = navitemIcons.getResourceId(i, -1);
        	item.title = navitemStrings[i];
        	navItemList.add(item);
        }
        // The TypedArray must be returned to the resources here and not used after this point.
        navitemIcons.recycle();
        
        NavDrawerAdapter adapter = new NavDrawerAdapter(
        		getActivity(),
        		R.layout.navigation_drawer_list_item,
        		navItemList);
		drawerListView.setAdapter(adapter);
		// Restores the highlight for the position kept in onCreate.
		drawerListView.setItemChecked(selectedPosition, true);
        return drawer;
    }
    
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerContainerView);
    }

    /**
     * fragmentId must be the id of the view in the activity that holds this fragment. That view is
     * what gets opened and closed. The activity calls this after the fragment exists; until then
     * isDrawerOpen, openDrawer and closeDrawer do nothing, and isDrawerOpen returns false.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        drawerContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        drawerToggle = new NavigationDrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // For example, a first launch with no saved state opens the drawer, and a restored launch
        // does not.
        if (!drawerLearned && !fromSavedState) {
            this.drawerLayout.openDrawer(drawerContainerView);
        }
        
        // Posting waits until the layout has run, so the toggle icon matches a drawer state
        // restored by DrawerLayout.
        drawerLayout.post(new DrawerSyncRunnable(this));

        // Registering the toggle as listener lets its onDrawerOpened set drawerLearned.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity of the wrong type fails at attach time instead of at the first click.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes selectItem stop forwarding clicks once the activity is
        // gone.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    public void openDrawer(){
    	if(drawerLayout != null)
        	drawerLayout.openDrawer(drawerContainerView);
    }
    
    public void closeDrawer(){
    	if(drawerLayout != null)
    		drawerLayout.closeDrawer(drawerContainerView);
    }

    /**
     * Steps run in this order: store the position, highlight the row, close the drawer, then
     * notify. The notify step runs only for a real click (non-null view) while attached.
     */
    final void selectItem(int position, View clickedItemView) {
        selectedPosition = position;
        if (drawerListView != null) {
            drawerListView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerContainerView);
        }
        if (callbacks != null && clickedItemView != null) {
            callbacks.onNavigationDrawerItemSelected(position, clickedItemView);
        }
    }
}
