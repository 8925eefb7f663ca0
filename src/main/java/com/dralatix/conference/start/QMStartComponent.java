/*
 * Component for the event's start screen. Its main view is SingleEventFragmentActivity, launched
 * with the extras built by prepareBundle. It has no fragment, no detail view and no objects, so
 * those methods return null or false, and its lifecycle methods do nothing. Search is handed to
 * the event's search component when that component exists. The deep-linking methods forward to
 * getMainViewIntent and getDetailIntent, so a deep link can open the main screen but never a
 * detail.
 */
package com.dralatix.conference.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.deeplinking.QMDeepLinking;
import com.dralatix.conference.search.QMSearchComponent;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.snap.SingleEventFragmentActivity;

import java.util.Collections;
import java.util.Set;

/**
 * The event's start: its main screen, which lists the event's other components. It has no
 * objects of its own.
 */
public class QMStartComponent extends QMComponentBase implements QMDeepLinking {

    private static final String COMPONENT_KEY = "start";

    public QMStartComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    protected Set<String> getDependentComponentKeys() {
        // It depends on no other component.
        return Collections.emptySet();
    }

    @Override
    public void setup(Context context) {
    }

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
        Intent intent = new Intent(context, SingleEventFragmentActivity.class);
        // The extras come from the base class's prepareBundle, which is given the same context.
        intent.putExtras(prepareBundle(context));
        return intent;
    }

    /**
     * The main screen is an activity only, so there is no fragment.
     */
    @Override
    public QMFragment getMainFragment(Bundle extras) {
        return null;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        // Returns null, so getDetailComponentIntent also gives null for every object.
        return null;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        return null;
    }

    /**
     * The event's universal search, when the event has it.
     */
    @Override
    public Intent getSearchIntent(Context context) {
        // The search component is looked up by key in this event's component map. When it is
        // absent the result is null and no search intent is offered.
        QMComponent search = getQMQuickEvent().getQMComponentsByKey().get(QMSearchComponent.getComponentKey());
        return search == null ? null : search.getSearchIntent(context);
    }

    @Override
    public String getDeepLinkComponentKey() {
        return getComponentKey();
    }

    @Override
    public String getComponentDeepLinkingName() {
        return getName();
    }

    @Override
    public Intent getMainComponentIntent(Context context) {
        return getMainViewIntent(context);
    }

    @Override
    public Intent getDetailComponentIntent(Context context, QMObject object) {
        return getDetailIntent(context, object);
    }

    @Override
    public QMObject getQMObject(String objectId) {
        // No object id resolves here, so deep links to objects find nothing.
        return null;
    }

    @Override
    public boolean isAllowedToDisplayObject(QMObject object) {
        // Returns false for every object, whatever it is.
        return false;
    }
}
