package com.dralatix.conference.liveinsights;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.liveinsights.lumi.QMLumiBundleGenerator;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMWebActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;
import com.lumi.reactor.api.objects.Session;

/**
 * Live insights (polls and discussions) of the event's sessions: a session joined to a live
 * insights session (its LiveInsightsSessions row) shows an entry in its details that opens the
 * live insights board (the component's url) for it, with the bundle of the board's theme, strings
 * and joined session.
 */
public class QMLiveInsightsComponent extends QMScreenlessComponent {

    private static final String COMPONENT_KEY = "liveinsights";
    /** The configuration's field holding the event's live insights project. */
    static final String FIELD_PROJECT_ID = "lumiProjectId";

    public QMLiveInsightsComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    /**
     * The live insights session the conference session is joined to; null when none is.
     */
    public Session getJoinedSession(QMEvent event) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // Reads the conference database of the selected locale; the event's object id is the key
        // in LiveInsightsSessions.
        Cursor cursor = getDatabaseManager().getQMDatabase(new QMDBContext(quickEvent.getAppId(),
                        quickEvent.getQMLocaleAccessor().getSelectedLocale()), QMDatabaseManager.CONFERENCE_DB)
                .rawQuery("SELECT sessionId FROM LiveInsightsSessions WHERE eventId = ?", new String[]{event.getObjectId()});
        try {
            // Only the first matching row counts. The project id is parsed from the configuration
            // on each call; a value that is not a number throws NumberFormatException.
            return cursor.moveToFirst() ? new Session(cursor.getInt(0), Integer.parseInt(getField(FIELD_PROJECT_ID)),
                    event.getTitle()) : null;
        } finally {
            // Closed in finally, so the cursor is released when parsing throws as well.
            cursor.close();
        }
    }

    /**
     * The live insights board of the conference session (a QMEvent) joined to one.
     */
    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        Session session = getJoinedSession((QMEvent) qmObject);
        Bundle bundle = new QMLumiBundleGenerator(context, getLocaler(), quickEvent.getQMContext(), quickEvent.getStyleSheet(),
                session).getLumiBundle();
        // For project 12 and session 345 this gives the component's url followed by
        // "?project=12&session=345".
        bundle.putString(QMBundleKeys.QM_WEBVIEW_URL, getUrl() + "?project=" + session.getProjectId()
                + "&session=" + session.getSessionId());
        // The session name, which is the conference session's title, becomes the screen title.
        return new Intent(context, QMWebActivity.class).putExtras(prepareBundle(bundle))
                .putExtra("activity_title", session.getSessionName());
    }
}
