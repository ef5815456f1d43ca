/*
 * Runs on the drawer layout's message queue to sync the toggle icon with the drawer's open or
 * closed state.
 */
package com.quabetra.webpresenter.fragments;

class DrawerSyncRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerSyncRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
