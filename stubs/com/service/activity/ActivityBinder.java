package com.service.activity;

import android.app.Activity;

/**
 * Stand-in for an outside SDK's activity binder. It keeps the activity that it is handed and binds
 * nothing.
 */
public class ActivityBinder {
    static Activity activity;

    public static void bind(Activity activity) {
        ActivityBinder.activity = activity;
    }
}
