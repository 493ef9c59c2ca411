/*
 * Handles Yes in the exit dialog: pause turns the lamp flag and both images off, and then the
 * whole process is ended.
 */
package com.selnomex.flashlight;

import android.content.DialogInterface;

class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
        
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.lamp.pause(activity.flashButton, activity.ledIndicator);
        System.exit(0);
    }
}
