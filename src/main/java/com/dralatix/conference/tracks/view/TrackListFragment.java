/*
 * Sticky-header list fragment that changes how the standard list fragment attaches its adapter and
 * shows its empty state, using its own layout. setListAdapter stores the adapter in the inherited
 * mAdapter field, always shows the list, and adds a placeholder header when there are no rows;
 * showEmptyTextView picks one of two empty views.
 */
package com.dralatix.conference.tracks.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMStandardListFragment;
import com.dralatix.utility.TextUtility;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TrackListFragment<Adapter extends QMCursorBaseAdapter2, AdapterData> extends QMStandardListFragment<Adapter, AdapterData> {
	
	@Override
	protected void setListAdapter(Adapter adapter, int placeholderId,
			Drawable placeholderDrawable, String headerMessage, String headerTitle) {
        mAdapter = adapter;
        // Both branches show the list view; only a list with no rows also gets the
        // placeholder header.
        if(mAdapter!=null && mAdapter.getCount()>0){
        	showListView();
        }else{
        	showListView();
        	setListHeaderMessage(placeholderId, placeholderDrawable,headerMessage,headerTitle);
        }
		// This runs in both branches, so a null adapter is also handed to the list view.
		setListViewAdapter(mAdapter);
	}
	
	@Override
	protected int getFragmentLayout() {
		return R.layout.list_view_sticky_new_tracks;
	}
	
	@Override
	protected void showEmptyTextView(){
		// With no details view, the plain empty text is shown; otherwise the details view takes
		// its place.
		if(mEmptyDetailsView == null){
			TextUtility.setTextVisibility(mEmptyListTextView, View.VISIBLE);
			TextUtility.setTextVisibility(mEmptyDetailsView, View.GONE);
		}else{
			TextUtility.setTextVisibility(mEmptyListTextView, View.GONE);
			TextUtility.setTextVisibility(mEmptyDetailsView, View.VISIBLE);
			// The cast needs the list to be a StickyListHeadersListView in a LinearLayout, or a
			// ClassCastException is thrown; the list is set to wrap its content with no bottom
			// margin.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((StickyListHeadersListView) mListView).getLayoutParams();
			lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			lp.bottomMargin = 0;
		}
	}
	
	
}
