package com.pelvatix.dmt;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyWordDescriptionTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
	}

	@Test
	public void backButtonClosesTheScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyWordDescription.class)
				.putExtra("Id", 1).putExtra("FromLocalDB", true);
		KeyWordDescription screen = Robolectric.buildActivity(KeyWordDescription.class, intent).setup().get();
		screen.findViewById(R.id.btnBack).performClick();
		assertTrue(screen.isFinishing());
	}
}
