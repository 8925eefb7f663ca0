package com.dralatix.conference.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.search.view.UniversalSearchFragment;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * Universal search: one search box over the event's content of every kind, its rows grouped by
 * kind; a row opens its item's details. It is the event's search (the main screen's search menu).
 */
public class QMSearchComponent extends QMScreenlessComponent {

    private static final String COMPONENT_KEY = "search";

    public QMSearchComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        // The extras come from prepareBundle, so the list screen knows this component.
        return new Intent(context, QMStandardListFragmentActivity.class).putExtras(prepareBundle(context));
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        // The search screen's arguments are the given extras passed through prepareBundle.
        return UniversalSearchFragment.newInstance(prepareBundle(extras));
    }

    @Override
    public Intent getSearchIntent(Context context) {
        // The search menu opens the same screen as the component's main view.
        return getMainViewIntent(context);
    }
}
