/*
 * Extends the schedule list with social status data per row, which comes from a second loader run
 * alongside the main list loader. The component supplies a loader provider, and the provider's
 * helper receives each loaded map and pushes it into the adapter. The social loader is rebuilt on
 * every start and only when social features are enabled. The fragment also registers itself on the
 * app event bus.
 */
package com.dralatix.conference.myschedule.view;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.dralatix.conference.social.loader.QMSocialListLoader;
import com.dralatix.conference.social.loader.QMSocialListLoaderHelper;
import com.dralatix.conference.social.loader.QMSocialListLoaderProvider;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMComponentBase;

import java.util.Map;

public class MyScheduleSocialListFragment extends MyScheduleListFragment{
    /**
     * Identifies the social loader in this fragment's LoaderManager. Restarting with the same id
     * replaces the earlier loader.
     */
    private static final int SOCIAL_DATA_LOADER_ID = 3131;
    private QMSocialListLoaderProvider mSocialListLoaderProvider;
    private QMSocialListLoaderHelper mSocialListLoaderHelper;
    private LoaderManager.LoaderCallbacks<Map<String, QMSocialStatusObject>> mSocialLoaderCallbacks;

    public static MyScheduleSocialListFragment newInstance(Bundle args) {
    	MyScheduleSocialListFragment frag = new MyScheduleSocialListFragment();
		if (args != null) {
			frag.setArguments(args);
		}
        return frag;
    }
    
    /**
     * Any value set here is overwritten in initData by the component's provider, unless that
     * lookup throws.
     */
    public void setQMSocialListLoaderProvider(QMSocialListLoaderProvider QMSocialListLoaderProvider) {
        mSocialListLoaderProvider = QMSocialListLoaderProvider;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
    	// The provider and helper are set before the parent's initData runs.
    	try {
			mSocialListLoaderProvider = qmComponent.getSocialListLoaderProvider();
        } catch (Exception e) {
            QL.with(qmQuickEvent.getQMContext(), this).e("Exception during onCreate()", e);
        }
        if (mSocialListLoaderProvider == null) {
            // With no provider at all, initialization fails with IllegalArgumentException rather
            // than running without social data.
            throw new IllegalArgumentException(QMSocialListLoaderProvider.class.getSimpleName() + " must be provided by the " + QMComponentBase.class.getSimpleName());
        }
    	mSocialListLoaderHelper = mSocialListLoaderProvider.getSocialListLoaderHelper();
    	super.initData(savedInstanceState);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // restartLoader is used, so social data is loaded fresh on each start and not reused from
        // an earlier loader.
        startSocialLoader();
    }
    
    protected LoaderManager.LoaderCallbacks<Map<String, QMSocialStatusObject>> getSocialLoaderCallbacks() {
        return new LoaderManager.LoaderCallbacks<Map<String, QMSocialStatusObject>>() {
            @Override
            public Loader<Map<String, QMSocialStatusObject>> onCreateLoader(int id, Bundle args) {
                return new QMSocialListLoader(getContext(), mSocialListLoaderHelper, mSocialListLoaderProvider);
            }

            @Override
            public void onLoadFinished(Loader<Map<String, QMSocialStatusObject>> loader, Map<String, QMSocialStatusObject> data) {
                // Each finished load hands the whole status map to the helper, which updates the
                // adapter's social data.
                mSocialListLoaderHelper.updateAdapterData(data);
            }

            @Override
            public void onLoaderReset(Loader<Map<String, QMSocialStatusObject>> loader) {
                mSocialListLoaderHelper.resetAdapterData();
            }
        };
    }
    
    private void startSocialLoader() {
        // isAdded guards getLoaderManager. When social is disabled, no loader is created and rows
        // get no social data.
        if (isAdded() && mSocialListLoaderProvider.isSocialEnabled()) {
            // The callbacks object is built once and reused across restarts.
            if (mSocialLoaderCallbacks == null) {
                mSocialLoaderCallbacks = getSocialLoaderCallbacks();
            }
            getLoaderManager().restartLoader(SOCIAL_DATA_LOADER_ID, null, mSocialLoaderCallbacks);
        }
    }
    
    @Override
    protected void registerBusStops() {
        super.registerBusStops();
        // The fragment itself is registered on the shared event bus after the parent's own
        // registrations.
        QMEventBus.getInstance().register(this);
    }

    @Override
    protected void unregisterBusStops() {
        QMEventBus.getInstance().unregister(this);
    }
}
