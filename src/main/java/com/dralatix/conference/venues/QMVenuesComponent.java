/*
 * Sets up venues as a component with no main or search screen. setup creates the VenueDAO that
 * venues are read through, and only detail intents and fragments for one venue are offered.
 */
package com.dralatix.conference.venues;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.venues.dao.VenueDAO;
import com.dralatix.conference.venues.view.details.VenueDetailViewFragmentHelper;
import com.dralatix.conference.venues.view.details.VenueDetailsFragment;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.Collections;
import java.util.Set;

/**
 * The event's venues: a venue's details, opened from the sessions held there.
 */
public class QMVenuesComponent extends QMComponentBase {

    private static final String COMPONENT_KEY = "venues";

    /**
     * Null until setup runs; getVenueDAO returns it as it stands.
     */
    private VenueDAO mVenueDAO;

    public QMVenuesComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The database manager comes from the application component, so the DAO uses the app's
        // shared database access.
        mVenueDAO = new VenueDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
    }

    public VenueDAO getVenueDAO() {
        return mVenueDAO;
    }

    @Override
    protected Set<String> getDependentComponentKeys() {
        return Collections.emptySet();
    }

    /**
     * tearDown and both refresh methods do nothing, and the refresh callback is never called.
     */
    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refresh(QMCallback callback) {
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        // No main screen: both main-view methods return null.
        return null;
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        return null;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        // Opens the generic details activity, with the venue packed into the extras by
        // prepareBundle.
        return new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context, qmObject));
    }

    /**
     * The details of the venue, or, without one, of the venue the screen's intent names.
     */
    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        QMFragment fragment = new VenueDetailsFragment();
        // With a venue, or a context that is not an Activity, the venue is bundled directly, even
        // when null. Otherwise the arguments are rebuilt from the hosting Activity's intent
        // extras.
        fragment.setArguments(qmObject != null || !(context instanceof Activity)
                ? prepareBundle(context, qmObject) : prepareBundle(((Activity) context).getIntent().getExtras()));
        return fragment;
    }

    @Override
    public QMDetailViewFragmentHelper getDetailFragmentInterface() {
        return new VenueDetailViewFragmentHelper();
    }

    @Override
    public Intent getSearchIntent(Context context) {
        // No search screen.
        return null;
    }
}
