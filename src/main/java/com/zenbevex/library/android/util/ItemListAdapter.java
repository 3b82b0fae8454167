/*
 * Fills list rows from ItemData objects. The constructor copies every element of the given list
 * into the adapter, casting each one to ItemData, so any other element type throws
 * ClassCastException. getView reuses a recycled row when one is passed in and otherwise inflates
 * the layout given as textViewResourceId. It then looks up the title, subtitle and icon views once
 * and keeps them in a ViewHolder stored as the view's tag, so later binds of that row skip
 * findViewById.
 */
package com.zenbevex.library.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevex.library.IdRes;

import java.util.Iterator;
import java.util.List;

public final class ItemListAdapter extends ArrayAdapter {
	private final int layoutResId;

	public ItemListAdapter(Context context, int textViewResourceId, List items) {
		// Resource 0 is passed because getView inflates layoutResId itself and never falls back to
		// ArrayAdapter's own row handling.
		super(context, 0);
		this.layoutResId = textViewResourceId;
		ItemData sectionItem; // add each item to the adapter
		// The update clause adds the item that the body just cast, so each element is added once;
		// an empty list adds nothing.
		for (Iterator i = items.iterator(); i.hasNext(); this.add(sectionItem)) {
			sectionItem = (ItemData) i.next();
		}
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		View view = getOrInflateView(convertView);
		ViewHolder holder = getViewHolder(view);
		// Retrieve the ItemData item and its title.
		ItemData item = (ItemData) getItem(position);
		String title = item.getTitle();

		holder.titleView.setText(title);

		String desc = item.getDescription();
		holder.subtitleView.setText(desc);

		holder.iconView.setImageResource(item.getIconRes());
		// The row view takes the item's id, so code holding the view can tell which item it shows.
		view.setId(item.getId());
		return view;

	}

	private View getOrInflateView(View convertView) {
		View view = convertView;
		// Check if the row item is inflated or not.
		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// If it has not been inflated, inflate the layout.
			view = layoutInflater.inflate(layoutResId, null);
		}
		return view;
	}

	private ViewHolder getViewHolder(View view) {
		ViewHolder holder;
		final Object tag = view.getTag();
		if (tag == null || !(tag instanceof ViewHolder)) {
			holder = new ViewHolder();
			holder.titleView = (TextView) view.findViewById(IdRes.title);
			holder.subtitleView = (TextView) view.findViewById(IdRes.subtitle);
			holder.iconView = (ImageView) view.findViewById(IdRes.icon);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) tag;
		}
		return holder;
	}
}
