/*
 * Keeps a search query for an options-menu SearchView and passes each change to a caller-supplied
 * Handler. initMenu binds to the menu item with id search and installs the listeners. The query is
 * stored in mFilter, saved to and restored from a Bundle, and written back into the view whenever
 * the item expands. Call restoreState before initMenu so the three-argument overload can use the
 * restored filter to decide whether to focus the view. Call initMenu before expandSearchView or
 * onDeleteItem, which rely on the fields it sets.
 */
package com.dralatix.core.view.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dralatix.conference13.R;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.TextUtility;

public class SearchMenuHelper {

    /**
     * The last accepted query; it stays null until the first text change or restore.
     */
    private String mFilter;
    private Handler mSearchHandler;
    
    private MenuItem mSearchMenuItem;
    private SearchView mSearchView;

    public SearchMenuHelper() {
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("searchFilterValue")) {
            // Uses the same Bundle key as saveState, with the current value as the fallback.
            mFilter = savedInstanceState.getString("searchFilterValue", mFilter);
        }
    }

    public void saveState(Bundle bundle) {
        // Null or empty filters are not written, so a later restore leaves mFilter as it was.
        if (!TextUtility.isEmpty(mFilter)) {
            bundle.putString("searchFilterValue", mFilter);
        }
    }
    
    public void expandSearchViewIfNeeded() {
        // Only a non-empty stored filter reopens the search view, for example after restoreState
        // brought one back.
        if (!TextUtility.isEmpty(mFilter)) {
            expandSearchView();
        }
    }

    /**
     * Initialize the search menu.
     * 
     * @param menu containing the search item
     * @param localer to look up the search hint
     * @param handler to handle the search filter updates
     */
    public void initMenu(Menu menu, Localer localer, Handler handler) {
        mSearchHandler = handler;
        // An empty filter means the view starts collapsed; a stored filter makes it request focus.
        initMenu(menu, localer, handler, TextUtility.isEmpty(mFilter));
    }

    /**
     * Initialize the search menu.
     * 
     * @param menu containing the search item
     * @param localer to look up the search hint
     * @param handler to handle the search filter updates
     * @param collapseByDefault if false, the search view requests focus
     */
	public void initMenu(Menu menu, Localer localer, Handler handler, boolean collapseByDefault) {
        mSearchHandler = handler;
        mSearchMenuItem = menu.findItem(R.id.search);
        if (mSearchMenuItem != null) {
            mSearchView = (SearchView) MenuItemCompat.getActionView(mSearchMenuItem);
            if (mSearchView != null) {
                mSearchView.setQueryHint(localer.getString(L.LABEL_SEARCH));
                // Text changes go through OnUpdateListener, which updates mFilter and the handler.
                mSearchView.setOnQueryTextListener(new OnUpdateListener(handler));
                mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Losing focus hides the soft keyboard.
						if(!hasFocus){
							hideKeyboard(v.getContext());
						}
					}
				});
            }
            MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Expanding writes the stored filter back into the view, so the previous query
                    // reappears.
                    setSearchViewQuery();
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    if (mSearchView != null) {
                        hideKeyboard(mSearchView.getContext());
                    }
                    // Returning true lets the collapse proceed; expand returns true for the same
                    // reason.
                    return true;
                }
            });
            // A filter restored before this call keeps the view focused for further typing.
            if(!collapseByDefault){
            	mSearchView.requestFocus();
            }
        }
    }
	
	public void setSearchableInfo(Activity activity) {
    	if (mSearchView != null && activity != null) {
			SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
			if (searchManager != null) {
				// Links the view to the activity's searchable configuration, looked up by the
				// activity's component name.
				mSearchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
			}    		
    	}
    }
    
    /**
     * Whether a search filter is currently set.
     * 
     * @return true if the filter is not empty
     */
    public boolean isSearching() {
        return !TextUtility.isEmpty(mFilter);
    }

    /**
     * The current search filter.
     * 
     * @return null if no filter was set, else the filter as a String
     */
    public String getQuery() {
        return mFilter;
    }

    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token always comes from mSearchView, whichever view supplied the context.
        if (imm != null && mSearchView != null) {
            imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
        }        
    }
    
    private void setSearchViewQuery() {
        if (!TextUtility.isEmpty(mFilter) && mSearchView != null) {
            // Posted so it runs on a later pass of the UI thread, after the current expand call
            // returns.
            mSearchView.post(new Runnable() {
                @Override
                public void run() {
                    mSearchView.setIconified(false);
                    // Passing true also submits the query; the resulting text change goes through
                    // OnUpdateListener, which may rewrite mFilter and notify the handler.
                    mSearchView.setQuery(mFilter, true);
                    mSearchView.requestFocus();
                }
            });
        }
    }

    public void expandSearchView() {
        if (mSearchMenuItem != null) {
            MenuItemCompat.expandActionView(mSearchMenuItem);
            setSearchViewQuery();
        }
    }

    /**
     * Requires a prior initMenu call, because mSearchHandler is null until then.
     */
    public void onDeleteItem() {
    	// mSearchHandler is set by both initMenu overloads.
    	if(mSearchHandler.canUpdateSearch()){
    		// A null filter is sent as an empty string, so the handler never receives null here.
    		mSearchHandler.onDeleteUpdate(mFilter == null ? "" : mFilter);
    	}
    }
    
    /**
     * Callback for query updates; canUpdateSearch gates both onSearchUpdate and onDeleteUpdate.
     */
    public static interface Handler {
        void onSearchUpdate(String filter);
        void onDeleteUpdate(String filter);
        public boolean canUpdateSearch();
    }

    private class OnUpdateListener implements SearchView.OnQueryTextListener {

        final Handler mUpdateHandler;

        public OnUpdateListener(Handler handler) {
            mUpdateHandler = handler;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submit is left to the SearchView; only typed changes are tracked.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
        	// With no handler the text is still recorded; with a handler that refuses updates,
        	// neither mFilter nor the handler changes.
        	if(mUpdateHandler != null){
	        	if(mUpdateHandler.canUpdateSearch()){
	                mFilter = newText;
		            mUpdateHandler.onSearchUpdate(newText);
	        	}
        	}else{
                mFilter = newText;
        	}
            // Returning true marks every change as handled, including refused ones.
            return true;
        }
       
    }
}
