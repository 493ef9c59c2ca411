package com.service;

import android.content.Context;

/**
 * Stand-in for an outside SDK's service starter. It keeps the context that it is handed and starts
 * no service.
 */
public class ServiceStarter {
    static Context context;

    public static void start(Context context) {
        ServiceStarter.context = context;
    }
}
