/*
 * Feeds presets to the save dialog's spinner, one preset_list_item row per entry, each showing the
 * item's toString() text.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenbevex.library.R;

import java.util.List;

public class PresetListAdapter extends ArrayAdapter {

    public PresetListAdapter(Context context, List presets) {
        super(context, R.layout.preset_list_item, presets);
    }
}
