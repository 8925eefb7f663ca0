/*
 * Shows the Twitter feed as a standard list. Menu selections go to the Twitter list provider,
 * which runs the tweet, login and logout actions and calls back so the list can be bound again.
 */
package com.dralatix.conference.twitter.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.dralatix.conference.twitter.TwitterStandardListProvider;
import com.dralatix.qmactivity.QMStandardListFragment;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetListAdapter;
import com.dralatix.quickstart.configuration.QMCallback;

import java.util.ArrayList;

import twitter4j.Status;

/**
 * The Twitter feed; its menu writes a tweet and logs the user in or out, after which the feed
 * loads again.
 */
public class TwitterListFragment extends QMStandardListFragment<QMWidgetListAdapter<Status>, ArrayList<Status>> {

    public static TwitterListFragment newInstance(Bundle args) {
        TwitterListFragment fragment = new TwitterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One callback serves both slots the provider takes. It rebinds only on success and while
        // the fragment is still added, because the callback can arrive after the user has left.
        QMCallback reload = new QMCallback<Object>() {
            @Override
            public void done(Object result, Exception e) {
                if (e == null && isAdded()) {
                    bindListViewContents();
                }
            }
        };
        // Items the provider does not handle fall through to the base fragment.
        return ((TwitterStandardListProvider) mQMStandardListProvider).getOnOptionsItemSelected(mContext, item, reload, reload)
                || super.onOptionsItemSelected(item);
    }
}
