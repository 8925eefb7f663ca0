/*
 * Lists speak-out topics from a cursor and opens a topic's details when it is tapped. Each holder
 * gets a new topic widget, and binding converts the cursor's current row into a topic through the
 * topic DAO before passing it to the holder. A tap tries to show the detail fragment inside the
 * hosting FragmentActivity and otherwise starts a detail activity. Filtering queries topics by the
 * typed text alone and reports the row count.
 */
package com.dralatix.conference.speakouts.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.speakouts.dao.SpeakOutTopicDAO;
import com.dralatix.conference.speakouts.model.QMSpeakOutTopic;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakOutTopicWidget;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewWidgetHolder;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.ActivityUtility;

public class QMSpeakOutsTopicWidgetCursorAdapter extends QMRecyclerViewCursorAdapter<QMSpeakOutTopicWidget, QMSpeakOutTopic, QMSpeakOutsTopicWidgetCursorAdapter.QMSpeakOutsTopicViewHolder> {

    /**
     * Package-private, unlike the other fields in this document's adapters.
     */
    SpeakOutTopicDAO mSpeakOutTopicDAO;

    public QMSpeakOutsTopicWidgetCursorAdapter(Context context, Cursor data, QMQuickEvent qmEvent, QMStyleSheet styleSheet, SpeakOutTopicDAO speakOutDAO, QMRecyclerViewLoaderFragment fragment) {
        super(context, data, qmEvent, styleSheet, fragment);
        mSpeakOutTopicDAO = speakOutDAO;
    }

    @Override
    public QMSpeakOutsTopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        QMSpeakOutTopicWidget widget = initWidget();
        View view = widget.createView(viewGroup, LayoutInflater.from(mContext));
        return new QMSpeakOutsTopicViewHolder(view, widget);
    }

    @Override
    public void onBindViewHolder(QMSpeakOutsTopicViewHolder holder, Cursor cursor) {
        super.onBindViewHolder(holder, cursor);
        QMSpeakOutTopic speakOutTopic = mSpeakOutTopicDAO.init(cursor);
        holder.bind(speakOutTopic);
    }

    @Override
    protected QMSpeakOutTopicWidget initWidget() {
        // The speakouts component, stylesheet and contexts all come from the event rather than
        // from constructor arguments.
        return new QMSpeakOutTopicWidget(getContext(), mQMQuickEvent.getQMContext(), mQMQuickEvent.getQuickEventComponent().getSpeakoutsComponent(), mLocaler, mQMQuickEvent.getStyleSheet(), mQMQuickEvent.getQPicContext());
    }

    public class QMSpeakOutsTopicViewHolder extends QMRecyclerViewWidgetHolder<QMSpeakOutTopic, QMSpeakOutTopicWidget> {

        public QMSpeakOutsTopicViewHolder(View v, QMSpeakOutTopicWidget widget) {
            // Keeps the base bind unchanged and, unlike the speak-out holder, does not call
            // setViewHolder on its widget.
            super(QMSpeakOutsTopicWidgetCursorAdapter.this, v, widget);
        }
    }

    @Override
    public QMWidgetAction<QMSpeakOutTopic> getItemClickListener(final QMSpeakOutTopic object) {
        return new QMWidgetAction<QMSpeakOutTopic>(mContext, object) {
            @Override
            public void click(final View view, QMSpeakOutTopic obj) {
                // The speakouts component is taken from the event's component map by its key.
                QMSpeakoutsComponent speakOutComponent = (QMSpeakoutsComponent) mQMQuickEvent.getQMComponentsByKey().get(QMSpeakoutsComponent.getComponentKey());

                Fragment fragment = speakOutComponent.getDetailFragment(mContext, obj);
                if (fragment != null) {
                    // Assumes any fragment returned already carries an arguments bundle, since the
                    // flag is written straight into it.
                    fragment.getArguments().putBoolean("fragmentIgnoreBackground", true);
                }
                // The fragment is embedded only when the tapped view sits in a FragmentActivity.
                // With no fragment or another kind of context, a detail intent is started from the
                // adapter's context instead.
                if (fragment != null && view.getContext() instanceof FragmentActivity) {
                    ActivityUtility.setActivityFragmentContent((FragmentActivity) view.getContext(), fragment, false);
                } else {
                    Intent intent = speakOutComponent.getDetailIntent(mContext, obj);
                    mContext.startActivity(intent);
                }
            }
        };
    }

    @Override
    public boolean isCollapsible() {
        // Topic items are never collapsible.
        return false;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // The constraint must not be null; unlike the speak-out list, no topic restriction
        // applies.
        Cursor cursor = mSpeakOutTopicDAO.getSpeakOutTopicListFilter(constraint.toString());
        // The row count is reported before the cursor is handed back.
        notifyRowCountToObserver(cursor.getCount());
        return cursor;
    }
}
