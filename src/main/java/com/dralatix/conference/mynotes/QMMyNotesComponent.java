/*
 * Lists the logged-in user's notes as widgets. setup builds a MyNoteDAO on the app's database
 * manager. getListData asks that DAO for the notes of the user's attendee id, and the adapter from
 * getListAdapter turns each cursor row into a QMMyNote that fills one QMMyNoteWidget. setup has to
 * run before the list methods, because both read the DAO that it creates.
 */
package com.dralatix.conference.mynotes;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.mynotes.dao.MyNoteDAO;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetCursorAdapter;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMMyNoteWidget;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCursorListComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

/**
 * My notes: the logged-on user's notes that the event's data brings (MyNotes table), newest first.
 */
public class QMMyNotesComponent extends QMCursorListComponent {

    private static final String COMPONENT_KEY = "mynotes";

    private MyNoteDAO mMyNoteDAO;

    public QMMyNotesComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // The DAO keeps the locale accessor rather than a locale, so each note read later takes
        // the locale selected at that moment.
        mMyNoteDAO = new MyNoteDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(),
                new AppComponentAccessor(context).getAppComponent().getDBManager());
    }

    @Override
    protected QMObject getRow(long id) {
        return null;
    }

    @Override
    public String getListTitle(Context context) {
        return getLocaler().getString(L.LABEL_EMPTY_MY_NOTES_TITLE);
    }

    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor data) {
        final QMQuickEvent quickEvent = getQMQuickEvent();
        return new QMWidgetCursorAdapter<QMMyNoteWidget>(context, data) {
            @Override
            protected QMMyNoteWidget createWidget(Context context) {
                // Every row gets a new widget styled by the event's style sheet, showing the
                // language selected when the widget is made.
                return new QMMyNoteWidget(context, quickEvent.getQMContext(), quickEvent.getStyleSheet(),
                        quickEvent.getQPicContext(), quickEvent.getQMEventLocaleManager().getSelectedLanguage(), null);
            }

            @Override
            protected void attachData(QMMyNoteWidget widget, Cursor cursor) {
                // The note is built from the cursor's current row, so the cursor must already sit
                // on the row being bound.
                widget.attachData(mMyNoteDAO.init(cursor));
            }
        };
    }

    @Override
    public Cursor getListData(Context context) {
        // The notes are filtered by the logged-in user's attendee id, and the cursor comes back
        // newest first.
        return mMyNoteDAO.getMyNotes(getQMQuickEvent().getQMUserManager().getUserAttendeeId());
    }
}
