/*
 * Runs the Qs quiz on words whose levels are set through Db. It checks the level stored after each
 * answer, the timer line, and the tel array Qs ends into El with when it runs out of words, runs
 * out of time, or gets a back press.
 */
package com.solretor.startfromzero_nigerianpidgin;

import static com.solretor.startfromzero_nigerianpidgin.Start.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QsTest {

	static final int[] ANSWERS = {R.id.qs_rba, R.id.qs_rbb, R.id.qs_rbc};

	static Qs start(int words) {
		Bundle extras = new Bundle();
		extras.putIntArray("tqs", new int[]{words, words, 0, 0, 0});
		return Db.launch(Qs.class, extras);
	}

	// the button with the meaning of the word asked, or one without it
	static Button answer(Qs qs, boolean right) {
		String meaning = Db.text("select mg from mt where wr = ?", text(qs, R.id.qs_rbm_w));
		for (int id : ANSWERS) {
			Button b = (Button) qs.findViewById(id);
			// Returns the first button whose text matches the meaning when right is true, or
			// doesn't match it when right is false; the test fails when no button fits.
			if (b.getText().toString().equals(meaning) == right) return b;
		}
		throw new AssertionError("no such answer");
	}

	@Test
	public void quizMovesLevelsAndEndsIntoEl() {
		Db.exec("update mt set dp = 3 where _id in (1, 2)");
		Qs qs = start(2);
		String first = text(qs, R.id.qs_rbm_w);
		// The first tick comes at about 10000ms left, which rounds up to 10s.
		assertEquals("0 /2 words   10s", text(qs, R.id.qs_rtt));
		answer(qs, true).performClick();
		// A right answer raises level 3 to 4 and sets qk to 7, which keeps the word from being
		// picked again this round.
		assertEquals(4, Db.num("select dp from mt where wr = ?", first));
		assertEquals(7, Db.num("select qk from mt where wr = ?", first));

		String second = text(qs, R.id.qs_rbm_w);
		assertNotEquals(first, second);
		answer(qs, false).performClick();
		assertEquals(0, Db.num("select dp from mt where wr = ?", second));

		// no word left to ask: the round ends
		Intent el = Db.next(qs);
		// One right answer, reason 40, one mistake.
		assertArrayEquals(new int[]{1, 40, 9, 0, 1}, el.getIntArrayExtra("tel"));
		El results = Robolectric.buildActivity(El.class, el).setup().get();
		assertEquals("New record! 1 word", text(results, R.id.el_rbu));
	}

	@Test
	public void roundEndsOnTimeAndOnBack() {
		Db.exec("update mt set dp = 0 where _id <= 5");
		Qs qs = start(5);
		answer(qs, true).performClick();
		Db.idle(9000);
		// After a right answer a new ten-second timer runs; at 9000ms there are 1000ms left, and
		// (1000 + 999) / 1000 gives 1s.
		assertEquals("1 /5 words   1s", text(qs, R.id.qs_rtt));
		Db.idle(1000);
		assertArrayEquals(new int[]{1, 30, 9, 0, 0}, Db.next(qs).getIntArrayExtra("tel"));
		assertTrue(qs.isFinishing());

		qs = start(5);
		qs.onBackPressed();
		assertArrayEquals(new int[]{0, 50, 9, 0, 0}, Db.next(qs).getIntArrayExtra("tel"));
	}
}
