/*
 * Gives every lifecycle and refresh hook of the component base an empty body, no dependent
 * components, and null for every main, detail and search intent or fragment, so a subclass
 * overrides only what it uses.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;

import java.util.Collections;
import java.util.Set;

/**
 * Base of the components that have nothing to refresh and no screen of their own unless a subclass
 * gives one; other screens read their configuration.
 */
public abstract class QMScreenlessComponent extends QMComponentBase {

    public QMScreenlessComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    @Override
    public void setup(Context context) {
    }

    /**
     * An empty, immutable set, so the component names no other components it depends on and
     * callers can't add to it.
     */
    @Override
    protected Set<String> getDependentComponentKeys() {
        return Collections.emptySet();
    }

    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {
    }

    /**
     * The callback overload does nothing, so the callback passed in is never called.
     */
    @Override
    public void refresh(QMCallback callback) {
    }

    /**
     * The event's main screen lists a component only when this is non-null, so a screenless
     * component stays off that list unless a subclass returns an intent.
     */
    @Override
    public Intent getMainViewIntent(Context context) {
        return null;
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        return null;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        return null;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        return null;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        return null;
    }
}
