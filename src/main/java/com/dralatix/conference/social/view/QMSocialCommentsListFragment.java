/*
 * Shows the comments on one object, using the social header and swipe refresh it inherits. While
 * attached, it is registered on the event bus, so the refresh event posted after a comment is
 * submitted reloads the list. On start and on each swipe, when online, it shows the refresh
 * indicator and posts a status init event for the target object. When offline, a swipe only clears
 * the indicator.
 */
package com.dralatix.conference.social.view;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.conference.social.event.QMSocialCommentsListRefreshEvent;
import com.dralatix.conference.social.event.QMSocialStatusInitEvent;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.utility.ActivityUtility;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class QMSocialCommentsListFragment extends QMSocialListFragment {

    public static QMSocialCommentsListFragment newInstance(Bundle bundle) {
        QMSocialCommentsListFragment frag = new QMSocialCommentsListFragment();
        
        if (bundle != null) {
            frag.setArguments(bundle);
        }
        
        return frag;
    }

    @Override
    protected void initData(Bundle savedInstanceState){
        super.initData(savedInstanceState);
        mSocialComponent.setCurrentFragmentTag("commentsList",
                mTargetComponent, mTargetObjectId);

        if (ActivityUtility.isOnlineForAction(mContext)) {
            onActivitySwipeRefreshing();
            //to add the visual refresh indicator

            QMEventBus.getInstance().post(
                    new QMSocialStatusInitEvent(mTargetComponent, mTargetObjectId, true));
        }
    }

    @Override
    public void onRefresh() {
        if (ActivityUtility.isOnlineForAction(mContext)) {
            QMEventBus.getInstance().post(
                    new QMSocialStatusInitEvent(mTargetComponent, mTargetObjectId, true));
            refresh();
        } else {
            // When offline, nothing loads, so the spinner started by the swipe is stopped here.
            onActivitySwipeReset();
        }
    }

    @Override
    protected void onLoaderFinish(ArrayList arrayList) {
        super.onLoaderFinish(arrayList);
        // Every finished load ends the refresh indicator, whichever path started it.
        onActivitySwipeReset();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registering in onAttach and unregistering in onDetach limits refresh events to the time
        // the fragment is attached.
        QMEventBus.getInstance().register(this);
    }

    @Override
    public void onDetach(){
        super.onDetach();
        QMEventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onSocialCommentsListRefreshEvent(QMSocialCommentsListRefreshEvent event){
        refresh();
    }
}
