/*
 * ArrayAdapter over a raw, untyped item list that inflates the menuItem layout for each row, with
 * no row binding overridden.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenbevex.library.LayoutResourceIds;

import java.util.List;

/**
 * An adapter for menu items.
 */
public class MenuItemAdapter extends ArrayAdapter {
    public MenuItemAdapter(Context context, List items) {
        super(context, LayoutResourceIds.menuItem, items);
    }
}
