/*
 * Shows the activity feed in a RecyclerView in two steps. The loader gets the feed cards from
 * getLoaderContents, and onLoaderFinish puts them in the adapter. It then asks the component for
 * tweets and, when they arrive, replaces the adapter's items with the cards followed by the
 * tweets. mItems marks which load a tweets reply belongs to, so a reply for an older load is
 * dropped. A Twitter login reported by the adapter restarts loader 0, which runs the whole path
 * again, and the options menu holds a post action that opens the component's post screen.
 */
package com.dralatix.conference.activityfeed.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.activityfeed.QMActivityFeedComponent;
import com.dralatix.conference.activityfeed.adapter.FeedWidgetAdapter;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderHelper;
import com.dralatix.quickstart.configuration.QMCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity feed's screen: its cards, then the tweets once read, all read again when a data
 * update changes the event's database (after a post...) or once the user logged in to Twitter,
 * and a post action.
 */
public class ActivityFeedFragment extends QMRecyclerViewLoaderFragment<FeedWidgetAdapter, List<Object>> {

    /**
     * Made in setupBaseListFragment; the scroll position methods below read it, so they need that
     * setup to have run first.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * The items of the latest finished load, compared by reference in the tweets callback so only
     * the newest load's reply updates the adapter.
     */
    private List<Object> mItems;

    @Override
    protected int getFragmentLayout() {
        return R.layout.standard_recycler_view;
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    protected void setupBaseListFragment() {
        super.setupBaseListFragment();
        // The fragment's own linear manager replaces any the base set, and the position methods
        // reach it through mLayoutManager.
        mLayoutManager = new QMRecyclerViewFragment.CustomLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    protected QMRecyclerViewLoaderHelper<FeedWidgetAdapter, List<Object>> getLoaderHelper() {
        // Bridges the base loader fragment to FeedWidgetAdapter; the methods that touch the
        // adapter check for null first, so a reset before the adapter exists does nothing and the
        // size is 0.
        return new QMRecyclerViewLoaderHelper<FeedWidgetAdapter, List<Object>>() {
            @Override
            public void resetAdapter() {
                // Resets with a new empty list rather than null, so setItems always gets a list.
                updateAdapterData(new ArrayList<>());
            }

            @Override
            public void updateAdapterData(List<Object> items) {
                if (mAdapter != null) {
                    mAdapter.setItems(items);
                }
            }

            @Override
            public int getSize() {
                return mAdapter == null ? 0 : mAdapter.getItemCount();
            }

            // Nothing to release: the items are plain lists.
            @Override
            public void releaseData(List<Object> items) {
            }
        };
    }

    @Override
    public List<Object> getLoaderContents() {
        // Only the feed cards come from the loader; the tweets are fetched later in
        // onLoaderFinish.
        return ((QMActivityFeedComponent) qmComponent).getFeedItems(mContext);
    }

    @Override
    protected FeedWidgetAdapter createRecyclerViewAdapter(List<Object> items) {
        FeedWidgetAdapter adapter = new FeedWidgetAdapter(getActivity(), (QMActivityFeedComponent) qmComponent,
                new QMCallback<Boolean>() {
                    @Override
                    public void done(Boolean loggedIn, Exception e) {
                        // Logged in to Twitter: the tweets take the card's place.
                        if (loggedIn && isAdded()) {
                            // Restarting loader 0 with this fragment as callbacks reloads the
                            // cards and then, through onLoaderFinish, the tweets.
                            getLoaderManager().restartLoader(0, null, ActivityFeedFragment.this);
                        }
                    }
                });
        adapter.setItems(items);
        return adapter;
    }

    @Override
    protected void onLoaderFinish(final List<Object> items) {
        // The cards show at position 0 before any tweets arrive.
        setListAdapter(mLoaderHelper.getAdapter(), 0, null, null, null);
        // Set before loadTweets so the callback's reference check compares against this very load.
        mItems = items;
        ((QMActivityFeedComponent) qmComponent).loadTweets(mContext, new QMCallback<List<Object>>() {
            @Override
            public void done(List<Object> tweets, Exception e) {
                // The tweets follow the cards they were read for, unless those were read again since.
                if (items == mItems && isAdded()) {
                    // A new list leaves the loaded list untouched for the next comparison; e.g. 3
                    // cards and 5 tweets give 8 items, cards first.
                    List<Object> all = new ArrayList<>(items);
                    all.addAll(tweets);
                    mLoaderHelper.updateAdapterData(all);
                    showListView();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_speakout, menu);
        updateOptionsMenuTitle(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the post action goes to the base class.
        if (item.getItemId() != R.id.post) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(((QMActivityFeedComponent) qmComponent).getPostIntent(mContext));
        return true;
    }

    @Override
    protected FeedWidgetAdapter getListViewAdapter() {
        return (FeedWidgetAdapter) mRecyclerView.getAdapter();
    }

    @Override
    protected void setListViewAdapter(FeedWidgetAdapter adapter) {
        // Only a different adapter is set, since RecyclerView.setAdapter drops and rebinds all its
        // views.
        if (mRecyclerView.getAdapter() != adapter) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected int getListViewFirstVisiblePosition() {
        // -1 when no row is visible.
        return mLayoutManager.findFirstVisibleItemPosition();
    }

    @Override
    protected void setListViewSelectionFromTop(int position, int offset) {
        // Puts the row at position offset pixels below the top of the list.
        mLayoutManager.scrollToPositionWithOffset(position, offset);
    }

    @Override
    protected void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    protected void styleViews() {
    }
}
