package com.dralatix.qmactivity.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.utility.TextUtility;

/**
 * Base of the fragments that show a RecyclerView list, with its empty view (a title and message,
 * with an icon) and loading bar.
 */
public abstract class QMRecyclerViewFragment<Adapter extends RecyclerView.Adapter> extends QMFragment {

    protected RecyclerView mRecyclerView;
    protected Adapter mAdapter;
    protected View mEmptyDetailsView;
    protected ProgressBar mListLoadingProgressBar;

    /**
     * A vertical layout manager that keeps laying out when the adapter's rows changed under a
     * running layout, instead of failing.
     */
    public static class CustomLinearLayoutManager extends LinearLayoutManager {

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The adapter's rows changed while this layout ran; the exception is dropped and the
            // next layout places the new rows.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The data changed during the layout; the next layout shows the new rows.
            }
        }
    }

    /**
     * The subclass owns the adapter that the list view actually holds; setListAdapter hands it
     * over through setListViewAdapter.
     */
    protected abstract Adapter getListViewAdapter();

    protected abstract void setListViewAdapter(Adapter adapter);

    protected abstract int getListViewFirstVisiblePosition();

    protected abstract void setListViewSelectionFromTop(int position, int offset);

    protected abstract void smoothScrollToPosition(int position);

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        setupBaseListFragment();
    }

    protected void setupBaseListFragment() {
        // mView must already be inflated; all three ids come from the fragment's layout.
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.listView);
        mEmptyDetailsView = mView.findViewById(R.id.emptyDetailsView);
        mListLoadingProgressBar = (ProgressBar) mView.findViewById(R.id.listLoadingProgressBar);
    }

    /**
     * For looking up the list in a view other than mView.
     */
    protected RecyclerView findRecyclerView(View view) {
        return (RecyclerView) view.findViewById(R.id.listView);
    }

    /**
     * List, empty view and loading bar are exclusive: each show method makes exactly one of them
     * visible.
     */
    protected void showListView() {
        TextUtility.setViewVisibility(mRecyclerView, View.VISIBLE);
        TextUtility.setViewVisibility(mEmptyDetailsView, View.GONE);
        TextUtility.setViewVisibility(mListLoadingProgressBar, View.GONE);
    }

    protected void showLoadingLayout() {
        TextUtility.setViewVisibility(mRecyclerView, View.GONE);
        TextUtility.setViewVisibility(mEmptyDetailsView, View.GONE);
        TextUtility.setViewVisibility(mListLoadingProgressBar, View.VISIBLE);
    }

    /**
     * Shows the adapter's rows, or the empty view with the title and message when it has none.
     */
    protected void setListAdapter(Adapter adapter, int resourceId, Drawable drawable, String title, String msg) {
        mAdapter = adapter;
        // A null adapter and an adapter with zero rows both count as empty.
        if (adapter != null && adapter.getItemCount() > 0) {
            showListView();
        } else {
            // When the title and message are both empty, this call changes nothing, so the loading
            // bar or list shown before stays.
            setListHeaderMessage(resourceId, drawable, title, msg);
        }
        // The adapter is set even when empty (or null), so rows it gets later can show once
        // showListView is called.
        setListViewAdapter(adapter);
    }

    /**
     * Shows the empty view with the icon (the drawable, else the resource), title and message;
     * nothing changes when both texts are empty.
     */
    protected void setListHeaderMessage(int resourceId, Drawable drawable, String title, String msg) {
        // Returns before any visibility change, leaving the current layout as it is.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
            return;
        }
        // Without an empty view, no texts are set, but the list and loading bar are still hidden.
        if (mEmptyDetailsView != null) {
            ImageView icon = (ImageView) mEmptyDetailsView.findViewById(R.id.background_icon_imageView);
            // The drawable wins over the resource id; 0 means no resource and hides the icon.
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            } else if (resourceId != 0) {
                icon.setImageResource(resourceId);
            } else {
                icon.setVisibility(View.GONE);
            }
            TextUtility.setText((TextView) mEmptyDetailsView.findViewById(R.id.title_textView), title);
            TextUtility.setText((TextView) mEmptyDetailsView.findViewById(R.id.subtitle_textView), msg);
        }
        TextUtility.setViewVisibility(mRecyclerView, View.GONE);
        TextUtility.setViewVisibility(mListLoadingProgressBar, View.GONE);
        TextUtility.setViewVisibility(mEmptyDetailsView, View.VISIBLE);
    }
}
