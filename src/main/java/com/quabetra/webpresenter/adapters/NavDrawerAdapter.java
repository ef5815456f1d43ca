/*
 * Binds NavItem rows for the navigation drawer list. Each row shows the item's title and icon, and
 * the icon is tinted with the theme's primary dark color.
 */
package com.quabetra.webpresenter.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabetra.clouddrives.R;
import com.quabetra.webpresenter.data.NavItem;

import java.util.ArrayList;

public class NavDrawerAdapter extends ArrayAdapter {
	Context context;
	ArrayList items = null;
	int layoutResId;

	public NavDrawerAdapter(Context context, int layoutResourceId, ArrayList data) {
		super(context, layoutResourceId, data);
		layoutResId = layoutResourceId;
		this.context = context;
		this.items = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflate the row layout unless a view can be reused
		View view;
		NavItem navItem;
		if (convertView == null) {
			// The cast means the adapter must be built with an Activity, not an application
			// context, or it throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Passing parent with attachToRoot false applies the parent's layout parameters
			// without adding the row; the list adds it itself.
			view = inflater.inflate(layoutResId, parent, false);
		} else {
			// A recycled row keeps its old text, icon and color filter until they are set below,
			// so every field has to be written on each call.
			view = convertView;
		}
		
		// Retrieve the NavItem to display.
		navItem = (NavItem)items.get(position);

		// set text
		TextView labelView = (TextView) view.findViewById(R.id.navdrawer_list_item_title);
		labelView.setText(navItem.title);
		ImageView icon = (ImageView) view.findViewById(R.id.navdrawer_list_item_icon);
		icon.setImageResource(navItem.iconResId);
		icon.setColorFilter(getContext().getResources().getColor(R.color.theme_primary_dark));

		return view;
	}
}
