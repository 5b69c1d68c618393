/*
 * Runs the app from its launch intent through the splash, search and description screens, printing
 * what each one shows instead of asserting. The search term comes from the term system property,
 * with "an" as the default. Each screen is built from the intent the previous one started, so the
 * launcher entry, the splash timer and the list click all run as in the app.
 */
package com.pelvatix.dmt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric and walks it through one search:
 * mvn -q test -Dtest=AppStart -Dterm=an
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		TestSupport.freshApp();
		String term = System.getProperty("term", "an");

		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = open(launch);
		System.out.println("Splash: " + TestSupport.text(splash, R.id.tvWordsCount));

		// The splash hands over only after its three-second delay, so the next started activity
		// exists only after idling that long.
		TestSupport.idleFor(3000);
		Activity main = open(shadowOf(splash).getNextStartedActivity());
		((EditText) main.findViewById(R.id.inputSearch)).setText(term);
		// Half a second lets the search box's typing delay pass before the list is read.
		TestSupport.idleFor(500);
		ListView list = (ListView) main.findViewById(R.id.listViewWords);
		List<String> rows = TestSupport.keywords(list.getAdapter());
		System.out.println("Rows for \"" + term + "\": " + rows.size());
		for (String row : rows) {
			System.out.println("  " + row);
		}
		// With no rows there is nothing to click, so the walk ends after printing the count.
		if (rows.isEmpty()) {
			return;
		}

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity description = open(shadowOf(main).getNextStartedActivity());
		TestSupport.idleFor(0);
		System.out.println("Description: " + TestSupport.text(description, R.id.tvKeyWord));
		System.out.println("  " + TestSupport.text(description, R.id.tvKeyWordDescription));
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		// Resolves the screen class from the intent's component name, so any activity the app
		// starts can be built and taken through setup with that same intent.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
