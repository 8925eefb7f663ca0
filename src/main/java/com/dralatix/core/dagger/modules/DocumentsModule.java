package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import dagger.Provides;

/**
 * Documents binding of an event's graph: the event's documents component, or, for an event that
 * has none configured, one that is not configured.
 */
@dagger.Module
public class DocumentsModule {

    @Provides
    QMDocumentsComponent provideDocumentsComponent(Context context, QMQuickEvent quickEvent) {
        QMDocumentsComponent component = (QMDocumentsComponent) quickEvent.getQMComponentsByKey()
                .get(QMDocumentsComponent.getComponentKey());
        return component != null ? component : new QMDocumentsComponent(context, quickEvent);
    }
}
