/*
 * Checks the splash screen's term count text and its timed handoff to MainActivity, with the main
 * looper advanced by hand.
 */
package com.pelvatix.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
	}

	@Test
	public void showsTermCountThenOpensMainScreenAfterThreeSeconds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("12000 Terms & Abbreviations.",
				TestSupport.text(splash, R.id.tvWordsCount));

		// At 2900 ms nothing has started. By 3000 ms the main screen has started and the splash is
		// finishing, so the delay is over 2.9 and at most 3 seconds.
		TestSupport.idleFor(2900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		TestSupport.idleFor(100);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
