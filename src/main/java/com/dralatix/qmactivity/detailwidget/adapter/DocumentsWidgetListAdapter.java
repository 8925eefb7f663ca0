/*
 * Builds a new QMDocumentWidget for each document row, bound to the event's documents component,
 * which is looked up once in the constructor by its component key. With openOnTap, each widget
 * gets a tap action that shows that row's document through the component; without it, no tap
 * action is set.
 */
package com.dralatix.qmactivity.detailwidget.adapter;

import android.content.Context;
import android.view.View;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMDocumentWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.List;

/**
 * Documents as document rows of the event's documents component; when openOnTap, a tapped row
 * opens its document.
 */
public class DocumentsWidgetListAdapter extends QMWidgetListAdapter<QMDocument> {

    private final QMQuickEvent mQuickEvent;
    private final QMDocumentsComponent mDocumentsComponent;
    private final boolean mOpenOnTap;

    public DocumentsWidgetListAdapter(QMQuickEvent quickEvent, Context context, int resource, int textViewResourceId,
                                      List<QMDocument> documents, QMStyleSheet styleSheet, boolean openOnTap) {
        super(context, resource, textViewResourceId, documents, styleSheet);
        mQuickEvent = quickEvent;
        // Map.get gives null when the event has no entry under the key; the cast needs the entry
        // to be a QMDocumentsComponent.
        mDocumentsComponent = (QMDocumentsComponent) quickEvent.getQMComponentsByKey().get(QMDocumentsComponent.getComponentKey());
        mOpenOnTap = openOnTap;
    }

    @Override
    protected QMWidget getWidget(int position, QMDocument document) {
        // A new widget is built on each call.
        QMDocumentWidget widget = new QMDocumentWidget(getContext(), mQuickEvent.getQMContext(), mStyleSheet,
                mQuickEvent.getQPicContext(), mDocumentsComponent);
        widget.attachData(document);
        if (mOpenOnTap) {
            // The action holds this row's document, so a tap shows the document of the row tapped,
            // not the last one built.
            widget.setItemClick(new QMWidgetAction<QMDocument>(getContext(), document) {
                @Override
                public void click(View view, QMDocument object) {
                    mDocumentsComponent.showDetails(mContext, object);
                }
            });
        }
        return widget;
    }
}
