package com.solretor.startfromzero_nigerianpidgin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: sets up and reads the app's own copy of zdB.
 */
final class Db {

	static SQLiteDatabase open() {
		Context app = RuntimeEnvironment.getApplication();
		// the first open copies the shipped asset
		new WordDatabase(app).open();
		return SQLiteDatabase.openDatabase(app.getDatabasePath("zdB").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	static void exec(String sql, Object... args) {
		SQLiteDatabase d = open();
		d.execSQL(sql, args);
		d.close();
	}

	static long num(String sql, String... args) {
		SQLiteDatabase d = open();
		long n = DatabaseUtils.longForQuery(d, sql, args);
		d.close();
		return n;
	}

	static String text(String sql, String... args) {
		SQLiteDatabase d = open();
		String s = DatabaseUtils.stringForQuery(d, sql, args);
		d.close();
		return s;
	}

	// runs what the main looper holds for the next millis
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// builds the screen with the extras its caller would send
	static <T extends Activity> ActivityController<T> build(Class<T> screen, Bundle extras) {
		return Robolectric.buildActivity(screen, new Intent(Intent.ACTION_MAIN).putExtras(extras));
	}

	// starts the screen with the extras its caller would send
	static <T extends Activity> T launch(Class<T> screen, Bundle extras) {
		return build(screen, extras).setup().get();
	}

	// the intent the screen started last
	static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}
}
