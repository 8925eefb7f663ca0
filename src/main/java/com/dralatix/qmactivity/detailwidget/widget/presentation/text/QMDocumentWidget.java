/*
 * Builds a document's list row. setDataMapper shows the title and description, adds a downloaded
 * label when a cached copy exists, and sets the right text to an add or remove label. bindView
 * attaches a tap listener that adds or removes the document through the my documents component.
 * That component is looked up again on every call and counts only when it exists, is available and
 * the user is logged on. Membership is read from the favourites DAO each time, both for the label
 * and for the tap.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.View;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.mydocuments.QMMyDocumentsComponent;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.picasso.QPicQMContext;

/**
 * A document's row: its title and description, whether it is downloaded, and, for a logged-on
 * user of an event with my documents, the action that adds it to my documents or takes it off.
 */
public class QMDocumentWidget extends QMStandardRowWidget<QMDocument> {

    /**
     * The source of the localer, the document cache and the quick event used to reach the my
     * documents component and the user manager.
     */
    private final QMDocumentsComponent mDocumentsComponent;

    public QMDocumentWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QPicQMContext qPic,
                            QMDocumentsComponent documentsComponent) {
        super(context, qmContext, styleSheet, qPic);
        mDocumentsComponent = documentsComponent;
    }

    @Override
    public void setDataMapper() {
        Localer localer = mDocumentsComponent.getLocaler();
        QMPresentationWidgetDataMapper<QMDocument> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        mapper.setTextView1Data(mQMObject.getTitle());
        mapper.setTextView2Data(mQMObject.getDescription());
        // The third line is set only when getCachedDocument returns non-null; otherwise it stays
        // unset.
        if (mDocumentsComponent.getCachedDocument(mContext, mQMObject) != null) {
            mapper.setTextView3Data(localer.getString(L.LABEL_DOWNLOADED));
        }
        QMMyDocumentsComponent myDocuments = getMyDocumentsComponent();
        if (myDocuments != null) {
            // The label names the target component by its title, for example as add to or remove
            // from that component's title.
            mapper.setRightTextData(localer.getString(isInMyDocuments(myDocuments) ? L.LABEL_REMOVE_FROM_COMPONENT
                    : L.LABEL_ADD_TO_COMPONENT, myDocuments.getTitle()));
        }
        setDataMapper(mapper);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        final QMMyDocumentsComponent myDocuments = getMyDocumentsComponent();
        // A null listener clears any listener set by an earlier bind when the component is no
        // longer usable, for example after the user logs off.
        rightTextView.setOnClickListener(myDocuments == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMyDocuments(myDocuments);
            }
        });
    }

    /**
     * The my documents component, when the event has it available and the user is logged on.
     */
    private QMMyDocumentsComponent getMyDocumentsComponent() {
        // Components are looked up by key in the event's map, so an event without this component
        // gives null here.
        QMQuickEvent quickEvent = mDocumentsComponent.getQMQuickEvent();
        QMMyDocumentsComponent myDocuments = (QMMyDocumentsComponent) quickEvent.getQMComponentsByKey()
                .get(QMMyDocumentsComponent.getComponentKey());
        // All three checks must pass; any failure returns null, which hides the action label and
        // the tap listener.
        return myDocuments != null && myDocuments.isAvailable() && quickEvent.getQMUserManager().getUserLoggedIn()
                ? myDocuments : null;
    }

    private boolean isInMyDocuments(QMMyDocumentsComponent myDocuments) {
        // Membership is keyed by the logged-on attendee, the DAO's object type name and the
        // document id.
        return myDocuments.getMyDocumentDAO().isMyFavouriteInDB(getAttendeeId(),
                myDocuments.getDocumentDAO().getObjectTypeName(), mQMObject.getDocumentId());
    }

    private void toggleMyDocuments(QMMyDocumentsComponent myDocuments) {
        // The document is captured now, so the failure message names this document even if the row
        // holds another object when the callback runs.
        final QMDocument document = mQMObject;
        // Only failure is reported, as a short toast; success shows nothing further.
        QMCallback<Boolean> callback = new QMCallback<Boolean>() {
            @Override
            public void done(Boolean success, Exception e) {
                if (!success) {
                    ActivityUtility.showShortToastMessage(mContext,
                            mDocumentsComponent.getLocaler().getString(L.ALERT_FAVOURITE_FAILED, document.getTitle()));
                }
            }
        };
        // Membership is checked at tap time, so the action follows the database, not the label
        // drawn at bind time.
        if (isInMyDocuments(myDocuments)) {
            myDocuments.removeFromMyDocuments(mContext, callback, document, getAttendeeId());
        } else {
            // Unlike removal, adding takes no context argument.
            myDocuments.addToMyDocuments(callback, document, getAttendeeId());
        }
        // The row shows the new state at once, also where no list reloads it (an exhibitor's details).
        bindView(getView());
    }

    private String getAttendeeId() {
        // Read from the user manager on each call, so the current logged-on attendee is used.
        return mDocumentsComponent.getQMQuickEvent().getQMUserManager().getUserAttendeeId();
    }
}
