package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the social sign-in service's +1 button. It keeps the address and request code that
 * it is handed; it signs in to nothing.
 */
public class PlusOneButton extends View {
    private String url;
    private int requestCode;

    /**
     * A plain View here, while the real PlusOneButton is a FrameLayout.
     */
    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url, int requestCode) {
        this.url = url;
        this.requestCode = requestCode;
    }

    public String getUrl() {
        return url;
    }
}
