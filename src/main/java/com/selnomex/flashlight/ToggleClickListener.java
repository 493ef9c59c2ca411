/*
 * Toggles the lamp's on flag and images when the flash image is tapped; StrobeTask applies the
 * change on its next cycle.
 */
package com.selnomex.flashlight;

import android.view.View;

class ToggleClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    ToggleClickListener(MainActivity activity) {
        this.activity = activity;
     
    }

    @Override
    public void onClick(View view) {
        activity.lamp.toggle(activity.flashButton, activity.ledIndicator);
    }
}
