package com.pelvatix.dmt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.database.DatabaseHandler;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Puts each test on a fresh copy of the database and runs background tasks in line. */
public final class TestSupport {
	private TestSupport() {
	}

	/** DatabaseHandler keeps its instance in a static field, which outlives each test's app folder. */
	public static void freshApp() throws Exception {
		Field instance = DatabaseHandler.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
