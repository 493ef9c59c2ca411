package com.appsdk.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for an outside app SDK's session helper. It keeps the activity and the saved state that
 * it is handed and does nothing more.
 */
public class SessionHelper {
    private final Activity activity;
    private Bundle savedInstanceState;

    public SessionHelper(Activity activity) {
        this.activity = activity;
    }

    public void init(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }
}
