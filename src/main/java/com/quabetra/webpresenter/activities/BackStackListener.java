/*
 * Shows the action bar's Up arrow while the fragment back stack holds at least one entry, and
 * hides it when the stack is empty.
 */
package com.quabetra.webpresenter.activities;

import android.support.v4.app.FragmentManager;

class BackStackListener implements FragmentManager.OnBackStackChangedListener
{
	final WebPresenterActivity activity;
	
    BackStackListener(WebPresenterActivity activity)
    {
       this.activity = activity;	
    }
    
    public void onBackStackChanged() 
    {
        int back = activity.getSupportFragmentManager().getBackStackEntryCount();
        if (back > 0) {
        	activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
        	activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }
}
