package com.quabetra.webpresenter.data;

/**
 * One row of the navigation drawer.
 */
public class NavItem {
    public String title;
    public int iconResId;
}
