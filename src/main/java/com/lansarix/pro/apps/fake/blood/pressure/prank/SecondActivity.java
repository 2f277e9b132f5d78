/*
 * Shows a made-up blood pressure and pulse reading. Each value is drawn at random within a fixed
 * range when the screen is created and shown in the DigitalDismay.otf font under an ad banner.
 */
package com.lansarix.pro.apps.fake.blood.pressure.prank;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class SecondActivity extends Activity {

	// Float type
	Float f1, f2;

	// Int type
	int temp_int;
	int systolic;
	int diastolic;
	int pulse_reading;

	// AdMob
	private AdView adview;
	private LinearLayout adLayout;

	// Type Face
	private Typeface tf;

	// ImageView
	ImageView img;

	// TextView
	TextView pulse;
	TextView systolicText;
	TextView diastolicText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.second_activity);

		// Retrieve the font from the asset folder
		tf = Typeface.createFromAsset(getAssets(), "DigitalDismay.otf");

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adReq = new AdRequest.Builder().build();
		adview.loadAd(adReq);

		systolicText = (TextView) findViewById(R.id.systolic);
		diastolicText = (TextView) findViewById(R.id.diastolic);
		pulse = (TextView) findViewById(R.id.pulse);
		Random ran = new Random();
		// nextInt(15) gives 0 to 14, so systolic falls in 112 to 126; likewise diastolic is 73 to
		// 86 and pulse 70 to 73.
		systolic = ran.nextInt(15) + 112;
		diastolic = ran.nextInt(14) + 73;
		pulse_reading = ran.nextInt(4) + 70;
		// Appending to an empty string turns the int into text; the leading spaces on the other
		// two values pad them within their views.
		systolicText.setText(systolic + "");
		systolicText.setTypeface(tf);
		diastolicText.setText("  " + diastolic);
		diastolicText.setTypeface(tf);
		pulse.setText("     " + pulse_reading);
		pulse.setTypeface(tf);

	}
}
