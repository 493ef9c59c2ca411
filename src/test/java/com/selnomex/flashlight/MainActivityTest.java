/*
 * Drives MainActivity through Robolectric to check lamp switching, the strobe-delay slider,
 * dialogs, lifecycle pauses and the keep-screen-on timeout. Each test calls start, which prepares
 * the phone through AppLauncher.phone, zeroes the static MainActivity.delay and keeps the
 * controller for later lifecycle steps. The lamp is read two ways: lamp.on and the button images
 * change at once on the main thread, while isLightOn catches up only when the strobe thread runs.
 * Because that thread is not driven by the looper, tests poll it with await or sleep.
 */
package com.selnomex.flashlight;

import static android.os.Looper.getMainLooper;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;

import extras.resume.action.ResumeAction;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tests can pause, resume, recreate or destroy the same activity that start built.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start(boolean flash) {
        AppLauncher.phone(flash);
        // delay is static and survives from one test to the next, so it is reset before every
        // setup.
        MainActivity.delay = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Polls the strobe thread's work until it shows. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline of ten seconds, because the strobe thread does not follow
        // Robolectric's looper clock; it checks every 5 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    private static void assertImages(MainActivity activity, int lamp, int led) {
        // getCreatedFromResId gives the resource a drawable came from, so this checks which image
        // the lamp button and the LED show.
        assertEquals(lamp, shadowOf(activity.flashButton.getDrawable()).getCreatedFromResId());
        assertEquals(led, shadowOf(activity.ledIndicator.getDrawable()).getCreatedFromResId());
    }

    private static void assertOn(MainActivity activity) {
        assertTrue(activity.lamp.on);
        assertImages(activity, R.drawable.flash_alert_lamp_light_mp_on, R.drawable.flash_light_strobe_light_mp_led_on);
    }

    private static void assertOff(MainActivity activity) {
        assertFalse(activity.lamp.on);
        assertImages(activity, R.drawable.flash_alert_lamp_light_mp_off, R.drawable.flash_light_strobe_light_mp_led_off);
    }

    private static void touch(View view, float x) {
        // Only ACTION_DOWN is sent, at y = 10 and the given x in the view's own coordinates; the
        // slider tests expect this single event to move the knob.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so any work the button's handler posted has run before the caller
        // checks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startLightsTheFlash() throws Exception {
        MainActivity activity = start(true);

        assertTrue(activity.lamp.isLightOn());
        assertOn(activity);
        // One sound load after startup.
        assertEquals(1, AppLauncher.sounds);

        // a rotation recreates the activity: the old one stops its strobe thread and frees the camera
        Field camera = FlashController.class.getDeclaredField("camera");
        camera.setAccessible(true);
        Camera first = (Camera) camera.get(activity.lamp);
        // recreate destroys the old activity and builds a new one. activity still refers to the
        // old instance, and controller.get() gives the new one.
        controller.recreate();
        assertFalse(activity.lamp.thread.isAlive());
        assertTrue(shadowOf(first).isReleased());
        assertTrue(controller.get().lamp.isLightOn());
    }

    @Test
    public void startWithoutFlashShowsTheErrorAndLeavesTheCameraAlone() throws Exception {
        // A one-element array lets the lambda record an exception thrown on the strobe thread,
        // which would otherwise not fail the test; the old handler is restored in finally.
        Throwable[] strobeFailure = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> strobeFailure[0] = failure);
        try {
            MainActivity activity = start(false);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Lamp Error", shadowOf(dialog).getTitle().toString());
            assertEquals("Sorry ! your device doesn't have flashlight LED . ", shadowOf(dialog).getMessage().toString());
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            assertFalse(dialog.isShowing());

            // the strobe thread calls turnOn, then turnOff once the lamp is switched off: both must leave the camera alone
            Thread.sleep(100);
            activity.flashButton.performClick();
            Thread.sleep(200);
            assertFalse(activity.lamp.isLightOn());
            assertNull(strobeFailure[0]);

            // closing has no camera to free, but still stops the strobe thread
            controller.pause().stop().destroy();
            assertFalse(activity.lamp.thread.isAlive());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void lampButtonSwitchesOffAndOn() throws Exception {
        MainActivity activity = start(true);

        activity.flashButton.performClick();
        assertOff(activity);
        // The images switch at once; the light follows when the strobe thread next runs.
        await(() -> !activity.lamp.isLightOn());

        activity.flashButton.performClick();
        assertOn(activity);
        // Switching back on loads the sound again: one load from start plus one from this click
        // gives 2.
        assertEquals(2, AppLauncher.sounds);
        await(() -> activity.lamp.isLightOn());
    }

    @Test
    public void sliderSetsTheStrobeDelay() throws Exception {
        MainActivity activity = start(true);
        View track = activity.findViewById(R.id.linearLayout_t);
        View knob = activity.findViewById(R.id.button_t);
        // The knob's travel: x is its left edge, so it can move from 0 to the track width less its
        // own width.
        float length = track.getWidth() - knob.getWidth();

        // Touching half a knob past a tenth of the travel centres the knob there; for example,
        // with a 400 px travel the knob's left edge moves to 40 and delay reads 100.
        touch(track, knob.getWidth() / 2 + length / 10);

        assertEquals(length / 10, knob.getX(), 0.01);
        assertEquals(100, MainActivity.delay, 0.01);
        // With a nonzero delay the strobe blinks, so the light is seen off and then on again.
        await(() -> !activity.lamp.isLightOn());
        await(() -> activity.lamp.isLightOn());
    }

    @Test
    public void sliderKeepsTheKnobOnTheTrack() throws Exception {
        MainActivity activity = start(true);
        View track = activity.findViewById(R.id.linearLayout_t);
        View knob = activity.findViewById(R.id.button_t);

        MainActivity.delay = 500;
        // A touch left of the track clamps both the knob and the delay to 0, replacing the 500 set
        // above.
        touch(track, -50);
        assertEquals(0, knob.getX(), 0);
        assertEquals(0, MainActivity.delay, 0);
        await(() -> activity.lamp.isLightOn());
        // With delay 0 the light stays steady: ten checks 30 ms apart never find it off.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            assertTrue("the light stays steady", activity.lamp.isLightOn());
        }

        // Past the right end, the knob stops flush with the track's far edge.
        touch(track, track.getWidth() + 100);
        assertEquals(track.getWidth() - knob.getWidth(), knob.getX(), 0);
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = start(true);
        // Activity handles back on key up after a tracked key down, so both events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // Not cancelable, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());

        // The negative button closes the dialog and leaves the lamp on.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertOn(activity);

        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This security manager turns System.exit into a SecurityException carrying the status, so
        // the test JVM keeps running. checkPermission allows everything so that installing and
        // later removing the manager succeeds.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            // Reached only if the positive button returns without calling System.exit.
            fail("the process did not end");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The lamp was switched off before the exit call threw, so it was turned off ahead of
        // exiting.
        assertOff(activity);
    }

    @Test
    public void pauseSwitchesOffAndResumeOn() throws Exception {
        MainActivity activity = start(true);

        // While the activity runs, the keyguard lock is disabled, which keeps the lock screen
        // away.
        assertFalse(shadowOf(activity.lock).isEnabled());
        controller.pause();
        assertOff(activity);
        assertTrue("the lock screen is back", shadowOf(activity.lock).isEnabled());
        await(() -> !activity.lamp.isLightOn());

        // performed is a static counter shared by every test, so it is compared with a snapshot
        // rather than a fixed number.
        int performed = ResumeAction.performed;
        controller.resume();
        assertOn(activity);
        assertEquals(2, AppLauncher.sounds);
        assertEquals(performed + 1, ResumeAction.performed);
        assertFalse(shadowOf(activity.lock).isEnabled());
        PlusOneButton plusOne = activity.findViewById(R.id.plus_one_button);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.flashlight", plusOne.getUrl());
        await(() -> activity.lamp.isLightOn());
    }

    @Test
    public void screenStaysOnForFiveMinutes() {
        MainActivity activity = start(true);
        assertNotEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);

        // idleFor advances the looper's simulated clock and runs the tasks that fall due. After 4
        // minutes the flag remains; once 5 minutes have passed, it has been cleared.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void bannerLoadsAnAd() {
        MainActivity activity = start(true);
        AdView adView = activity.findViewById(R.id.adView);

        // Only the request kept by the stub AdView can be checked, since that view fetches
        // nothing.
        assertNotNull(adView.getRequest());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void lampPauseAndResumeOnlyActOnAChange() {
        MainActivity activity = start(true);
        ImageView button = activity.flashButton;
        ImageView led = activity.ledIndicator;

        // The lamp is already on from start, so resume changes nothing and loads no sound.
        activity.lamp.resume(button, led);
        assertTrue(activity.lamp.on);
        assertEquals("no extra sound", 1, AppLauncher.sounds);

        // A second pause on a lamp that is already off must leave it off with the same images.
        activity.lamp.pause(button, led);
        activity.lamp.pause(button, led);
        assertOff(activity);
    }
}
