/*
 * Draws one line of large text, such as a countdown time, by painting it itself instead of through
 * TextView. The text is sized to an orientation-dependent share of the view height, stretched to
 * fill the width and centered. setTime refits only when the number of characters changes, so a
 * ticking time keeps a steady size. onSizeChanged fits the size first, then the width, and onDraw
 * paints the stored text with the prepared paint.
 */
package com.zenbevex.library.android.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BigTextTextView extends TextView  {

    Paint paint;
    String text="";
    int viewWidth, viewHeight, baseline;
    private float portraitScale=1f;
    private float landscapeScale=1f;
    
    private int lastLength=0;

    /**
     * These are shares of the view height for portrait and landscape. They take effect at the next
     * refit, which is a size change or a change in text length.
     */
    public void setScales(float portraitScale, float landscapeScale) {
    	this.portraitScale=portraitScale;
    	this.landscapeScale=landscapeScale;
    }
    

    public BigTextTextView(Context context) {
        super(context);
        initPaint();
    }

    public BigTextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTextAttribute(attrs);
        initPaint();
    }

    public BigTextTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readTextAttribute(attrs);
        initPaint();
    }
    
    /**
     * Copies a text attribute given in XML, so the view starts with that text.
     */
    private void readTextAttribute(AttributeSet attrs) {
	    for (int i=0; i< attrs.getAttributeCount(); i++){
	    	if (attrs.getAttributeName(i).equalsIgnoreCase("text")){
	    		text=attrs.getAttributeValue(i);
	    	}
	    }
    	
    }
   
    
    /**
     * Sizing uses a placeholder of the same length and layout, so "1:05" and "9:59" both fit as
     * "3:33" and share one size. Texts longer than five characters are sized as they are.
     */
    public void setTime(CharSequence newText, BufferType type){
    	int length=newText.length();
    	
    	if (length!=lastLength){
    		switch (length){
    		case 0 : {text="";} break;
    		case 1 : {text="3";} break;
    		case 2 : {text="33";} break;
    		case 3 : {text="333";} break;
    		case 4 : {text="3:33";} break;
    		case 5 : {text="33:33";} break;
    		default : {text=newText.toString();} break;
    		}
    		// Calling onSizeChanged with the current size refits the paint to the placeholder
    		// before the real text replaces it.
    		this.onSizeChanged(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
    		lastLength=length;
    	}
    	
    	text=newText.toString();
	    this.invalidate();
    }
   
    @Override
    public void setText(CharSequence newText, BufferType type){
    	super.setText("", type);
    }

    private void initPaint() {
        paint = new TextPaint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        // A text attribute read from the layout is shown; without one the view starts at 0:00.
        setTime(text.length() > 0 ? text : "0:00", BufferType.SPANNABLE);
    }

    /**
     * Measures at a fixed 1.02 stretch, then sets the stretch that makes the text span the view
     * width, capped at 1.5. A 300 px view with 250 px text gives 1.2, while 150 px text would give
     * 2 and is held at 1.5. The baseline offset centers the text bounds vertically.
     */
    void fitTextWidth() {
        paint.setTextScaleX(1.02f);
        Rect bounds=new Rect();
        paint.getTextBounds(this.text,0,this.text.length(),bounds);
        int width=bounds.right - bounds.left;
        int height=bounds.bottom - bounds.top;
        this.baseline=bounds.bottom + (viewHeight-height)/2;
        float scaleX=(float)this.viewWidth/(float)width;
        scaleX=scaleX>(1.5f)? 1.5f:scaleX;
        paint.setTextScaleX(scaleX);
    }

    @Override
    public void setTextColor(int color) {
        paint.setColor(color);
        Typeface tf = Typeface.create("Helvetica", Typeface.BOLD);
        paint.setTypeface(tf);
    }

    //set text size so the text is portraitScale*viewHeight high in portrait
    //and landscapeScale*viewHeight high in landscape
    void fitTextSize() {
    	// Measures at size 100 and scales linearly. A 200 px view with portraitScale 0.5 wants 100
    	// px, so text 72 px tall at size 100 gets size 100/72*100, about 139.
    	if (!this.text.isEmpty()){
	        paint.setTextSize(100f);
	        paint.setTextScaleX(1.0f);
	        Rect bounds=new Rect();
	        paint.getTextBounds(this.text,0,this.text.length(),bounds);
	        int height=bounds.bottom - bounds.top;
	        float textHeight;
	        if (this.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT)
	        {
	        	textHeight=viewHeight * portraitScale;
	        }
	        else 
	        {
	        	textHeight=viewHeight * landscapeScale;
	        }
	        float textSize=textHeight/height*100f;
	        paint.setTextSize(textSize);
	        
    	}
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        fitTextSize();
        fitTextWidth();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(this.text, this.viewWidth / 2, this.viewHeight - this.baseline, paint);
    }
    
}
