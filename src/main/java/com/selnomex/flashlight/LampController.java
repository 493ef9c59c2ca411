package com.selnomex.flashlight;

import android.content.Context;
import android.widget.ImageView;

/**
 * on holds the user's on/off choice that StrobeTask reads. lightOn in the parent holds the flash
 * mode last applied.
 */
public class LampController extends FlashController {
    public LampController(Context context) {
		super(context);
		soundPlayer = new SoundPlayer(context);
	}

	/**
	 * Starts true to match init(), which turns the light on. It is also read from the strobe
	 * thread.
	 */
	boolean on = true;// check if on or off

    int level = 1;

    private SoundPlayer soundPlayer;// sound player for lamp energized sound

    Thread thread;// strobe thread, stopped by release()

    //controlling the lamp light according to on ,off
    public void toggle(ImageView flashButton, ImageView ledIndicator) {
        if (on) {
            on = false;
            showOffImages(flashButton, ledIndicator);
        } else {
            on = true;
            showOnImages(flashButton, ledIndicator);
        }
    }

    /**
     * pause and resume do nothing when the lamp is already in the target state, so repeated calls
     * play no extra sound.
     */
    public void pause(ImageView flashButton, ImageView ledIndicator) {
        if (on) {
            on = false;
            showOffImages(flashButton, ledIndicator);
        }
    }

    public void resume(ImageView flashButton, ImageView ledIndicator) {
        if (!on) {
            on = true;
            showOnImages(flashButton, ledIndicator);
        }
    }

    public void showOffImages(ImageView flashButton, ImageView ledIndicator) {
        flashButton.setImageResource(R.drawable.flash_alert_lamp_light_mp_off);
        ledIndicator.setImageResource(R.drawable.flash_light_strobe_light_mp_led_off);
    }

    /**
     * The load sound plays on every switch to on.
     */
    public void showOnImages(ImageView flashButton, ImageView ledIndicator) {
        flashButton.setImageResource(R.drawable.flash_alert_lamp_light_mp_on);
        ledIndicator.setImageResource(R.drawable.flash_light_strobe_light_mp_led_on);
        soundPlayer.playSound();
        
    }

    /**
     * The camera must be opened before turnOn, because turnOn uses its parameters.
     */
    public void init() {
        openCamera();
        soundPlayer.playSound();
        turnOn();
    }
    public void startStrobe() {
         thread = new Thread(new StrobeTask(this));
        thread.start();
    }

    /**
     * Stops the strobe thread and waits for it, so it no longer uses the camera, then releases the camera.
     */
    public void release() {
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        releaseCamera();
    }
}
