/*
 * Shows two candidate words from the word store and lets the user add either one into nine
 * on-screen quiz slots before starting a quiz. Screen state travels between launches in the intent
 * string array "wit": visits, filled-slot count, score text and the nine slot words. onCreate
 * reads that array, restores the slots and binds the buttons. Each restart relaunches this
 * activity with the updated array. Begin hands the score plus the added count to Qs, and back or
 * the end-of-list dialog goes to El. Words are tagged "eigh" in the store when shown and "zer"
 * when added.
 */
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
 * All screen state lives in plain fields and none of it is written to savedInstanceState, so
 * onCreate rebuilds every value from the launching intent each time.
 */
public class Wt extends Activity {

//to use dialog below
	final Context context = this;

	/**
	 * Read from the intent, raised by one at the very end of onCreate and sent onward by the
	 * restart button. An incoming value of 4 disables restart, so a chain that starts at 0 offers
	 * restart on the screens that receive 0, 1, 2 and 3.
	 */
	int visits = 0;
	String visitsText = "0";

	/**
	 * Number of filled slots. When adding it is the 0-based index of the next slot (0 fills
	 * slot1). When removing it is the 1-based position of the slot to clear (1 clears slot1).
	 */
	int activeCount = 0;
	String activeText = " ";

	/**
	 * Parsed from the intent. It is added to activeCount both for the Begin enable check and for
	 * the Begin payload, and onCreate compares it with 728 to 731 to decide whether restart or the
	 * end dialog applies.
	 */
	int score = 0;
	String scoreText = " ";

	/**
	 * Set equal to activeCount in onCreate and moved by one on every toggle. It is used only to
	 * build the "+N words" label.
	 */
	int wordCount = 0;

	/**
	 * 0 while the top word is not added, 1 once it is. Each click of the top button flips it, and
	 * its own counter bottomToggled does the same for the bottom button.
	 */
	int topToggled = 0;
	int bottomToggled = 0;

	/**
	 * The nine slot fields mirror the nine slot views. "ab" is the value for an empty slot: it is
	 * the default and it is written back on removal. All nine are always sent in the restart
	 * bundle, empty or not.
	 */
	String slot1 = "ab";
	String slot2 = "ab";
	String slot3 = "ab";
	String slot4 = "ab";
	String slot5 = "ab";
	String slot6 = "ab";
	String slot7 = "ab";
	String slot8 = "ab";
	String slot9 = "ab";


	/**
	 * Opened in initWordStore, closed in onPause and onDestroy, and reopened in onResume. Every
	 * markWord call in the click listeners goes through this instance.
	 */
	WordDatabase wordStore;
	// method to initiate the database
	private void initWordStore() {
		// Must run before loadTopWords, loadBottomWords and every markWord call, since all of them
		// dereference this field.
		wordStore = new WordDatabase(this);
		wordStore.open();
	}


	/*
	 * * Initialise quiz words
	 */
	String topId = " ";
	/**
	 * Filled by readTopWords. topId is the key given to markWord, while topWord and topMeaning are
	 * only shown on screen and copied into a slot.
	 */
	String topWord = " ";
	String topMeaning = " ";

	private void loadTopWords() {
		// The same argument 1 is used for the bottom query. The two queries differ only in what
		// the store holds when each one runs.
		Cursor cursordb = wordStore.getNextWord(1);

		readTopWords(cursordb);
	}

	/**
	 * After onCreate this holds the bottom button's blink animator. onDestroy cancels it together
	 * with mainAnimator.
	 */
	ObjectAnimator animator;
	// the first of the two blink animators, kept for onDestroy
	ObjectAnimator mainAnimator;

	//reads from a cursor object containing potential quiz words
	private void readTopWords(Cursor paramCursor) {
		// Columns are read by position: 0 id, 1 word, 2 meaning, 3 level (unused). With several
		// rows the last row wins. With no rows the fields keep their " " defaults.
		if (paramCursor.moveToFirst()){ // data?
			do {
				topId = paramCursor.getString(0);
				topWord = paramCursor.getString(1);
				topMeaning = paramCursor.getString(2);

			} while (paramCursor.moveToNext());  // data?
		}
		// The cursor is closed after both the row path and the no-row path, so the caller never
		// needs to close it.
		paramCursor.close();
	}

	/**
	 * Filled by readBottomWords with the same meanings as the top fields. bottomId is the key
	 * passed to markWord.
	 */
	String bottomId = " ";
	String bottomWord = " ";
	String bottomMeaning = " ";

	//reads from a cursor object containing potential quiz words
	private void readBottomWords(Cursor paramCursor) {
		// Same column positions and same last-row-wins rule as readTopWords. With no rows the
		// bottom fields keep their " " defaults.
		if (paramCursor.moveToFirst()){ // data?
			do {
				bottomId = paramCursor.getString(0);
				bottomWord = paramCursor.getString(1);
				bottomMeaning = paramCursor.getString(2);

			} while (paramCursor.moveToNext());  // data?
		}
		// Closed on both paths here as well, which leaves loadBottomWords with nothing to clean
		// up.
		paramCursor.close();
	}

	private void loadBottomWords() {

		// Called from onCreate only after the top word has been tagged "eigh", so this query runs
		// against the store with that tag already applied.
		Cursor cursordb = wordStore.getNextWord(1);

		readBottomWords(cursordb);
	}


	//quiz word button to add/activate words for the quiz or remove ones wrongly added/activated
	private void bindTopButton(){
		// Binds the top Add+/Added toggle. Adding puts the word in the next free slot and tags
		// the word "zer". Removing clears the highest filled slot and tags it "eigh", the tag
		// onCreate applies when the word is first shown. Both paths refresh the word label and the
		// Begin button.
		final Button clickB = (Button) findViewById(R.id.wt_rbm);
		final TextView tsat = (TextView) findViewById(R.id.wt_tsat);
		final TextView tdua = (TextView) findViewById(R.id.wt_tdua);
		final TextView ttig = (TextView) findViewById(R.id.wt_ttig);
		final TextView temp = (TextView) findViewById(R.id.wt_temp);
		final TextView tlim = (TextView) findViewById(R.id.wt_tlim);
		final TextView tena = (TextView) findViewById(R.id.wt_tena);
		final TextView ttuj = (TextView) findViewById(R.id.wt_ttuj);
		final TextView tlap = (TextView) findViewById(R.id.wt_tlap);
		final TextView tsem = (TextView) findViewById(R.id.wt_tsem);
		// These four views make up the top word's row. Their background colours switch between the
		// added and not-added scheme on every toggle.
		final View vtop = findViewById(R.id.wt_rbl_tt);
		final TextView wmain = (TextView) findViewById(R.id.wt_rbm_w);
		final View vsub = findViewById(R.id.wt_rbl_tl);
		final TextView nmain = (TextView) findViewById(R.id.wt_rbm_n);

		clickB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//check if button is at default, add to quiz if yes
				if(topToggled == 0){

					// The label and the toggle flag change first, then the store, then the slot,
					// and the count rises only after the slot is chosen.
					clickB.setText("Added");

					topToggled = 1;

					wordCount +=1;
					TextView vlclr = (TextView) findViewById(R.id.wt_rt_vlr);
					String wordCountText = Integer.toString(wordCount);
					NumberFormat myFormat = NumberFormat.getNumberInstance(Locale.US);
					// The score is grouped with US separators. For example, score 1234 with
					// wordCount 3 shows "1,234  +3 words   ".
					vlclr.setText(myFormat.format(score)+"  +"+wordCountText+" words   ");

					// The word's id is tagged "zer" as soon as it is added. Removal writes "eigh"
					// back.
					wordStore.markWord(new String[]{"zer", topId});

					// The old count picks the slot. With activeCount 2, ttig and slot3 receive the
					// word and the count then becomes 3. When the count is already 9 no branch
					// matches, so no slot changes, but the count still rises.
					if(activeCount == 0){
						tsat.setText(topWord );
						slot1 = topWord;
						tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 1){
						tdua.setText(topWord);
						slot2 = topWord;
						tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 2){
						ttig.setText(topWord);
						slot3 = topWord;
						ttig.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 3){
						temp.setText(topWord);
						slot4 = topWord;
						temp.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 4){
						tlim.setText(topWord);
						slot5 = topWord;
						tlim.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 5){
						tena.setText(topWord);
						slot6 = topWord;
						tena.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 6){
						ttuj.setText(topWord);
						slot7 = topWord;
						ttuj.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 7){
						tlap.setText(topWord);
						slot8 = topWord;
						tlap.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 8){
						tsem.setText(topWord);
						slot9 = topWord;
						tsem.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}



					// Added scheme: the word strip and button take wiwt_dg, the meaning strip
					// takes wiwt_lg, and the button text turns grey_c.
					vtop.setBackgroundColor(getResources().getColor(R.color.wiwt_dg));
					wmain.setBackgroundColor(getResources().getColor(R.color.wiwt_dg));
					clickB.setBackgroundColor(getResources().getColor(R.color.wiwt_dg));
					clickB.setTextColor(getResources().getColor(R.color.grey_c));
					vsub.setBackgroundColor(getResources().getColor(R.color.wiwt_lg));
					nmain.setBackgroundColor(getResources().getColor(R.color.wiwt_lg));

					// Must come after the slot choice, because that choice uses the pre-add count
					// as a 0-based index.
					activeCount +=1;

					// Adding always leaves at least one word counted, so Begin is enabled directly
					// without the zero check.
					showBeginButton();

				}
				else if(topToggled == 1){

					topToggled = 0;

					TextView vlclr = (TextView) findViewById(R.id.wt_rt_vlr);
					wordCount -=1;
					String wordCountText = Integer.toString(wordCount);
					// The label is rebuilt from scoreText exactly as it arrived in the intent,
					// with no number formatting applied.
					vlclr.setText(scoreText+"  +"+wordCountText+" words   ");

					// Puts the word back to "eigh", the same tag onCreate gave it when it was
					// first shown.
					wordStore.markWord(new String[]{"eigh", topId});

					clickB.setText("Add+");

					// The old count picks the slot to clear, which is the most recently filled one
					// whichever button filled it. With activeCount 3, ttig and slot3 are reset and
					// the count becomes 2.
					if(activeCount == 1){
						tsat.setText(" " );
						slot1 = "ab";
						tsat.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 2){
						tdua.setText(" " );
						slot2 = "ab";
						tdua.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 3){
						ttig.setText(" " );
						slot3 = "ab";
						ttig.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 4){
						temp.setText(" " );
						slot4 = "ab";
						temp.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 5){
						tlim.setText(" " );
						slot5 = "ab";
						tlim.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 6){
						tena.setText(" " );
						slot6 = "ab";
						tena.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 7){
						ttuj.setText(" " );
						slot7 = "ab";
						ttuj.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 8){
						tlap.setText(" " );
						slot8 = "ab";
						tlap.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 9){
						tsem.setText(" " );
						slot9 = "ab";
						tsem.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}

					// Restores the not-added scheme: wiwt_db for the word strip and button,
					// wiwt_lb for the meaning strip, and white button text.
					vtop.setBackgroundColor(getResources().getColor(R.color.wiwt_db));
					wmain.setBackgroundColor(getResources().getColor(R.color.wiwt_db));
					clickB.setBackgroundColor(getResources().getColor(R.color.wiwt_db));
					clickB.setTextColor(getResources().getColor(R.color.white));
					vsub.setBackgroundColor(getResources().getColor(R.color.wiwt_lb));
					nmain.setBackgroundColor(getResources().getColor(R.color.wiwt_lb));

					// Must come after the clear, because the clear uses the pre-remove count as a
					// 1-based position.
					activeCount -=1;

					// After a removal the count may be zero, so this path goes through
					// updateStartButton, which can disable Begin when score is also zero.
					updateStartButton();

				}
			}
		});
	}

	/*
	 * quiz word button to add/activate words for the quiz or remove ones wrongly added/activated
	 */
	private void bindBottomButton(){
		// Mirrors bindTopButton with the bottom row's view ids, bottomToggled, bottomWord and
		// bottomId. Both buttons share activeCount, wordCount and the nine slots.
		final Button clickB = (Button) findViewById(R.id.wt_rbb);
		final TextView tsat = (TextView) findViewById(R.id.wt_tsat);
		final TextView tdua = (TextView) findViewById(R.id.wt_tdua);
		final TextView ttig = (TextView) findViewById(R.id.wt_ttig);
		final TextView temp = (TextView) findViewById(R.id.wt_temp);
		final TextView tlim = (TextView) findViewById(R.id.wt_tlim);
		final TextView tena = (TextView) findViewById(R.id.wt_tena);
		final TextView ttuj = (TextView) findViewById(R.id.wt_ttuj);
		final TextView tlap = (TextView) findViewById(R.id.wt_tlap);
		final TextView tsem = (TextView) findViewById(R.id.wt_tsem);
		final View vtop = findViewById(R.id.wt_rbl_tf);
		final TextView wmain = (TextView) findViewById(R.id.wt_rbb_w);
		final View vsub = findViewById(R.id.wt_rbl_tb);
		final TextView nmain = (TextView) findViewById(R.id.wt_rbb_n);

		clickB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//check if button is at default, add to quiz if yes
				if(bottomToggled == 0){

					clickB.setText("Added");

					bottomToggled = 1;

					wordCount +=1;
					TextView vlclr = (TextView) findViewById(R.id.wt_rt_vlr);
					String wordCountText = Integer.toString(wordCount);
					NumberFormat myFormat = NumberFormat.getNumberInstance(Locale.US);
					vlclr.setText(myFormat.format(score)+"  +"+wordCountText+" words   ");

					// Tags the bottom word's id "zer" on adding, the same rule the top button
					// follows.
					wordStore.markWord(new String[]{"zer", bottomId});

					// Slot choice is the same as the top path. For example, with top already
					// added, activeCount 1 puts the bottom word into tdua and slot2.
					if(activeCount == 0){
						tsat.setText(bottomWord );
						slot1 = bottomWord;
						tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 1){
						tdua.setText(bottomWord);
						slot2 = bottomWord;
						tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 2){
						ttig.setText(bottomWord);
						slot3 = bottomWord;
						ttig.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 3){
						temp.setText(bottomWord);
						slot4 = bottomWord;
						temp.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 4){
						tlim.setText(bottomWord);
						slot5 = bottomWord;
						tlim.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 5){
						tena.setText(bottomWord);
						slot6 = bottomWord;
						tena.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}

					else if(activeCount == 6){
						ttuj.setText(bottomWord);
						slot7 = bottomWord;
						ttuj.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 7){
						tlap.setText(bottomWord);
						slot8 = bottomWord;
						tlap.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}
					else if(activeCount == 8){
						tsem.setText(bottomWord);
						slot9 = bottomWord;
						tsem.setBackgroundColor(getResources().getColor(R.color.purp_l));
					}



					vtop.setBackgroundColor(getResources().getColor(R.color.wiwt_dg));
					wmain.setBackgroundColor(getResources().getColor(R.color.wiwt_dg));
					clickB.setBackgroundColor(getResources().getColor(R.color.wiwt_dg));
					clickB.setTextColor(getResources().getColor(R.color.grey_c));
					vsub.setBackgroundColor(getResources().getColor(R.color.wiwt_lg));
					nmain.setBackgroundColor(getResources().getColor(R.color.wiwt_lg));

					activeCount +=1;

					showBeginButton();

				}
				else if(bottomToggled == 1){

					bottomToggled = 0;

					TextView vlclr = (TextView) findViewById(R.id.wt_rt_vlr);
					wordCount -=1;
					String wordCountText = Integer.toString(wordCount);
					NumberFormat myFormat = NumberFormat.getNumberInstance(Locale.US);
					// Unlike the top removal path, this label uses the US-grouped score, the same
					// as the adding path.
					vlclr.setText(myFormat.format(score)+"  +"+wordCountText+" words   ");

					wordStore.markWord(new String[]{"eigh", bottomId});

					clickB.setText("Add+");

					// Clears the slot view to empty text rather than the single space the top path
					// writes, and resets the slot field to "ab".
					if(activeCount == 1){
						tsat.setText("" );
						slot1 = "ab";
						tsat.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 2){
						tdua.setText("" );
						slot2 = "ab";
						tdua.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 3){
						ttig.setText("" );
						slot3 = "ab";
						ttig.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 4){
						temp.setText("" );
						slot4 = "ab";
						temp.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 5){
						tlim.setText("" );
						slot5 = "ab";
						tlim.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 6){
						tena.setText("" );
						slot6 = "ab";
						tena.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 7){
						ttuj.setText("" );
						slot7 = "ab";
						ttuj.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 8){
						tlap.setText("" );
						slot8 = "ab";
						tlap.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}
					else if(activeCount == 9){
						tsem.setText("" );
						slot9 = "ab";
						tsem.setBackgroundColor(getResources().getColor(R.color.purp_m));
					}

					vtop.setBackgroundColor(getResources().getColor(R.color.wiwt_db));
					wmain.setBackgroundColor(getResources().getColor(R.color.wiwt_db));
					clickB.setBackgroundColor(getResources().getColor(R.color.wiwt_db));
					clickB.setTextColor(getResources().getColor(R.color.white));
					vsub.setBackgroundColor(getResources().getColor(R.color.wiwt_lb));
					nmain.setBackgroundColor(getResources().getColor(R.color.wiwt_lb));

					activeCount -=1;

					// Same zero check as the top removal path: Begin stays enabled while score
					// plus the remaining count is above zero.
					updateStartButton();
				}
			}
		});
	}

	/**
	 * Blanks the Begin button and turns it off. A blank white button with no text is the disabled
	 * look used here.
	 */
	private void disableQuizButton(){

		Button clickB = (Button) findViewById(R.id.wt_qs);
		clickB.setBackgroundColor(getResources().getColor(R.color.white));
		clickB.setEnabled(false);
		clickB.setText(" ");
	}

	//button for restarting the screen with newly added words
	private void bindRestartButton() {
		// The restart button. It is bound only when onCreate's visit and score checks allow it.
		final Button clickB = (Button) findViewById(R.id.wt_wt); 
		// Removing the transformation method drops any theme text transform, such as all-caps, so
		// the label shows as written.
		clickB.setTransformationMethod(null);
		clickB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				// visits already includes this screen's increment from the end of onCreate, so the
				// next screen receives one more than this one did.
				String visitsSent = Integer.toString(visits);
				String activeSent= Integer.toString(activeCount); 


				Bundle tOut = new Bundle(); 

				// Element order must match what onCreate reads: visits, count, score text, then
				// slot1 to slot9 at indexes 3 to 11. Empty slots go out as "ab".
				tOut.putStringArray("wit", new String[]{
						visitsSent,
						activeSent,
						scoreText,
						slot1,
						slot2,
						slot3,
						slot4,
						slot5,
						slot6,
						slot7,
						slot8,
						slot9
				});
				// Relaunches this same activity so onCreate runs again, fetches two new words and
				// restores the slots from the bundle.
				Intent intent = new Intent(Wt.this, Wt.class);
				intent.putExtras(tOut);
				// CLEAR_TOP together with finish() keeps a single instance of this screen instead
				// of stacking one per restart.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closing on every pause pairs with reopening in onResume, so the store is open whenever
		// clicks can reach markWord.
		wordStore.closeDatabase();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate on first launch, when initWordStore has already opened
		// the store.
		wordStore.open();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both animators repeat without end, so they keep running until cancelled here. This needs
		// onCreate to have assigned both fields.
		mainAnimator.cancel();
		animator.cancel();
		wordStore.closeDatabase();
	}

	private void showBeginButton() {
		// May run many times. Each call sets a fresh listener that replaces the previous one on
		// the same button.
		Button clickB = (Button) findViewById(R.id.wt_qs);
		clickB.setEnabled(true);
		clickB.setText("Begin");
		clickB.setBackgroundColor(getResources().getColor(R.color.pinkstart));
		clickB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// For example, score 12 with 3 words added gives 15.
				int realScore = score+activeCount;
				Bundle tOut = new Bundle(); 
				// Qs receives the sum twice, followed by three zeros.
				tOut.putIntArray("tqs", new int[]{realScore, realScore, 0, 0, 0});
				// CLEAR_TOP plus finish() means this screen is gone once the quiz starts, so the
				// slot state survives only in the store's "zer" tags.
				Intent intent = new Intent(Wt.this, Qs.class);
				intent.putExtras(tOut);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}

	int remaining = 0;
	private void updateStartButton() {
		// The field is overwritten on every call. Begin is disabled only when score and
		// activeCount add up to zero.
		remaining = score+activeCount;
		if(remaining == 0){
			disableQuizButton();
		}
		else{showBeginButton();}
	}

	private void disableWtButton() {

		// The restart button. It is blanked and disabled the same way disableQuizButton treats
		// Begin.
		Button clickB = (Button) findViewById(R.id.wt_wt);
	
		clickB.setBackgroundColor(getResources().getColor(R.color.white));
// bindRestartButton sets only a listener and a text transform, so a later call does not re-enable
// this button.
clickB.setEnabled(false);
		clickB.setText(" ");
	}

	//decide where to go when the backbutton is pushed
	@Override
	public void onBackPressed() {
		// super is not called, so the default back handling never runs. openEndScreen starts El
		// and then finishes this screen.
		openEndScreen(22);
	}

	private void openEndScreen(int endReason){

		Bundle tOut = new Bundle(); 
		// endReason goes in the second element. Back passes 22 and both end-dialog choices pass
		// 99. The other elements are fixed.
		tOut.putIntArray("tel", new int[]{0, endReason, 9, 0, 0});
		Intent intent = new Intent(Wt.this, El.class);
		intent.putExtras(tOut);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	//load an ad into the google ad view
	private void loadAd(){
		AdView mAdView = (AdView) findViewById(R.id.wt_adv);
		// A default request with no extra targeting, loaded into the view from the layout.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.l_wt);

		//set ad
		loadAd();

		// The store must be open before the two word queries below and the markWord calls that
		// follow them.
		initWordStore();
		loadTopWords();
		final TextView wmain = (TextView) findViewById(R.id.wt_rbm_w);
		final TextView nmain = (TextView) findViewById(R.id.wt_rbm_n);
		final Button bmain = (Button) findViewById(R.id.wt_rbm);

		// The property name "textColor" makes the animator call setTextColor on the top Add+
		// button every frame.
		animator = ObjectAnimator.ofInt(bmain, "textColor", 
				Color.WHITE, Color.TRANSPARENT);
		// 1500 ms each way with REVERSE, so the text fades out and back every 3 seconds, until
		// onDestroy.
		animator.setDuration(1500);
		// ArgbEvaluator blends each colour channel separately. Plain int interpolation of packed
		// colours would pass through unrelated colours.
		animator.setEvaluator(new ArgbEvaluator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.start();

		final Button bsub = (Button) findViewById(R.id.wt_rbb);

		// The field is reassigned here; mainAnimator keeps the first, and onDestroy cancels both.
		mainAnimator = animator;
		// The second animator blinks the bottom button with identical settings, so both buttons
		// pulse together.
		animator = ObjectAnimator.ofInt(bsub, "textColor", 
				Color.WHITE, Color.TRANSPARENT);
		animator.setDuration(1500);
		animator.setEvaluator(new ArgbEvaluator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.start();

		// The lengths are measured on the strings read from the cursor. With no row they measure
		// the default " ", which has length 1 and gets the largest size.
		int topWordLength = topWord.length();
		int topMeaningLength = topMeaning.length();

		// Word length sets the size: up to 5 chars is 26sp, 6 to 12 is 24sp, over 12 is 18sp. A
		// 7-character word gets 24sp.
		if(topWordLength <= 5){
			wmain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		}else if(topWordLength > 5 & topWordLength <= 12){
			wmain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}else if(topWordLength > 12){
			wmain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
		wmain.setText(topWord); 

		// Meaning length sets the size: up to 10 chars is 22sp, 11 to 20 is 20sp, over 20 is 16sp.
		if(topMeaningLength <= 10){
			nmain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		}else if(topMeaningLength > 10 & topMeaningLength <= 20){
			nmain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}else if(topMeaningLength > 20){
			nmain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		nmain.setText(topMeaning); 
		// Tagged "eigh" as soon as it is shown, before the bottom query runs. Adding it later
		// changes the tag to "zer".
		wordStore.markWord(new String[]{"eigh", topId});

		loadBottomWords();
		final TextView wsub = (TextView) findViewById(R.id.wt_rbb_w);
		final TextView nsub = (TextView) findViewById(R.id.wt_rbb_n);

		int bottomWordLength = bottomWord.length();
		int bottomMeaningLength = bottomMeaning.length();

		// Same thresholds as the top word: 26sp up to 5 characters, 24sp from 6 to 12, 18sp above
		// 12.
		if(bottomWordLength <= 5){
			wsub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		}else if(bottomWordLength > 5 & bottomWordLength <= 12){
			wsub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}else if(bottomWordLength > 12){
			wsub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		}
		wsub.setText(bottomWord); 

		// Same thresholds as the top meaning: 22sp up to 10 characters, 20sp from 11 to 20, 16sp
		// above 20.
		if(bottomMeaningLength <= 10){
			nsub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		}else if(bottomMeaningLength > 10 & bottomMeaningLength <= 20){
			nsub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}else if(bottomMeaningLength > 20){
			nsub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		nsub.setText(bottomMeaning); 

		// The bottom word gets the same shown tag as the top word.
		wordStore.markWord(new String[]{"eigh", bottomId});

		Intent tIn = getIntent();
		Bundle tls = tIn.getExtras(); 
		// The launching intent must carry "wit" with at least 12 entries. Without extras or the
		// key, the next dereference fails, and a shorter array fails at the slot reads.
		String[] theVars = tls.getStringArray("wit");

		visitsText = theVars[0];
		// The first three entries must be decimal integers, otherwise parseInt throws and creation
		// fails.
		visits = Integer.parseInt(visitsText);

		activeText = theVars[1];
		activeCount = Integer.parseInt(activeText);

		scoreText = theVars[2];
		score = Integer.parseInt(scoreText);

		// The label count starts from the slots already filled, so toggles made on this screen add
		// to or subtract from that number.
		wordCount = activeCount;

		slot1 = theVars[3];
		slot2 = theVars[4];
		slot3 = theVars[5];
		slot4 = theVars[6];
		slot5 = theVars[7];
		slot6 = theVars[8];
		slot7 = theVars[9];
		slot8 = theVars[10];
		slot9 = theVars[11];

		TextView vlclr = (TextView) findViewById(R.id.wt_rt_vlr);	
		// Uses the raw score text from the bundle. For example, "40" and count "2" show "40  +2
		// words   ".
		vlclr.setText(scoreText+"  +"+activeText+" words   ");

		// Restart is blocked on the screen that receives 4 visits. Note the score branch below may
		// still bind a listener to the disabled button.
		if(visits == 4){
			disableWtButton();
		}else{
			bindRestartButton();
		}

		// Runs after score and activeCount are parsed, because the enable check depends on both.
		updateStartButton();

		// The score branch runs after the visits check. Scores 728 to 730 disable restart, 731
		// opens the end dialog, and any other score binds restart.
		if(score >= 728 & score <= 730){
			disableWtButton();
		}else if(score == 731){
			// With cancelable set to false, the dialog can only be closed by one of its two
			// buttons. Both buttons end at El with reason 99.
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);

			// set title
			alertDialogBuilder.setTitle("End of the line.");

			// set dialog message
			alertDialogBuilder
			.setMessage("You have activated all the words we have on offer. Do you want to.. ")
			.setCancelable(false)
			.setPositiveButton("Reset?",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {

					// The store's progress is reset first, then the toast is shown, then this
					// screen leaves for El.
					wordStore.resetProgress();
					Toast.makeText(getApplicationContext(), "To New Beginnings !", Toast.LENGTH_LONG).show();
					openEndScreen(99);
				}
			})
			.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// Cancel leaves the store as it is but still leaves this screen the same way
					// Reset does.
					dialog.cancel();
					openEndScreen(99);
				}
			});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();

		}else{ bindRestartButton();}

				// These are the nine slot views in slot order, tsat for slot1 through tsem for
				// slot9, the same mapping the toggle listeners use.
				final TextView tsat = (TextView) findViewById(R.id.wt_tsat);
		final TextView tdua = (TextView) findViewById(R.id.wt_tdua);
		final TextView ttig = (TextView) findViewById(R.id.wt_ttig);
		final TextView temp = (TextView) findViewById(R.id.wt_temp);
		final TextView tlim = (TextView) findViewById(R.id.wt_tlim);
		final TextView tena = (TextView) findViewById(R.id.wt_tena);
		final TextView ttuj = (TextView) findViewById(R.id.wt_ttuj);
		final TextView tlap = (TextView) findViewById(R.id.wt_tlap);
		final TextView tsem = (TextView) findViewById(R.id.wt_tsem);

		// Only the first activeCount slots are redrawn, at 18sp up to 14 characters and 16sp
		// beyond. A 15-character word gets 16sp. A count of 0 or above 9 redraws none.
		if(activeCount == 1){

			// Each restored slot view gets both its size and its text. For example, a 10-character
			// word gets 18sp and a 15-character word gets 16sp.
			int wLength1 = slot1.length();

			if(wLength1 <= 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength1 > 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsat.setText(slot1);

			tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}
		else if(activeCount == 2){

			int wLength1 = slot1.length();

			if(wLength1 <= 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength1 > 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsat.setText(slot1);

			int wLength2 = slot2.length();

			if(wLength2 <= 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength2 > 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tdua.setText(slot2);

			tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}
		else if(activeCount == 3){

			int wLength1 = slot1.length();

			if(wLength1 <= 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength1 > 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsat.setText(slot1);

			int wLength2 = slot2.length();

			if(wLength2 <= 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength2 > 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tdua.setText(slot2);

			int wLength3 = slot3.length();

			if(wLength3 <= 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength3 > 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttig.setText(slot3);

			tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttig.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}
		else if(activeCount == 4){

			int wLength1 = slot1.length();

			if(wLength1 <= 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength1 > 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsat.setText(slot1);

			int wLength2 = slot2.length();

			if(wLength2 <= 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength2 > 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tdua.setText(slot2);

			int wLength3 = slot3.length();

			if(wLength3 <= 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength3 > 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttig.setText(slot3);

			int wLength4 = slot4.length();

			if(wLength4 <= 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength4 > 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			temp.setText(slot4);

			tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttig.setBackgroundColor(getResources().getColor(R.color.purp_l));
			temp.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}
		else if(activeCount == 5){

			int wLength1 = slot1.length();

			if(wLength1 <= 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength1 > 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsat.setText(slot1);

			int wLength2 = slot2.length();

			if(wLength2 <= 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength2 > 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tdua.setText(slot2);

			int wLength3 = slot3.length();

			if(wLength3 <= 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength3 > 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttig.setText(slot3);

			int wLength4 = slot4.length();

			if(wLength4 <= 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength4 > 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			temp.setText(slot4);

			int wLength5 = slot5.length();

			if(wLength5 <= 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength5 > 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tlim.setText(slot5);

			tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttig.setBackgroundColor(getResources().getColor(R.color.purp_l));
			temp.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tlim.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}
		else if(activeCount == 6){

			int wLength1 = slot1.length();

			if(wLength1 <= 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength1 > 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsat.setText(slot1);

			int wLength2 = slot2.length();

			if(wLength2 <= 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength2 > 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tdua.setText(slot2);

			int wLength3 = slot3.length();

			if(wLength3 <= 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength3 > 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttig.setText(slot3);

			int wLength4 = slot4.length();

			if(wLength4 <= 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength4 > 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			temp.setText(slot4);

			int wLength5 = slot5.length();

			if(wLength5 <= 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength5 > 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tlim.setText(slot5);

			int wLength6 = slot6.length();

			if(wLength6 <= 14){
				tena.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength6 > 14){
				tena.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tena.setText(slot6);

			tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttig.setBackgroundColor(getResources().getColor(R.color.purp_l));
			temp.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tlim.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tena.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}
		else if(activeCount == 7){

			int wLength1 = slot1.length();

			if(wLength1 <= 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength1 > 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsat.setText(slot1);

			int wLength2 = slot2.length();

			if(wLength2 <= 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength2 > 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tdua.setText(slot2);

			int wLength3 = slot3.length();

			if(wLength3 <= 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength3 > 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttig.setText(slot3);

			int wLength4 = slot4.length();

			if(wLength4 <= 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength4 > 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			temp.setText(slot4);

			int wLength5 = slot5.length();

			if(wLength5 <= 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength5 > 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tlim.setText(slot5);

			int wLength6 = slot6.length();

			if(wLength6 <= 14){
				tena.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength6 > 14){
				tena.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tena.setText(slot6);

			int wLength7 = slot7.length();

			if(wLength7 <= 14){
				ttuj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength7 > 14){
				ttuj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttuj.setText(slot7);

			tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttig.setBackgroundColor(getResources().getColor(R.color.purp_l));
			temp.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tlim.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tena.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttuj.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}
		else if(activeCount == 8){

			int wLength1 = slot1.length();

			if(wLength1 <= 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength1 > 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsat.setText(slot1);

			int wLength2 = slot2.length();

			if(wLength2 <= 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength2 > 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tdua.setText(slot2);

			int wLength3 = slot3.length();

			if(wLength3 <= 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength3 > 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttig.setText(slot3);

			int wLength4 = slot4.length();

			if(wLength4 <= 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength4 > 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			temp.setText(slot4);

			int wLength5 = slot5.length();

			if(wLength5 <= 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength5 > 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tlim.setText(slot5);

			int wLength6 = slot6.length();

			if(wLength6 <= 14){
				tena.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength6 > 14){
				tena.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tena.setText(slot6);

			int wLength7 = slot7.length();

			if(wLength7 <= 14){
				ttuj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength7 > 14){
				ttuj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttuj.setText(slot7);

			int wLength8 = slot8.length();

			if(wLength8 <= 14){
				tlap.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength8 > 14){
				tlap.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tlap.setText(slot8);

			tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttig.setBackgroundColor(getResources().getColor(R.color.purp_l));
			temp.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tlim.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tena.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttuj.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tlap.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}
		else if(activeCount == 9){

			int wLength1 = slot1.length();

			if(wLength1 <= 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength1 > 14){
				tsat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsat.setText(slot1);

			int wLength2 = slot2.length();

			if(wLength2 <= 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength2 > 14){
				tdua.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tdua.setText(slot2);

			int wLength3 = slot3.length();

			if(wLength3 <= 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength3 > 14){
				ttig.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttig.setText(slot3);

			int wLength4 = slot4.length();

			if(wLength4 <= 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength4 > 14){
				temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			temp.setText(slot4);

			int wLength5 = slot5.length();

			if(wLength5 <= 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength5 > 14){
				tlim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tlim.setText(slot5);

			int wLength6 = slot6.length();

			if(wLength6 <= 14){
				tena.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength6 > 14){
				tena.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tena.setText(slot6);

			int wLength7 = slot7.length();

			if(wLength7 <= 14){
				ttuj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength7 > 14){
				ttuj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			ttuj.setText(slot7);

			int wLength8 = slot8.length();

			if(wLength8 <= 14){
				tlap.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength8 > 14){
				tlap.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tlap.setText(slot8);

			int wLength9 = slot9.length();

			if(wLength9 <= 14){
				tsem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			}else if(wLength9 > 14){
				tsem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			tsem.setText(slot9);

			tsat.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tdua.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttig.setBackgroundColor(getResources().getColor(R.color.purp_l));
			temp.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tlim.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tena.setBackgroundColor(getResources().getColor(R.color.purp_l));
			ttuj.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tlap.setBackgroundColor(getResources().getColor(R.color.purp_l));
			tsem.setBackgroundColor(getResources().getColor(R.color.purp_l));
		}

		// The listeners are bound after activeCount and the slots are restored, and they read
		// those fields only when clicked, so adds continue from the restored count.
		bindTopButton();
		bindBottomButton();

		// Raised last, so any restart bundle built from this screen carries the received value
		// plus one.
		visits +=1;
	}
}
