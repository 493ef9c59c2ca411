package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view. It keeps the request that it is handed; it fetches and
 * shows no ad.
 */
public class AdView extends View {
    private AdRequest request;

    /**
     * A plain View here, while the real AdView is a ViewGroup.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    public AdRequest getRequest() {
        return request;
    }
}
