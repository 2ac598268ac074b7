package com.solretor.startfromzero_nigerianpidgin;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Quiz screen. Asks the activated words one at a time, each against three meanings, with ten
 * seconds a question. It reads the "tqs" int array and ends into El with "tel".
 */
public class Qs extends Activity {

	WordDatabase quizStore;
	CountDownTimer timer;
	final int[] answerIds = new int[]{R.id.qs_rba, R.id.qs_rbb, R.id.qs_rbc};

	int totalWords = 0;
	int answered = 0;
	int mistakes = 0;

	// the word asked now
	int wordId = 0;
	int wordLevel = 0;
	String meaning = " ";

	private void initQuizStore() {
		quizStore = new WordDatabase(this);
		quizStore.open();
	}

	// next word, or the end of the round when none is left to ask
	private void askNextWord() {
		if (quizStore.countWords(100) == 0) {
			endRound(40);
			return;
		}
		Cursor x = quizStore.getNextWord(2);
		// columns: 0 _id, 1 wr, 2 mg, 3 dp
		wordId = x.getInt(0);
		String word = x.getString(1);
		meaning = x.getString(2);
		wordLevel = x.getInt(3);
		x.close();

		String id = Integer.toString(wordId);
		Cursor others = quizStore.getRandomWordExcept(new String[]{id, id});
		List<String> meanings = new ArrayList<String>();
		meanings.add(meaning);
		if (others.moveToFirst()) {
			do {
				meanings.add(others.getString(0));
			} while (others.moveToNext());
		}
		others.close();
		Collections.shuffle(meanings);

		TextView wordText = (TextView) findViewById(R.id.qs_rbm_w);
		wordText.setText(word);
		for (int i = 0; i < answerIds.length; i++) {
			((Button) findViewById(answerIds[i])).setText(meanings.get(i));
		}
		startTimer();
	}

	// right: one level up; wrong: back to level 0. Both mark the word asked.
	private void checkAnswer(Button answer) {
		timer.cancel();
		if (answer.getText().toString().equals(meaning)) {
			answered += 1;
			quizStore.updateWordProgress(new int[]{wordId, wordLevel + 1});
		} else {
			mistakes += 1;
			quizStore.updateWordProgress(new int[]{wordId, 0});
		}
		askNextWord();
	}

	private void setupAnswerButtons() {
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				checkAnswer((Button) v);
			}
		};
		for (int id : answerIds) {
			Button answer = (Button) findViewById(id);
			answer.setTransformationMethod(null);
			answer.setOnClickListener(listener);
		}
	}

	// ten seconds a question, shown beside the words answered
	private void startTimer() {
		final TextView status = (TextView) findViewById(R.id.qs_rtt);
		final NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
		timer = new CountDownTimer(10000, 1000) {
			public void onTick(long millisLeft) {
				status.setText(format.format(answered) + " /" + format.format(totalWords)
						+ " words   " + ((millisLeft + 999) / 1000) + "s");
			}

			public void onFinish() {
				endRound(30);
			}
		};
		timer.start();
	}

	// 30 out of time, 40 out of words, 50 back pressed
	private void endRound(int reason) {
		if (timer != null) {
			timer.cancel();
		}
		Bundle tOut = new Bundle();
		tOut.putIntArray("tel", new int[]{answered, reason, 9, 0, mistakes});
		Intent intent = new Intent(Qs.this, El.class);
		intent.putExtras(tOut);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		endRound(50);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.l_qs);

		initQuizStore();
		// {words, words, 0, 0, 0}: only the first is read
		totalWords = getIntent().getExtras().getIntArray("tqs")[0];
		setupAnswerButtons();
		askNextWord();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		quizStore.closeDatabase();
	}

	@Override
	protected void onPause() {
		super.onPause();
		quizStore.closeDatabase();
	}

	@Override
	protected void onResume() {
		super.onResume();
		quizStore.open();
	}
}
