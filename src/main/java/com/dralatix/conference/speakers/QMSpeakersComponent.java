/*
 * Lists the event's speakers and shows one speaker's details. setup builds the speaker DAO that
 * every other method reads through, so it must run before the list or a detail is requested.
 * getListData supplies a cursor of all speakers, and the adapter turns each row into a QMSpeaker
 * for a speaker widget. getRow and getDetailWidgets load one speaker by row id and show it above
 * its biography.
 */
package com.dralatix.conference.speakers;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.speakers.dao.SpeakerDAO;
import com.dralatix.conference.speakers.dao.SpeakerDAOImpl;
import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakerWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMWidgetDetailsListComponent;
import com.dralatix.quickstart.localization.L;

import java.util.Arrays;
import java.util.List;

/**
 * The event's speakers, by name; a speaker opens their details with their biography.
 */
public class QMSpeakersComponent extends QMWidgetDetailsListComponent {

    private static final String COMPONENT_NAME = "Speakers";
    private static final String COMPONENT_KEY = "speakers";

    /**
     * Set only in setup and null until then, so getRow, getListData and the adapter's attachData
     * all depend on setup having run.
     */
    private SpeakerDAO mSpeakerDAO;

    public QMSpeakersComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The DAO is given the component's database manager, so list and detail queries both read
        // through it.
        mSpeakerDAO = new SpeakerDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
    }

    @Override
    protected QMObject getRow(long id) {
        return mSpeakerDAO.init(id);
    }

    @Override
    protected List<QMWidget> getDetailWidgets(Context context, QMStyleSheet styleSheet, QMObject object) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The cast holds because getRow returns what the speaker DAO builds from a Speakers row.
        QMSpeaker speaker = (QMSpeaker) object;
        // Two widgets in this order: the speaker's card, then a text block holding the biography
        // string.
        return Arrays.<QMWidget>asList(
                new QMSpeakerWidget(context, quickEvent.getQMContext(), styleSheet, quickEvent.getQPicContext(), speaker, null, false),
                new QMTextBlockWidget(context, quickEvent.getQMContext(), styleSheet, speaker.getBiography(), null, null));
    }

    @Override
    public String getListTitle(Context context) {
        // The component's title is passed as the argument of the empty-list label.
        return getLocaler().getString(L.LABEL_EMPTY_SPEAKERS, getTitle());
    }

    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        // Final so the anonymous adapter below can capture it.
        final QMQuickEvent quickEvent = getQMQuickEvent();
        return new QMWidgetCursorAdapter<QMSpeakerWidget>(context, data) {
            @Override
            protected QMSpeakerWidget createWidget(Context context) {
                // Built with no speaker, so one widget can show whichever row it is given later;
                // attachData fills it from the row the adapter is positioned on.
                return new QMSpeakerWidget(context, quickEvent.getQMContext(), quickEvent.getStyleSheet(),
                        quickEvent.getQPicContext(), null, null, false);
            }

            @Override
            protected void attachData(QMSpeakerWidget widget, Cursor cursor) {
                widget.attachData(mSpeakerDAO.init(cursor));
            }
        };
    }

    @Override
    public Cursor getListData(Context context) {
        // An empty filter becomes the pattern "%%", which yields the speakers ordered by last name
        // and then first name, ignoring case.
        return mSpeakerDAO.getUniversalSpeakersListFilter("");
    }
}
