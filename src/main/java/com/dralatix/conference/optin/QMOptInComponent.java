package com.dralatix.conference.optin;

import android.content.Context;
import android.database.Cursor;

import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.optin.model.QMOptInDescription;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Opt-in statements the user accepts or not (such as being contacted by sponsors): the statements
 * come with the event's data (OptInStatements table), the user's choices are the ids in the
 * attendee's optInStatementIds; my profile shows and changes them.
 */
public class QMOptInComponent extends QMScreenlessComponent {

    private static final String COMPONENT_KEY = "optin";
    private static final String COMPONENT_NAME = "OptIn";

    private QMDatabaseManager mDatabaseManager;

    public QMOptInComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    @Override
    public void setup(Context context) {
        // getStatements uses mDatabaseManager, so setup has to run first.
        mDatabaseManager = new AppComponentAccessor(context).getAppComponent().getDBManager();
    }

    /**
     * The configuration's description of the opt-in (descriptionTitle, descriptionText).
     */
    public QMOptInDescription getOptInDescription() {
        return new QMOptInDescription(getField("descriptionTitle"), getField("descriptionText"));
    }

    /**
     * The statements' titles by id, in their order.
     */
    public Map<String, String> getStatements() {
        QMQuickEvent quickEvent = getQMQuickEvent();
        Cursor cursor = mDatabaseManager.getQMDatabase(new QMDBContext(quickEvent.getAppId(),
                quickEvent.getQMLocaleAccessor().getSelectedLocale()), QMDatabaseManager.CONFERENCE_DB)
                .rawQuery("SELECT optInStatementId, title FROM OptInStatements ORDER BY sortOrder", null);
        // A LinkedHashMap keeps the sortOrder. A repeated id keeps its first place but takes the
        // later title.
        Map<String, String> statements = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                // Columns by their order in the SELECT: 0 is the id and 1 is the title.
                statements.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return statements;
    }

    /**
     * The ids of the statements the attendee accepted.
     */
    public Set<String> getAcceptedStatementIds(QMAttendee attendee) {
        // A comma-separated list with no trimming. "a,,b," gives a, "" and b, because split drops
        // trailing empties; "a, b" gives "a" and " b".
        Set<String> ids = new HashSet<>(Arrays.asList(attendee.getOptInStatementIds().split(",")));
        // Drops the empty id that a "" list or a doubled comma leaves.
        ids.remove("");
        return ids;
    }
}
