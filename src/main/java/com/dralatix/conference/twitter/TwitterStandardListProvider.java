/*
 * Supplies the standard list screen with Twitter data: it loads tweets for the component's hash
 * code, wraps them in a widget adapter, builds a detail intent or fragment for a clicked tweet,
 * and handles the new-tweet and login/logout menu items. It holds the owning QMTwitterComponent
 * and calls back into it for the hash code, feeds, dialogs and detail screens. Login state is read
 * each time from a newly built TwitterHelperClassic, not from the component's helper.
 */
package com.dralatix.conference.twitter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.twitter.service.TwitterHelperClassic;
import com.dralatix.conference13.R;
import com.dralatix.core.loader.helper.ArrayWidgetListLoaderHelper;
import com.dralatix.core.loader.helper.ListAdapterLoaderHelper;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.adapter.TwitterWidgetListAdapter;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;

import java.util.ArrayList;
import java.util.List;

import twitter4j.Status;

/**
 * {@link QMStandardListProvider} implementation for
 * {@link QMTwitterComponent}.
 *
 * @see {@link QMStandardListFragment}
 * @see {@link QMTwitterComponent}
 */
public class TwitterStandardListProvider implements QMStandardListProvider<QMWidgetListAdapter<Status>, ArrayList<Status>> {

    /**
     * Source of the hash code, feeds, dialogs and detail screens used throughout this provider.
     */
    protected QMTwitterComponent mTwitterComponent;
    private Localer mLocaler;

    public TwitterStandardListProvider(QMTwitterComponent twitterComponent, Localer localer) {
        mTwitterComponent = twitterComponent;
        mLocaler = localer;
    }

    @Override
    public ListAdapterLoaderHelper<QMWidgetListAdapter<Status>, ArrayList<Status>> getLoaderHelper() {
        // A new loader helper is returned on each call.
        return new ArrayWidgetListLoaderHelper<>(true);
    }

    @Override
    public ArrayList<Status> getListData(Context appContext) {
    	// Starts empty and stays empty when the hash code is blank or just "#", or when the device
    	// is offline, so no feed call is made in those cases.
    	ArrayList<Status> statuses = new ArrayList<Status>();
    	String hashCode = mTwitterComponent.getHashCode();
        if(hasValidTwitterHashCode(hashCode)){
            if(ActivityUtility.isOnline(appContext)){
            	// Blocking call through the component with loadSpecificQueryOnly false; the result
            	// is copied into a new ArrayList.
            	List<Status> feeds = mTwitterComponent.refreshSynchronous(appContext,  mTwitterComponent.getHashCode(), false);
                statuses = new ArrayList<Status>(feeds);
            }
        }
        return statuses;
    }

    @Override
    public QMWidgetListAdapter getListAdapter(Context appContext, ArrayList<Status> data) {
        QMStyleSheet styleSheet = mTwitterComponent.getQMQuickEvent().getStyleSheet();
        // A new adapter is built on each call with the event's style sheet; the two zero arguments
        // are passed as given.
        return new TwitterWidgetListAdapter(
                mTwitterComponent.getQMQuickEvent(),
                appContext,
                0,
                0,
                data,
                styleSheet);
    }

    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, ArrayList<Status> data) {
        // position must be a valid index into data, or get throws.
        Status qTweet = data.get(position);
        // The data object passed is null; the tweet and hash code go into the extras under
        // tweetObj and twitterHashCode instead.
        Intent i = mTwitterComponent.getDetailIntent(context,null);
        Bundle b = new Bundle();
        b.putSerializable("tweetObj", qTweet);
        b.putString("twitterHashCode", mTwitterComponent.getHashCode());
        i.putExtras(b);
        return i;
    }

    @Override
    public Fragment getOnListItemClickedFragment(Context context, int position, long id, ArrayList<Status> data) {
        Status qTweet = data.get(position);
        // The tweet and hash code join the component's arguments, which name the component and
        // its event for the fragment.
        Fragment f = mTwitterComponent.getDetailFragment(context, null);
        // getArguments returns the bundle that getDetailFragment set, so these puts reach the
        // fragment without another setArguments call.
        Bundle b = f.getArguments();
        b.putSerializable("tweetObj", qTweet);
        b.putString("twitterHashCode", mTwitterComponent.getHashCode());
        return f;
    }

    @Override
    public String getListTitle(Context context) {
        return QMTwitterComponent.getComponentName();
    }

    @Override
    public String getListHeaderMessage(Context context) {
        TwitterHelperClassic twitterHelper = createTwitterHelperClass(context, mTwitterComponent.getQMQuickEvent());
        String label;
        // The login prompt is shown while login is required; otherwise the no-tweets label.
        if(twitterHelper.requireLogin()){
            label = mLocaler.getString(L.LABEL_TWITTER_LOGIN_MESSAGE);
        } else {
            label = mLocaler.getString(L.LABEL_NO_TWEETS);
        }
        return label;
    }

    /**
     * Protected factory, so a subclass can supply the helper that getListHeaderMessage uses;
     * handleLoginLogoutAction builds its own directly.
     */
    protected TwitterHelperClassic createTwitterHelperClass(Context context, QMQuickEvent quickEvent){
        return new TwitterHelperClassic(context, quickEvent);
    }

    @Override
    public int getPlaceholderResourceId() {
        return R.drawable.bg_twitter;
    }

    @Override
    public Drawable getPlaceholderDrawable(Context context) {
        // A null component gives a null drawable.
        return mTwitterComponent == null ? null : mTwitterComponent.getPlaceholderDrawable(context);
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public boolean getRegisterForContextMenu() {
        return false;
    }

    @Override
    public boolean getOnContextItemSelected(Context context, MenuItem item, ArrayList<Status> data) {
        return false;
    }

    @Override
    public void getOnCreateContextMenu(Context context, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, ArrayList<Status> data) {
    }

    @Override
    public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, ArrayList<Status> data) {
        inflater.inflate(R.menu.twitter_menu, menu);
    }

    @Override
    public boolean getOnOptionsItemSelected(Context context, MenuItem item, ArrayList<Status> data) {
        // This form handles no item; the overload below takes the callbacks that posting and login
        // need.
        return false;
    }

    public boolean getOnOptionsItemSelected( final Context context, final MenuItem item, final QMCallback
            postCallback, final QMCallback loginCallback) {
        // Handle item selection
        boolean handled = true;
        // Returns true for new_tweet and logout and false for any other item, so the caller can
        // pass it on.
        switch (item.getItemId()) {
            case R.id.new_tweet:
                // The post dialog is pre-filled with the configured tweet tag, and postCallback
                // receives the posted status.
                mTwitterComponent.showPostDialog(context, mTwitterComponent.getTweetTag(), postCallback);
                break;
            case R.id.logout:
                // The logout item toggles: it opens login when login is required, otherwise the
                // logout confirmation.
                handleLoginLogoutAction(context, loginCallback);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    private void handleLoginLogoutAction(final Context context, final QMCallback loginCallback) {
        TwitterHelperClassic twitterHelper = new TwitterHelperClassic(context, mTwitterComponent
                .getQMQuickEvent());
        if(twitterHelper.requireLogin()) {
            Bundle b = new Bundle();
            b.putBoolean(QMBundleKeys.TWITTER_REQUEST_RETURN_TO_PREVIOUS, false);
            mTwitterComponent.showLoginDialog(context, b, loginCallback);
        } else {
            mTwitterComponent.showLogoutDialog(context, loginCallback);
        }
    }

    private boolean hasValidTwitterHashCode(String hashCode) {
        // hashCode must not be null, which getHashCode ensures. Example: "  # " trims to "#" and
        // is rejected, while "#tag" passes.
        String localHash = hashCode.trim();
        return !TextUtils.isEmpty(localHash) && !localHash.equals("#");
    }
}
