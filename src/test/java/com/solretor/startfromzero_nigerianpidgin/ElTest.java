/*
 * Drives the El results screen through the tel array it receives, in the order Qs writes it:
 * {answered, reason, 9, 0, mistakes}. The tests check the text El shows and the best score it
 * stores in mdc.wac. They also check which words each band button lists, the intents it starts
 * toward Wt and Qs, and its two-press exit. Each test first sets rows with Db, since El reads them
 * on launch.
 */
package com.solretor.startfromzero_nigerianpidgin;

import static com.solretor.startfromzero_nigerianpidgin.Start.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ElTest {

	static El start(int... tel) {
		Bundle extras = new Bundle();
		extras.putIntArray("tel", tel);
		return Db.launch(El.class, extras);
	}

	// the words the list shows, through the adapter's own rows
	static List<String> listed(El el) {
		ListView list = (ListView) el.findViewById(R.id.ll_el);
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.wr_ll);
			words.add(row.getText().toString());
		}
		// The rows are sorted, so the asserts don't depend on the order the query returns them in.
		Collections.sort(words);
		return words;
	}

	static String wr(int id) {
		return Db.text("select wr from mt where _id = ?", Integer.toString(id));
	}

	@Test
	public void newRecordIsStoredAndShown() {
		// With 4 stored, 5 answered beats it: the text says New record and wac is raised to 5.
		Db.exec("update mdc set wac = 4 where _id = 1");
		El el = start(5, 40, 9, 0, 2);
		assertEquals("New record! 5 words", text(el, R.id.el_rbu));
		assertEquals(5, Db.num("select wac from mdc where _id = 1"));
	}

	@Test
	public void endOfRoundTexts() {
		Db.exec("update mdc set wac = 5 where _id = 1");
		El el = start(5, 30, 9, 0, 1);
		assertEquals("Ran out of time.", text(el, R.id.el_rbu));
		// The reason text shows first; after the 2500ms idle it gives way to the tally, with
		// mistake in the singular for 1 and the plural for 3.
		Db.idle(2500);
		assertEquals("5 answered, 1 mistake.", text(el, R.id.el_rbu));

		el = start(2, 40, 9, 0, 3);
		assertEquals("Ran out of words.", text(el, R.id.el_rbu));
		Db.idle(2500);
		assertEquals("2 answered, 3 mistakes.", text(el, R.id.el_rbu));

		// Code 50 gets its own text, and code 22 leaves a single space once the delay has passed.
		assertEquals("Take a browse.", text(start(0, 50, 9, 0, 0), R.id.el_rbu));
		el = start(0, 22, 9, 0, 0);
		Db.idle(2500);
		assertEquals(" ", text(el, R.id.el_rbu));
		// 5 answered only ties the stored 5, so neither round wrote a new record.
		assertEquals(5, Db.num("select wac from mdc where _id = 1"));
	}

	@Test
	public void bandButtonsListTheirWords() {
		Db.exec("update mt set dp = 0 where _id in (1, 2)");
		Db.exec("update mt set dp = 5 where _id = 4");
		Db.exec("update mt set dp = 6 where _id = 5");
		Db.exec("update mt set dp = 12 where _id = 6");
		El el = start(0, 22, 9, 0, 0);
		// The default list leaves out word 6 at level 12, which only frm lists.
		assertEquals(sorted(wr(1), wr(2), wr(4), wr(5)), listed(el));

		el.findViewById(R.id.elb_zrc).performClick();
		assertEquals(sorted(wr(1), wr(2)), listed(el));
		// The 5 counts every word activated above, word 6 included, against the 2 that the zrc
		// band lists.
		assertEquals("2 /5 words", text(el, R.id.el_rbt));
		el.findViewById(R.id.elb_twi).performClick();
		assertEquals(sorted(wr(4)), listed(el));
		el.findViewById(R.id.elb_tri).performClick();
		assertEquals(sorted(wr(5)), listed(el));
		el.findViewById(R.id.elb_frm).performClick();
		assertEquals(sorted(wr(6)), listed(el));

		// no word at 1-2
		assertFalse(el.findViewById(R.id.elb_onc).isEnabled());
		assertTrue(el.findViewById(R.id.elb_frm).isEnabled());
	}

	static List<String> sorted(String... words) {
		List<String> list = new ArrayList<String>();
		Collections.addAll(list, words);
		Collections.sort(list);
		return list;
	}

	@Test
	public void buttonsToWtAndQs() {
		// With no word activated yet, el_qs starts disabled.
		assertFalse(start(0, 22, 9, 0, 0).findViewById(R.id.el_qs).isEnabled());

		// With 727 words activated, el_wt still passes to Wt, with 727 in the count slot and aa in
		// the other slots; at 728 it is disabled.
		Db.exec("update mt set dp = 1 where _id <= 727");
		El el = start(0, 22, 9, 0, 0);
		el.findViewById(R.id.el_wt).performClick();
		assertArrayEquals(new String[]{"1", "0", "727", "aa", "aa", "aa", "aa", "aa", "aa", "aa",
				"aa", "aa"}, Db.next(el).getStringArrayExtra("wit"));
		el = start(0, 22, 9, 0, 0);
		el.findViewById(R.id.el_qs).performClick();
		Intent quiz = Db.next(el);
		assertEquals(Qs.class.getName(), quiz.getComponent().getClassName());
		assertArrayEquals(new int[]{727, 727, 0, 0, 0}, quiz.getIntArrayExtra("tqs"));

		Db.exec("update mt set dp = 1 where _id <= 728");
		assertFalse(start(0, 22, 9, 0, 0).findViewById(R.id.el_wt).isEnabled());
	}

	@Test
	public void backLeavesOnlyOnASecondPressWithin1500ms() throws InterruptedException {
		El el = start(0, 22, 9, 0, 0);
		el.onBackPressed();
		assertFalse(el.isFinishing());
		assertEquals("Press again to exit!", ShadowToast.getTextOfLatestToast());
		// the screen reads the wall clock
		Thread.sleep(1600);
		// This press comes 1600ms after the first, outside the 1500ms window, so it only shows the
		// toast again; the next press, right after it, leaves.
		el.onBackPressed();
		assertFalse(el.isFinishing());
		el.onBackPressed();
		assertTrue(el.isFinishing());
	}
}
