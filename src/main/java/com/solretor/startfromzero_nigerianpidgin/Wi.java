package com.solretor.startfromzero_nigerianpidgin;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Screen that offers one untouched word to activate, shows the rank and activated count, and leads
 * on to the quiz (Qs) or to Wt. Each exit uses CLEAR_TOP and finish(), so this screen does not
 * stay on the back stack.
 */
public class Wi extends Activity {
	final Context context = this;
	WordDatabase database;

	int addedFlag = 0;
	ObjectAnimator blinkAnimator;
	int rankPoints = 0;
	String wordId = " ";
	String word = " ";
	String meaning = " ";
	int addState = 0;
	int activatedCount = 0;
	String selectedWord = "aa"; // meaning no word selected yet for training
	String countText = " ";

	// activating words
	private void setupAddButton() {

		final TextView wordsAdded = (TextView) findViewById(R.id.wi_rtt);
		final Button addButton = (Button) findViewById(R.id.wi_rbm_bt);

		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final View addedBand = findViewById(R.id.wi_rbl_md);
				final TextView addWord = (TextView) findViewById(R.id.wi_rbm_w);
				final View contrWordBand = findViewById(R.id.wi_rbl_mb);
				final TextView contWord = (TextView) findViewById(R.id.wi_rbm_n);

				// addState flips between 0 (not added) and 1 (added) on every click. Each state
				// writes the shown word's dp: "zer" sets it to 0, and "eigh" puts it back to
				// pending 999998.
				switch (addState) {
					case 0:
						// Button state handling
						addButton.setText("Added");
						addState = 1;
						// Added status on and word inserted

						addedFlag = 1;
						selectedWord = word;
						// Mark as activated in database
						String[] actv = new String[]{"zer", wordId};
						database.markWord(actv);
						String numberStringz = Integer.toString(addState);
						// The count shown is the count taken at load plus addState. For example, 5
						// activated plus this word shows "5  +1 words".
						wordsAdded.setText("" + countText + "  +" + numberStringz + " words   ");
						// Change Band colours
						// added band
						addedBand.setBackgroundColor(getResources().getColor(R.color.wiwt_dg));
						addWord.setBackgroundColor(getResources().getColor(R.color.wiwt_dg));
						addButton.setBackgroundColor(getResources().getColor(R.color.wiwt_dg));
						addButton.setTextColor(getResources().getColor(R.color.grey_c));
						// contrasting band
						contrWordBand.setBackgroundColor(getResources().getColor(R.color.wiwt_lg));
						contWord.setBackgroundColor(getResources().getColor(R.color.wiwt_lg));

						setupBeginButton();
						break;
					case 1:
						// Button state handling
						addButton.setText("Add+");
						addState = 0;
						// Added status off and word removed
						addedFlag = 0;
						selectedWord = "aa";
						// Remove means unactivate word in database if there was one selected
						String[] deac = new String[]{"eigh", wordId};
						// The word goes back to pending rather than untouched. The next onCreate's
						// resetSkipped then returns it to 999999.
						database.markWord(deac);
						String activated = Integer.toString(activatedCount);
						String numberStringl = Integer.toString(addState);
						wordsAdded.setText("" + activated + "  +" + numberStringl + " words   ");
						// Change Band colours
						addedBand.setBackgroundColor(getResources().getColor(R.color.wiwt_db));
						addWord.setBackgroundColor(getResources().getColor(R.color.wiwt_db));
						addButton.setBackgroundColor(getResources().getColor(R.color.wiwt_db));
						addButton.setTextColor(getResources().getColor(R.color.white));
						// contrasting band
						contrWordBand.setBackgroundColor(getResources().getColor(R.color.wiwt_lb));
						contWord.setBackgroundColor(getResources().getColor(R.color.wiwt_lb));

						// Begin goes back to what onCreate decided for activatedCount.
						if (activatedCount == 0) disableStartButton(); else setupBeginButton();
						break;
				}
			}

		});
	}

	// Disable Quiz Start button
	private void disableStartButton() {
		// Disable Quiz button
		final Button nextWordWidget = (Button) findViewById(R.id.wi_qs);
		nextWordWidget.setBackgroundColor(getResources().getColor(R.color.white));
		nextWordWidget.setEnabled(false);
		nextWordWidget.setText(" ");
	}

	// Load score
	private void loadScore() {
		Cursor sc = database.getScore();
		applyScore(sc);
	}

	/**
	 * Keeps column 1 of the last row read. getScore limits the result to one row. With no row,
	 * rankPoints stays 0, which ranks as Beginner.
	 */
	private void applyScore(Cursor x) {
		//check cursor has something in it
		if (x.moveToFirst()) {
			do {
				rankPoints = x.getInt(1);
			} while (x.moveToNext()); // move the cursor to next row.
		}
		x.close(); // close cursor
	}

	// Load Word in view
	private void loadWord() {
		//get a word
		Cursor x;
		// Level 1 asks getNextWord for an untouched word (dp 999999).
		int inLevel = 1;
		x = database.getNextWord(inLevel);
		//apply it
		applyWord(x);
	}

	/**
	 * If the cursor is empty, wordId, word and meaning keep their earlier values, which start as "
	 * ".
	 */
	private void applyWord(Cursor x) {
		//check cursor has something in it
		if (x.moveToFirst()) {
			do {
				wordId = x.getString(0);
				word = x.getString(1);
				meaning = x.getString(2);
			} while (x.moveToNext()); // move the cursor to next row.
		}
		x.close(); // close cursor
	}

	// Pass words
	private void setupDetailButton() {
		Button nextWordButton = (Button) findViewById(R.id.wi_wt);
		nextWordButton.setTransformationMethod(null);

		nextWordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String addedFlagCon = Integer.toString(addedFlag);
				Bundle extras = new Bundle();
				// 0 = current page info flag , 1 = flag, 2 = word Count, 3 = current selected word
				// 4-11 = filler
				String[] wrList = new String[]{"1", addedFlagCon, countText, selectedWord,
						"aa", "aa", "aa", "aa", "aa", "aa", "aa", "aa"};
				// The receiver gets the whole array under "wit", so the index order in the comment
				// above must be kept.
				extras.putStringArray("wit", wrList);
				Intent intent = new Intent(Wi.this, Wt.class);
				intent.putExtras(extras);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}


	// Fire up database
	private void openDatabase() {
		database = new WordDatabase(this);
		database.open();
	}

	// Start selected quiz button
	private void setupBeginButton() {
		// Begin button
		final Button start = (Button) findViewById(R.id.wi_qs);
		start.setEnabled(true);
		start.setTransformationMethod(null);
		start.setText("Begin");
		start.setBackgroundColor(getResources().getColor(R.color.pinkstart));
		//what to do when button is clicked
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In preparation for what to load
				int qst = 0; // current qst page
				int lvf = 0; // from level
				int lvt = 0; // to level
				// create bundle to hold values
				int nws = activatedCount + addState;
				Bundle extras = new Bundle();
				//construct bundle content
				int[] vals = new int[]{nws, nws, qst, lvf, lvt};

				extras.putIntArray("tqs", vals);
				//go to next page , pass bundle along
				Intent intent = new Intent(Wi.this, Qs.class);
				intent.putExtras(extras);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

			}

		});
	}

	// Ad Load
	private void loadAd() {
		//get view reference
		AdView mAdView = (AdView) findViewById(R.id.wi_adv);
		// build an ad request and load it
		mAdView.loadAd(new AdRequest.Builder().build());
	}

	// Override Back button
	@Override
	public void onBackPressed() {
		// El receives "tel" as {0, 22, 9, 0, 0}.
		Bundle extras = new Bundle();
		int[] vals = new int[]{0, 22, 9, 0, 0};
		extras.putIntArray("tel", vals);
		Intent intent = new Intent(Wi.this, El.class);
		intent.putExtras(extras);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
		finish();

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Remove notification bar
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// set interface
		super.onCreate(savedInstanceState);
		//Set layout first
		setContentView(R.layout.l_wi);
		// Load ad
		loadAd();
		// Load database
		openDatabase();
		// Reset pending words (dp 999998) to untouched
		database.resetSkipped();
		// Clear queue flags
		database.clearQueuedFlags();

		// How many words activated so far (dp != 999999 and qk = 0)
		activatedCount = (int) database.countWords(99);
		// Blink
		Button wordAdd = (Button) findViewById(R.id.wi_rbm_bt);
		// The Add text fades from opaque white to transparent over 1.5 s and back, until onDestroy.
		// ArgbEvaluator interpolates each colour channel instead of the raw int.
		blinkAnimator = ObjectAnimator.ofInt(wordAdd, "textColor", Color.WHITE, Color.TRANSPARENT);
		blinkAnimator.setDuration(1500);
		blinkAnimator.setEvaluator(new ArgbEvaluator());
		blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
		blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
		blinkAnimator.start();
		//put in view
		countText = Long.toString(activatedCount);
		// Word Add, Get New
		loadWord();
		// Set Word
		TextView addCurrentWord = (TextView) findViewById(R.id.wi_rbm_w);
		TextView addCurrentMeaning = (TextView) findViewById(R.id.wi_rbm_n);
		// word and meaning length for font sizing
		int wlength = word.length();
		int mlength = meaning.length();
		// Word size steps are 5 chars or fewer at 26sp, 6 to 12 at 24sp, and over 12 at 18sp.
		// Meaning sizes below are 10 or fewer at 22sp, 11 to 20 at 20sp, and over 20 at 16sp.
		if (wlength <= 5) {
			addCurrentWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		} else if (wlength > 5 & wlength <= 12) {
			addCurrentWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		} else if (wlength > 12) {
			addCurrentWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
		addCurrentWord.setText(word);
		// Set Meaning
		if (mlength <= 10) {
			addCurrentMeaning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		} else if (mlength > 10 & mlength <= 20) {
			addCurrentMeaning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		} else if (mlength > 20) {
			addCurrentMeaning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		addCurrentMeaning.setText(meaning);
		// mark the shown word as pending (dp 999998)
		String[] actv = new String[]{"eigh", wordId};
		// This runs after activatedCount was taken. countWords(99) also counts 999998, so marking
		// here keeps this word out of the shown count.
		database.markWord(actv);
		// Rank
		// See score
		loadScore();
		TextView rankWord = (TextView) findViewById(R.id.wi_rt_lr);
		String rank = "";
		//what type of learner you be
		if (rankPoints <= 12) {
			rank = "Beginner";
		} else if (rankPoints >= 13 & rankPoints <= 38) {
			rank = "Novice";
		} else if (rankPoints >= 39 & rankPoints <= 97) {
			rank = "Enthusiast";
		} else if (rankPoints >= 98 & rankPoints <= 199) {
			rank = "Apprentice";
		} else if (rankPoints >= 200 & rankPoints <= 399) {
			rank = "Advance";
		} else if (rankPoints >= 400 & rankPoints <= 499) {
			rank = "Expert";
		} else if (rankPoints >= 500 & rankPoints <= 699) {
			rank = "Master";
		} else if (rankPoints >= 700) {
			rank = "Grandmaster";
		}
		rankWord.setText(rank);
		// learn words
		TextView wordsAdded = (TextView) findViewById(R.id.wi_rtt);
		// Only a count of exactly 1 gets the singular "word". Other counts are US-grouped, so 1234
		// shows as "1,234".
		if (countText.equals("1")) {
			wordsAdded.setText("" + countText + "  +0 word   ");
		} else {
			String count = NumberFormat.getNumberInstance(Locale.US).format(activatedCount);
			wordsAdded.setText("" + count + "  +0 words   ");
		}
		// Activate Word interface
		setupAddButton();
		// Begin button start
		if (activatedCount == 0) {
			// With nothing activated, the quiz cannot start until Add is pressed.
			disableStartButton();
		} else {
			setupBeginButton();
		}
		// Pass word interface
		if (activatedCount <= 730 & activatedCount >= 728) {
			// Disable pass button
			Button nextWordWidget = (Button) findViewById(R.id.wi_wt);
			// At 728 to 730 activated words, the pass button is blanked and disabled and never
			// gets a click handler.
			nextWordWidget.setBackgroundColor(getResources().getColor(R.color.white));
			nextWordWidget.setEnabled(false);
			nextWordWidget.setText(" ");
			// Word depletion alert to ask if want to reset
		} else if (activatedCount == 731) {
			// At exactly 731 the dialog cannot be dismissed; the user must either reset or leave
			// to El.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle("End of the line.");
			alertDialogBuilder
					.setMessage("You have activated all the words we have on offer. Do you want to.. ")
					.setCancelable(false)
					.setPositiveButton("Reset?", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// resetProgress makes every word untouched and clears qk. Restarting
							// Wi then reruns onCreate against the new counts.
							database.resetProgress();
							Toast.makeText(getApplicationContext(), "To New Beginnings !", Toast.LENGTH_LONG).show();
							// reload view, clearing the stack
							Intent intent = new Intent(Wi.this, Wi.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							Bundle extras = new Bundle();
							// Same "tel" key as onBackPressed, here with {0, 99, 9, 0, 0}.
							extras.putIntArray("tel", new int[]{0, 99, 9, 0, 0});
							Intent intent = new Intent(Wi.this, El.class);
							intent.putExtras(extras);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					});
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			// show it
			alertDialog.show();
		} else {
			// Any other count, including above 731, wires the pass button to Wt.
			setupDetailButton();
		}

	}// create method end

	//close database
	@Override
	protected void onDestroy() {
		super.onDestroy();
		blinkAnimator.cancel();
		database.closeDatabase();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handle is released whenever the screen leaves the foreground and reopened in
		// onResume. On first start, onResume follows onCreate's open, and the helper returns its
		// already-open database.
		database.closeDatabase();
	}

	@Override
	protected void onResume() {
		super.onResume();
		database.open();
	}
}// activity end
