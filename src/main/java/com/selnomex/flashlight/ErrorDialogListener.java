/*
 * Handles the OK button of the no-flash alert from openCamera; it keeps the controller but does
 * nothing, so the dialog just closes.
 */
package com.selnomex.flashlight;

import android.content.DialogInterface;

class ErrorDialogListener implements android.content.DialogInterface.OnClickListener {
    final FlashController controller;

    ErrorDialogListener(FlashController controller) {
        this.controller = controller;
      
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
