/*
 * Runs the scan screen. Holding a finger on the scanner image plays a sound, slides the scan line
 * animation and steps through the thermometer images. If the finger is still down when the
 * animation ends, the phone vibrates, a two-second "Calculating" dialog shows and SecondActivity
 * opens. Lifting early turns the screen red and cancels the result. The touch listener, the
 * animation listener and the 100 ms handler loop share the flag and counter fields, all on the
 * main thread, and the info popup blocks scanner touches until it is dismissed.
 */
package com.lansarix.pro.apps.fake.blood.pressure.prank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

	// ImageView
	ImageView info;
	ImageView PrintIcon;
	ImageView scanner;
	ImageView ScanLine;
	ImageView thermometer;

	// Double type
	double counter;
	double checker;

	// Boolean type
	Boolean checkStatus = true;
	/**
	 * check and checkStatus decide at the animation's end whether to show a result: a press clears
	 * both, a lift sets check, and onAnimationEnd sets checkStatus only when check is still false.
	 */
	Boolean check = false;
	private Boolean thermometerRunning = true;
	/**
	 * False while the info popup is open; the scanner's touch listener then returns false and
	 * ignores touches.
	 */
	private Boolean touch_check = true;

	// Int type
	int count = 0;
	/**
	 * ms counts 100 ms ticks down from 20 and count counts rounds of them; animate traces how the
	 * two end a scan.
	 */
	int ms = 0;
	/**
	 * Grows by 8 on each working tick to pick one of the fourteen ray images; only ACTION_UP
	 * resets it.
	 */
	int count1 = 0;

	// AdMob
	private AdView adview;
	private LinearLayout adLayout;

	// MediaPlayer
	private MediaPlayer mediaPlayer;

	// ProgressDialog
	private ProgressDialog dialog;

	// SeekBar
	SeekBar seek;

	// Handler that holds the pending thermometer tick
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		// AdMob banner
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adReq = new AdRequest.Builder().build();
		adview.loadAd(adReq);

		// ImageView
		ScanLine = (ImageView) findViewById(R.id.scan_line);
		PrintIcon = (ImageView) findViewById(R.id.print_icon);
		scanner = (ImageView) findViewById(R.id.scanner);
		thermometer = (ImageView) findViewById(R.id.seekbarImg1);
		info = (ImageView) findViewById(R.id.info);
		info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Blocks scanner touches and further info taps so only one popup is open; the
				// dismiss button undoes both.
				touch_check = false;
				info.setClickable(false);
				LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				final View popupView = layoutInflater.inflate(R.layout.popup,
						null);
				final PopupWindow popupWindow = new PopupWindow(popupView,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				TextView pop_up_gun = (TextView) popupView
						.findViewById(R.id.pop_up_gun);
				TextView scroll_text = (TextView) popupView
						.findViewById(R.id.scroll_text);

				scroll_text.setTextSize(10);
				scroll_text.setTextColor(Color.WHITE);
				pop_up_gun.setText("How to Use");
				// The help text is whatever Read_File's LoadData returns for info.txt.
				scroll_text.setText(new Read_File(getBaseContext())
						.LoadData("info.txt"));
				Button btnDismiss = (Button) popupView
						.findViewById(R.id.dismiss);
				btnDismiss.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						touch_check = true;
						info.setClickable(true);
						popupWindow.dismiss();
					}
				});

				popupWindow
						.showAtLocation(info, Gravity.CENTER, 0, 0);

			}
		});

		animate();

		final Animation anim = AnimationUtils.loadAnimation(this,
				R.drawable.move_anim);
		anim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Resets the thermometer loop for a fresh run of about 8.6 s, as traced in
				// animate.
				count = 4;
				ms = 0;
				thermometerRunning = true;
				// The thermometer is shown only while a scan runs.
				thermometer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				Toast.makeText(getApplicationContext(), "Repeat Method",
						Toast.LENGTH_SHORT).show();
				Log.e("Repeat Method", "Repeat Method");

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Log.e("Animation End", "Animation End");
				mediaPlayer.stop();
				// A lift before this point set check, so checkStatus stays false and no result is
				// shown; if the finger is still down, check is false and the scan counts as
				// complete.
				if (check == false)
					checkStatus = true;
				if (checkStatus == true) {
					scanner.setImageResource(R.drawable.box_green);
					Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					v.vibrate(100);
					new CalculatingTask().execute();
				}
				counter = 0;
			}
		});

		scanner.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (touch_check) {
					scanner.setImageResource(R.drawable.box_green);
					PrintIcon.setVisibility(View.VISIBLE);
					ScanLine.bringToFront();
					// Actions other than down and up, such as moves, only reach the lines above
					// and refresh the green images.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						PrintIcon.setImageResource(R.drawable.green_thumb);
						playSound(R.raw.scanning);
						ScanLine.startAnimation(anim);
						check = false;
						checkStatus = false;
						break;

					case MotionEvent.ACTION_UP:
						Log.e("Action up", "Action up");
						checkStatus = false;
						mediaPlayer.stop();
						// Stops the thermometer loop at once; it is shown again on the next
						// onAnimationStart.
						thermometerRunning = false;
						count1 = 0;
						thermometer.setVisibility(View.INVISIBLE);
						scanner.setImageResource(R.drawable.box_red);
						PrintIcon.setImageResource(R.drawable.red_thumb);
						// checkStatus was just set false, so this always marks the lift for
						// onAnimationEnd.
						if (checkStatus == false)
							check = true;
						scanner.setImageResource(R.drawable.box_red);
						PrintIcon.setImageResource(R.drawable.red_thumb);

						ScanLine.clearAnimation();

						break;
					}

					// Consuming the event lets this listener receive the ACTION_UP that follows
					// its ACTION_DOWN.
					return true;
				} else
					return false;
			}
		});
	}

	// Animate
	private void animate() {
		// The runnable reposts itself every 100 ms until onDestroy removes it. It does work only
		// while thermometerRunning is true. After onAnimationStart sets count to 4 and ms to 0,
		// count drops on ticks 1, 22, 43, 64 and 85. On tick 86 count is below 0, so ticking stops
		// after about 8.6 s.
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (thermometerRunning) {
					ms--;
					// Once count drops below zero the loop idles until onAnimationStart sets it
					// going again.
					if (count < 0) {
						thermometerRunning = false;
					} else {

						if (ms < 0) {
							ms = 20;
							count--;
						}

						// With count1 at 8, 16 and so on up to 112, the image steps through ray_1
						// to ray_14, one per tick, so a full sweep takes 1.4 s and then the last
						// image stays.
						count1 += 8;
						if (count1 == 8) {
							thermometer.setImageResource(R.drawable.ray_1);
						} else if (count1 == 16) {
							thermometer.setImageResource(R.drawable.ray_2);
						} else if (count1 == 24) {
							thermometer.setImageResource(R.drawable.ray_3);
						} else if (count1 == 32) {
							thermometer.setImageResource(R.drawable.ray_4);
						} else if (count1 == 40) {
							thermometer.setImageResource(R.drawable.ray_5);
						} else if (count1 == 48) {
							thermometer.setImageResource(R.drawable.ray_6);
						} else if (count1 == 56) {
							thermometer.setImageResource(R.drawable.ray_7);
						} else if (count1 == 64) {
							thermometer.setImageResource(R.drawable.ray_8);
						} else if (count1 == 72) {
							thermometer.setImageResource(R.drawable.ray_9);
						} else if (count1 == 80) {
							thermometer.setImageResource(R.drawable.ray_10);
						} else if (count1 == 88) {
							thermometer.setImageResource(R.drawable.ray_11);
						} else if (count1 == 96) {
							thermometer.setImageResource(R.drawable.ray_12);
						} else if (count1 == 104) {
							thermometer.setImageResource(R.drawable.ray_13);
						} else if (count1 == 112) {
							thermometer.setImageResource(R.drawable.ray_14);
						}

					}
				}
				// Each run posts the next, and the field keeps the newest Handler so onDestroy can
				// remove the pending post.
				animate();
			}
		}, 100);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each return to the screen, such as coming back from SecondActivity, so the
		// scanner starts red again.
		scanner.setImageResource(R.drawable.box_red);
		PrintIcon.setImageResource(R.drawable.red_thumb);

	}

	@Override
	protected void onDestroy() {
		// Stops the tick loop, which would otherwise keep posting after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null)
			mediaPlayer.release();
		// A dialog still up when the screen goes would leak its window, and the task's later
		// dismiss would throw.
		if (dialog != null)
			dialog.dismiss();
		super.onDestroy();
	}

	// Method for playing sound

	public void playSound(int tone) {
		try {
			// The last scan's player, stopped by a lift or by the animation's end, is let go.
			if (mediaPlayer != null)
				mediaPlayer.release();
			// seekTo(0) then start plays from the beginning; any exception in this setup is caught
			// and dropped, so the scan goes on without sound.
			mediaPlayer = MediaPlayer.create(this, tone);
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// The player frees itself at the end of the clip and nulls the field, so the
					// next playSound or onDestroy does not release it again.
					mp.stop();
					mp.release();
					mediaPlayer = null;
				}
			});

		} catch (Exception e) {
		}
	}

	private class CalculatingTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// Kept in the field so onDestroy can dismiss it.
			dialog = ProgressDialog.show(MainActivity.this, "",
					"Calculating ...", true);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The wait runs off the main thread, so the screen stays responsive for the two
				// seconds.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after the two-second wait.
			dialog.dismiss();
			Intent i = new Intent(getApplicationContext(), SecondActivity.class);
			startActivity(i);

		}
	}

}
