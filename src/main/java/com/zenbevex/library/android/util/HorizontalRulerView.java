/*
 * Draws a horizontal line in a given color, built as a vertical LinearLayout holding one
 * full-width child View 4 pixels tall.
 */
package com.zenbevex.library.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HorizontalRulerView extends LinearLayout {
	   
	    public HorizontalRulerView(Context context, int color) {
	        this(context, null, color);
	    }
	    
	    public HorizontalRulerView(Context context, AttributeSet attrs, int color) {
	        // The shorter constructors fall through to the four-argument one, which builds the
	        // line.
	        this(context, attrs, android.R.attr.textViewStyle, color);
	        
	    }
	    	    	   
	    
	    public HorizontalRulerView(Context context, AttributeSet attrs, int defStyle, int color) {
	        
	    	super(context, attrs, defStyle);
	        this.setOrientation(LinearLayout.VERTICAL);
	        
	        View line=new View(context);
	        line.setBackgroundColor(color);
	        // The height is in raw pixels and is not scaled by screen density.
	        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 4);
	        params.topMargin=0;
	        params.bottomMargin=0;
	        params.leftMargin=0;
	        params.rightMargin=0;
	        
	        this.addView(line, params);
	    }
 
}
