package com.selnomex.flashlight;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

class SliderTouchListener implements android.view.View.OnTouchListener {
	final MainActivity activity;
    private final LinearLayout track;
    private final LinearLayout knob;

    SliderTouchListener(MainActivity activity,
			LinearLayout track, LinearLayout knob) {
		this.activity = activity;
        this.track = track;
        this.knob = knob;
       
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
    
    	// The knob's travel range in pixels.
    	float length=track.getWidth()-knob.getWidth();// slider length
        // Centres the knob on the touch point. Touch x is relative to the track, which owns this
        // listener.
        knob.setX(event.getX() - knob.getWidth() / 2);
        if(knob.getX()>=0){// find value of delay
        	// Maps the position onto 0..1000. For example, with length 500 and the knob at 250,
        	// delay is 250 / 0.5 = 500. It is computed before the clamp below, so it can go above
        	// 1000.
        	MainActivity.delay=knob.getX()/(length/1000);
        	System.out.println(MainActivity.delay);
            // touchCount never goes past 2.
            if(activity.touchCount<=1){
            	activity.touchCount++;
            }
        }
       
        if (knob.getX() >= length){
            knob.setX(length);
        }
        
        // At or past the left edge the knob is pinned and delay is reset to 0, which gives a
        // steady light.
        if(knob.getX()<=0){
            knob.setX(0);
            MainActivity.delay=0;           
        }
          // Consuming every event keeps the move events coming to this listener.
          return true;
    }
}
