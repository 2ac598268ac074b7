package app.cursor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.ResourceCursorAdapter;

/**
 * Inflates the given layout for every row; subclasses bind the cursor's values to it.
 */
public abstract class LayoutCursorAdapter extends ResourceCursorAdapter {

	@Deprecated
	public LayoutCursorAdapter(final Context context, final int layout, final Cursor cursor) {
		super(context, layout, cursor);
	}
}
