/*
 * Checks WordDatabase queries against the app's copy of zdB after setUp has put five rows at known
 * levels. It covers counts per mode, the words getNextWord draws from, the sets getWordsByLevel
 * returns, progress and reset updates, and the other meanings offered beside a word.
 */
package com.solretor.startfromzero_nigerianpidgin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordDatabaseTest {

	WordDatabase db;

	@Before
	public void setUp() {
		// 1 and 2 activated, 3 asked this round, 4 pending, 5 at level 12, the rest untouched
		Db.exec("update mt set dp = 0 where _id in (1, 2)");
		Db.exec("update mt set dp = 7, qk = 7 where _id = 3");
		Db.exec("update mt set dp = 999998 where _id = 4");
		Db.exec("update mt set dp = 12 where _id = 5");
		db = new WordDatabase(RuntimeEnvironment.getApplication()).open();
	}

	static Set<Integer> ids(Cursor c) {
		Set<Integer> ids = new HashSet<Integer>();
		for (boolean row = c.moveToFirst(); row; row = c.moveToNext()) {
			ids.add(c.getInt(0));
		}
		c.close();
		return ids;
	}

	static Set<Integer> set(Integer... ids) {
		Set<Integer> s = new HashSet<Integer>();
		for (Integer id : ids) s.add(id);
		return s;
	}

	@Test
	public void countsTellUntouchedPendingAndAskedWordsApart() {
		// Mode 100 gives 3, the size of the set {1, 2, 5} that getNextWord(2) draws from below;
		// word 3 is activated but has qk 7.
		assertEquals(3, db.countWords(100));
		assertEquals(4, db.countWords(99));
		assertEquals(2, db.countWords(0));
		assertEquals(1, db.countWords(69));
		assertEquals(2, db.countWords(10));

		// the quiz takes only activated words not asked yet; Wi and Wt only untouched ones
		for (int i = 0; i < 20; i++) {
			Cursor c = db.getNextWord(2);
			assertTrue(set(1, 2, 5).contains(c.getInt(0)));
			c.close();
			c = db.getNextWord(1);
			assertEquals(999999, c.getInt(3));
			c.close();
		}
	}

	@Test
	public void levelModes() {
		assertEquals(set(1, 2, 3), ids(db.getWordsByLevel(new int[]{9, 0, 0})));
		assertEquals(set(3), ids(db.getWordsByLevel(new int[]{6, 7, 0})));
		// With 7 and 12 the set reaches word 5 at level 12, which mode 9 leaves out, while word 3
		// at 7 is in all three sets.
		assertEquals(set(3, 5), ids(db.getWordsByLevel(new int[]{7, 7, 12})));
	}

	@Test
	public void progressUpdatesAndResets() {
		db.updateWordProgress(new int[]{1, 3});
		// Setting a level marks the word with qk 7, except 999999, which clears qk to 0.
		assertEquals(7, Db.num("select qk from mt where _id = 1"));
		db.updateWordProgress(new int[]{3, 999999});
		assertEquals(0, Db.num("select qk from mt where _id = 3"));

		db.markWord(new String[]{"other", "2"});
		assertEquals(0, Db.num("select dp from mt where _id = 2"));

		// resetSkipped moves the pending 999998 row back to 999999 and leaves level 12 as it was.
		db.resetSkipped();
		assertEquals(999999, Db.num("select dp from mt where _id = 4"));
		assertEquals(12, Db.num("select dp from mt where _id = 5"));
	}

	@Test
	public void otherMeaningsLeaveOutTheWordAsked() {
		// With only three rows left, the meanings besides word 2's are exactly those of words 1
		// and 3.
		Db.exec("delete from mt where _id > 3");
		Cursor c = db.getRandomWordExcept(new String[]{"2", "2"});
		Set<String> meanings = new HashSet<String>();
		for (boolean row = c.moveToFirst(); row; row = c.moveToNext()) {
			meanings.add(c.getString(0));
		}
		c.close();
		Set<String> others = new HashSet<String>();
		others.add(Db.text("select mg from mt where _id = 1"));
		others.add(Db.text("select mg from mt where _id = 3"));
		assertEquals(others, meanings);
	}
}
