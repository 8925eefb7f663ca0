/*
 * Loads a component's rows through its provider and shows them in a sticky-header list. initData
 * resolves the provider and its loader helper, initUI wires clicks and the optional context menu,
 * then bindListViewContents restarts loader 0. Each result reaches onLoadFinished, which builds
 * the adapter on the first load and swaps data afterwards, then reapplies any running search. Row
 * clicks and menus are delegated to the provider with the rows currently shown.
 */
package com.dralatix.qmactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.adapter.RowCountObserver;
import com.dralatix.adapter.RowCountObserverHandler;
import com.dralatix.conference13.R;
import com.dralatix.core.database.events.OnDBTableDataChangedEvent;
import com.dralatix.core.loader.ActiveRecordObjectLoader;
import com.dralatix.core.loader.helper.ListAdapterLoaderHelper;
import com.dralatix.core.view.search.SearchMenuHelper;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.localization.L;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A component's list with sticky headers: its provider (the component's list fragment interface)
 * gives the data and adapter; the data is loaded again whenever a data update changes the event's
 * database, and the search menu filters the rows.
 */
public class QMStandardListFragment<Adapter extends ListAdapter, AdapterData>
        extends QMBaseListFragment<StickyListHeadersListView, Adapter>
        implements LoaderManager.LoaderCallbacks<AdapterData>, SearchMenuHelper.Handler {

    /**
     * A subclass may set this before initData runs; otherwise it comes from the component.
     */
    protected QMStandardListProvider<Adapter, AdapterData> mQMStandardListProvider;
    protected ListAdapterLoaderHelper<Adapter, AdapterData> mLoaderHelper;
    /**
     * The last loaded result, handed to the provider's options-menu hooks; clicks and context
     * menus read shownData instead.
     */
    protected AdapterData mData;
    /**
     * Holds the message LOADING while a load runs.
     */
    protected final Handler mLoaderProgressHandler = new Handler();
    /**
     * Code of the marker message; it is only sent and removed, never handled.
     */
    protected static final int LOADING = 7;
    protected final SearchMenuHelper mSearchHelper = new SearchMenuHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before any menu or load, so onCreateOptionsMenu and setSearchBindings see
        // whether a search was running.
        mSearchHelper.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved before super so the query is in the bundle the fragment is recreated from.
        mSearchHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.list_view_sticky;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps a provider a subclass assigned already.
        if (mQMStandardListProvider == null) {
            mQMStandardListProvider = qmComponent.getListFragmentInterface();
        }
        if (mQMStandardListProvider == null) {
            // Fails early, since every later step dereferences the provider.
            throw new IllegalArgumentException(QMStandardListProvider.class.getSimpleName()
                    + " must be provided by the " + QMComponentBase.class.getSimpleName());
        }
        mLoaderHelper = mQMStandardListProvider.getLoaderHelper();
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        mListView.setOnItemClickListener(getOnItemClickListener());
        // The sticky view wraps a plain list, and the context menu is registered on that inner
        // list.
        if (mQMStandardListProvider.getRegisterForContextMenu()) {
            registerForContextMenu(mListView.getWrappedList());
        }
        // Views are bound and styled before the load starts, so results land in a ready layout.
        bindContents();
        styleViews();
        bindListViewContents();
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    protected void bindListViewContents() {
        onHandlerLoaderLoading();
        // The handler adds the delay to the current uptime; Long.MAX_VALUE would overflow to a
        // past time and fire at once, while half of it never fires, so the message only marks a
        // load in progress until onLoadFinished removes it.
        mLoaderProgressHandler.sendEmptyMessageDelayed(LOADING, Long.MAX_VALUE / 2);
        // Restart discards any earlier result and queries again; 0 is this fragment's only loader
        // id.
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Called when a load starts; shows the loading bar.
     */
    protected void onHandlerLoaderLoading() {
        showLoadingLayout();
    }

    /**
     * Which database changes make the list load again: by default, any table of this event.
     */
    protected ActiveRecordObjectLoader.LoaderContentObserver getLoaderContentObserver() {
        return new ActiveRecordObjectLoader.LoaderContentObserver() {
            @Override
            public boolean hasContentBeenUpdated(OnDBTableDataChangedEvent event) {
                // Any table change in this event's database reloads; a change in another event's
                // database, with a different app id, is ignored. Subclasses can narrow this.
                return qmQuickEvent.getAppId().equals(event.dbContext.getAppId());
            }
        };
    }

    @Override
    public Loader<AdapterData> onCreateLoader(int id, Bundle args) {
        return new ActiveRecordObjectLoader<>(mContext, new ActiveRecordObjectLoader.Query<AdapterData>() {
            @Override
            public AdapterData load() {
                // The provider reads the data; the loader calls this again whenever the observer
                // reports a change.
                return mQMStandardListProvider.getListData(mContext);
            }
        }, getLoaderContentObserver());
    }

    @Override
    public void onLoadFinished(Loader<AdapterData> loader, AdapterData data) {
        mData = data;
        mLoaderProgressHandler.removeMessages(LOADING);
        // The provider builds the adapter once; later loads only swap the data inside it.
        if (mLoaderHelper.getAdapter() == null) {
            mLoaderHelper.setAdapter(mQMStandardListProvider.getListAdapter(mContext, data));
        } else {
            mLoaderHelper.updateAdapterData(data);
        }
        // The list is shown first, then the completion hook runs.
        onLoaderFinish(data);
        onHandlerLoaderComplete();
    }

    /**
     * Called when a load has been shown.
     */
    protected void onHandlerLoaderComplete() {
    }

    @Override
    public void onLoaderReset(Loader<AdapterData> loader) {
        // Drops the helper's hold on the data once the loader resets it.
        mLoaderHelper.resetAdapter();
    }

    /**
     * Shows the loaded data; an empty list shows the provider's texts.
     */
    protected void onLoaderFinish(AdapterData data) {
        Adapter adapter = mLoaderHelper.getAdapter();
        // Placeholder, title and header message all come from the provider on every load.
        setListAdapter(adapter, mQMStandardListProvider.getPlaceholderResourceId(), null,
                mQMStandardListProvider.getListTitle(mContext), mQMStandardListProvider.getListHeaderMessage(mContext));
        setSearchBindings(adapter);
    }

    /**
     * Lets the search filter the adapter's rows, showing the no-results text when none is left.
     */
    protected void setSearchBindings(Adapter adapter) {
        // Only this adapter type reports row counts, so other adapters never show the no-results
        // text.
        if (adapter instanceof QMCursorBaseAdapter2) {
            ((QMCursorBaseAdapter2) adapter).setRowCountObserver(createRowCountObserverHandler());
        }
        // A fresh load arrives unfiltered, so a running query is applied again.
        if (mSearchHelper.isSearching()) {
            onSearchUpdate(mSearchHelper.getQuery());
        }
    }

    protected RowCountObserverHandler createRowCountObserverHandler() {
        return new RowCountObserverHandler(new RowCountObserver() {
            @Override
            public void onRowCountUpdated(int count) {
                // A count of 0, as when a query matches no row, replaces the list with the
                // no-results header.
                if (count > 0) {
                    showListView();
                } else {
                    setListHeaderMessage(0, null, null, localer.getString(L.LABEL_SEARCH_NO_RESULTS));
                }
            }
        });
    }

    /**
     * The rows the list shows: a search replaces (and closes) the loaded cursor, so they are read
     * from the adapter's current one.
     */
    @SuppressWarnings("unchecked")
    private AdapterData shownData() {
        return mAdapter instanceof CursorAdapter ? (AdapterData) ((CursorAdapter) mAdapter).getCursor() : mData;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AdapterData data = shownData();
                Fragment fragment = mQMStandardListProvider.getOnListItemClickedFragment(mContext, position, id, data);
                // A fragment takes priority: it replaces this one in the same container and joins
                // the back stack, so Back returns to the list. With neither a fragment nor an
                // intent the click does nothing.
                if (fragment != null) {
                    getFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null).commit();
                    return;
                }
                Intent intent = mQMStandardListProvider.getOnListItemClickedIntent(mContext, position, id, data);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    protected void setListViewAdapter(Adapter adapter) {
        // The provider's adapter must also be a StickyListHeadersAdapter, or this cast fails.
        mListView.setAdapter((StickyListHeadersAdapter) adapter);
    }

    @Override
    protected Adapter getListViewAdapter() {
        return mAdapter;
    }

    @Override
    protected int getListViewFirstVisiblePosition() {
        return mListView.getFirstVisiblePosition();
    }

    @Override
    protected void setListViewSelectionFromTop(int position, int y, boolean smoothScrollTo) {
        // Smooth scrolling animates to the row; otherwise the list jumps there.
        if (smoothScrollTo) {
            mListView.smoothScrollToPositionFromTop(position, y);
        } else {
            mListView.setSelectionFromTop(position, y);
        }
    }

    /**
     * Remembers the row of the given id as the position to show.
     */
    protected void centerListViewItemId(long id) {
        // Linear scan. For ids 4, 9, 9 and id 9 it stops at position 1; an id not found, or a null
        // adapter, leaves the remembered position unchanged.
        for (int position = 0; mAdapter != null && position < mAdapter.getCount(); position++) {
            if (mAdapter.getItemId(position) == id) {
                mListPositionToRemember = position;
                mListPositionOffset = 0;
                return;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The provider's items come first; search is inflated only when the adapter can filter and
        // the provider has not already added an item with the search id.
        mQMStandardListProvider.getOnCreateOptionsMenu(menu, inflater, mData);
        if (mAdapter instanceof Filterable && menu.findItem(R.id.search) == null) {
            inflater.inflate(R.menu.menu_list_search, menu);
        }
        mSearchHelper.initMenu(menu, localer, this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Reopens the search view when a query was restored.
        mSearchHelper.expandSearchViewIfNeeded();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The provider gets the first chance; unhandled items go to super.
        return mQMStandardListProvider.getOnOptionsItemSelected(mContext, item, mData) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        mQMStandardListProvider.getOnCreateContextMenu(mContext, menu, v, menuInfo, shownData());
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Uses the shown rows, so a chosen position matches the filtered list.
        return mQMStandardListProvider.getOnContextItemSelected(mContext, item, shownData());
    }

    @Override
    public void onSearchUpdate(String filter) {
        // Adapters that cannot filter ignore the query.
        if (mAdapter instanceof Filterable) {
            ((Filterable) mAdapter).getFilter().filter(filter);
        }
    }

    @Override
    public void onDeleteUpdate(String filter) {
        // Shortening the query filters the same way as typing.
        onSearchUpdate(filter);
    }

    @Override
    public boolean canUpdateSearch() {
        // Queries are applied only while the fragment is visible.
        return isVisible();
    }
}
