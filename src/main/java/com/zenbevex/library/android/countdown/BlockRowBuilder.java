/*
 * Builds one row of views for a TimerMode block in a block editor and later rebinds it. The
 * constructor lays the row out once, in one of two forms. The small form puts the title over an
 * index label and the time. The large form adds music and beep toggles, lap controls, help, add
 * and remove buttons and a swipe-adjustable time. bind fills the row from a block and shows the
 * controls that fit its kind. Each view that gets the shared listener has an id made of a fixed
 * multiple of 256 plus the row index, so one listener can tell both the button and the row;
 * updateTimeText and refreshTimeText later change only the time text.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.util.DisplayUtils;
import com.zenbevex.library.android.util.SwipeCallback;
import com.zenbevex.library.android.util.SwipeTouchListener;
import com.zenbevex.library.android.view.ViewFactory;
import com.zenbevex.library.manager.TimerMode;

public class BlockRowBuilder {
    private final LinearLayout rootLayout;
    /**
     * Receives swipe gestures from the time text; attached only in the large form, by fitView.
     */
    private final SwipeCallback dragHandler;
    private final View.OnClickListener clickListener;
    private final boolean large;
    private final Context context;
    /**
     * Multiplied into the lap-control icons.
     */
    private final int colorFilter;
    /**
     * The four sound icons are loaded once per row so bind can swap them without further resource
     * lookups.
     */
    private final Drawable musicOnDrawable;
    private final Drawable musicOffDrawable;
    private final Drawable beepOnDrawable;
    private final Drawable beepOffDrawable;
    private TextView titleText = null;
    private TextView indexText = null;
    private TextView timeText = null;
    private LinearLayout controlsLayout = null;
    /**
     * The block last passed to bind; isSpecial and refreshTimeText need bind to have run first.
     */
    private TimerMode block = null;
    /**
     * musicButton, beepButton and controlsLayout stay null in the small form, and bind touches
     * them only when large is set.
     */
    private ImageButton musicButton = null;
    private ImageButton beepButton = null;

    public BlockRowBuilder(Context context, int index, boolean isLarge, View.OnClickListener clickListener, SwipeCallback dragHandler, int colorFilter) {
        this.colorFilter = colorFilter;
        this.context = context;
        large = isLarge;
        this.clickListener = clickListener;
        this.dragHandler = dragHandler;
        musicOnDrawable = context.getResources().getDrawable(ResourceIds.musicOn);
        musicOffDrawable = context.getResources().getDrawable(ResourceIds.musicOff);
        beepOnDrawable = context.getResources().getDrawable(ResourceIds.beepOn);
        beepOffDrawable = context.getResources().getDrawable(ResourceIds.beepOff);

        // rootLayout stacks vertically; subLayout holds the horizontally arranged parts and is
        // always added as its last child.
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.BOTTOM);
        rootLayout.setPadding(0, 0, 0, 0);
        LinearLayout subLayout;
        subLayout = new LinearLayout(context);
        subLayout.setOrientation(LinearLayout.HORIZONTAL);
        subLayout.setGravity(Gravity.BOTTOM);
        subLayout.setPadding(0, 0, 0, 0);

        // The three text views are created before the branch because both forms use them, in
        // different parents.
        titleText = createTitleView(context, index);
        indexText = createIndexView(context, index);
        timeText = createTimeView(context, index);

        if (isLarge) {
            LinearLayout titleLayout = new LinearLayout(context);
            titleLayout.setOrientation(LinearLayout.VERTICAL);
            titleLayout.setGravity(Gravity.BOTTOM);
            titleLayout.setPadding(0, 0, 0, 0);
            LinearLayout timeTextLayout = new LinearLayout(context);
            timeTextLayout.setOrientation(LinearLayout.HORIZONTAL);
            timeTextLayout.setGravity(Gravity.BOTTOM);
            timeTextLayout.setPadding(0, 0, 0, 0);

            beepButton = new ImageButton(context);
            beepButton.setBackgroundResource(ResourceIds.buttonBackground);
            beepButton.setAlpha(1.0f);
            // Id offsets are multiples of 256 so the low byte carries the row index: the beep
            // button of row 3 gets 6144 + 3 = 6147, and the shared listener reads 6147 & 0xFF = 3
            // and 6147 & 0xFFFFFF00 = 6144. Row indexes must stay below 256 for this split to
            // hold.
            beepButton.setId(index + 6144);
            beepButton.setOnClickListener(this.clickListener);

            musicButton = new ImageButton(context);
            musicButton.setBackgroundResource(ResourceIds.buttonBackground);
            musicButton.setAlpha(1.0f);
            musicButton.setId(index + 5888);
            musicButton.setOnClickListener(this.clickListener);

            // Music and beep toggles sit in one column above the index label, to the left of the
            // title and time.
            LinearLayout soundButtonsLayout = new LinearLayout(context);
            soundButtonsLayout.setOrientation(LinearLayout.VERTICAL);
            soundButtonsLayout.setGravity(Gravity.BOTTOM);
            soundButtonsLayout.setPadding(0, 0, 0, 0);
            soundButtonsLayout.addView(musicButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0f));
            soundButtonsLayout.addView(beepButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0f));
            soundButtonsLayout.addView(indexText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));

            // Lap controls go beside the time text; bind shows either them or the sound toggles,
            // depending on the block's kind.
            controlsLayout = createLapControls(context, isLarge, index);
            timeTextLayout.addView(controlsLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            subLayout.addView(soundButtonsLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            timeTextLayout.addView(timeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0f));
            titleLayout.addView(titleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            titleLayout.addView(timeTextLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            subLayout.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            subLayout.addView(createButtonColumn(context, isLarge, index), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));

            // Only the large form gets an outlined border.
            ViewFactory.setShapeBackground(rootLayout, 1627389951, Paint.Style.STROKE, 1);
        } else {
            // In the small form the title sits above a line holding the index label and the time.
            subLayout.addView(indexText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            subLayout.addView(timeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
            rootLayout.addView(titleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
        }
        rootLayout.addView(subLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f));
    }

    /**
     * Reports whether the bound block is lap-based; bind must have run first, since block starts
     * as null.
     */
    public boolean isSpecial() {
        return block.isLapBased();
    }

    public void bind(TimerMode block) {
        this.block = block;
        // Lap-based blocks show the absorb and unnest controls instead of sound toggles; other
        // blocks show music and beep icons chosen by whether music and reminders are enabled.
        if (large) {
            if (block.isLapBased()) {
                controlsLayout.setVisibility(View.VISIBLE);
                musicButton.setVisibility(View.GONE);
                beepButton.setVisibility(View.GONE);
            } else {
                controlsLayout.setVisibility(View.GONE);
                musicButton.setVisibility(View.VISIBLE);
                beepButton.setVisibility(View.VISIBLE);
                if (block.getAlertSettings().isMusicEnabled()) {
                    musicButton.setImageDrawable(musicOnDrawable);
                } else {
                    musicButton.setImageDrawable(musicOffDrawable);
                }
                if (block.getReminderSettings().isEnabled()) {
                    beepButton.setImageDrawable(beepOnDrawable);
                } else {
                    beepButton.setImageDrawable(beepOffDrawable);
                }
            }
        }
        titleText.setText(block.getDisplayText());
        // INVISIBLE, unlike GONE, keeps the title's space, so small rows with and without a custom
        // name keep the same height.
        if (large)
            titleText.setVisibility(View.VISIBLE);
        else
            titleText.setVisibility(block.hasCustomText() ? View.VISIBLE : View.INVISIBLE);
        // A mode name such as "Work" shows as "Work:".
        indexText.setText(block.getModeName() + ":");
        timeText.setTextColor(block.getColor());
        // Uses formatValue(false), the same form that refreshTimeText restores.
        timeText.setText(block.formatValue(false));
        if (large) {
            // Sizing to the block's widest possible text keeps the time view from resizing as its
            // value changes.
            fitView(timeText, block, true);
        }
    }

    /**
     * Writes formatValue(true) of the given block, the form updateRow uses for a live value; title
     * and buttons keep what bind set.
     */
    public void updateTimeText(TimerMode block) {
        timeText.setText(block.formatValue(true));
    }

    /**
     * Puts back the bound block's formatValue(false) text after a live update.
     */
    public void refreshTimeText() {
        timeText.setText(block.formatValue(false));
    }

    /**
     * Title is 33sp in the large form, where it is also clickable with id offset 5120, which the
     * settings view uses to open the rename dialog; otherwise it is 15sp.
     */
    private TextView createTitleView(Context context, int index) {
        TextView tv = new TextView(context);
        if (large) {
            tv.setTextSize(33);
        } else {
            tv.setTextSize(15);
        }
        tv.setBackgroundResource(ResourceIds.buttonBackground);
        tv.setGravity(Gravity.BOTTOM);
        if (large) {
            tv.setOnClickListener(clickListener);
            tv.setId(index + 5120);
        }
        return tv;
    }

    /**
     * In the large form the index label is clickable with offset 4096, which the settings view
     * uses to cycle the block's type.
     */
    private TextView createIndexView(Context context, int index) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        tv.setBackgroundResource(ResourceIds.buttonBackground);
        if (large) {
            tv.setTextSize(33);
            tv.setOnClickListener(clickListener);
            tv.setId(index + 4096);
        } else {
            tv.setTextSize(15);
        }
        return tv;
    }

    /**
     * Help (6400), add (4608) and remove (4864) buttons, stacked top to bottom at the row's right
     * edge.
     */
    private LinearLayout createButtonColumn(Context context, boolean isLarge, int index) {
        LinearLayout col = new LinearLayout(context);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setGravity(Gravity.BOTTOM);
        ImageButton button;

        button = new ImageButton(col.getContext());
        button.setImageResource(ResourceIds.help);
        button.setId(index + 6400);
        button.setOnClickListener(clickListener);
        button.setBackgroundResource(ResourceIds.buttonBackground);
        col.addView(button);

        button = new ImageButton(col.getContext());
        button.setImageResource(ResourceIds.add);
        button.setId(index + 4608);
        button.setOnClickListener(clickListener);
        button.setBackgroundResource(ResourceIds.buttonBackground);
        col.addView(button);

        button = new ImageButton(col.getContext());
        button.setImageResource(ResourceIds.remove);
        button.setId(index + 4864);
        button.setOnClickListener(clickListener);
        button.setBackgroundResource(ResourceIds.buttonBackground);
        col.addView(button);
        return col;
    }

    private TextView createTimeView(Context context, int index) {
        TextView tv = new TextView(context);
        if (large) {
            tv.setTextSize(120);
            // Negative padding lets the large digits overhang their box. getTextSize is in pixels,
            // so at a 240 px text size the bottom padding is -48, with -20 on each side.
            tv.setPadding(-20, 0, -20, (int) (-tv.getTextSize() / 5));
            // Only the large time view gets an id; the swipe handlers subtract its offset 4352 to
            // find the row.
            tv.setId(index + 4352);
        } else {
            tv.setTextSize(33);
            // Same idea with an eighth of the size: 66 px text gives -8, since 66 / 8 = 8.25 is
            // truncated.
            tv.setPadding(0, 0, 0, (int) (-tv.getTextSize() / 8));
        }
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        return tv;
    }

    /**
     * Absorb (5376) and unnest (5632) buttons, each with its icon loaded and tinted by
     * colorFilter.
     */
    private LinearLayout createLapControls(Context context, boolean large, int index) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.BOTTOM);
        Drawable icon = context.getResources().getDrawable(ResourceIds.absorb);
        icon.setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);
        ImageButton button = new ImageButton(linearLayout.getContext());
        button.setImageDrawable(icon);
        button.setId(index + 5376);
        button.setOnClickListener(clickListener);
        button.setBackgroundResource(ResourceIds.buttonBackground);
        linearLayout.addView(button);

        icon = context.getResources().getDrawable(ResourceIds.unnest);
        icon.setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);
        button = new ImageButton(linearLayout.getContext());
        button.setImageDrawable(icon);
        button.setId(index + 5632);
        button.setOnClickListener(clickListener);
        button.setBackgroundResource(ResourceIds.buttonBackground);
        linearLayout.addView(button);
        return linearLayout;
    }

    /**
     * Measures the block's longest text in the view's font and fixes the view at that size plus 22
     * px in width and 10 px in height; a 200×90 region gives a 222×100 view.
     */
    private void fitView(TextView view, TimerMode tm, boolean clickable) {
        Rect region = DisplayUtils.measureText(view, tm.getMaxText());
        view.setWidth(region.width() + 22);
        view.setHeight(region.height() + 10);
        if (clickable) {
            // Each bind installs a new swipe listener in place of the earlier one, routing
            // gestures to dragHandler.
            view.setOnTouchListener(new SwipeTouchListener(dragHandler));
        }
    }

    /**
     * The row's outer layout; TimerSettingsView detaches it from any former parent before adding
     * it again.
     */
    public View getView() {
        return rootLayout;
    }
}
