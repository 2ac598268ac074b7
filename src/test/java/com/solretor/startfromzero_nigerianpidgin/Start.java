package com.solretor.startfromzero_nigerianpidgin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: launches the screen the manifest names as the launcher, as the host does, and
 * prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen =
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity wi = Robolectric.buildActivity(screen, launch).setup().get();

		String word = text(wi, R.id.wi_rbm_w);
		String meaning = text(wi, R.id.wi_rbm_n);
		System.out.println("Word:    " + word);
		System.out.println("Meaning: " + meaning);
		System.out.println("Rank:    " + text(wi, R.id.wi_rt_lr));
		System.out.println("Count:   " + text(wi, R.id.wi_rtt));

		assertEquals(Wi.class, screen);
		assertFalse(word.trim().isEmpty());
		assertEquals("Beginner", text(wi, R.id.wi_rt_lr));
		assertEquals("0  +0 words   ", text(wi, R.id.wi_rtt));
		// the word shown is the one waiting, and its meaning is the one stored with it
		Cursor pending = new WordDatabase(wi).open().getWordsByLevel(new int[]{6, 999998, 0});
		assertEquals(1, pending.getCount());
		assertEquals(word, pending.getString(1));
		assertEquals(meaning, pending.getString(2));
		pending.close();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
