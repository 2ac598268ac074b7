/*
 * Drives the Wi screen, which offers one untouched word at a time. Adding a word activates it, and
 * pressing again sets it to the pending level. Begin opens Qs only while words are activated, pass
 * carries the added word to Wt, and the best score in mdc sets the rank text. The last test covers
 * the dialog shown once too many words are activated.
 */
package com.solretor.startfromzero_nigerianpidgin;

import static com.solretor.startfromzero_nigerianpidgin.Start.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WiTest {

	static Wi start() {
		return Robolectric.buildActivity(Wi.class).setup().get();
	}

	static long dpOf(String word) {
		return Db.num("select dp from mt where wr = ?", word);
	}

	@Test
	public void addActivatesTheWordAndPressedAgainTakesItBack() {
		Wi wi = start();
		String word = text(wi, R.id.wi_rbm_w);
		Button add = (Button) wi.findViewById(R.id.wi_rbm_bt);
		Button begin = (Button) wi.findViewById(R.id.wi_qs);
		assertFalse(begin.isEnabled());

		add.performClick();
		assertEquals("Added", add.getText().toString());
		assertEquals(0, dpOf(word));
		assertTrue(begin.isEnabled());
		assertEquals("0  +1 words   ", text(wi, R.id.wi_rtt));

		// Pressing again stores 999998, not the untouched 999999, and Begin turns off since no
		// other word is activated.
		add.performClick();
		assertEquals("Add+", add.getText().toString());
		assertEquals(999998, dpOf(word));
		assertFalse(begin.isEnabled());
	}

	@Test
	public void takingTheWordBackKeepsBeginWithActivatedWords() {
		Db.exec("update mt set dp = 0 where _id <= 3");
		Wi wi = start();
		Button add = (Button) wi.findViewById(R.id.wi_rbm_bt);
		add.performClick();
		add.performClick();
		Button begin = (Button) wi.findViewById(R.id.wi_qs);
		// Words 1 to 3 keep Begin on after the added word is taken back, and tqs counts those
		// three.
		assertTrue(begin.isEnabled());
		begin.performClick();
		Intent quiz = Db.next(wi);
		assertEquals(Qs.class.getName(), quiz.getComponent().getClassName());
		assertArrayEquals(new int[]{3, 3, 0, 0, 0}, quiz.getIntArrayExtra("tqs"));
	}

	@Test
	public void passCarriesTheAddedWordToWt() {
		Db.exec("update mt set dp = 0 where _id <= 2");
		Wi wi = start();
		String word = text(wi, R.id.wi_rbm_w);
		wi.findViewById(R.id.wi_rbm_bt).performClick();
		wi.findViewById(R.id.wi_wt).performClick();
		Intent wt = Db.next(wi);
		assertEquals(Wt.class.getName(), wt.getComponent().getClassName());
		// wit holds visit 1, one word added and 2 already activated, then the added word in the
		// first of nine slots.
		assertArrayEquals(new String[]{"1", "1", "2", word, "aa", "aa", "aa", "aa", "aa", "aa",
				"aa", "aa"}, wt.getStringArrayExtra("wit"));
		assertTrue(wi.isFinishing());
	}

	@Test
	public void backGoesToEl() {
		Wi wi = start();
		wi.onBackPressed();
		Intent el = Db.next(wi);
		assertEquals(El.class.getName(), el.getComponent().getClassName());
		// Back from Wi sends code 22 with no score.
		assertArrayEquals(new int[]{0, 22, 9, 0, 0}, el.getIntArrayExtra("tel"));
	}

	@Test
	public void rankFollowsTheBestScore() {
		// Each of the pairs 12/13, 38/39 and 699/700 pins a rank boundary from both sides.
		int[] scores = {12, 13, 38, 39, 98, 200, 400, 500, 699, 700};
		String[] ranks = {"Beginner", "Novice", "Novice", "Enthusiast", "Apprentice", "Advance",
				"Expert", "Master", "Master", "Grandmaster"};
		for (int i = 0; i < scores.length; i++) {
			Db.exec("update mdc set wac = ? where _id = 1", scores[i]);
			assertEquals(ranks[i], text(start(), R.id.wi_rt_lr));
		}
	}

	@Test
	public void endOfTheLine() {
		// 728 to 730 activated: no more words to pass
		Db.exec("update mt set dp = 0 where _id <= 728");
		assertFalse(start().findViewById(R.id.wi_wt).isEnabled());

		// 731: Cancel goes to El, Reset makes every word untouched again
		Db.exec("update mt set dp = 0 where _id <= 731");
		Wi wi = start();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs what the button click posts, so the started intent is
		// recorded before Db.next reads it.
		Db.idle(0);
		assertArrayEquals(new int[]{0, 99, 9, 0, 0}, Db.next(wi).getIntArrayExtra("tel"));

		wi = start();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Db.idle(0);
		// After Reset, 741 rows are at 999999, and Wi restarts itself instead of going to El.
		assertEquals(741, Db.num("select count(*) from mt where dp = 999999"));
		assertEquals(Wi.class.getName(), Db.next(wi).getComponent().getClassName());
	}
}
