/*
 * Immutable row data shown by ItemListAdapter: the id becomes the row view's id, the icon value is
 * an image resource id, and title and description fill the two text views.
 */
package com.zenbevex.library.android.util;

public class ItemData {
	private final int id;
	private final int iconRes;
	private final String title, description;

	public ItemData(int id, int icon, String title, String desc) {
		super();
		this.id = id;
		this.iconRes = icon;
		this.title = title;
		this.description = desc;
	}

	public int getIconRes() {
		return iconRes;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}
}
