/*
 * Base RecyclerView adapter that adds optional section headers and per-item hiding on top of
 * stable ids. getItemViewType packs two flags, hidden and header, into the view type. Header
 * detection compares neighbouring ids from getHeaderId, which returns 0 by default, so no headers
 * appear unless a subclass overrides it. Hidden state is a set of item ids changed through
 * setItemVisibility, and an optional row-count observer can be told the number of rows.
 */
package com.dralatix.qmactivity.recyclerview;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.RowCountObserverHandler;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter that serves as a bridge between the data and the RecyclerView that employs it as display
 */
public abstract class QMRecyclerViewAdapter<DataType extends QMObject, VH extends QMRecyclerViewWidgetHolder> extends RecyclerView.Adapter<VH> {

    protected QMRecyclerViewLoaderFragment mFragment;
    protected RowCountObserverHandler mRowCountObserver;

    protected Context mContext;

    /**
     * Item ids, not positions, so entries keep pointing at the same rows after inserts or
     * removals shift the data.
     */
    protected Set<Long> hiddenItems = new HashSet<>();

    public QMRecyclerViewAdapter(Context ctx) {
        // Stable ids match the hidden set, which is keyed by getItemId.
        setHasStableIds(true);
        mContext = ctx;
    }

    @Override
    public int getItemViewType(int position) {
        // The result is in 0..3: 0 plain, 1 header, 2 hidden, 3 hidden with header.
        int result = 0;

        // hidden flag (bit 1) and header flag (bit 0)
        result |= (hiddenItems.contains(getItemId(position)) ? 1 << 1 : 0);
        result |= (hasHeader(position) ? 1 : 0);

        return result;
    }

    protected boolean hasHeader(int position) {
        // Position 0 gets a header when its id is nonzero. Any later position gets one wherever
        // the id differs from the previous row, so ids 7, 7, 9 put headers at 0 and 2. When
        // position 0 has id 0, the second test calls getHeaderId(-1), so overrides must accept -1.
        boolean hasHeader = ( position == 0 && getHeaderId(position) != 0 ) ||
                getHeaderId(position) != getHeaderId(position - 1);

        return hasHeader;
    }

    protected long getHeaderId(int position) {
        return 0L;
    }

    protected String getHeaderViewText(int position) {
        return null;
    }

    abstract public QMWidgetAction<DataType> getItemClickListener(DataType object);

    View.OnClickListener getItemOverflowClickListener(QMRecyclerViewStandardListFragment fragment, PopupMenu popup, DataType object) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Add the menu item click listener that will call the fragment's context item selected feature
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The choice is forwarded to the fragment's standard list provider with
                        // the row's object, and the menu event is always reported as consumed.
                        fragment.getStandardListProvider().getOnContextItemSelected(mContext, item, object);
                        return true;
                    }
                });

                popup.show();
            }
        };
    }

    public Context getContext() {
        return mContext;
    }

    public void setRowCountObserver(RowCountObserverHandler rowCountObserver) {
        mRowCountObserver = rowCountObserver;
    }

    public void notifyRowCountToObserver(int numberRows) {
        // Does nothing until setRowCountObserver has been given a non-null handler.
        if (mRowCountObserver != null) {
            mRowCountObserver.updateRowCount(numberRows);
        }
    }

    public boolean getItemVisibility(int position) {
        return !hiddenItems.contains(getItemId(position));
    }

    public void setItemVisibility(int position, boolean visible) {
        if (!visible) {
            hiddenItems.add(getItemId(position));
        }
        else {
            hiddenItems.remove(getItemId(position));
        }
    }

    public boolean isCollapsible() {
        return true;
    }

}
