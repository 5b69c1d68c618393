/*
 * Runs online search and description against DictionaryService, an HTTP server that setUp starts
 * on a free port (port 0) and tearDown stops. Utils.mWebServicePath points at that server before
 * MainActivity is built, so the Utils requests in these tests reach it. TestSupport runs
 * background tasks inline, so one idle of the main looper is enough for results to reach the
 * views.
 */
package com.pelvatix.dmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.utils.Utils;

import dmtservice.DictionaryService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlineModeTest {
	private HttpServer service;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		TestSupport.freshApp();
		service = DictionaryService.start(0);
		// Set before the activity is created, so a request made during setup already goes to the
		// local server.
		Utils.mWebServicePath = "http://localhost:" + service.getAddress().getPort() + "/mysql_dmt_rest1/dmt.svc/";
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		service.stop(0);
	}

	private List<String> searchOnline(String text) {
		ListView list = (ListView) main.findViewById(R.id.listViewWords);
		// The task is run directly, without the search box's delay. false selects the service, not
		// the local database, the same as main.offline = false in the main screen test.
		new DownloadKeyWords(main, list, text, (TextView) main.findViewById(R.id.tvWait), false).execute();
		TestSupport.idleFor(0);
		return TestSupport.keywords(list.getAdapter());
	}

	private KeyWordDescription openOnline(int id) {
		// With no FromLocalDB extra, the screen fetches the term by id from the service.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyWordDescription.class).putExtra("Id", id);
		KeyWordDescription screen = Robolectric.buildActivity(KeyWordDescription.class, intent).setup().get();
		TestSupport.idleFor(0);
		return screen;
	}

	@Test
	public void onlineSearchFillsTheListFromTheService() {
		assertEquals(List.of("Anchorage", "Handymax", "Tanker"), searchOnline("an"));
	}

	@Test
	public void onlineDescriptionShowsTheServiceTermAsSent() {
		KeyWordDescription screen = openOnline(11);
		// The term is shown exactly as the service sends it, ampersand included.
		assertEquals("P&I", TestSupport.text(screen, R.id.tvKeyWord));
		assertEquals("Protection and indemnity insurance, which covers a shipowner's liabilities to others.",
				TestSupport.text(screen, R.id.tvKeyWordDescription));
	}

	@Test
	public void unknownIdToastsNotFound() {
		// For an id the service does not know, the screen shows a Not found toast.
		openOnline(999);
		assertEquals("Not found !!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionValueComesFromTheService() {
		assertEquals("1", Utils.GetOptionValue(main));
	}

	@Test
	public void withNoServiceListeningKeywordsAreNullAndTheListIsCleared() {
		assertEquals(3, searchOnline("an").size());
		// Once the server stops, GetKeyWords returns null and does not throw. A new search then
		// empties the list that held three rows.
		service.stop(0);
		assertNull(Utils.GetKeyWords("an", main));
		assertTrue(searchOnline("an").isEmpty());
	}
}
