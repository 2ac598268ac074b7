/*
 * Binds named cursor columns into the views of a list row layout. The constructor and swapCursor
 * turn columnNames into column positions through bindColumns, and bindView then walks viewIds in
 * step with those positions. For each view found in the row, an optional ViewBinder gets the first
 * chance to fill it. Otherwise the column's string goes into a TextView as text, or into an
 * ImageView as a resource id or a Uri. convertToString tries the CursorConverter first, then the
 * fixed text column, then the superclass.
 */
package app.cursor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

public class ColumnCursorAdapter extends ResourceCursorAdapter {

	/**
	 * Column positions in the current cursor, in the same order as columnNames and viewIds; null
	 * while no cursor is attached.
	 */
	protected int[] columnIndices;

	protected int[] viewIds;

	private CursorConverter converter;

	/**
	 * Stays -1 unless set, and any value above -1 makes convertToString read that column directly.
	 */
	private int textColumnIndex = -1;

	private ViewBinder viewBinder;

	String[] columnNames;

	@Deprecated
	public ColumnCursorAdapter(final Context context, final int layout, final Cursor cursor,
            final String[] columnNames, final int[] viewIds) {
		super(context, layout, cursor);
		this.viewIds = viewIds;
		this.columnNames = columnNames;
		bindColumns(cursor, columnNames);
	}

	/**
	 * Keeps the existing array when the name count is unchanged. getColumnIndexOrThrow throws if a
	 * name is not a column of the cursor, so every name must exist in every cursor passed here.
	 */
	private void bindColumns(final Cursor cursor, final String[] columnNames) {
		if (cursor != null) {
			final int numColumns = columnNames.length;
			if (this.columnIndices == null || this.columnIndices.length != numColumns) {
				this.columnIndices = new int[numColumns];
			}
			for (int i = 0; i < numColumns; ++i) {
				this.columnIndices[i] = cursor.getColumnIndexOrThrow(columnNames[i]);
			}
		} else {
			this.columnIndices = null;
		}

	}

	@Override
	public CharSequence convertToString(final Cursor cursor) {
		if (this.converter != null) {
			return this.converter.convert(cursor);
		} else if (this.textColumnIndex > -1) {
			return cursor.getString(this.textColumnIndex);
		} else {
			return super.convertToString(cursor);
		}
	}

	/**
	 * Entry i of viewIds is filled from entry i of columnIndices, so viewIds may not be longer
	 * than columnNames, and a cursor must be attached. Ids missing from the row are skipped, and a
	 * null column value is shown as an empty string.
	 */
	@Override
	public void bindView(final View view, final Context context, final Cursor cursor) {
		final ViewBinder binder = this.viewBinder;
		final int count = this.viewIds.length;
		final int[] columnIndices = this.columnIndices;
		for (int i = 0; i < count; i++) {
			final View v = view.findViewById(this.viewIds[i]);
			if (v != null) {
				// A binder that returns false, or no binder at all, falls through to the default
				// text or image handling.
				final boolean bound = binder != null ? binder.bind(v, cursor, columnIndices[i]) : false;
				if (!bound) {
					String text = cursor.getString(columnIndices[i]);
					if (text == null) {
						text = "";
					}
					if (v instanceof TextView) {
						setTextValue((TextView) v, text);
					} else if (v instanceof ImageView) {
						setImageFromString((ImageView) v, text);
					} else {
						throw new IllegalStateException(v.getClass().getName()
								+ " is not a "
								+ " view that can be bounds by this SimpleCursorAdapter");
					}
				}
			}
		}

	}

	/**
	 * The positions are resolved before the superclass swaps the cursor and notifies the list, so
	 * the next bindView uses positions from the new cursor. A null cursor clears them.
	 */
	@Override
	public Cursor swapCursor(final Cursor cursor) {
		bindColumns(cursor, this.columnNames);
		return super.swapCursor(cursor);
	}

	/**
	 * A value such as "42" parses and is used as a resource id. Any text that fails to parse is
	 * handed to setImageURI as a parsed Uri instead.
	 */
	public void setImageFromString(final ImageView view, final String string) {
		try {
			final int imageResource = Integer.parseInt(string);
			view.setImageResource(imageResource);

		} catch (final NumberFormatException nfe) {
			// Maybe its a URI?
			view.setImageURI(Uri.parse(string));
		}
	}

	public void setTextValue(final TextView view, final String string) {

		view.setText(string);
	}

	/**
	 * Return true when the view was filled, so the default handling is skipped.
	 */
	public static interface ViewBinder {
		public boolean bind(View view, Cursor cursor, int columnIndex);
	}

	public static interface CursorConverter {
		public CharSequence convert(Cursor cursor);
	}

}
