/*
 * Sets up a simulated phone under Robolectric and, through one JUnit test, builds MainActivity,
 * reports the lamp state and draws the window into a PNG. MainActivityTest also calls phone, so
 * the flash feature and the sound counter are set before each activity is built. The counter is
 * shared static state, so phone must run before building or the count carries over.
 */
package com.selnomex.flashlight;

import static android.content.pm.PackageManager.FEATURE_CAMERA_FLASH;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start: Robolectric is the Android host here, and this does the host's part. Run it with
 * `mvn -q test -Dtest=AppLauncher`; plain `mvn test` leaves it out. It starts MainActivity on a phone
 * with a camera flash, prints whether the flash is lit and saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /** How many times the app has loaded its sound since the last call to phone. */
    static int sounds;

    /** Sets the device up as a phone with or without a camera flash, whose media player gives each sound a length. */
    static void phone(boolean flash) {
        // This must run before the activity is built, because startup already reacts to the flash
        // feature: without it, an error dialog shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(FEATURE_CAMERA_FLASH, flash);
        sounds = 0;
        // Every MediaPlayer data source now reports a 300 ms duration with no preparation delay,
        // and each lookup bumps sounds, so one loaded sound gives sounds == 1.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds++;
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    @Test
    public void start() throws Exception {
        phone(true);
        // setup() runs create, start, postCreate, resume and makes the window visible, so the lamp
        // has already gone through its start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Flash lit: " + activity.lamp.isLightOn());

        View decor = activity.getWindow().getDecorView();
        // setup has laid out the decor view, so its size is the screen's; native graphics mode
        // makes draw paint real pixels.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // A relative path, so it lands under the working directory's target folder, which must
        // exist or FileOutputStream throws.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }
}
