/*
 * Drives MainActivity's search box, result list, back dialog and rating row under Robolectric. The
 * main looper is advanced by hand, so the delay between typing and searching can be timed. Every
 * test starts from a fresh database copy, and disconnect clears the shadowed active network so the
 * online paths find no connection.
 */
package com.pelvatix.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void type(String text) {
		((EditText) main.findViewById(R.id.inputSearch)).setText(text);
	}

	private List<String> rows() {
		return TestSupport.keywords(((ListView) main.findViewById(R.id.listViewWords)).getAdapter());
	}

	private void disconnect() {
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void searchShowsStartingTermsThenTermsWithTheTextFromSecondLetterAfterTypingStops() {
		type("an");
		// At 400 ms the list is still empty and at 500 ms it has results, so the search runs
		// between 400 and 500 ms after the last change.
		TestSupport.idleFor(400);
		assertTrue(rows().isEmpty());
		TestSupport.idleFor(100);
		// Anchor starts with the text and Panamax has it from its second letter. The starting
		// match is listed first.
		assertEquals(List.of("Anchor", "Panamax"), rows());
		// Once results arrive, the wait label is blank.
		assertEquals("", TestSupport.text(main, R.id.tvWait));

		// Clearing the box also clears the list after the same delay.
		type("");
		TestSupport.idleFor(500);
		assertTrue(rows().isEmpty());
	}

	@Test
	public void withoutNetworkOfflineSearchUsesTheLocalDatabaseAndOnlineSearchToasts() {
		disconnect();
		type("an");
		TestSupport.idleFor(500);
		// With offline left as setup made it, the search reads the local database and shows no
		// toast even without a network.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("Anchor", "Panamax"), rows());

		// Online search with no network shows the connection toast and leaves the earlier rows in
		// place.
		main.offline = false;
		type("anc");
		TestSupport.idleFor(500);
		assertEquals("Can't Connect to the Internet !!!", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("Anchor", "Panamax"), rows());
	}

	@Test
	public void tappingARowOpensItsDecodedDescription() {
		type("anchor");
		TestSupport.idleFor(500);
		ListView list = (ListView) main.findViewById(R.id.listViewWords);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		// The click starts the description screen with FromLocalDB set. The test builds that
		// screen from the same intent and idles so its loading finishes.
		assertTrue(opened.getBooleanExtra("FromLocalDB", false));

		KeyWordDescription description = Robolectric.buildActivity(KeyWordDescription.class, opened).setup().get();
		TestSupport.idleFor(0);
		assertEquals("Anchor", TestSupport.text(description, R.id.tvKeyWord));
		assertEquals("A heavy device lowered to the seabed on a chain or rope to hold a vessel in place.",
				TestSupport.text(description, R.id.tvKeyWordDescription));
	}

	@Test
	public void backAsksBeforeExitingAndOnlyYesCloses() {
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
		// The negative button only dismisses the dialog. The activity keeps running until the
		// positive button is pressed.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestSupport.idleFor(0);
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleFor(0);
		assertTrue(main.isFinishing());
	}

	@Test
	public void ratingRowOpensStorePageOrToastsWithoutNetwork() {
		main.findViewById(R.id.linerRating).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The rating row opens a view intent on the store address kept in Utils.
		assertEquals(com.utils.Utils.mApplicationPaath, store.getDataString());

		disconnect();
		main.findViewById(R.id.linerRating).performClick();
		// Without a network no activity starts, and the same connection toast appears.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("Can't Connect to the Internet !!!", ShadowToast.getTextOfLatestToast());
	}
}
