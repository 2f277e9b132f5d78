/*
 * Builds SecondActivity once and checks its three random figures: each TextView must hold an
 * integer inside its range, after exactly the given run of leading spaces.
 */
package com.lansarix.pro.apps.fake.blood.pressure.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

	// Checks the text's leading spaces and returns its number, which must lie in [low, high].
	private static int reading(Activity activity, int id, String spaces, int low, int high) {
		String text = ((TextView) activity.findViewById(id)).getText().toString();
		// parseInt throws NumberFormatException on text that is not a whole number, and the test
		// then fails.
		int value = Integer.parseInt(text.trim());
		// Diastolic text "  80" trims to 80 and "  " + 80 rebuilds it, while "  +80" parses to 80
		// but rebuilds differently and fails.
		assertEquals(spaces + value, text);
		assertTrue(text, value >= low && value <= high);
		return value;
	}

	@Test
	public void showsARandomReadingInRange() {
		SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
		reading(activity, R.id.systolic, "", 112, 126);
		reading(activity, R.id.diastolic, "  ", 73, 86);
		reading(activity, R.id.pulse, "     ", 70, 73);
	}
}
