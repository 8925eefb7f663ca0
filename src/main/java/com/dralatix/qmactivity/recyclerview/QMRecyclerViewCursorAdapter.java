package com.dralatix.qmactivity.recyclerview;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.CallSuper;
import android.support.annotation.WorkerThread;
import android.widget.Filter;
import android.widget.Filterable;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.Localer;

import java.util.HashSet;
import java.util.Set;

/**
 * Generic implementation of a RecyclerView Adapter that extends Filterable, more specifically from Cursor sources
 *
 * @param <WidgetType>  Expected QMWidget implementation
 * @param <DataType>    Expected QMObject implementation
 * @param <VH>          Expected ViewHolder type
 */
public abstract class QMRecyclerViewCursorAdapter <WidgetType, DataType extends QMObject, VH extends QMRecyclerViewWidgetHolder> extends QMRecyclerViewAdapter<DataType, VH>
        implements Filterable, QMRecyclerViewCursorFilter.CursorFilterClient {

    protected Cursor mCursor;
    protected QMRecyclerViewCursorFilter mCursorFilter;

    protected Localer mLocaler;
    protected QMStyleSheet mStyleSheet;
    protected QMQuickEvent mQMQuickEvent;
    private Set<VH> viewHolders = new HashSet<>();

    private int mRowIdColumn;

    public QMRecyclerViewCursorAdapter(Context context, Cursor data, QMQuickEvent qmEvent, QMStyleSheet  styleSheet, QMRecyclerViewLoaderFragment fragment) {
        super(context);

        mCursor = data;
        // The "_id" column is required; a cursor without it throws here. -1 is only used while no
        // cursor is set.
        mRowIdColumn = mCursor != null ? mCursor.getColumnIndexOrThrow("_id") : -1;

        mQMQuickEvent = qmEvent;
        mLocaler = mQMQuickEvent.getLocaler();

        mStyleSheet = styleSheet;

        mFragment = fragment;
    }

    @Override
    public int getItemCount() {
        return mCursor != null ? mCursor.getCount() : 0;
    }

    public Cursor getItem(int position) {
        // Throws for an out-of-range position on an open cursor; a null or closed cursor is
        // returned without moving.
        if (mCursor != null && !mCursor.isClosed() && !mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        return mCursor;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        Cursor cursor = getItem(position);
        onBindViewHolder(holder, cursor);
    }

    @CallSuper
    public void onBindViewHolder(VH holder, Cursor cursor) {
        // Tracks bound holders so updateViewHolders can rebind them after a delete animation;
        // overrides must call super.
        viewHolders.add(holder);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for a null cursor or a bad position, which would give such rows the same
        // stable id.
        return mCursor != null && mCursor.moveToPosition(position) ? mCursor.getLong(mRowIdColumn) : 0;
    }

    /**
     * Get the cursor filter for this adapter, creating it on first use.
     * @return the QMRecyclerViewCursorFilter based on the data{Cursor} of this adapter
     */
    @Override
    public Filter getFilter() {
        if (mCursorFilter == null) {
            mCursorFilter = new QMRecyclerViewCursorFilter(this);
        }
        return mCursorFilter;
    }

    /**
     * Convert from a cursor to a string.
     * <p>
     * By default, the string returned is the cursor's own string representation,
     * or an empty string for a null cursor.
     * </p>
     * <p>
     * Subclasses should override this method to convert their results into strings as appropriate.
     * </p>
     * <p>
     * This method will be called by any components that want to present the contents
     * of this adapter as strings.
     * </p>
     * @param c the cursor from which to get the data.
     * @return a printable representation of the cursor.
     */
    @Override
    public CharSequence convertToString(Cursor c) {
        return c == null ? "" : c.toString();
    }

    /**
     * Get the cursor associated with the adapter.
     *
     * @return the cursor.
     */
    @Override
    public Cursor getCursor() {
        return mCursor;
    }

    @Override
    public void changeCursor(Cursor cursor, boolean deleteAnimation) {
        // The old cursor is closed here, so callers must not use it afterwards; use swapCursor to
        // keep it open.
        Cursor old = swapCursor(cursor, deleteAnimation);
        if (old != null) {
            old.close();
        }
    }

    /**
     * Swap in a new Cursor, returning the old Cursor.  Unlike
     * {@link #changeCursor(Cursor, boolean)}, the returned old Cursor is <em>not</em>
     * closed.
     *
     * @param newCursor The new cursor to be used.
     * @return Returns the previously set Cursor, or null if there was not one.
     * If the given new Cursor is the same instance is the previously set
     * Cursor, null is also returned.
     */
    public Cursor swapCursor(Cursor newCursor, boolean deleteAnimation) {
        // Swapping in the current cursor does nothing and returns null, so changeCursor will not
        // close the cursor still in use.
        if (newCursor == mCursor) {
            return null;
        }

        Cursor oldCursor = mCursor;
        mCursor = newCursor;
        mRowIdColumn = newCursor != null ? newCursor.getColumnIndex("_id") : -1;

        if (newCursor != null) {
            if(deleteAnimation) {
                // Treats the change as exactly one removed row; any other difference between the
                // cursors gives wrong animations.
                int deletePosition = findDeletePosition(oldCursor, newCursor);
                notifyItemRangeRemoved(deletePosition, 1);
                // Rows after the deleted one shift up, for example deleting index 2 of a new count
                // of 5 refreshes positions 2 to 4.
                notifyItemRangeChanged(deletePosition, newCursor.getCount() - deletePosition);
                // Visible holders are rebound right away because their adapter positions have
                // shifted.
                updateViewHolders();
            } else {
                notifyDataSetChanged();
            }
        } else {
            notifyDataSetChanged();
        }

        return oldCursor;
    }

    private int findDeletePosition(Cursor oldCursor, Cursor newCursor){
        int position = 0;

        // Returns 0 when either cursor is empty. Both cursors are moved, and only the new one's
        // position is restored.
        if (!oldCursor.moveToFirst() || !newCursor.moveToFirst()) {
            return position;
        }

        int old = newCursor.getPosition();
        // The column index comes from the new cursor and is assumed to be the same in the old one.
        final int idx = newCursor.getColumnIndexOrThrow("_id");
        // Counts matching leading ids; the first mismatch is the removed row. If every compared
        // row matches, the count of rows compared is returned.
        while (oldCursor.getInt(idx) == newCursor.getInt(idx)) {
            position++;
            if(!oldCursor.moveToNext() || !newCursor.moveToNext()) {
                break;
            }
        }
        newCursor.moveToPosition(old);

        return position;
    }

    @Override
    @CallSuper
    public void onViewRecycled(VH holder) {
        viewHolders.remove(holder);
    }

    private void updateViewHolders() {
        for (VH holder : viewHolders) {
            int position = holder.getAdapterPosition();
            if (position >= 0) {
                onBindViewHolder(holder, position);
            }
        }
    }

    protected abstract WidgetType initWidget();
    @Override
    @WorkerThread
    public abstract Cursor runQueryOnBackgroundThread(CharSequence constraint);

    @Override
    public boolean getItemVisibility(int position) {
        return !hiddenItems.contains(getItemId(position));
    }

    @Override
    public void setItemVisibility(int position, boolean visible) {
        if (!visible) {
            hiddenItems.add(getItemId(position));
        }
        else {
            hiddenItems.remove(getItemId(position));
        }
    }

    @Override
    public boolean isCollapsible() {
        return true;
    }
}
