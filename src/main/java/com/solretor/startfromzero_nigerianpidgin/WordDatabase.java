package com.solretor.startfromzero_nigerianpidgin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

// database interactions
public class WordDatabase {
	/**
	 * Static, so every WordDatabase instance queries through whichever handle open() set last.
	 */
	private static SQLiteDatabase db;
	private final Context context;
	DatabaseOpenHelper helper;

	public WordDatabase(Context context) {
		this.context = context;
		helper = new DatabaseOpenHelper(context);
	}

	/**
	 * dp 999999 means untouched, 999998 means pending and qk 0 means not queued. 100 counts
	 * activated unqueued words without pending ones, and 99 is the same but includes pending. 0,
	 * 12, 35 and 69 count dp bands. 10 counts dp above 9 except 999999, so pending words are
	 * included.
	 */
	public long countWords(int i) {
		String query = " ";
		// dp is 999999 for words not yet worked on
		if (i == 100) {
			query = "SELECT COUNT(*) FROM mt where  dp != 999999 and dp != 999998 and qk =0";
		} else if (i == 99) {
			query = "SELECT COUNT(*) FROM mt where  dp != 999999 and qk =0";

		} else if (i == 0) {
			query = "SELECT COUNT(*) FROM mt where  dp = 0";
		} else if (i == 12) {
			query = "SELECT COUNT(*) FROM mt where  dp >= 1 and dp <= 2";
		} else if (i == 35) {
			query = "SELECT COUNT(*) FROM mt where  dp >= 3 and dp <= 5";
		} else if (i == 69) {
			query = "SELECT COUNT(*) FROM mt where  dp >= 6 and dp <= 9";
		} else if (i == 10) {
			query = "SELECT COUNT(*) FROM mt where  dp > 9 and dp != 999999";
		}
		return DatabaseUtils.longForQuery(db, query, null);
	}

	public void closeDatabase() {
		helper.close();
	}

	// Get two random meanings of words other than the given id
	public Cursor getRandomWordExcept(String[] ids) {
		String id = ids[0];
		Cursor x; //holding result that database will return, i.e rows

		String[] columns = new String[]{"mg"};
		// ids[0] is placed into the where clause as-is. The query returns up to two distinct mg
		// values in random order.
		String tail = "_id != " + id;

		x = db.query(true, "mt", columns, tail, null, null, null, "RANDOM()", "2");
		if (x != null) {
			x.moveToFirst(); //place index at beginning before going through,
			// meaning go to first row;
		}
		return x;
	}

	// get random words by progress level
	public Cursor getWordsByLevel(int[] li) {
		// mode
		int lm = li[0];
		//level (from in-between)
		int lv = li[1];
		int to = li[2];
		//where the data we need will be put
		String where = "";
		Cursor x; //holding result that database will return, i.e rows
		String[] columns = new String[]{"_id", "wr", "mg"};
		// Mode 9 is dp 0 to 9, 6 is exactly lv, 7 is lv to to inclusive, and 8 is dp of at least
		// to, which also matches 999998 and 999999. The result is capped at 500 distinct random
		// rows.
		if (lm == 9) {
			where = "dp = 0 or dp = 1 or dp = 2 or dp = 3 or dp = 4 or " +
					"dp = 5 or dp = 6 or dp = 7 or dp = 8 or dp = 9";
		} else if (lm == 6) {
			where = "dp = " + lv;
		} else if (lm == 7) {
			where = "dp >= " + lv + " and dp <= " + to;
		} else if (lm == 8) {
			where = "dp >= " + to;
		}
		x = db.query(true, "mt", columns, where, null, null, null, "RANDOM()", "500");
		if (x != null) {
			x.moveToFirst(); //place index at beginning before going through,
			// meaning go to first row;
		}
		return x;
	}

	// Get Score
	public Cursor getScore() {
		// Board amount word score
		int tableScore = 1;
		Cursor x; //holding result that database will return, i.e rows
		String[] columns = new String[]{"_id", "wac"};
		String tail = "_id = " + tableScore;
		x = db.query(true, "mdc", columns, tail, null, null, null, null, "1");
		if (x != null) {
			x.moveToFirst(); //place index at beginning before going through,
			// meaning go to first row;
		}
		return x;
	}

	//  get a word
	public Cursor getNextWord(int inLevel) {
		Cursor x; //holding result that database will return, i.e rows
		String[] columns = new String[]{"_id", "wr", "mg", "dp"};
		String test = " ";
		String tail = " ";
		// 1 = untouched words, 2 = started words
		if (inLevel == 1) {
			test = "dp = 999999";
			tail = test;
		} else if (inLevel == 2) {
			test = "dp != 999999 ";
			tail = test + " and dp != 999998 and qk = 0";
		}
		x = db.query(true, "mt", columns, tail, null, null, null, "RANDOM()", "1");
		if (x != null) {
			x.moveToFirst(); //place index at beginning before going through,
			// means go to first row;
		}
		return x;
	}

	//open database and populate database variable
	public WordDatabase open() {
		// Reopening after closeDatabase goes through the same helper, so onPause and onResume can
		// cycle it.
		db = helper.getWritableDatabase();
		return this;
	}

	// update word progress
	public void updateWordProgress(int[] ai) {
		int id = ai[0];
		int level = ai[1];
		String where = "_id = " + id;
		// untouched: queue flag cleared
		if (level == 999999) {
			ContentValues pre = new ContentValues();
			pre.put("dp", level);
			pre.put("qk", 0);
			db.update("mt", pre, where, null);
			// otherwise: queue flag set to 7
		} else {
			ContentValues pre = new ContentValues();
			pre.put("dp", level);
			pre.put("qk", 7);
			db.update("mt", pre, where, null);
		}
	}

	// reset all words to untouched
	public void resetProgress() {
		ContentValues pre = new ContentValues();
		pre.put("dp", 999999);
		pre.put("qk", 0);
		db.update("mt", pre, null, null);
	}

	// update score
	public void updateScore(int score) {
		//doing these to change the value in score field
		ContentValues lep = new ContentValues();
		lep.put("wac", score);
		//setup update condition: leave everything
		// unchanged but the field above
		db.update("mdc", lep, "_id = " + 1 + " ", null);
	}

	// Reset pending words as not been started on
	public void resetSkipped() {
		ContentValues pre = new ContentValues();
		pre.put("dp", 999999);
		// Only pending rows change; qk is left as it is.
		db.update("mt", pre, "dp = 999998", null);
	}

	// clear pending queued
	public void clearQueuedFlags() {
		ContentValues pre = new ContentValues();
		pre.put("qk", 0);
		db.update("mt", pre, null, null);
	}

	// activate or deactivate word
	public void markWord(String[] actions) {
		// An unknown flag leaves the row unchanged.
		String flag = actions[0];
		String id = actions[1];
		String where = "_id = " + id;
		// "eigh": mark word as pending, i.e 999998
		if (flag.equals("eigh")) {
			ContentValues pre = new ContentValues();
			pre.put("dp", 999998);
			db.update("mt", pre, where, null);
			// "zer": activate word with progress 0
		} else if (flag.equals("zer")) {
			ContentValues pre = new ContentValues();
			pre.put("dp", 0);
			db.update("mt", pre, where, null);
		}
	}

	private static class DatabaseOpenHelper extends SQLiteAssetHelper {

		//constructor that takes care of creating database
		DatabaseOpenHelper(Context context) {
			super(context, "zdB", null, 5);
		}
	}

}// -------class end
