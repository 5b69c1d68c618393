/*
 * Tests WordsListAdapter's prefix filter and keyword sort on four fixed words, in an otherwise
 * empty activity. The filter runs on a worker thread and posts its results to the main looper.
 * filter() therefore polls up to 500 times (about five seconds), sleeping 10 ms and idling the
 * looper each time, until the completion callback fires.
 */
package com.pelvatix.dmt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordsListAdapterTest {
	private WordsListAdapter adapter;

	@Before
	public void setUp() {
		ArrayList<DmtWord_Keywords> words = new ArrayList<DmtWord_Keywords>();
		for (String keyword : new String[] { "Port", "Panamax", "Anchor", "Stern" }) {
			// Ids run 1 to 4 in list order, because size() grows with each add.
			words.add(new DmtWord_Keywords(words.size() + 1, keyword));
		}
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = new WordsListAdapter(activity, R.layout.wordslist_row, words);
	}

	private List<String> rows() {
		return TestSupport.keywords(adapter);
	}

	/** The filter works on its own thread and publishes on the main one. */
	private void filter(String prefix) throws InterruptedException {
		// A one-element array lets the lambda set the flag, since captured locals must be
		// effectively final.
		boolean[] done = new boolean[1];
		adapter.getFilter().filter(prefix, count -> done[0] = true);
		for (int i = 0; i < 500 && !done[0]; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void filterNarrowsToPrefixIgnoringCaseAndEmptyPrefixBringsAllBack() throws InterruptedException {
		// A lowercase p keeps Port and Panamax in their original order, so matching ignores case
		// and the filter does not sort.
		filter("p");
		assertEquals(List.of("Port", "Panamax"), rows());
		assertEquals(2, adapter.getCount());
		// An empty prefix brings back all four words in their original order.
		filter("");
		assertEquals(List.of("Port", "Panamax", "Anchor", "Stern"), rows());
	}

	@Test
	public void sortByKeywordOrdersRowsAndRecordsTheKey() {
		adapter.sort(DmtWord.COMPARE_BY_KEYWORD);
		assertEquals(List.of("Anchor", "Panamax", "Port", "Stern"), rows());
		// After sorting, the adapter records the comparator's field name as lastSortKey.
		assertEquals("COMPARE_BY_KEYWORD", adapter.lastSortKey);
	}
}
