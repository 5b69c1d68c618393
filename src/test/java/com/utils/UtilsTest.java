/*
 * Covers the string, time, date, distance, file, bitmap, preference and network helpers in Utils,
 * including null, blank and malformed input. Native graphics mode makes bitmap pixels real. The
 * network test edits Robolectric's NetworkInfo objects in place, because the check reads fields
 * the shadows leave unset.
 */
package com.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void nzAndConcatVishoursDropSpacesAndNulls() {
		assertEquals("", Utils.nz(null));
		// nz removes every space, inside the text as well as at the ends, and turns null into an
		// empty string.
		assertEquals("8-12", Utils.nz(" 8 - 12 "));
		// Both parts go through nz and are joined with no separator. A null or empty part adds
		// nothing.
		assertEquals("8-1217-21", Utils.ConcatVishours("8 - 12", "17 - 21"));
		assertEquals("17-21", Utils.ConcatVishours(null, "17 - 21"));
		assertEquals("8-12", Utils.ConcatVishours("8 - 12", ""));
		assertEquals("", Utils.ConcatVishours(null, null));
	}

	@Test
	public void splitTimeReadsHoursAndMinutes() {
		assertArrayEquals(new int[] { 9, 30 }, Utils.SplitTime("9:30"));
		assertArrayEquals(new int[] { 12, 45 }, Utils.SplitTime("12:45"));
		// "0" is a special case and yields 8:00.
		assertArrayEquals(new int[] { 8, 0 }, Utils.SplitTime("0"));
		// Without a colon the result is null, both for "0930" and for "9".
		assertNull(Utils.SplitTime("0930"));
		assertNull(Utils.SplitTime(null));
		// Non-numeric parts around a colon become 0 instead of making the call fail.
		assertArrayEquals(new int[] { 0, 0 }, Utils.SplitTime("ab:cd"));
		assertNull(Utils.SplitTime("9"));
	}

	@Test
	public void dateHelpers() {
		Calendar march5 = Calendar.getInstance();
		march5.set(2026, Calendar.MARCH, 5, 10, 0);
		// Day and month are written without padding and in that order, with months counted from 1
		// (March gives 3). The year and the given suffix follow.
		assertEquals("Data_5_3_2026_1.xml", Utils.GetPharmaciesFileName(march5.getTime(), "1"));
		assertEquals("2026-03-05 10:00", Utils.getDate(march5.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
	}

	@Test
	public void distanceIsInKilometresToOneDecimal() {
		// One degree of longitude at the equator gives 111.3 km when rounded to one decimal.
		// Identical points give 0.
		assertEquals(111.3f, Utils.DistanceBetweenPoints(0, 0, 0, 1), 0.0001f);
		assertEquals(0f, Utils.DistanceBetweenPoints(37.9, 23.7, 37.9, 23.7), 0.0001f);
	}

	@Test
	public void readTextFileEndsEachLineAndGivesEmptyForMissingFile() throws Exception {
		File file = new File(context.getFilesDir(), "hours.txt");
		Files.writeString(file.toPath(), "8-12\n17-21");
		// Every line gets a newline, including a last line that had none. A missing file gives an
		// empty string and no exception.
		assertEquals("8-12\n17-21\n", Utils.ReadTextFile(file.getPath()));
		assertEquals("", Utils.ReadTextFile(file.getPath() + ".missing"));
	}

	@Test
	public void roundedCornerBitmapClearsTheCorners() {
		Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.RED);
		Bitmap rounded = Utils.getRoundedCornerBitmap(square);
		// The corner pixel is fully transparent while the centre keeps its red, so only the
		// corners are cleared.
		assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
		assertEquals(Color.RED, rounded.getPixel(50, 50));
	}

	@Test
	public void offlineStatusRoundTrip() {
		// With no saved value, the status reads as an empty string.
		assertEquals("", Utils.getOfflineStatus(context));
		Utils.setOfflineStatus("ISOFFLINE", context);
		assertEquals("ISOFFLINE", Utils.getOfflineStatus(context));
	}

	@Test
	public void haveNetworkConnectionNeedsAConnectedWifiOrMobileNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric's network infos carry no type name, which the check reads.
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			// Each network is labelled WIFI or MOBILE by its type and marked disconnected, so the
			// first check finds no connected network.
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
			shadowOf(info).setConnectionStatus(false);
		}
		assertFalse(Utils.haveNetworkConnection(context));
		// Connecting only the Wi-Fi network is enough to make the check true.
		shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(true);
		assertTrue(Utils.haveNetworkConnection(context));
	}
}
