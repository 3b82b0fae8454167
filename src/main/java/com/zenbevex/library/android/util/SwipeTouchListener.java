package com.zenbevex.library.android.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps, not swipes, with the start x as a percentage of view width, split into upper and
 * lower halves.
 */
public class SwipeTouchListener implements View.OnTouchListener {
	 
    private float downX, downY, upX, upY;

    private SwipeCallback callback;

    public SwipeTouchListener(SwipeCallback callback) {
		this.callback = callback;
	}
 
	@Override
	public boolean onTouch(View v, MotionEvent event) {
    	boolean result = false;
    	
    	int viewY = v.getHeight();
    	int viewX = v.getWidth();
    	
        switch(event.getAction()) //get the event type like Up or Down
        {
            case MotionEvent.ACTION_DOWN: //when your finger touch the scree
            {

                downX = event.getX(); //
                downY = event.getY();
                // Returning true on down is needed for the view to receive the later ACTION_UP.
                result = true;
                break;
            }
            case MotionEvent.ACTION_UP: //When you remove your finger from the screen
            {
                upX = event.getX();
                upY = event.getY();
                
				float deltaX = downX - upX; //use previously found values and determine if it's a simple touch, left swipe or right swipe
                float deltaY = downY - upY;

                // For example, down at x = 270 in a 1080-wide view gives 25.
                float startPercentage = downX * 100 / viewX;
                
    			// Under 10 pixels of movement on both axes counts as a tap. Larger moves call
    			// nothing and return false.
    			if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                    // no swipe
                    result = true;

    				// Uses integer division of the height, so for a height of 801 the split is at
    				// 400.
    				if (downY < (viewY / 2)) {
                        callback.onUpperTouch(v, (int)startPercentage);
    				}
    				else {
                        callback.onLowerTouch(v, (int)startPercentage);
                    }
    			}
                
                break;
            }
        }
		return result;
    }
}
