package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.sessioncheckin.QMSessionCheckInComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.Provides;

/**
 * Session check-in binding of an event's graph: the event's check-in component, or, for an event
 * that has none configured, one that is not configured.
 */
@dagger.Module
public class SessionCheckInModule {

    @Provides
    QMSessionCheckInComponent provideSessionCheckInComponent(Context context, QMQuickEvent quickEvent) {
        // The cast assumes the value under this key is a QMSessionCheckInComponent; a value of
        // another type throws ClassCastException.
        QMSessionCheckInComponent component = (QMSessionCheckInComponent) quickEvent.getQMComponentsByKey()
                .get(QMSessionCheckInComponent.getComponentKey());
        // Never null: without a configured component a new, unconfigured one is built.
        return component != null ? component : new QMSessionCheckInComponent(context, quickEvent);
    }
}
