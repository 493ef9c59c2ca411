/*
 * Posted by onCreate with a five-minute delay, this clears the keep-screen-on flag that onCreate
 * added to the window.
 */
package com.selnomex.flashlight;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

class FlagClearTask implements Runnable {
    final MainActivity activity;

    FlagClearTask(MainActivity activity) {
        this.activity = activity;
      
    }

    @Override
    public void run() {
    	//let the screen turn off again
        activity.getWindow().clearFlags(FLAG_KEEP_SCREEN_ON);
    }
}
