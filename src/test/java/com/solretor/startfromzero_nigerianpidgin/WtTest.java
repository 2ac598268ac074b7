/*
 * Drives the Wt screen through the twelve-string wit array: visits, words added, the score passed
 * in, then nine slots. The tests check that the two offered words fill the slots and the count,
 * and that wit carries them to the next visit. They also cover the tqs sent to Qs, the
 * fourth-visit limit, leaving by back while the buttons blink, and the end-of-line dialog.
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
import android.os.Bundle;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class WtTest {

	static Bundle extras(String... wit) {
		Bundle extras = new Bundle();
		extras.putStringArray("wit", wit);
		return extras;
	}

	static Wt start(String... wit) {
		return Db.launch(Wt.class, extras(wit));
	}

	/**
	 * Fills all nine slots with ab, with no words added yet.
	 */
	static String[] wit(String visits, String score) {
		return new String[]{visits, "0", score, "ab", "ab", "ab", "ab", "ab", "ab", "ab", "ab", "ab"};
	}

	static Wt start(String visits, String score) {
		return start(wit(visits, score));
	}

	@Test
	public void addRemoveAndRestartCarryTheSlots() {
		Wt wt = start("1", "5");
		String top = text(wt, R.id.wt_rbm_w);
		String bottom = text(wt, R.id.wt_rbb_w);
		wt.findViewById(R.id.wt_rbm).performClick();
		wt.findViewById(R.id.wt_rbb).performClick();
		assertEquals(top, text(wt, R.id.wt_tsat));
		assertEquals(bottom, text(wt, R.id.wt_tdua));
		// The score 5 from wit stays, with +2 for the two words just added.
		assertEquals("5  +2 words   ", text(wt, R.id.wt_rt_vlr));
		assertEquals(0, Db.num("select dp from mt where wr = ?", top));

		wt.findViewById(R.id.wt_wt).performClick();
		String[] wit = Db.next(wt).getStringArrayExtra("wit");
		// Restart passes visit 2, two words added, the same score, and the two words in the first
		// slots.
		assertArrayEquals(new String[]{"2", "2", "5", top, bottom, "ab", "ab", "ab", "ab", "ab",
				"ab", "ab"}, wit);

		// the next visit shows the carried slots and offers two more words
		Wt again = start(wit);
		assertEquals(bottom, text(again, R.id.wt_tdua));
		String third = text(again, R.id.wt_rbm_w);
		again.findViewById(R.id.wt_rbm).performClick();
		// With two slots taken, the third added word lands in wt_ttig; pressing again empties the
		// slot and sets the word pending at 999998.
		assertEquals(third, text(again, R.id.wt_ttig));
		again.findViewById(R.id.wt_rbm).performClick();
		assertEquals("", text(again, R.id.wt_ttig).trim());
		assertEquals(999998, Db.num("select dp from mt where wr = ?", third));

		again.findViewById(R.id.wt_qs).performClick();
		Intent quiz = Db.next(again);
		assertEquals(Qs.class.getName(), quiz.getComponent().getClassName());
		// 7 is the 5 passed in plus the two carried words; the third was taken back.
		assertArrayEquals(new int[]{7, 7, 0, 0, 0}, quiz.getIntArrayExtra("tqs"));
	}

	@Test
	public void beginNeedsWordsAndTheFourthVisitIsTheLast() {
		Wt wt = start("4", "0");
		// On visit 4, Wt can't pass to another visit, and Begin waits for a word to be added.
		assertFalse(wt.findViewById(R.id.wt_qs).isEnabled());
		assertFalse(wt.findViewById(R.id.wt_wt).isEnabled());
		wt.findViewById(R.id.wt_rbb).performClick();
		assertTrue(wt.findViewById(R.id.wt_qs).isEnabled());
		wt.findViewById(R.id.wt_rbb).performClick();
		assertFalse(wt.findViewById(R.id.wt_qs).isEnabled());
		assertTrue(start("3", "0").findViewById(R.id.wt_wt).isEnabled());
	}

	@Test
	public void backGoesToEl() {
		// frames run only as the clock is moved
		ShadowChoreographer.setPaused(true);
		// Db.build keeps the controller so the screen can be paused, stopped and destroyed later.
		ActivityController<Wt> screen = Db.build(Wt.class, extras(wit("1", "0"))).setup();
		Wt wt = screen.get();
		// the first frame starts the blink
		Db.idle(300);
		wt.onBackPressed();
		Intent el = Db.next(wt);
		assertEquals(El.class.getName(), el.getComponent().getClassName());
		assertArrayEquals(new int[]{0, 22, 9, 0, 0}, el.getIntArrayExtra("tel"));

		// once the screen is gone, neither button's text blinks on
		screen.pause().stop().destroy();
		Button top = (Button) wt.findViewById(R.id.wt_rbm);
		Button bottom = (Button) wt.findViewById(R.id.wt_rbb);
		int topColor = top.getCurrentTextColor();
		int bottomColor = bottom.getCurrentTextColor();
		Db.idle(700);
		// The colors read after destroy must hold through 700ms, so no blink frame still runs.
		assertEquals(topColor, top.getCurrentTextColor());
		assertEquals(bottomColor, bottom.getCurrentTextColor());
	}

	@Test
	public void endOfTheLine() {
		// Wt reads the count from wit, so 728 disables passing without any rows changed.
		assertFalse(start("1", "728").findViewById(R.id.wt_wt).isEnabled());

		Db.exec("update mt set dp = 0 where _id <= 731");
		Wt wt = start("1", "731");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Db.idle(0);
		assertEquals(741, Db.num("select count(*) from mt where dp = 999999"));
		// Reset here makes all 741 rows untouched and leaves for El with code 99, while Wi's Reset
		// restarts Wi.
		assertArrayEquals(new int[]{0, 99, 9, 0, 0}, Db.next(wt).getIntArrayExtra("tel"));
	}
}
