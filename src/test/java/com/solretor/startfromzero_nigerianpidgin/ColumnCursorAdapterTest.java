/*
 * Checks that ColumnCursorAdapter binds each listed column to its view by column name. A first
 * MatrixCursor fills an ll_w row; then a cursor with the same columns in another order is swapped
 * in and must still land in the same views.
 */
package com.solretor.startfromzero_nigerianpidgin;

import static org.junit.Assert.assertEquals;

import android.database.MatrixCursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.cursor.adapter.ColumnCursorAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColumnCursorAdapterTest {

	static String shown(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void swappedCursorIsReadByColumnNameAndNullShowsEmpty() {
		MatrixCursor first = new MatrixCursor(new String[]{"_id", "wr", "mg"});
		// A null mg must show as an empty string, not as the text null.
		first.addRow(new Object[]{1, "pikin", null});
		ColumnCursorAdapter adapter = new ColumnCursorAdapter(RuntimeEnvironment.getApplication(),
				R.layout.ll_w, first, new String[]{"wr", "mg"}, new int[]{R.id.wr_ll, R.id.mg_ll});
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View row = adapter.getView(0, null, parent);
		assertEquals("pikin", shown(row, R.id.wr_ll));
		assertEquals("", shown(row, R.id.mg_ll));

		// mg comes first here, so a binding kept by column position would put trouble under wr_ll.
		MatrixCursor second = new MatrixCursor(new String[]{"mg", "_id", "wr"});
		second.addRow(new Object[]{"trouble", 2, "wahala"});
		adapter.swapCursor(second);
		row = adapter.getView(0, null, parent);
		assertEquals("wahala", shown(row, R.id.wr_ll));
		assertEquals("trouble", shown(row, R.id.mg_ll));
	}
}
