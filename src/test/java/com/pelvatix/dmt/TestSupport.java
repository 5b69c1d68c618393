package com.pelvatix.dmt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.TextView;

import com.database.DatabaseHandler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Puts each test on a fresh copy of the database and runs background tasks in line. */
public final class TestSupport {
	private TestSupport() {
	}

	/** DatabaseHandler keeps its instance in a static field, which outlives each test's app folder. */
	public static void freshApp() throws Exception {
		// The field is found by name, so renaming sInstance breaks every test.
		Field instance = DatabaseHandler.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		// AsyncTask bodies run on the calling thread. Their results are still posted to the main
		// looper, so tests must idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static void idleFor(long millis) {
		// Moves the main looper clock forward and runs the delayed posts that fall due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The text a screen's TextView shows. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The keywords of the rows the adapter holds. */
	public static List<String> keywords(Adapter adapter) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Assumes every item is a DmtWord_Keywords; anything else throws ClassCastException.
			rows.add(((DmtWord_Keywords) adapter.getItem(i)).KeyWord);
		}
		return rows;
	}
}
