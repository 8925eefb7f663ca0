/*
 * Runs a list screen whose list container, adapter, empty-state views, loading spinner, header and
 * footer are looked up in the inflated layout. Subclasses supply the list operations (setting and
 * getting the adapter, reading the first visible row, scrolling to a row) and
 * bindListViewContents, which refresh calls. The first visible row and its pixel top are captured
 * on pause and on save, restored in onCreate or onCreateView, and replayed after a new adapter is
 * set, on back restore and on configuration change. The view fields stay null until initUI runs
 * setupBaseListFragment.
 */
package com.dralatix.qmactivity;

import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.core.tools.log.QL;
import com.dralatix.utility.TextUtility;

/**
 * LV is the list container view type and Adapter the ListAdapter type that the subclass's list
 * accepts.
 */
abstract public class QMBaseListFragment<LV extends ViewGroup, Adapter extends ListAdapter> extends QMFragment {
	
	private static final String TAG = QMBaseListFragment.class.getName();

	protected Adapter mAdapter;
	protected Cursor mCursor;
	
	/**
	 * First visible row index, the pixel top of that row's view (zero or negative when it is
	 * partly scrolled off), and whether the landscape tablet layout was active when these were
	 * taken.
	 */
	protected int mListPositionToRemember = 0;
	protected int mListPositionOffset = 0;
	protected boolean mListLastOrientationLandscape = false;
	
	protected LV mListView;
	
	protected ViewGroup mHeaderView, mFooterView;
	
	protected TextView mEmptyListTextView;
	protected View mEmptyDetailsView;
	protected ProgressBar mListLoadingProgressBar;
	
	public void setListView(LV listView) {
		mListView = listView;
	}

	abstract protected void bindListViewContents();
	abstract protected AdapterView.OnItemClickListener getOnItemClickListener();
	abstract protected void setListViewAdapter(Adapter adapter);
	abstract protected Adapter getListViewAdapter();
	abstract protected int getListViewFirstVisiblePosition();
	abstract protected void setListViewSelectionFromTop(int position, int y, boolean smoothScrollTo);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(savedInstanceState != null) {
			// The keys match those written in onSaveInstanceState and read again in onCreateView.
			mListPositionToRemember = savedInstanceState.getInt("activityListLastKnownPosition", 0);
			mListPositionOffset = savedInstanceState.getInt("activityListLastKnownPositionPixelOffset", 0);
			mListLastOrientationLandscape = savedInstanceState.getBoolean("activityListLastOrientation", false);
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = super.onCreateView(inflater, container, savedInstanceState);
		if(shouldBlockClickingThrough()){
			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//catch all clicks
				}
			});
		}
		if (savedInstanceState != null) {
			mListPositionToRemember = savedInstanceState.getInt("activityListLastKnownPosition", 0);
			mListPositionOffset = savedInstanceState.getInt("activityListLastKnownPositionPixelOffset", 0);
			//-- evaluate the last orientation, if it is different than the current orientation, change positionOffsets accordingly
			mListLastOrientationLandscape = savedInstanceState.getBoolean("activityListLastOrientation", getResources().getBoolean(R.bool.isLandscapeTablet));
			if (mView != null) {
				if (mListLastOrientationLandscape != getResources().getBoolean(R.bool.isLandscapeTablet)) {
					//-- switch from landscape to portrait
					if (mListLastOrientationLandscape) {
						// The offset shifts by the difference between the view's sides, so a width
						// of 1280 and a height of 800 add 480.
						mListPositionOffset += mView.getWidth() - mView.getHeight();
						//-- switch from portrait to landscape
					} else {
						mListPositionOffset += mView.getHeight() - mView.getWidth();
					}
				}
			}
		}
		return mView;
	}

	@Override
	protected void initUI(Bundle savedInstanceState) {
		super.initUI(savedInstanceState);
		setupBaseListFragment();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(mListView != null){
			// Positions are read from the live list before being written; with no list, no keys
			// are saved and restore falls back to the defaults.
			setListPositions();
			outState.putInt("activityListLastKnownPosition", mListPositionToRemember);
			outState.putInt("activityListLastKnownPositionPixelOffset", mListPositionOffset);
			outState.putBoolean("activityListLastOrientation", getResources().getBoolean(R.bool.isLandscapeTablet));
		}
	}

	@Override
	public void onBackRestore() {
		goToListViewPosition(false);
	}

	/**
	 * When true, onCreateView gives the root view a click listener that does nothing, so taps on
	 * empty areas stop at this fragment.
	 */
	protected boolean shouldBlockClickingThrough() {
		return true;
	}
	
	/**
	 * Needs mView already inflated; any id missing from the layout leaves its field null.
	 */
	protected void setupBaseListFragment() {
        View headerBarLayout = mView.findViewById(R.id.headerBarLayout);

		mListView = findListView(mView);
		mEmptyListTextView = (TextView) mView.findViewById(R.id.empty);
		mEmptyDetailsView = (View) mView.findViewById(R.id.emptyDetailsView);
		mListLoadingProgressBar = (ProgressBar) mView.findViewById(R.id.listLoadingProgressBar);
		mHeaderView = (ViewGroup) mView.findViewById(R.id.header);
		mFooterView = (ViewGroup) mView.findViewById(R.id.footer);

		TextUtility.setViewVisibility(headerBarLayout, View.GONE);

		setupBackgroundImage();
	}
	
	protected void setupBackgroundImage() {
		// The "fragmentIgnoreBackground" argument skips the background entirely.
		if(getArguments() != null && getArguments().getBoolean("fragmentIgnoreBackground", false)) return;

		QMFileManager fileManager = new QMFileManagerCore(mContext);
		// The stylesheet's main background name is resolved to a path inside the Artifacts local
		// storage folder.
		String imagePath = fileManager.getCompleteFilePath(qmContext, QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts, getStyleSheet().getMainBackground());
		try {
			qmQuickEvent.getQPicContext()
					.with(mContext)
					.load(imagePath)
					.into(getBackgroundQPicTarget());
		} catch (Exception e) {
			QL.with(qmQuickEvent.getQMContext(), this)
					.key(QL.LOG_KEY.Style)
					.i(QL.logFragment(this));
		}
	}
	
	protected LV findListView(View from) {
		// Unchecked cast: the view with id listView must be of type LV.
		return (LV) from.findViewById(R.id.listView);
	}

	public void setListPositions() {
		if(mListView != null){
			mListPositionToRemember = getListViewFirstVisiblePosition();
			// The offset is refreshed only when the adapter has rows and a first child view
			// exists; otherwise the previous offset is kept.
			if(getListViewAdapter() != null && !getListViewAdapter().isEmpty() && mListView.getChildAt(0) != null){
				mListPositionOffset = mListView.getChildAt(0).getTop();
			}
			mListLastOrientationLandscape = getResources().getBoolean(R.bool.isLandscapeTablet);
		}
	}
	
	public void resetListPositions() {
		mListPositionToRemember = 0;
		mListPositionOffset = 0;
	}
	
	protected void goToListViewPosition(final boolean smoothScrollTo) {
		// Row 0 with offset 0 is the top of the list, so no scroll is posted. Posting queues the
		// scroll on the list's message queue so it runs after the current work, such as setting
		// the adapter.
		if (mListPositionToRemember != 0 || mListPositionOffset != 0) {
			mListView.post(new Runnable() {
				public void run() {
					setListViewSelectionFromTop(mListPositionToRemember, mListPositionOffset, smoothScrollTo);
				}
			});
		}
	}
	
	protected void showListView() {
		TextUtility.setViewVisibility(mListView, View.VISIBLE);
		TextUtility.setViewVisibility(mEmptyListTextView, View.GONE);
		TextUtility.setViewVisibility(mEmptyDetailsView, View.GONE);
		TextUtility.setViewVisibility(mListLoadingProgressBar, View.GONE);
	}
	
	/**
	 * The detailed empty view is preferred whenever the layout has one; the plain text view is
	 * used otherwise.
	 */
	protected void showEmptyTextView() {
		if (mEmptyDetailsView == null) {
			TextUtility.setTextVisibility(mEmptyListTextView, View.VISIBLE);
			TextUtility.setTextVisibility(mEmptyDetailsView,  View.GONE);
		} else {
			TextUtility.setTextVisibility(mEmptyListTextView, View.GONE);
			TextUtility.setTextVisibility(mEmptyDetailsView,  View.VISIBLE);
		}
		TextUtility.setViewVisibility(mListLoadingProgressBar, View.GONE);
	}
	
	protected void showLoadingLayout(){
		if(needToShowLoadingLayout()){
			TextUtility.setViewVisibility(mListView, View.GONE);
			if (mEmptyDetailsView == null) {
				TextUtility.setViewVisibility(mEmptyListTextView, View.GONE);
				TextUtility.setViewVisibility(mEmptyDetailsView,  View.GONE);
			}else{
				TextUtility.setViewVisibility(mEmptyListTextView, View.GONE);
				TextUtility.setViewVisibility(mEmptyDetailsView,  View.GONE);
			}
			TextUtility.setViewVisibility(mListLoadingProgressBar, View.VISIBLE);
		}
	}
	
	protected void setListAdapter(Adapter adapter, String msg) {
		setListAdapter(adapter, 0, null, null, msg);
	}
	
	protected void setListAdapter(Adapter adapter, int resourceId, Drawable drawable, String title, String msg) {
		mAdapter = adapter;
		// Empty means a null adapter or zero items. The empty state only appears if
		// setListHeaderMessage gets a non-empty title or message.
		boolean empty = (adapter == null || adapter.getCount() == 0);
		
		if (empty == false) {
			showListView();
		} else {
			setListHeaderMessage(resourceId, drawable, title, msg, false);
		}
		setListViewAdapter(adapter);
		goToListViewPosition(false);
	}
	
	/**
	 * Shows the list even when the adapter holds no items.
	 */
	protected void setListAdapter(Adapter adapter) {
		mAdapter = adapter;
		showListView();
		setListViewAdapter(adapter);
		goToListViewPosition(false);
	}
	
	protected void setListHeaderMessage(int resourceId, Drawable drawable, String title, String msg) {
		setListHeaderMessage(resourceId, drawable, title, msg, false);
	}
	
	protected void setListHeaderMessage(int resourceId, Drawable drawable, String title, String msg, boolean inQuickEvent) {
		// With both title and message empty, nothing changes, including visibility.
		if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(msg)) {
			TextUtility.setText(mEmptyListTextView, msg);
			if (mEmptyDetailsView != null) {
				ImageView iconImageView = (ImageView)mEmptyDetailsView.findViewById(com.lumi.sdkui.R.id.background_icon_imageView);
				TextView titleTextView = (TextView) mEmptyDetailsView.findViewById(R.id.title_textView);
				TextView subtitleTextView = (TextView) mEmptyDetailsView.findViewById(R.id.subtitle_textView);
				
				// A drawable takes precedence over resourceId; with no drawable and resourceId 0,
				// the icon is hidden.
				if (drawable != null) {
					iconImageView.setImageDrawable(drawable);
					
				} else {
					if (resourceId != 0) {
						iconImageView.setImageResource(resourceId);
					} else {
						iconImageView.setVisibility(android.view.View.GONE);
					}
				}
				// The title is two units larger than the default text size; its colour switches to
				// body colour when inQuickEvent is true.
				TextUtility.setTextStyle(titleTextView,
										styleSheet.getDefaultTextSize() + 2,  
										(inQuickEvent) ? styleSheet.getBodyTextColor(): styleSheet.getTitleColor(),
										Typeface.BOLD);
				TextUtility.setTextStyle(subtitleTextView, 
										 styleSheet.getDefaultTextSize(),  
										 (inQuickEvent) ? styleSheet.getBodyTextColor(): styleSheet.getBodyTextColor(),
										 Typeface.NORMAL);
				TextUtility.setText(titleTextView, title);
				TextUtility.setText(subtitleTextView, msg);
				
				mEmptyDetailsView.setBackgroundColor(styleSheet.getBackgroundColor());
			}
			showEmptyTextView();
		}
	}
	
	@Override
	public void refresh() {
		super.refresh();
		// The contents container is made visible before the subclass binds its list.
		TextUtility.setViewVisibility((ViewGroup)mView.findViewById(R.id.contents), View.VISIBLE);
		bindListViewContents();
	}
	
	protected boolean needToShowLoadingLayout() {
		return true;
	}

	@Override
	protected String getAnalyticsViewKey() {
        return "listing:primary";
	}
	
	protected void clearCursor() {
		if (mCursor != null) {
			// The cursor is closed but the field keeps its reference.
			mCursor.close();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		clearCursor();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Capturing here gives onSaveInstanceState and onBackRestore the position the user last
		// saw.
		setListPositions();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		goToListViewPosition(false);
	}

	/**
	 * The app's databases, the event's among them.
	 */
	protected QMDatabaseManager getDatabaseManager() {
		// A new AppComponentAccessor is built on each call from the current activity.
		return new AppComponentAccessor(getActivity()).getAppComponent().getDBManager();
	}

	protected QMMultiEventManager getMultiEventManager() {
		return new AppComponentAccessor(getActivity()).getMultiEventManager();
	}
}
