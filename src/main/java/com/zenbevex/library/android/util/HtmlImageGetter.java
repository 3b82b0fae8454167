/*
 * Resolves image sources in HTML shown by HtmlTextView by loading them from the app's assets and
 * sizing them for screen density.
 */
package com.zenbevex.library.android.util;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.IOException;
import java.io.InputStream;

class HtmlImageGetter implements Html.ImageGetter{
	final HtmlTextView view;
	
	HtmlImageGetter(HtmlTextView view){
		this.view=view;
	}
	
	@Override
	public Drawable getDrawable(String source) {  
        Drawable drawable = null;  
        
        try {  
	
        	InputStream input = this.view.assets.open(source);
			
        	drawable = Drawable.createFromStream(input, null);  
        	input.close();
			
			// The ratio is 1.5 over density squared, since DeviceInfoCollector stores display
			// density in speedFactor. Density 2 gives 0.375, so a 100 px image becomes 267 px
			// wide.
			float scaleRatio=1.5f/(this.view.deviceInfo.getSpeedFactor() * this.view.deviceInfo.getSpeedFactor() );
			
            int width = Math.round(drawable.getIntrinsicWidth()/scaleRatio);
            int height = Math.round(drawable.getIntrinsicHeight()/scaleRatio);
			
            drawable.setBounds(0, 0, width, height);
        } catch (IOException e) {  
			e.printStackTrace();
			// On a read failure this image gets null.
			drawable = null;
		}  
        
        return drawable;  
    }

	
}
