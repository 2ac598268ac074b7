/*
 * Results screen shown after a quiz round. onCreate opens WordDatabase and reads the int array
 * "tel" from the launching intent. It compares the words answered with the stored best score,
 * shows a record or end-of-round message, and counts the words in five groups. A group with words
 * gets a button whose click shows that group's count and loads its words into the list through
 * loadWordList. Two further buttons start Wt or Qs with extras and finish this screen. The store
 * is closed in onPause and onDestroy and reopened in onResume, so all queries run while the screen
 * is in the foreground.
 */
package com.solretor.startfromzero_nigerianpidgin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.cursor.adapter.ColumnCursorAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;

public class El extends Activity {

	/**
	 * Opened in initStore before any query in onCreate, closed on pause and destroy, reopened on
	 * resume.
	 */
	WordDatabase store;

	/**
	 * Total from countWords(99). It feeds the result line, the Wt and Qs button rules, and the
	 * extras both of them send.
	 */
	int wordCount = 0;
	String wordCountText = "";

	/**
	 * Per-group counts filled in onCreate. A zero leaves that button disabled, and the click
	 * handlers read the counts to decide which other buttons get their normal colour back.
	 */
	int zrcCount = 0;
	int oncCount = 0;
	int twiCount = 0;
	int triCount = 0;
	int frmCount = 0;

	/**
	 * Unpacked from the "tel" extra: elements 0, 1, 2 and 4 are read, and element 3 is not.
	 */
	int wordsAnswered = 0;
	int endReason = 0;
	int level = 0;
	int mistakes = 0;
	String mistakesText = " ";

	/**
	 * Set from the score cursor in readBestScore, and stays 0 when that cursor has no rows.
	 */
	int bestScore = 0;

	/**
	 * Back button listener. Requires two presses within 1.5 seconds to actually leave the screen.
	 */
	private static long lastBackPressMillis;
	@Override
	public void onBackPressed()
	{
		// The field is static, so it is shared by every instance. Example: a press at 10,000 ms
		// only shows the toast and stores 10,000. A press at 11,200 ms exits, because 11,500 >
		// 11,200. A second press at 12,000 ms instead would show the toast again. The stamp is
		// updated on every press.
		if (lastBackPressMillis + 1500 > System.currentTimeMillis())
			super.onBackPressed();
		else
			Toast.makeText(getBaseContext(), "Press again to exit!", Toast.LENGTH_SHORT).show();
		lastBackPressMillis = System.currentTimeMillis();
	}

	//////////////////////////////////// SETUP BUTTONS ///////////////////////////////////

	private void setupZrcButton() {
		// All five buttons are looked up so the click handler can recolour the others. The clicked
		// one turns purp_b, and every other button with a nonzero count goes back to purp_r, so
		// only one looks selected. Zero-count buttons keep their disabled purp_l colour.
		final Button zrcButton = (Button) findViewById(R.id.elb_zrc);
		final Button oncButton = (Button) findViewById(R.id.elb_onc);
		final Button twiButton = (Button) findViewById(R.id.elb_twi);
		final Button triButton = (Button) findViewById(R.id.elb_tri);
		final Button frmButton = (Button) findViewById(R.id.elb_frm);

		zrcButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
		// Clearing the transformation method drops any text transformation, such as a theme's
		// all-caps, so the label shows as written.
		zrcButton.setTransformationMethod(null);
		zrcButton.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				final TextView resultsText = (TextView) findViewById(R.id.el_rbt);
				// US grouping; for example, zrcCount 1234 and wordCount 5000 give "1,234 /5,000
				// words".
				resultsText.setText(NumberFormat.getNumberInstance(Locale.US).format(zrcCount)
						+ " /" + NumberFormat.getNumberInstance(Locale.US).format(wordCount) + " words");
				zrcButton.setBackgroundColor(getResources().getColor(R.color.purp_b));
				if (oncCount >= 1) oncButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (twiCount >= 1) twiButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (triCount >= 1) triButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (frmCount >= 1) frmButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				// This group's list is loaded with 0; the other setup methods pass 2, 3, 4 and 5.
				loadWordList(0);
			}
		});
	}

	/**
	 * Same selection pattern as setupZrcButton, but with oncCount in the result line and 2 passed
	 * to loadWordList.
	 */
	private void setupOncButton() {
		final Button zrcButton = (Button) findViewById(R.id.elb_zrc);
		final Button oncButton = (Button) findViewById(R.id.elb_onc);
		final Button twiButton = (Button) findViewById(R.id.elb_twi);
		final Button triButton = (Button) findViewById(R.id.elb_tri);
		final Button frmButton = (Button) findViewById(R.id.elb_frm);
		oncButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
		oncButton.setTransformationMethod(null);
		oncButton.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				final TextView resultsText = (TextView) findViewById(R.id.el_rbt);
				resultsText.setText(NumberFormat.getNumberInstance(Locale.US).format(oncCount)
						+ " /" + NumberFormat.getNumberInstance(Locale.US).format(wordCount) + " words");
				if (zrcCount >= 1) zrcButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				oncButton.setBackgroundColor(getResources().getColor(R.color.purp_b));
				if (twiCount >= 1) twiButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (triCount >= 1) triButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (frmCount >= 1) frmButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				loadWordList(2);
			}
		});
	}

	/**
	 * Same selection pattern, with twiCount in the result line and list 3.
	 */
	private void setupTwiButton() {
		final Button zrcButton = (Button) findViewById(R.id.elb_zrc);
		final Button oncButton = (Button) findViewById(R.id.elb_onc);
		final Button twiButton = (Button) findViewById(R.id.elb_twi);
		final Button triButton = (Button) findViewById(R.id.elb_tri);
		final Button frmButton = (Button) findViewById(R.id.elb_frm);
		twiButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
		twiButton.setTransformationMethod(null);
		twiButton.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				final TextView resultsText = (TextView) findViewById(R.id.el_rbt);
				resultsText.setText(NumberFormat.getNumberInstance(Locale.US).format(twiCount)
						+ " /" + NumberFormat.getNumberInstance(Locale.US).format(wordCount) + " words");
				if (zrcCount >= 1) zrcButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (oncCount >= 1) oncButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				twiButton.setBackgroundColor(getResources().getColor(R.color.purp_b));
				if (triCount >= 1) triButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (frmCount >= 1) frmButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				loadWordList(3);
			}
		});
	}

	/**
	 * Same selection pattern, with triCount in the result line and list 4.
	 */
	private void setupTriButton() {
		final Button zrcButton = (Button) findViewById(R.id.elb_zrc);
		final Button oncButton = (Button) findViewById(R.id.elb_onc);
		final Button twiButton = (Button) findViewById(R.id.elb_twi);
		final Button triButton = (Button) findViewById(R.id.elb_tri);
		final Button frmButton = (Button) findViewById(R.id.elb_frm);
		triButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
		triButton.setTransformationMethod(null);
		triButton.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				final TextView resultsText = (TextView) findViewById(R.id.el_rbt);
				resultsText.setText(NumberFormat.getNumberInstance(Locale.US).format(triCount)
						+ " /" + NumberFormat.getNumberInstance(Locale.US).format(wordCount) + " words");
				if (zrcCount >= 1) zrcButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (oncCount >= 1) oncButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (twiCount >= 1) twiButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				triButton.setBackgroundColor(getResources().getColor(R.color.purp_b));
				if (frmCount >= 1) frmButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				loadWordList(4);
			}
		});
	}

	/**
	 * Same selection pattern, with frmCount in the result line and list 5.
	 */
	private void setupFrmButton() {
		final Button zrcButton = (Button) findViewById(R.id.elb_zrc);
		final Button oncButton = (Button) findViewById(R.id.elb_onc);
		final Button twiButton = (Button) findViewById(R.id.elb_twi);
		final Button triButton = (Button) findViewById(R.id.elb_tri);
		final Button frmButton = (Button) findViewById(R.id.elb_frm);
		frmButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
		frmButton.setTransformationMethod(null);
		frmButton.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				final TextView resultsText = (TextView) findViewById(R.id.el_rbt);
				resultsText.setText(NumberFormat.getNumberInstance(Locale.US).format(frmCount)
						+ " /" + NumberFormat.getNumberInstance(Locale.US).format(wordCount) + " words");
				if (zrcCount >= 1) zrcButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (oncCount >= 1) oncButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (twiCount >= 1) twiButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				if (triCount >= 1) triButton.setBackgroundColor(getResources().getColor(R.color.purp_r));
				frmButton.setBackgroundColor(getResources().getColor(R.color.purp_b));
				loadWordList(5);
			}
		});
	}

	private void setupWtButton() {
		final Button wtButton = (Button) findViewById(R.id.el_wt);
		wtButton.setTransformationMethod(null);
		wtButton.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				final Bundle twt = new Bundle();

				// Twelve strings go to Wt under "wit": "1", "0", the total word count as text, and
				// nine "aa" entries.
				final String[] wit = { "1", "0", wordCountText, "aa", "aa", "aa", "aa", "aa", "aa", "aa", "aa", "aa" };

				twt.putStringArray("wit", wit);

				final Intent intent = new Intent(El.this, Wt.class);
				intent.putExtras(twt);
				// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing Wt in the task,
				// and finish() removes this screen, so back does not return here.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				El.this.finish();
			}
		});
	}

	private void setupQsButton() {
		final Button qsButton = (Button) findViewById(R.id.el_qs);
		qsButton.setTransformationMethod(null);
		qsButton.setOnClickListener(new OnClickListener() {
			public void onClick(final View v) {
				final Bundle tqs = new Bundle();

				// Five ints go to Qs under "tqs": the total word count twice, then three zeros.
				final int[] levelList = { wordCount, wordCount, 0, 0, 0 };

				tqs.putIntArray("tqs", levelList);

				final Intent intent = new Intent(El.this, Qs.class);
				intent.putExtras(tqs);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				El.this.finish();
			}
		});
	}

	//////////////////////////////////// SETUP METHODS END ///////////////////////////////

	private void loadWordList(final int level) {
		// Maps a list level to the three-int query for getWordsByLevel. Buttons pass 0, 2, 3, 4 or
		// 5, and onCreate passes 9. Each call closes the shown list's cursor, then attaches a new
		// adapter; any other value leaves the list empty.
		final ListView shown = (ListView) findViewById(R.id.ll_el);
		// The old adapter is cast to ColumnCursorAdapter because that is the only adapter type
		// this class puts on ll_el. changeCursor(null) also runs the adapter's swapCursor, which
		// clears its column positions.
		if (shown.getAdapter() != null) ((ColumnCursorAdapter) shown.getAdapter()).changeCursor(null);
		Cursor c;
		ListView wl;
		ColumnCursorAdapter wla;
		// Each ll_w row shows "wr" in wr_ll and "mg" in mg_ll. Both arrays have two entries, as
		// bindView needs.
		final String[] columns = new String[] { "wr", "mg" };
		final int[] to = new int[] { R.id.wr_ll, R.id.mg_ll };

		// Only onCreate passes 9, when the round's level is 9; it queries {9, 0, 0}.
		if (level == 9) {
			final int[] aLevelList = { 9, 0, 0 };
			c = store.getWordsByLevel(aLevelList);

			wla = new ColumnCursorAdapter(this, R.layout.ll_w, c, columns, to);
			wl = (ListView) findViewById(R.id.ll_el);
			wl.setAdapter(wla);

		} else {

			// The query triples by level are: 0 gives {6,0,0}, 1 gives {6,1,0}, 2 gives {7,1,2}, 3
			// gives {7,3,5} and 4 gives {7,6,9}. Each branch wraps the fresh cursor in a new
			// adapter, which the next changeCursor(null) closes.
			if (level == 0) {
				final int[] aLevelList = { 6, 0, 0 };
				c = store.getWordsByLevel(aLevelList);

				wla = new ColumnCursorAdapter(this, R.layout.ll_w, c, columns, to);
				wl = (ListView) findViewById(R.id.ll_el);
				wl.setAdapter(wla);
			}else if (level == 1) {
				final int[] aLevelList = { 6, 1, 0 };
				c = store.getWordsByLevel(aLevelList);

				wla = new ColumnCursorAdapter(this, R.layout.ll_w, c, columns, to);
				wl = (ListView) findViewById(R.id.ll_el);
				wl.setAdapter(wla);
			}else if (level == 2) {
				final int[] aLevelList = { 7, 1, 2 };
				c = store.getWordsByLevel(aLevelList);

				wla = new ColumnCursorAdapter(this, R.layout.ll_w, c, columns, to);
				wl = (ListView) findViewById(R.id.ll_el);
				wl.setAdapter(wla);
			}else if (level == 3) {
				final int[] aLevelList = { 7, 3, 5 };
				c = store.getWordsByLevel(aLevelList);

				wla = new ColumnCursorAdapter(this, R.layout.ll_w, c, columns, to);
				wl = (ListView) findViewById(R.id.ll_el);
				wl.setAdapter(wla);
			}else if (level == 4) {
				final int[] aLevelList = { 7, 6, 9 };
				c = store.getWordsByLevel(aLevelList);

				wla = new ColumnCursorAdapter(this, R.layout.ll_w, c, columns, to);
				wl = (ListView) findViewById(R.id.ll_el);
				wl.setAdapter(wla);
			}else if (level == 5) {
				// dp 10 and up, without pending (999998) and untouched (999999) words
				final int[] aLevelList = { 7, 10, 999997 };
				c = store.getWordsByLevel(aLevelList);

				wla = new ColumnCursorAdapter(this, R.layout.ll_w, c, columns, to);
				wl = (ListView) findViewById(R.id.ll_el);
				wl.setAdapter(wla);
			}
		}
	}

	private void loadAd() {
		final AdView mAdView = (AdView) findViewById(R.id.el_adv);
		// A default request with no extra parameters, loaded into the el_adv view.
		final AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	private void loadBestScore() {
		final Cursor c = store.getScore();
		readBestScore(c);
	}

	/**
	 * Walks every row, so bestScore ends as column 1 of the last row. The cursor is closed here,
	 * so the caller must not reuse it.
	 */
	private void readBestScore(final Cursor c) {

		if (c.moveToFirst())
		{
			do {
				bestScore = c.getInt(1);
			}while (c.moveToNext());
		}

		c.close();

	}

	private void initStore() {
		store = new WordDatabase(this);
		store.open();			
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.l_el);

		loadAd();
		initStore();
		// Runs on every entry, before any countWords call below.
		store.resetSkipped();
		store.clearQueuedFlags();

		// The launching intent must carry an int array "tel" with at least five elements, because
		// index 4 is read.
		final int[] elIntentExtras = getIntent().getExtras().getIntArray("tel");
		wordsAnswered = elIntentExtras[0];
		endReason = elIntentExtras[1];
		level = elIntentExtras[2];
		mistakes = elIntentExtras[4];

		// The total is narrowed to int and kept as text as well; the text is used for the singular
		// check and the Wt extras.
		wordCount = (int) store.countWords(99);
		wordCountText = Integer.toString(wordCount);
		mistakesText = NumberFormat.getNumberInstance(Locale.US).format(mistakes);

		loadBestScore();

		final TextView rbu = (TextView) findViewById(R.id.el_rbu);
		final TextView rbt = (TextView) findViewById(R.id.el_rbt);

		// Only a strictly higher count is saved. Example: with a best of 20, answering 20 shows
		// the end-reason message rather than a record.
		if (wordsAnswered > bestScore) {
			store.updateScore(wordsAnswered);
			final String newAnswered = NumberFormat.getNumberInstance(Locale.US).format(wordsAnswered);
			if (wordsAnswered == 1) {
				rbu.setText("New record! " + newAnswered + " word");
			} else {
				rbu.setText("New record! " + newAnswered + " words");
			}
		} else {
			// Codes 30, 40 and 50 each set a message; any other code leaves the label unchanged
			// until the delayed update.
			if (endReason == 30) {
				rbu.setText("Ran out of time.");
			} else if (endReason == 40) {
				rbu.setText("Ran out of words.");
			} else if (endReason == 50) {
				rbu.setText("Take a browse.");
			}

			final Handler handler = new Handler();
			// After 2.5 s the label is replaced. Example: code 30, 15 answered and 1 mistake show
			// "Ran out of time." and then "15 answered, 1 mistake."; other codes get a single
			// space.
			handler.postDelayed(new Runnable() {
				public void run() {
					if (endReason == 30 | endReason == 40 | endReason == 50) {
						final String newAnswered = NumberFormat.getNumberInstance(Locale.US).format(wordsAnswered);
						if (mistakes == 1) {
							rbu.setText(newAnswered + " answered, " + mistakesText + " mistake.");
						} else {
							rbu.setText(newAnswered + " answered, " + mistakesText + " mistakes.");
						}
					}else {
						rbu.setText(" ");
					}
				}
			}, 2500);
		}

		// Compares the text form so a total of exactly one reads "1 word".
		if (wordCountText.equals("1")) {
			rbt.setText("1 word");
		} else {
			rbt.setText(NumberFormat.getNumberInstance(Locale.US).format(wordCount) + " words");
		}

		// Each count decides whether its button is wired with a click handler and purp_r, or
		// blanked, disabled and coloured purp_l.
		zrcCount = (int) store.countWords(0);
		oncCount = (int) store.countWords(12);
		twiCount = (int) store.countWords(35);
		triCount = (int) store.countWords(69);
		frmCount = (int) store.countWords(10);

		final Button zrcButton = (Button) findViewById(R.id.elb_zrc);
		final Button oncButton = (Button) findViewById(R.id.elb_onc);
		final Button twiButton = (Button) findViewById(R.id.elb_twi);
		final Button triButton = (Button) findViewById(R.id.elb_tri);
		final Button frmButton = (Button) findViewById(R.id.elb_frm);
		// Only level 9 fills the list on entry; otherwise it stays empty until a group button is
		// clicked.
		if (level == 9) {
			loadWordList(9);
		}
		if (zrcCount >= 1) {
			setupZrcButton();
		}else {
			zrcButton.setText(" ");
			zrcButton.setEnabled(false);			
			zrcButton.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}

		if (oncCount >= 1) {
			setupOncButton();
		}else {
			oncButton.setText(" ");
			oncButton.setEnabled(false);			
			oncButton.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}

		if (twiCount >= 1) {
			setupTwiButton();
		}else {
			twiButton.setText(" ");
			twiButton.setEnabled(false);			
			twiButton.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}

		if (triCount >= 1) {
			setupTriButton();
		}else {
			triButton.setText(" ");
			triButton.setEnabled(false);			
			triButton.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}

		if (frmCount >= 1) {
			setupFrmButton();
		}else {
			frmButton.setText(" ");
			frmButton.setEnabled(false);			
			frmButton.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}

		// Wt is offered only while the total is below 728. For example, 727 wires the button,
		// while 728 blanks and disables it in purp_m.
		if (wordCount >= 728) {
			final Button wtButton = (Button) findViewById(R.id.el_wt);
			wtButton.setEnabled(false);
			wtButton.setBackgroundColor(getResources().getColor(R.color.purp_m));
			wtButton.setText(" ");
		}else {
			setupWtButton();
		}

		// Qs is disabled when there are no words at all, since its extras carry the total.
		if (wordCount == 0) {
			final Button qsButton = (Button) findViewById(R.id.el_qs);
			qsButton.setEnabled(false);
			qsButton.setBackgroundColor(getResources().getColor(R.color.purp_m));
			qsButton.setText(" ");
		}else {
			setupQsButton();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		store.closeDatabase();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closing here and reopening in onResume keeps the store open only while the screen is in
		// the foreground.
		store.closeDatabase();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate on the first start, following initStore's open.
		store.open();
	}
}
