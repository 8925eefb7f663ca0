/*
 * Base screen for searching: it puts a SearchView into the action bar as a custom view and filters
 * a sticky-header list as the user types. onCreate runs a fixed sequence: setupActivity looks up
 * the views, bindContents wires listeners onto them, subclasses then supply adapters and action
 * items, and styleViews runs last because it uses mContext set during binding. Each query change
 * goes through the text watcher to mCurrentAdapter's filter, and the row-count observer then
 * switches between the list and the empty-results view.
 */
package com.dralatix.core.view.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.adapter.RowCountObserver;
import com.dralatix.adapter.RowCountObserverHandler;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.qmactivity.QMStickyListActivity;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class SearchActivity extends QMStickyListActivity {

	protected ProgressBar loadingProgressBar;
	protected View mEmptyResultsView;
	protected View mBackground;
	protected SearchView mSearchView;
	protected ImageView mSearchIconImageView;
	protected ImageView mSearchCloseImageView;
	protected SearchView.SearchAutoComplete mSearchTextView;
	protected SearchView.OnQueryTextListener mSearchBoxTextWatcher;
	private AdapterView.OnItemClickListener mListClickListener;
	protected Context mContext;
	protected Target mTarget;
	protected QMCursorBaseAdapter2 mCurrentAdapter;
	protected RowCountObserverHandler mRowCountObserverHandler;
	
	
    @Override
	protected int getActivityLayout() {
		return R.layout.search2;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // mCurrentAdapter must be non-null by the first text change, because the text watcher
        // calls it without a null check.
        super.onCreate(savedInstanceState);
        setupActivity();
        bindContents();
        setupAdapters();
        setupActionItems();
        styleViews();
    }
    
    protected abstract void setupAdapters();
    public abstract void setupActionItems();

	@Override
	protected void setupActivity() {
		super.setupActivity();
		// this is the actionbar that will be a custom search box
		ActionBar ab = getSupportActionBar();
		
		// this is the visual part of the search box view
		View searchActionView = getLayoutInflater().inflate(R.layout.search_action_view,null);
		if(ab != null){
			ab.setCustomView(searchActionView);
			ab.setDisplayShowCustomEnabled(true);
		}
		
		mSearchView = (SearchView) searchActionView.findViewById(R.id.searchEditText);
		// These inner SearchView parts are looked up through the activity's window, so they are
		// found only once the custom view is attached to the action bar.
		mSearchIconImageView = (ImageView) findViewById(com.lumi.sdkui.R.id.search_mag_icon);
		mSearchCloseImageView = (ImageView) findViewById(com.lumi.sdkui.R.id.search_close_btn);
		mSearchTextView = (SearchView.SearchAutoComplete) findViewById(com.lumi.sdkui.R.id.search_src_text);
		mEmptyResultsView = findViewById(R.id.emptyDetailsView);
		mBackground = findViewById(R.id.layout);
		loadingProgressBar = (ProgressBar) findViewById(R.id.loadingProgressBar);
	}

	@Override
	protected void bindContents() {
		mContext = this;
		mListClickListener = getItemClickListener();
        mListView.setOnItemClickListener(mListClickListener);
        mListView.setOnScrollListener(getHideKeyboardOnScrollListener());
        // Headers scroll away with their rows instead of pinning to the top.
        mListView.setAreHeadersSticky(false);
		
		
		mSearchBoxTextWatcher = getSearchListTextWatcher();
		mSearchView.setOnQueryTextListener(mSearchBoxTextWatcher);
		// Keeps the search field expanded instead of collapsing it to an icon.
		mSearchView.setIconifiedByDefault(false);
		
		// The close button stays hidden until the query is non-empty; the text watcher toggles it.
		mSearchCloseImageView.setVisibility(View.GONE);
		mRowCountObserverHandler = new RowCountObserverHandler(new RowCountObserver() {
			@Override
			public void onRowCountUpdated(int rowCount) {
				// Any positive count shows the list; zero hides it and shows the empty view, with
				// the localized no-results label and a placeholder image.
				if(rowCount > 0){
					((StickyListHeadersListView) mListView).setVisibility(View.VISIBLE);
					mEmptyResultsView.setVisibility(View.GONE);
				}else{
					((StickyListHeadersListView) mListView).setVisibility(View.GONE);
					mEmptyResultsView.setVisibility(View.VISIBLE);
					setListHeaderMessage(0,  qmComponent.getPlaceholderDrawable(mContext), null, localer.getString(L.LABEL_SEARCH_NO_RESULTS) );
				}
			}
		});
	}
	
	@Override
	protected void bindFragments() {
		
	}

	protected AbsListView.OnScrollListener getHideKeyboardOnScrollListener() {
	
		 AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {
	    	    @Override
	    	    public void onScrollStateChanged(AbsListView v, int s) {
	    	    	// Every scroll state change, including the start of a drag, hides the soft
	    	    	// keyboard tied to the search view's window.
	    	    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    	    	imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
	    	    }

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
				}
	    };
		   return listener;
	}

	@Override
	protected void bindListViewContents() {
		
	}
	
	@Override
	protected void styleViews() {
		
		// Transparent themes load the main background file from local artifact storage into the
		// cached target; other themes get a plain background colour.
		if(styleSheet.isThemeTransparent()){
			QMFileManager fileManager = new QMFileManagerCore(mContext);
			String storageFolderArtifacts = fileManager.getCompleteFilePath(qmContext, QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts, getStyleSheet().getMainBackground());
			qmQuickEvent.getQPicContext().with(mContext).load(storageFolderArtifacts).into(getBackgroundQPicTarget());
		}else{
			mBackground.setBackgroundColor(styleSheet.getBackgroundColor());
		}
		TextUtility.setTextColor(mSearchTextView, styleSheet.getHeaderTitleColor());
		// The hint colour is derived from the header title colour, computed with a factor of 40.
		int hintTextColor = BitmapDrawableUtility.getPressedColor(styleSheet.getHeaderTitleColor(), 40);
		mSearchTextView.setHintTextColor(hintTextColor);
		
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		// A 14 px right margin separates the magnifier icon from the text field; setMargins takes
		// pixels, not dp.
		params.setMargins(0, 0, 14, 0);
		mSearchIconImageView.setLayoutParams(params);
	}
	
	@Override
	public void onBackPressed() {
		// Skips the default back handling and closes without an exit animation.
		finishSearchView();
	}

	public void finishSearchView(){
		finish();
		// Zero animation resources make the close instant; the call must follow finish to affect
		// this transition.
		overridePendingTransition(0, 0);
	}
	
	protected SearchView.OnQueryTextListener getSearchListTextWatcher(){
		SearchView.OnQueryTextListener searchFilter = new SearchView.OnQueryTextListener(){

		    @Override
		    public boolean onQueryTextSubmit( String searchQuery ) {        
		        // Returning false leaves submit to the SearchView's default handling; filtering
		        // already happens on each change.
		        return false;
		    }

		    @Override
		    public boolean onQueryTextChange(String searchQuery){
		    	try{
			        // An empty query clears the results by dropping the adapter's cursor, then
			        // re-attaches the row-count observer.
			        if(searchQuery.length() == 0){
			        	mSearchCloseImageView.setVisibility(View.GONE);
			        	mCurrentAdapter.changeCursor(null);
			        	mCurrentAdapter.setRowCountObserver(mRowCountObserverHandler);
			        }else{
			        	mSearchCloseImageView.setVisibility(View.VISIBLE);
			        	mCurrentAdapter.setRowCountObserver(mRowCountObserverHandler);
			        	// Android's Filter works off the UI thread and publishes its results
			        	// later, so the observer decides visibility, not this method.
			        	mCurrentAdapter.getFilter().filter(searchQuery);
				        
			        	// Attaches the adapter only when the list does not already hold it, so
			        	// later keystrokes do not reset the list.
			        	if(((StickyListHeadersListView) mListView).getAdapter() != mCurrentAdapter){
			        		((StickyListHeadersListView) mListView).setAdapter(mCurrentAdapter);
			        	}
			        }
		    	}catch(NumberFormatException nfe){
		    		
		    	}
		        // Returning true marks the change as handled, including when a
		        // NumberFormatException was swallowed.
		        return true;   
		    }

		};
		return searchFilter;
	}
	
	@Override
	protected void setListAdapter(StickyListHeadersAdapter adapter, String message){
		// An empty adapter shows a header with the search label and the given message; the adapter
		// is set on the list in both cases.
		if(adapter.getCount() == 0){
			setListHeaderMessage( -1, localer.getString(L.LABEL_SEARCH),message);
		}else{
			showListView();
		}
		mListView.setAdapter(adapter);
	}
	
	protected Target getBackgroundQPicTarget(){
		// Created once and kept in mTarget, so the same instance is reused and stays referenced
		// while the load runs.
		if(mTarget == null){
			mTarget  = new Target () {

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
				}
				@Override
				public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
					// Sets the loaded bitmap as the background; a failed load leaves the existing
					// background unchanged.
					mBackground.setBackgroundDrawable(new BitmapDrawable( mContext.getResources(), loadedBitmap));
				}
				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {
					
				}
			};
		}
		return mTarget;
	}
}
