/*
 * Checks that the description screen's back control draws its label and closes the screen. Native
 * graphics mode makes drawing real. The test renders the frame holding the button and then the
 * button alone, and counts pixels inside the button's bounds that differ and have a red channel
 * above 128. More than 20 such pixels means a light label is drawn over the button.
 */
package com.pelvatix.dmt;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyWordDescriptionTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
	}

	@Test
	public void backButtonShowsItsWordAndClosesTheScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyWordDescription.class)
				.putExtra("Id", 1).putExtra("FromLocalDB", true);
		KeyWordDescription screen = Robolectric.buildActivity(KeyWordDescription.class, intent).setup().visible().get();
		View frame = screen.findViewById(R.id.btnBackFrame);
		View button = screen.findViewById(R.id.btnBack);
		Bitmap withWord = drawn(frame);
		Bitmap buttonAlone = drawn(button);
		int changed = 0;
		for (int x = 0; x < button.getWidth(); x++)
			for (int y = 0; y < button.getHeight(); y++)
				if (withWord.getPixel(x, y) != buttonAlone.getPixel(x, y) && Color.red(withWord.getPixel(x, y)) > 128)
					changed++;
		assertTrue("the word Back is drawn light over the button", changed > 20);
		button.performClick();
		assertTrue(screen.isFinishing());
	}

	/**
	 * The view needs a laid-out size, which setup().visible() gives, because createBitmap rejects
	 * a zero width or height.
	 */
	private static Bitmap drawn(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
