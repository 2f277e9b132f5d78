/*
 * Checks StartActivity's figure picker and holds the touch helpers that MainActivityTest imports.
 * touch dispatches a raw event and idles the main looper, tap sends a down and an up, and shown
 * reads which drawable resource an ImageView was built from.
 */
package com.lansarix.pro.apps.fake.blood.pressure.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	// A finger tap, as the screen gets it: performClick would skip the clickable flag.
	static boolean touch(View v, int action) {
		long t = SystemClock.uptimeMillis();
		// Pointer at (1, 1) with no meta state; the result tells whether the view or its listener
		// took the event.
		boolean handled = v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
		// The click that an up event triggers is posted, not run at once, so the looper is idled
		// before returning.
		shadowOf(Looper.getMainLooper()).idle();
		return handled;
	}

	static void tap(View v) {
		touch(v, MotionEvent.ACTION_DOWN);
		touch(v, MotionEvent.ACTION_UP);
	}

	static int shown(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void nextOpensTheScanOnlyAfterAFigureIsPicked() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		ImageView male = activity.findViewById(R.id.male_pic);
		ImageView female = activity.findViewById(R.id.female_pic);
		View next = activity.findViewById(R.id.next_button);

		tap(next);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Picking one figure shows its selected drawable and the other's plain one; picking the
		// other swaps them.
		tap(male);
		assertEquals(R.drawable.male2, shown(male));
		assertEquals(R.drawable.female, shown(female));
		tap(female);
		assertEquals(R.drawable.male, shown(male));
		assertEquals(R.drawable.female2, shown(female));

		tap(next);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
	}
}
