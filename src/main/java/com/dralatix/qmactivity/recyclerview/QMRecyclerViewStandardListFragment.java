/*
 * Shows a list whose data, adapter, loader helper, placeholder, titles and menus all come from a
 * provider, which is either set before initData runs or fetched from the component there; initData
 * throws if neither yields one. Each load calls getLoaderContents for fresh data, and
 * onLoaderFinish installs the loader helper's adapter and then binds search to it. The search
 * helper's query drives that adapter's filter, and a row-count observer switches between the list
 * and a "no results" message. setupBaseListFragment creates the layout manager and a row
 * decoration, and setListViewAdapter gives the decoration each new adapter before it is attached.
 */
package com.dralatix.qmactivity.recyclerview;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.RowCountObserver;
import com.dralatix.adapter.RowCountObserverHandler;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.search.SearchMenuHelper;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.TextUtility;

/**
 * A fragment that displays list of QMObjects
 */
public class QMRecyclerViewStandardListFragment<Adapter extends QMRecyclerViewCursorAdapter, AdapterData, DataType extends QMObject>
	extends QMRecyclerViewLoaderFragment<Adapter, AdapterData>
	implements SearchMenuHelper.Handler {

    /**
     * Created in setupBaseListFragment and null before then, which is why the position and scroll
     * methods check it.
     */
    protected LinearLayoutManager mLayoutManager;

	protected final SearchMenuHelper mSearchHelper = new SearchMenuHelper();

	/**
	 * Caches the QMRecyclerViewStandardListProvider
	 */
	protected QMRecyclerViewStandardListProvider<Adapter, AdapterData, DataType> mQMStandardListProvider;

	/**
	 * The adapter that received the search bindings after the last load; search callbacks filter
	 * this one and put it back on the RecyclerView if a different adapter is showing.
	 */
	protected QMRecyclerViewCursorAdapter mCurrentAdapter;

	/**
	 * Last result of the provider's getListData; it is handed to the menu callbacks and closed in
	 * onDestroy when it is a Cursor.
	 */
	protected AdapterData mData;

	/**
	 * Its offsets ask the adapter about headers and row visibility, so it must hold the same
	 * adapter the RecyclerView shows.
	 */
	private QMRowItemDecoration<QMRecyclerViewCursorAdapter> mItemDecoration;

    @Override
    protected int getListViewFirstVisiblePosition() {
        // Reports the top of the list until the layout manager exists.
        return mLayoutManager == null ? 0 : mLayoutManager.findFirstVisibleItemPosition();
    }

    @Override
    protected Adapter getListViewAdapter() {
        return (Adapter) mRecyclerView.getAdapter();
    }

	@Override
	protected void setListViewSelectionFromTop(int position, int offset) {
		if(mLayoutManager != null) {
			mLayoutManager.scrollToPositionWithOffset(position, offset);
		}
	}

    @Override
    protected void smoothScrollToPosition(int position) {
    }

    @Override
    protected void setListViewAdapter(Adapter adapter) {
		// The decoration is null until setupBaseListFragment runs; when it exists it is updated
		// before the RecyclerView lays out rows with the new adapter.
		if( mItemDecoration != null) {
			mItemDecoration.setAdapter(adapter);
		}

        mRecyclerView.setAdapter( adapter );
    }

	@Override
	protected int getFragmentLayout() {
		return R.layout.standard_recycler_view;
	}

	/**
	 * Allows setting of a QMRecyclerViewStandardListProvider before the
	 * data is initialized; otherwise it is fetched from the component.
	 */
	public void setQMStandardListProvider(
		QMRecyclerViewStandardListProvider<Adapter, AdapterData, DataType> listProvider) {
		mQMStandardListProvider = listProvider;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The query is restored early so a later load can reapply it and onPrepareOptionsMenu can
		// re-expand the search view.
		mSearchHelper.restoreState(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Search state is written to the bundle before the superclass saves its own state.
		mSearchHelper.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// A provider passed to setQMStandardListProvider wins; only without one is the component
		// asked.
		if (mQMStandardListProvider == null) {
			mQMStandardListProvider = getStandardListProvider();
		}

		// Almost every later callback here dereferences the provider without a null check, so a
		// missing provider fails at once with a clear message.
		if (mQMStandardListProvider == null) {
			throw new IllegalArgumentException(
				QMRecyclerViewStandardListProvider.class.getSimpleName()
				+ " must be provided by the "
				+ QMComponentBase.class.getSimpleName());
		}

		// The superclass runs only once the provider is resolved, because the loader callbacks in
		// this class read it.
		super.initData(savedInstanceState);
	}

	/**
	 * Returns the cached QMRecyclerViewStandardListProvider, or fetches it
	 * from the component. Returns null if the component fails to provide one.
	 */
	protected QMRecyclerViewStandardListProvider<Adapter, AdapterData, DataType> getStandardListProvider() {

		QMRecyclerViewStandardListProvider<Adapter, AdapterData, DataType> listProvider = null;

		if (mQMStandardListProvider != null) {
			listProvider = mQMStandardListProvider;
		} else {
			try {
				// Any exception thrown while fetching or casting the component's interface is
				// logged, and null is returned so initData raises its own error.
				listProvider = (QMRecyclerViewStandardListProvider<Adapter, AdapterData, DataType>) qmComponent
					.getRecyclerViewFragmentInterface();
			} catch (Exception ex) {
				QL.with(qmQuickEvent.getQMContext(), this).e(
					"Exception during onCreate()", ex);
			}
		}
		return listProvider;
	}

	@Override
	protected boolean providesOptionsMenu() {
		// Before a provider is resolved, the superclass decides.
		return mQMStandardListProvider != null ?
			mQMStandardListProvider.providesOptionsMenu() : super
			.providesOptionsMenu();
	}

    @Override
    protected void setupBaseListFragment() {
        super.setupBaseListFragment();

        // This replaces any layout manager set by the superclass setup.
        mLayoutManager = new QMRecyclerViewFragment.CustomLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

		// The decoration starts without an adapter; setListViewAdapter supplies one.
		mItemDecoration = new QMRowItemDecoration<>(mContext);

		mRecyclerView.addItemDecoration(mItemDecoration);
    }

	@Override
	public AdapterData getLoaderContents() {
		// Each load replaces mData; if a search is active, the current query is reapplied so a
		// reload stays filtered.
		mData = mQMStandardListProvider.getListData(mContext);

		if (mSearchHelper.isSearching()) {
			((QMRecyclerViewCursorAdapter) mAdapter).getFilter().filter(mSearchHelper.getQuery());
		}

		return mData;
	}
	
	@Override
	protected void onLoaderFinish(AdapterData data) {
		// The adapter shown is the one the loader helper holds, not one built from data here.
		final Adapter adapter = (Adapter) mLoaderHelper.getAdapter();

		setListAdapter(adapter,
			mQMStandardListProvider.getPlaceholderResourceId(),
			mQMStandardListProvider.getPlaceholderDrawable(mContext),
			mQMStandardListProvider.getListTitle(mContext),
			mQMStandardListProvider.getListHeaderMessage(mContext));

		// Search is bound only after the adapter is on screen.
		setSearchBindings(adapter);
	}
	
	protected void setSearchBindings(final Adapter _adapter) {
		// Any change of scroll state hides the soft keyboard.
		mRecyclerView.setOnScrollListener(getHideKeyboardOnScrollListener());
		mCurrentAdapter = _adapter;
		// The observer uses the provider's placeholder drawable for the empty-result message.
		mCurrentAdapter.setRowCountObserver(
				createRowCountObserverHandler(
						mQMStandardListProvider.getPlaceholderDrawable(mContext)));
	}

	@Override
	protected Adapter createRecyclerViewAdapter(AdapterData data) {
		return (Adapter) mQMStandardListProvider.getRecyclerViewAdapter(mContext, data, this);
	}

	@Override
	protected void styleViews() {

	}

	@Override
	protected QMRecyclerViewLoaderHelper<Adapter, AdapterData> getLoaderHelper() {
		return mQMStandardListProvider.getLoaderHelper();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The provider fills the menu first; the title update and search setup then work on that
		// menu.
		mQMStandardListProvider.getOnCreateOptionsMenu(menu, inflater, mData);

		updateOptionsMenuTitle(menu);
		mSearchHelper.initMenu(menu, getLocaler(), this);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Re-expands the search view when a restored search is active.
		mSearchHelper.expandSearchViewIfNeeded();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item selection goes to the provider; the superclass is never consulted.
		return mQMStandardListProvider.getOnOptionsItemSelected(mContext, item, mData);
	}

	@Override
	public boolean shouldReportFragmentIsActiveAnalytics() {
		return true;
	}

	@Override
	protected String getAnalyticsViewKey() {
		final Bundle arguments = getArguments();

		// A caller can set "analytics_key_override" in the arguments to replace the default
		// analytics key.
		if(arguments != null
			&& arguments.containsKey("analytics_key_override")) {
			return arguments.getString("analytics_key_override");
		}

		return super.getAnalyticsViewKey();
	}

	@Override
	public void onSearchUpdate(String query) {
		// Hidden fragments ignore search updates; canUpdateSearch reports the same visibility
		// condition.
		if (mCurrentAdapter != null && isVisible()) {
			mCurrentAdapter.getFilter().filter(query);
			// If another adapter was set on the RecyclerView since binding, the filtered one is
			// put back.
			if (mRecyclerView.getAdapter() != mCurrentAdapter) {
				mRecyclerView.setAdapter(mCurrentAdapter);
			}
		}
	}

	@Override
	public void onDeleteUpdate(String query) {
		if (mCurrentAdapter != null && isVisible()) {
			// The adapter's filter must be a QMRecyclerViewCursorFilter, or this cast throws.
			final QMRecyclerViewCursorFilter filter = (QMRecyclerViewCursorFilter) mCurrentAdapter
					.getFilter();
			// The delete-animation flag is set before filtering, so this filter pass animates the
			// removed row.
			filter.setDeleteAnimation(true);
			filter.filter(query);
			if (mRecyclerView.getAdapter() != mCurrentAdapter) {
				mRecyclerView.setAdapter(mCurrentAdapter);
			}
		}
	}

	@Override
	public boolean canUpdateSearch() {
		return isVisible();
	}

    protected RecyclerView.OnScrollListener getHideKeyboardOnScrollListener() {

        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// The context is needed to hide the keyboard, so this runs only while the fragment
				// is attached.
				if(isAdded()){
					mSearchHelper.hideKeyboard(getContext());
				}
            }
        };
    }

	public RowCountObserverHandler createRowCountObserverHandler(
			final Drawable drawableResource) {
		return new RowCountObserverHandler(new RowCountObserver() {
			@Override
			public void onRowCountUpdated(int count) {
				// With rows, the empty view is hidden and the list shown; at zero, the header
				// message shows the placeholder drawable with resource id 0, the localized "no
				// results" label and empty details.
				if (count > 0) {
					TextUtility.setViewVisibility(mEmptyDetailsView, View.GONE);
					TextUtility.setViewVisibility(
                            mRecyclerView,
							View.VISIBLE);
				} else {
					setListHeaderMessage(
							0,
							drawableResource,
							localer.getString(L.LABEL_SEARCH_NO_RESULTS),
							"");
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The superclass is torn down first, then a Cursor result is closed.
		if (mData instanceof Cursor) {
			((Cursor) mData).close();
		}
		// Detaches the adapter, so that what it registered is released.
		if (mRecyclerView != null) {
			mRecyclerView.setAdapter(null);
		}
	}

	public void onDeleteItem() {
		// Passes the deletion to the search helper.
		mSearchHelper.onDeleteItem();
	}

}
