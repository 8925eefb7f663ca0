/*
 * Runs the event's data update through its update manager and checks the outcome events it posts
 * and the rows it leaves in the conference database. AsyncTasks run inline and the main looper is
 * idled, so one call to update() runs a whole update and returns the last outcome posted. Requests
 * go to the port of the app's RPC server URL, served either by the event server or by a loopback
 * responder with canned JSON-RPC results for each method. The cases cover a full update followed
 * by deltas, a forced full update waiting to be swapped in, incomplete status answers, an archived
 * app, and a delta naming an unknown column.
 */
package com.dralatix.core.conference.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import com.dralatix.application.QMApplication;
import com.dralatix.conference13.R;
import com.dralatix.core.conference.update.events.OnDataUpdateAppArchivedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateCompleteEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateFailedEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateNotFoundEvent;
import com.dralatix.core.conference.update.events.OnDataUpdateProgressUpdateEvent;
import com.dralatix.core.data.QMDBContext;
import com.dralatix.core.data.dao.LastServerUpdateDAO;
import com.dralatix.core.data.events.UnknownTableColumnEvent;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.networking.LoopbackHttpServer;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.squareup.otto.Subscribe;

import eventserver.EventServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The event's data update as the startup runs it (QMDataUpdateManagerImpl and QMDataUpdater):
 * against the event server's replacement, and against answers that the update must refuse or
 * partly skip.
 */
@RunWith(RobolectricTestRunner.class)
public class QMDataUpdaterTest {

    /**
     * Cleared at the start of every update() call; progress is kept for the whole test.
     */
    private final List<Object> posted = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    private QMQuickEvent event;
    private int port;
    private LoopbackHttpServer responder;

    @Before
    public void setUp() throws Exception {
        // Runs every AsyncTask on the calling thread, so idling the main looper afterwards is
        // enough to complete an update.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        QMApplication app = (QMApplication) RuntimeEnvironment.getApplication();
        // The update runs for the event the user is in, as in the startup.
        app.getAppComponent().getMultiEventManager().setCurrentQuickEventId("devsummit");
        event = app.getAppComponent().getMultiEventManager().getCurrentQuickEvent();
        // Both servers listen on this port, because it is where the app sends its RPC requests.
        port = new URL(app.getString(R.string.rpcServerUrl)).getPort();
        QMEventBus.getInstance().register(this);
    }

    @After
    public void tearDown() {
        QMEventBus.getInstance().unregister(this);
        EventServer.stop();
        if (responder != null) {
            responder.stop();
        }
    }

    @Subscribe
    public void onComplete(OnDataUpdateCompleteEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void onFailed(OnDataUpdateFailedEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void onNotFound(OnDataUpdateNotFoundEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void onArchived(OnDataUpdateAppArchivedEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void onProgress(OnDataUpdateProgressUpdateEvent e) {
        progress.add(e.progress);
    }

    @Subscribe
    public void onUnknownColumn(UnknownTableColumnEvent e) {
        posted.add(e);
    }

    private Object update() {
        posted.clear();
        event.getDataUpdateManager().triggerUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        // The outcome is the last event posted, after any UnknownTableColumnEvent; this throws
        // when the update posts nothing.
        return posted.get(posted.size() - 1);
    }

    private List<String> column(String sql) {
        // The devsummit database for the currently selected locale, the one the update writes to.
        QMDBContext dbContext = new QMDBContext("devsummit", event.getQMLocaleAccessor().getSelectedLocale());
        Cursor cursor = ((QMApplication) RuntimeEnvironment.getApplication()).getAppComponent().getDBManager()
                .getQMDatabase(dbContext, QMDatabaseManager.CONFERENCE_DB).rawQuery(sql, null);
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    private long vintage() {
        return event.getLastServerUpdateDAO().getLastServerUpdate(null,
                LastServerUpdateDAO.LASTSERVERUPDATE_TYPE.dbUpdate.name(), event.getQMLocaleAccessor().getSelectedLocale());
    }

    /**
     * Answers each RPC method with the given result, as the event server's JSON-RPC does.
     */
    private void respond(final Map<String, String> results) throws Exception {
        // Only one responder exists at a time per test, and tearDown stops it.
        responder = new LoopbackHttpServer(port, request -> {
            try {
                JSONObject rpc = new JSONObject(request.body);
                // The reply echoes the request id; a method missing from results concatenates to
                // "result":null.
                return new Object[] {200, "application/json", "{\"id\":" + rpc.opt("id") + ",\"result\":"
                        + results.get(rpc.getString("method")) + ",\"error\":null}"};
            } catch (Exception e) {
                // A request body that cannot be parsed as JSON-RPC gets a 500 answer.
                return new Object[] {500, "text/plain", ""};
            }
        });
    }

    @Test
    public void updateFillsTheEventDatabaseThenAppliesOnlyWhatChanged() throws Exception {
        EventServer.start(port);

        OnDataUpdateCompleteEvent complete = (OnDataUpdateCompleteEvent) update();

        // With an empty local database the event server still offers a delta, which here fills
        // every table.
        assertEquals(DataUpdateCheckUpdateType.delta, complete.updateType);
        assertEquals(new QMDBContext("devsummit", "en_US"), complete.qmContext);
        assertEquals(Arrays.asList("Opening Keynote", "Compilers in Practice", "Thinking Machines"),
                column("SELECT title FROM Events ORDER BY eventId"));
        assertEquals(Arrays.asList("Acme Tools", "Cloud Nine", "Quiet Labs"), column("SELECT name FROM Exhibitors ORDER BY exhibitorId"));
        assertTrue(vintage() > 0);
        // More than one progress event was posted and none went above 100.
        assertTrue(progress.size() > 1);
        assertTrue(Collections.max(progress) <= 100);

        // An immediate second update finds nothing newer on the server and posts
        // OnDataUpdateNotFoundEvent.
        assertTrue(update() instanceof OnDataUpdateNotFoundEvent);

        // The next update asks for a delta: only the row changed on the server since is applied.
        ContentValues edited = new ContentValues();
        edited.put("eventId", "ses-1");
        edited.put("title", "Edited here");
        ((QMApplication) RuntimeEnvironment.getApplication()).getAppComponent().getDBManager()
                .getQMDatabase(new QMDBContext("devsummit", "en_US"), QMDatabaseManager.CONFERENCE_DB)
                .insertOrReplace("Events", edited);
        EventServer.running().getData().put("devsummit", "Events",
                new JSONObject().put("eventId", "ses-2").put("title", "Compilers Today"));
        assertTrue(update() instanceof OnDataUpdateCompleteEvent);
        assertEquals(Arrays.asList("Edited here", "Compilers Today", "Thinking Machines"),
                column("SELECT title FROM Events ORDER BY eventId"));
    }

    @Test
    public void fullUpdateWaitsToBeSwappedIn() throws Exception {
        EventServer.start(port);
        posted.clear();

        // The second argument forces a full update for en_US.
        event.getDataUpdateManager().triggerUpdate("en_US", true);
        shadowOf(Looper.getMainLooper()).idle();

        // Forced full, though the server offers a delta: reported as full, so it is swapped in.
        assertEquals(DataUpdateCheckUpdateType.full, ((OnDataUpdateCompleteEvent) posted.get(posted.size() - 1)).updateType);
        // A full update lands in a separate database, so the live tables stay empty until
        // swapDatabaseIfTimestampAvailable swaps it in.
        assertTrue(column("SELECT title FROM Events").isEmpty());
        ((QMApplication) RuntimeEnvironment.getApplication()).getAppComponent().getDBManager()
                .swapDatabaseIfTimestampAvailable(new QMDBContext("devsummit", "en_US"));
        assertEquals(Arrays.asList("Opening Keynote", "Compilers in Practice", "Thinking Machines"),
                column("SELECT title FROM Events ORDER BY eventId"));
        assertTrue(vintage() > 0);
    }

    @Test
    public void statusWithoutDataOrPackageKey() throws Exception {
        Map<String, String> results = new HashMap<>();
        results.put("getDeltaDb", "{\"vintage\":7,\"delta\":{\"Exhibitors\":[{\"exhibitorId\":\"exh-9\",\"name\":\"Late Booth\"}]}}");
        respond(results);

        // Nothing to act on: the update fails and asks for no delta.
        results.put("getStatus", "{}");
        assertTrue(update() instanceof OnDataUpdateFailedEvent);
        assertTrue(column("SELECT name FROM Exhibitors").isEmpty());

        // The data section is read before the missing package key stops the parse, so the delta
        // is still applied.
        results.put("getStatus", "{\"data\":{\"updateStatus\":true,\"updateType\":\"delta\",\"lastModTime\":\"7\"}}");
        assertTrue(update() instanceof OnDataUpdateCompleteEvent);
        assertEquals(Collections.singletonList("Late Booth"), column("SELECT name FROM Exhibitors"));
        assertEquals(7, vintage());
    }

    @Test
    public void anArchivedAppEndsItsUpdateSoTheNextOneRuns() throws Exception {
        Map<String, String> results = new HashMap<>();
        // An archived version status ends the update with OnDataUpdateAppArchivedEvent.
        results.put("getStatus", "{\"version\":{\"status\":\"archived\"}}");
        respond(results);
        assertTrue(update() instanceof OnDataUpdateAppArchivedEvent);

        // The next update runs and reaches its own outcome, which shows the archived update did
        // not stay in progress.
        results.put("getStatus", "{}");
        assertTrue(update() instanceof OnDataUpdateFailedEvent);
    }

    @Test
    public void deltaNamingAnUnknownTableOrColumnSkipsThatTableOnly() throws Exception {
        Map<String, String> results = new HashMap<>();
        results.put("getStatus", "{\"data\":{\"updateStatus\":true,\"updateType\":\"delta\",\"lastModTime\":\"9\"},"
                + "\"package\":{\"updateStatus\":false}}");
        // Events carries an unknown room column on e1, so the whole Events table is skipped, e2
        // included, while the Attendees row is applied and the vintage still becomes 9.
        results.put("getDeltaDb", "{\"vintage\":9,\"delta\":{"
                + "\"Events\":[{\"eventId\":\"e1\",\"title\":\"First\",\"room\":\"A\"},{\"eventId\":\"e2\",\"title\":\"Second\"}],"
                + "\"Sponsors\":[{\"sponsorId\":\"s1\"}],"
                + "\"Attendees\":[{\"attendeeId\":\"a1\",\"firstName\":\"Ada\"}]}}");
        respond(results);

        Object outcome = update();

        // The unknown column event is posted before the outcome, so it is the first entry.
        UnknownTableColumnEvent unknown = (UnknownTableColumnEvent) posted.get(0);
        assertTrue(unknown.message, unknown.message.contains("[room] in table [Events]"));
        assertTrue(outcome instanceof OnDataUpdateCompleteEvent);
        assertTrue(column("SELECT title FROM Events").isEmpty());
        assertEquals(Collections.singletonList("Ada"), column("SELECT firstName FROM Attendees"));
        assertEquals(9, vintage());
    }
}
