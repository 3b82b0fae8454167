/*
 * Shows text pulled up against the top edge by removing font padding, adding top gravity and
 * drawing the layout shifted upward.
 */
package com.zenbevex.library.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TopAlignedTextView extends TextView {

    public TopAlignedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAlignedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setIncludeFontPadding(false);
        setGravity(getGravity() | Gravity.TOP);
        
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // TextView's onDraw is not called, so the paint color and drawable state are set here
        // before the layout is drawn directly.
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();
        // Shifts up by a fifth of the text size, e.g. 10 px for 50 px text, and save and restore
        // keep the shift from reaching later drawing.
        canvas.translate(0, -getTextSize()/5);
        if (getLayout() != null)
            getLayout().draw(canvas);
        canvas.restore();
    }
}
