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
	        this(context, attrs, android.R.attr.textViewStyle, color);
	        
	    }
	    	    	   
	    
	    public HorizontalRulerView(Context context, AttributeSet attrs, int defStyle, int color) {
	        
	    	super(context, attrs, defStyle);
	        this.setOrientation(LinearLayout.VERTICAL);
	        
	        View v=new View(context);
	        v.setBackgroundColor(color);
	        // The height is 4 raw pixels, not dp, so it looks thinner on dense screens.
	        LinearLayout.LayoutParams paramz=new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 4);
	        paramz.topMargin=0;
	        paramz.bottomMargin=0;
	        paramz.leftMargin=0;
	        paramz.rightMargin=0;
	        
	        this.addView(v, paramz);
	    }
 
}
