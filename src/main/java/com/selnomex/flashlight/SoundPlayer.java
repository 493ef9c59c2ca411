package com.selnomex.flashlight;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays R.raw.load once each time playSound is called.
 */
public class SoundPlayer {
    private Context context;
    private MediaPlayer player;
    
    public SoundPlayer(Context context) {
        this.context = context;
       
    }
    
    //play loading sound
    public void playSound() {
        // A new MediaPlayer is created on every call and replaces the previous one, which is released.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(context, R.raw.load);
        player.start(); 
    }
}
