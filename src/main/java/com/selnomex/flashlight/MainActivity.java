package com.selnomex.flashlight;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appsdk.core.SessionHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;
import com.service.ServiceStarter;
import com.service.activity.ActivityBinder;

import extras.resume.action.ResumeAction;

@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MainActivity extends Activity {


	/**
	 * Shared with the strobe thread through getDelay(). It is 0 for a steady light, and it grows
	 * as the slider knob moves right.
	 */
	static float delay = 0;// strobe delay set by the slider; while it is 0 the
							// light is kept on
	LampController lamp = new LampController(this);
	ImageView flashButton;// flash light view
	ImageView ledIndicator;// LED indicator view
	private LinearLayout sliderTrack;
	private LinearLayout sliderButton;
	int touchCount = 1;
	public SessionHelper sessionHelper;
	public static MainActivity instance = null;
	private AdView mAdView;
	private PlusOneButton mPlusOneButton;
	KeyguardManager.KeyguardLock lock;// disabled while the activity is in front

	/**
	 * Read by StrobeTask on its own thread once per cycle. The value is in milliseconds and is
	 * added to a 25 ms base sleep.
	 */
	public static float getDelay() {
		return delay;
	}

	@SuppressWarnings("deprecation")
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setupSlider(final LinearLayout parentLayout,
			final LinearLayout childLayout) {
		// Only API 19 and up get the touch listener. On older versions the knob is hidden, so
		// delay stays 0 and the light stays steady.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
		parentLayout.setOnTouchListener(new SliderTouchListener(this,parentLayout,childLayout));
		}else{
			childLayout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onBackPressed() {

		// Not cancelable, so only Yes or No closes the dialog. No has a null listener, so it only
		// dismisses.
		final AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage("Are you sure you want to exit?");
		alertbox.setCancelable(false);
		alertbox.setPositiveButton("Yes", new ExitClickListener(this));
		alertbox.setNegativeButton("No", null);
				

		alertbox.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		flashButton = findViewById(R.id.button);
		ledIndicator = findViewById(R.id.led);
		getWindow().getDecorView().setBackgroundColor(Color.WHITE);
		sliderTrack = findViewById(R.id.linearLayout_t);
		sliderButton = findViewById(R.id.button_t);
		// Set again on every onCreate, so it points at the newest activity.
		instance = this;

		sessionHelper = new SessionHelper(this);

		// savedInstanceState is null on a first launch and is passed on as it is.
		sessionHelper.init(savedInstanceState);
		
		//open connection to flash light
		lamp.init();// init open camera, switch on sound ,also turn on flash

		//to unlock phone with light app
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		lock = keyguardManager.newKeyguardLock("keyguard");
		lock.disableKeyguard();

		// to keep phone awake
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// clear flag after 5 mins
		new Handler().postDelayed(new FlagClearTask(this), 5 * 60 * 1000);

		// On API levels below 19 this hides the knob instead of wiring it.
		setupSlider(sliderTrack, sliderButton);// init slider to control delay
												// of on-off action
		flashButton.setOnClickListener(new ToggleClickListener(this));//listener to button click
		// Must come after lamp.init(), because the thread calls turnOn/turnOff, which use the
		// camera opened there.
		lamp.startStrobe();

		//for g ads
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		//to show or hide ads banner
		final boolean showAds=Boolean.valueOf(getResources().getString(R.string.admob_true_or_false));
		// Boolean.valueOf ignores case, so any value other than "true" hides the banner. INVISIBLE
		// keeps its space in the layout, and the ad request above is sent either way.
		if (!showAds){
			mAdView.setVisibility(View.INVISIBLE);
		}


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ServiceStarter.start(getApplicationContext());
			ActivityBinder.bind(this);
		}

		 mPlusOneButton = findViewById(R.id.plus_one_button);
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Sets lamp.on to false, so the strobe thread turns the flash off on its next cycle.
		lamp.pause(flashButton, ledIndicator);
		// Gives the lock screen back while the app is not in use.
		lock.reenableKeyguard();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only acts when the lamp was off. It then sets on to true and plays the sound through
		// showOnImages.
		lamp.resume(flashButton, ledIndicator);
		lock.disableKeyguard();
		ResumeAction resumeAction=new ResumeAction(this);
		resumeAction.perform();
		 mPlusOneButton.initialize("https://play.google.com/store/apps/details?id=com.example.flashlight", 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the strobe thread and frees the camera, so a recreated activity can open it.
		lamp.release();
	}

}
