/*
 * Drives MainActivity under Robolectric, where a test moves the scan forward only by idling the
 * main looper for set spans of its clock. setUp gives the shadow media player a 5 s track for the
 * scanning sound, builds and resumes the activity and keeps the scanner view; the touch, tap and
 * shown helpers come from StartActivityTest. The tests check that the How to Use popup blocks the
 * scanner, that a held scan ends in a dialog, a vibration and SecondActivity, and that lifting
 * early stops it all and releases the players.
 */
package com.lansarix.pro.apps.fake.blood.pressure.prank;

import static com.lansarix.pro.apps.fake.blood.pressure.prank.StartActivityTest.shown;
import static com.lansarix.pro.apps.fake.blood.pressure.prank.StartActivityTest.tap;
import static com.lansarix.pro.apps.fake.blood.pressure.prank.StartActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept to drive the lifecycle later, for the trip back from SecondActivity and to destroy the
	 * screen.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ImageView scanner;
	/**
	 * Idling this looper runs the posted work and frames that are due by its clock.
	 */
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	@Before
	public void setUp() {
		// The host's media player plays what it is told of: raw/scanning, a 5 s tone.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.scanning),
				new MediaInfo(5000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		scanner = activity.findViewById(R.id.scanner);
		// Frames, and so the scan line's animation, follow the looper's clock alone.
		ShadowChoreographer.setPaused(true);
	}

	// Lets time pass on the main looper in small steps, so that each frame and tick runs when due.
	private void pass(long ms) {
		// In 5 ms steps pass(1600) makes 320 calls; a time that is not a multiple of 5 rounds up,
		// so pass(1001) moves the clock 1005 ms.
		for (long t = 0; t < ms; t += 5)
			looper.idleFor(Duration.ofMillis(5));
	}

	private ImageView view(int id) {
		return activity.findViewById(id);
	}

	@Test
	public void howToUseBlocksTheScannerUntilDismissed() throws Exception {
		tap(view(R.id.info));
		// The latest popup the app has shown is the one the info tap opened.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		assertEquals("How to Use", ((TextView) content.findViewById(R.id.pop_up_gun)).getText().toString());
		// The \\A delimiter matches only at the start of input, so next() returns the whole asset,
		// which the popup must show unchanged.
		String info = new Scanner(activity.getAssets().open("info.txt"), "UTF-8").useDelimiter("\\A").next();
		assertEquals(info, ((TextView) content.findViewById(R.id.scroll_text)).getText().toString());

		// While the popup shows, the scanner does not take the touch and stays on the red box.
		assertFalse(touch(scanner, MotionEvent.ACTION_DOWN));
		assertEquals(R.drawable.box_red, shown(scanner));
		tap(view(R.id.info));
		// A second info tap opens no new popup, as the latest one is still the same object.
		assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		content.findViewById(R.id.dismiss).performClick();
		assertFalse(popup.isShowing());
		assertTrue(touch(scanner, MotionEvent.ACTION_DOWN));
		assertEquals(R.drawable.box_green, shown(scanner));
	}

	@Test
	public void scanHeldToTheEndOpensTheReading() throws Exception {
		assertTrue(touch(scanner, MotionEvent.ACTION_DOWN));
		assertEquals(R.drawable.box_green, shown(scanner));
		assertEquals(R.drawable.green_thumb, shown(view(R.id.print_icon)));
		// After 1.6 s the scan line is shown on its ray_14 frame, but the reading dialog is not up
		// yet.
		pass(1600);
		assertEquals(View.VISIBLE, view(R.id.seekbarImg1).getVisibility());
		assertEquals(R.drawable.ray_14, shown(view(R.id.seekbarImg1)));
		assertNull(ShadowDialog.getLatestDialog());

		// The scan line's animation ends on the host's clock; the dialog then waits 2 s.
		pass(2000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog comes with one vibration of 100 ms.
		assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Vibrator.class)).getMilliseconds());
		Intent started = null;
		// The start is waited for in real time, up to 100 sleeps of 50 ms, about 5 s, idling the
		// looper after each so that work posted to it runs; if nothing starts, started stays null.
		for (int i = 0; i < 100 && started == null; i++) {
			Thread.sleep(50);
			looper.idle();
			started = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
		// Opening SecondActivity also closes the dialog.
		assertFalse(dialog.isShowing());

		// Back on the screen, the scanner is idle again.
		controller.pause().stop().restart().start().resume();
		// After the return trip through stop and restart the box shows red.
		assertEquals(R.drawable.box_red, shown(scanner));
	}

	@Test
	public void liftingTheFingerEarlyStopsTheScan() {
		// Lifting after 1 s, short of the 3.6 s the held scan above needed, puts the box and thumb
		// back to red and hides the scan line.
		touch(scanner, MotionEvent.ACTION_DOWN);
		pass(1000);
		touch(scanner, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.box_red, shown(scanner));
		assertEquals(R.drawable.red_thumb, shown(view(R.id.print_icon)));
		assertEquals(View.INVISIBLE, view(R.id.seekbarImg1).getVisibility());

		// Five more seconds bring no dialog and no started activity, so no delayed step outlived
		// the lift.
		pass(5000);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The lifted scan's player is released by the next scan, the last one when the screen goes.
		MediaPlayer lifted = ReflectionHelpers.getField(activity, "mediaPlayer");
		// The old player is in END, the state after release, as soon as the new scan has begun.
		touch(scanner, MotionEvent.ACTION_DOWN);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(lifted).getState());
		MediaPlayer playing = ReflectionHelpers.getField(activity, "mediaPlayer");
		// Destroying the screen releases the player of the scan still running.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		// Nor does the thermometer's tick outlive the screen.
		looper.idle();
		// With all due work run, a zero next task time means nothing is left queued on the looper,
		// not even a repeating tick.
		assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
	}
}
