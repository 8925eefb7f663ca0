package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.social.loader.QMSocialListLoaderProvider;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;

/**
 * A feature of a quick event, created from the event's configuration and found by its key.
 */
public interface QMComponent {

    /**
     * Null or empty when the event's configuration has no entry for this component; see
     * isConfigured.
     */
    String getComponentId();

    /**
     * The key the component is found by, e.g. "logon".
     */
    String getKey();

    /**
     * The address the configuration gives the component; null when it gives none.
     */
    String getUrl();

    String getName();

    String getTitle();

    /**
     * In the base class, false only when the configuration says available="false".
     */
    boolean isAvailable();

    /**
     * True only while the component asks for a log in and no user is logged in.
     */
    boolean isLoginRequired();

    void setup(Context context);

    void onPostSetup(Context context);

    void tearDown();

    void refresh();

    /**
     * The outcome reaches the caller through QMCallback.done.
     */
    void refresh(QMCallback callback);

    Intent getMainViewIntent(Context context);

    QMFragment getMainFragment(Bundle extras);

    /**
     * Null when the component has no detail screen; showDetails then opens nothing.
     */
    Intent getDetailIntent(Context context, QMObject qmObject);

    QMFragment getDetailFragment(Context context, QMObject qmObject);

    Intent getSearchIntent(Context context);

    /**
     * Shows the object to the user, as the component shows its objects.
     */
    void showDetails(Context context, QMObject qmObject);

    String getAnalyticsName();

    /**
     * The helper that builds this component's detail screen as widget sections; null when the
     * component has none.
     */
    QMDetailViewFragmentHelper getDetailFragmentInterface();

    /**
     * What the component's sticky header list shows; null when it has no such list.
     */
    QMStandardListProvider getListFragmentInterface();

    /**
     * What the component's recycler list shows; null when it has no such list.
     */
    QMRecyclerViewStandardListProvider getRecyclerViewFragmentInterface();

    /**
     * What the component's list needs to show its rows' social status; null when it shows none.
     */
    QMSocialListLoaderProvider getSocialListLoaderProvider();
}
