package com.dralatix.qmactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Base of the app's fragments: the event and component named by its arguments
 * ("snapEventAppId", "component_id"), and the back hooks its activity calls.
 */
public class QMFragment extends Fragment {

    protected QMQuickEvent qmQuickEvent;

    protected QMComponent qmComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMApplicationComponent appComponent = new AppComponentAccessor(getActivity()).getAppComponent();
        QMCommonActions commonActions = appComponent.getCommonActions();
        qmQuickEvent = commonActions.initQMQuickEvent(getActivity(), getArguments(), appComponent.getMultiEventManager());
        qmComponent = commonActions.initQMComponent(getArguments(), appComponent.getMultiEventManager());
    }

    /**
     * Null until the fragment is created, or when its arguments name no component.
     */
    public QMComponent getQMComponent() {
        return qmComponent;
    }

    /**
     * Called when Back is pressed while this fragment is the content.
     *
     * @return true when the fragment consumed the press, so nothing is popped.
     */
    public boolean onBackPress() {
        return false;
    }

    /**
     * Called when a pop of the back stack shows this fragment again.
     */
    public void onBackRestore() {
    }

    /**
     * Reports an action of this fragment's component to the event's analytics.
     */
    public void reportAnalytics(String action, String... params) {
        reportAnalyticsWithName(qmComponent.getAnalyticsName(), action, params);
    }

    /**
     * Reports an action under the given analytics name to the event's analytics.
     */
    public void reportAnalyticsWithName(String name, String action, String... params) {
        qmQuickEvent.getQMAnalyticsHelper().reportAnalyticsByKey(name, action, params);
    }

    /**
     * Runs the action on the main thread through the hosting activity.
     */
    public void runOnUiThread(Runnable action) {
        getActivity().runOnUiThread(action);
    }
}
