/*
 * Binds a cursor of speak-out rows to list items, each drawn by its own speak-out widget, and
 * decides what a tap on an item does. onCreateViewHolder builds a widget and its view.
 * onBindViewHolder turns the cursor's current row into a speak-out through the speak-out DAO and
 * hands it to the holder, whose bind also picks the report-flag icon from the flagged-content DAO.
 * A tap opens the author's attendee detail when someone else wrote the item, or the edit screen
 * when the signed-in attendee wrote it. Filtering re-runs the query for the fixed topic and
 * reports the new row count.
 */
package com.dralatix.conference.speakouts.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAO;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.speakouts.dao.SpeakOutDAO;
import com.dralatix.conference.speakouts.model.QMSpeakOut;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutWidget;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewWidgetHolder;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

public class QMSpeakOutRecyclerViewCursorAdapter extends QMRecyclerViewCursorAdapter<QMSpeakOutWidget, QMSpeakOut, QMSpeakOutRecyclerViewCursorAdapter.QMSpeakOutsViewHolder> {

    protected SpeakOutDAO mSpeakOutDAO;
    protected MyFlaggedContentDAO mMyFlaggedContentDAO;
    protected QMSpeakoutsComponent mSpeakoutsComponent;
    protected AttendeeDAO mAttendeeDao;
    /**
     * Set once in the constructor and passed to every filter query, so the list never leaves this
     * topic.
     */
    private String mTopic;

    public QMSpeakOutRecyclerViewCursorAdapter(Context context, Cursor data, QMQuickEvent qmEvent, QMStyleSheet styleSheet, SpeakOutDAO speakOutDAO, MyFlaggedContentDAO myFlaggedContentDAO, AttendeeDAO attendeeDao, QMSpeakoutsComponent speakoutsComponent, String topic, QMRecyclerViewLoaderFragment fragment) {
        super(context, data, qmEvent, styleSheet, fragment);
        mSpeakOutDAO = speakOutDAO;
        mMyFlaggedContentDAO = myFlaggedContentDAO;
        mAttendeeDao = attendeeDao;
        mSpeakoutsComponent = speakoutsComponent;
        mTopic = topic;
    }

    @Override
    public QMSpeakOutRecyclerViewCursorAdapter.QMSpeakOutsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // initWidget returns a new widget on each call, so every holder owns a separate widget,
        // and that widget inflates its own view into the parent.
        QMSpeakOutWidget widget = initWidget();
        View view = widget.createView(viewGroup, LayoutInflater.from(mContext));
        QMSpeakOutsViewHolder holder = new QMSpeakOutsViewHolder(view, widget);
        return holder;
    }

    @Override
    public void onBindViewHolder(QMSpeakOutsViewHolder holder, Cursor cursor) {
        // The base bind runs first; the model is then built by the DAO from the row the cursor
        // currently points at.
        super.onBindViewHolder(holder, cursor);
        QMSpeakOut speakOut = mSpeakOutDAO.init(cursor);
        holder.bind(speakOut);
    }

    @Override
    protected QMSpeakOutWidget initWidget() {
        // The widget is given this adapter and the loader fragment as well as the event and
        // component.
        return new QMSpeakOutWidget(mContext, mQMQuickEvent, mSpeakoutsComponent, this, mFragment);
    }

    @Override
    public boolean isCollapsible() {
        // Items in this list are never collapsible.
        return false;
    }

    public class QMSpeakOutsViewHolder extends QMRecyclerViewWidgetHolder<QMSpeakOut, QMSpeakOutWidget> {

        public QMSpeakOutsViewHolder(View v, QMSpeakOutWidget widget) {
            super(QMSpeakOutRecyclerViewCursorAdapter.this, v, widget);
            // Gives the widget a reference back to the holder that wraps it.
            widget.setViewHolder(this);
        }

        @Override
        public void bind(QMSpeakOut speakOut) {
            super.bind(speakOut);

            // The widget may have no flag view, hence the null check, and when it does have one it
            // must be an ImageView for this cast.
            ImageView reportFlagImageView = (ImageView) getWidget().getReportFlagView();

            if (reportFlagImageView != null) {
                // The lookup is keyed by the author's attendee id, the "SpeakOuts" content type
                // and the speak-out's object id. Not found shows the plain flag, and found shows
                // the selected one.
                if (!mMyFlaggedContentDAO.isMyFlaggedContentInDB(speakOut.getAttendeeId(), "SpeakOuts", speakOut.getObjectId())) {
                    reportFlagImageView.setImageResource(R.drawable.icon_flag);
                } else {
                    reportFlagImageView.setImageResource(R.drawable.icon_flag_selected);
                }
                // Runs after the resource is set, so whichever icon was chosen gets the
                // stylesheet's body text color.
                BitmapDrawableUtility.styleImageView(reportFlagImageView, mStyleSheet.getBodyTextColor());
            }
        }
    }

    @Override
    public QMWidgetAction<QMSpeakOut> getItemClickListener(final QMSpeakOut object) {
        return new QMWidgetAction<QMSpeakOut>(mContext, object) {
            @Override
            public void click(View view, QMSpeakOut obj) throws Exception {
                String attendeeId = obj.getAttendeeId();
                String currentAttendeeId = mQMQuickEvent.getQMUserManager().getUserAttendeeId();
                // The attendee branch is taken when either id is empty or they differ. For
                // example, author "A" and viewer "B" leads to A's profile, while author "A" and
                // viewer "A" leads to the edit screen.
                if (TextUtility.isEmpty(attendeeId)
                        || TextUtility.isEmpty(currentAttendeeId)
                        || !TextUtility.equals(attendeeId, currentAttendeeId)) {
                    QMAttendeesComponent attendeesComponent = (QMAttendeesComponent) mQMQuickEvent
                            .getQMComponentsByKey().get(
                                    QMAttendeesComponent.getComponentKey());
                    // Nothing opens for another author unless the attendees component is publicly
                    // available.
                    if (attendeesComponent.isPubliclyAvailable()) {
                        // Details open only when the loaded record exists and is marked published.
                        QMAttendee attendee = mAttendeeDao.init(attendeeId);
                        if (attendee.exists() && attendee.getPublish()) {
                            // The same attendees component, looked up again by the same key, is
                            // used as a generic component to show the detail.
                            QMComponent detailComponent = (QMComponent) mQMQuickEvent
                                    .getQMComponentsByKey().get(
                                            QMAttendeesComponent.getComponentKey());
                            detailComponent.showDetails(mContext, attendee);

                            QL.with(mQMQuickEvent.getQMContext(), this).i(
                                    "Item clicked: " + attendee.getId());
                        }
                        // The loaded attendee is invalidated whether or not its details were
                        // shown.
                        attendee.invalidate();
                    }
                } else {
                    // Editing needs a connection; when the check fails, no edit activity is
                    // started.
                    if (ActivityUtility.isOnlineForAction(mContext)) {
                        Intent intent = mSpeakoutsComponent.getEditSpeakoutIntent(mContext, obj);
                        mContext.startActivity(intent);
                    }
                }
            }
        };
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // Calls toString on the constraint, so it must not be null; the fixed topic and the typed
        // text both narrow the query.
        Cursor cursor = mSpeakOutDAO.getSpeakOutListFilter(mTopic, constraint.toString());
        // Observers get the row count before the cursor is returned.
        notifyRowCountToObserver(cursor.getCount());
        return cursor;
    }
}
