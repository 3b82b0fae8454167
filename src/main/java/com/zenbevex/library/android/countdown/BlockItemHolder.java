/*
 * Groups the root, label and icon of one inflated block item, which BlockItemView caches as the
 * root's tag.
 */
package com.zenbevex.library.android.countdown;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BlockItemHolder {
    public final RelativeLayout root;
    public final TextView label;
    public final ImageView icon;
    final BlockItemView owner;

    public BlockItemHolder(BlockItemView owner, RelativeLayout root, TextView label, ImageView icon) {
        this.owner = owner;
        this.root = root;
        this.icon = icon;
        // A missing label becomes a detached TextView, so setText calls on label never need a null
        // check.
        if (label != null) {
            this.label = label;
        } else {
            this.label = new TextView(root.getContext());
        }
    }
}
