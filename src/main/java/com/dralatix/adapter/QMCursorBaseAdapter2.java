package com.dralatix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.utility.TextUtility;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Cursor adapter of the sticky header lists: rows that give the same header text share one
 * header, and each new cursor (a load or a filter's result) reports its row count to the
 * observer. Subclasses filter by returning a new cursor from runQueryOnBackgroundThread.
 */
public abstract class QMCursorBaseAdapter2 extends CursorAdapter implements StickyListHeadersAdapter {

    protected RowCountObserverHandler mRowCountObserver;

    public QMCursorBaseAdapter2(Context context, Cursor cursor) {
        // Flags 0 turn off auto-requery and the content observer, so new data arrives only through
        // changeCursor.
        super(context, cursor, 0);
    }

    public void setRowCountObserver(RowCountObserverHandler rowCountObserver) {
        mRowCountObserver = rowCountObserver;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // super.changeCursor closes the previous cursor. The count is reported after the swap,
        // from the new cursor; a null cursor counts as 0 rows.
        super.changeCursor(cursor);
        if (mRowCountObserver != null) {
            mRowCountObserver.updateRowCount(cursor == null ? 0 : cursor.getCount());
        }
    }

    /**
     * The header text of the cursor's current row; null puts the row under no header.
     */
    protected String getHeaderText(Cursor cursor) {
        return null;
    }

    private String getHeaderText(int position) {
        Cursor cursor = getCursor();
        // This moves the shared cursor, so callers must not rely on its earlier position. A
        // position the cursor can't reach gets no header.
        return cursor != null && cursor.moveToPosition(position) ? getHeaderText(cursor) : null;
    }

    @Override
    public long getHeaderId(int position) {
        String text = getHeaderText(position);
        // Rows with equal text share an id and so share one header. All rows without a header
        // share id 0.
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false);
        }
        String text = getHeaderText(position);
        TextUtility.setText((TextView) convertView.findViewById(R.id.headerText), text);
        // Set on every call, because convertView may be a recycled header that was showing other
        // text.
        convertView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
