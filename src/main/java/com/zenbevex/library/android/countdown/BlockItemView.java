/*
 * Wraps an inflated block-item layout and caches its label, icon and root in a BlockItemHolder
 * stored on that root's tag. populate inflates a new layout in place of any old one. refresh
 * reruns it and carries the old holder's enabled state, text, icon, tag and saved click listener
 * onto the new views. Clicks and enabled state go to the inflated root, not to this outer view.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevex.library.IdRes;
import com.zenbevex.library.LayoutResourceIds;

public class BlockItemView extends RelativeLayout {
    BlockItemHolder holder = null;
    private RelativeLayout container = null;
    private OnClickListener clickListener = null;

    public BlockItemView(Context context) {
        super(context);
        populate(context);
    }

    private void populate(Context context) {
        BlockItemHolder h;
        Boolean enabled = null;
        String label = null;
        Drawable icon = null;
        Object tag = null;

        // On the first call holder is null and nothing is carried over; on refresh the values are
        // read before the old views are removed.
        if (holder != null) {
            enabled = holder.root.isEnabled();
            label = holder.label.getText().toString();
            icon = holder.icon.getDrawable();
            tag = holder.root.getTag();
        }
        // Inflated without a parent; the addView below gives it full width and wrapped height.
        container = (RelativeLayout) ((LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutResourceIds.blockItem, null);
        removeAllViews();
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Forced, since the cached holder still points at the discarded layout.
        h = obtainHolder(true);
        if (icon != null) {
            h.icon.setImageDrawable(icon);
        }
        if (label != null) {
            h.label.setText(label);
        }
        if (enabled != null) {
            h.root.setEnabled(enabled);
        }
        if (clickListener != null) {
            h.root.setOnClickListener(clickListener);
        }
        if (tag != null) {
            h.root.setTag(tag);
        }
        holder = h;
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        container.setOnClickListener(this.clickListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        Drawable icon;
        BlockItemHolder h;

        if (holder == null) {
            holder = obtainHolder(false);
        }
        h = holder;
        h.root.setEnabled(enabled);
        icon = h.icon.getDrawable();
        if (enabled) {
            icon.setAlpha(255);
            h.label.setTextColor(Color.WHITE);
        } else {
            // Disabled icons drop to 48 of 255 alpha with black text; enabled ones are opaque with
            // white text.
            icon.setAlpha(48);
            h.label.setTextColor(Color.BLACK);
        }
    }

    public BlockItemHolder obtainHolder(boolean forceRefresh) {
        BlockItemHolder out;
        Object tag;
        // Null before the first inflate; otherwise the cached holder unless forced, then a holder
        // found on the container's tag, and only then a new one, which is stored as that tag.
        if (container == null) out = null;
        else if (holder != null && !forceRefresh) out = holder;
        else {
            tag = container.getTag();
            if (tag != null && tag instanceof BlockItemHolder) {
                out = (BlockItemHolder) tag;
            } else {
                out = new BlockItemHolder(this, container, (TextView) container.findViewById(IdRes.blockLabel), (ImageView) container.findViewById(IdRes.blockIcon));
                container.setTag(out);
            }
        }
        return out;
    }

    public void refresh(Context context) {
        populate(context);
    }
}
