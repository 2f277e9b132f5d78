/*
 * Opening screen where the user taps a male or female picture before going on to the scan screen.
 * Tapping one shows its highlighted image and the other's plain one, and the next button works
 * only after a pick. The choice itself is not stored or passed on, and the intent to MainActivity
 * carries no extras.
 */
package com.lansarix.pro.apps.fake.blood.pressure.prank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class StartActivity extends Activity implements OnClickListener {
	// ImageView
	private ImageView male;
	private ImageView female;

	// Typeface
	private Typeface tf;

	// Button
	private Button next;

	// TextView
	private TextView start;

	// AdMob
	private AdView adview;
	private LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adReq = new AdRequest.Builder().build();
		adview.loadAd(adReq);

		male = (ImageView) findViewById(R.id.male_pic);
		female = (ImageView) findViewById(R.id.female_pic);
		start = (TextView) findViewById(R.id.bttn);
		next = (Button) findViewById(R.id.next_button);

		// Retrieve the font from the asset folder
		tf = Typeface.createFromAsset(getAssets(), "DigitalDismay.otf");
		male.setOnClickListener(this);
		female.setOnClickListener(this);
		next.setOnClickListener(this);
		// Must follow setOnClickListener, which makes a view clickable; until a picture is tapped
		// the button ignores clicks.
		next.setClickable(false);

	}

	@Override
	public void onClick(View v) {
		// One listener serves all three views, told apart by view id; picture taps may repeat, and
		// each one just redraws both images.
		switch (v.getId()) {

		case R.id.male_pic:
			male.setImageResource(R.drawable.male2);
			female.setImageResource(R.drawable.female);
			next.setClickable(true);
			break;

		case R.id.female_pic:
			male.setImageResource(R.drawable.male);
			female.setImageResource(R.drawable.female2);
			next.setClickable(true);
			break;

		case R.id.next_button:
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);

			break;

		}

	}
}
