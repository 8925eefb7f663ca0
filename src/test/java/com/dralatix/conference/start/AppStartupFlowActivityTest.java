/*
 * Checks the decisions the app start flow makes on a cold start under Robolectric. An app marked
 * as needing a mandatory update stops at a dialog. An event marked incomplete is deleted before
 * the flow goes on. A saved event id that no longer exists falls back to the only event. Back on
 * the main screen moves the task to the background instead of finishing it. setUp clears the
 * static step graph by reflection and runs AsyncTask work inline, so each test builds a fresh flow
 * whose step results arrive when the main looper idles.
 */
package com.dralatix.conference.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dralatix.application.QMApplication;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.snap.SingleEventFragmentActivity;
import com.dralatix.utility.QMSharedPreferenceManager;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppStartupFlowActivityTest {

    private QMApplication app;
    private QMMultiEventManager events;

    @Before
    public void setUp() throws Exception {
        // The step graph is static and keeps the first activity; each test starts a new one.
        Field states = AppStartupFlowActivity.class.getDeclaredField("states");
        // The field is private, so reflection is needed; a null value lets the next flow activity
        // build the graph again.
        states.setAccessible(true);
        states.set(null, null);
        // The steps' data updates run at once, and their results when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = (QMApplication) RuntimeEnvironment.getApplication();
        // The multi-event manager holds the current event id and the incomplete marks, which tests
        // set before the start and read after it.
        events = app.getAppComponent().getMultiEventManager();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    private AppStartupFlowActivity start() {
        AppStartupFlowActivity flow = Robolectric.buildActivity(AppStartupFlowActivity.class).setup().get();
        // Idling the main looper delivers the queued step results, so the flow has reached its
        // first stop when start returns.
        shadowOf(Looper.getMainLooper()).idle();
        return flow;
    }

    @Test
    public void archivedAppStopsAtItsMessage() {
        // The mandatory update flag is set before the flow starts, so the very first decision sees
        // it.
        app.getAppComponent().getSPManager().putBooleanSharedPreferences(
                QMSharedPreferenceManager.SP_MANDATORY_APP_REQUIRE_UPDATE, true);

        AppStartupFlowActivity flow = start();

        // No activity was started, a dialog is showing and the flow is not finishing, so the user
        // is held on the message.
        assertNull(shadowOf(flow).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(flow.isFinishing());
    }

    @Test
    public void incompleteEventIsPurgedBeforeTheStart() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File folder = new File(context.getFilesDir(), "oldevent");
        // mkdirs returns true only when it created the folders, which also proves they did not
        // exist before.
        assertTrue(new File(folder, "docs").mkdirs());
        // An empty database named after the event gives the purge a database file to remove.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("oldevent"), null).close();
        events.setQuickEventIncomplete("oldevent", true);

        start();

        // The event's folder, its database file and its incomplete mark are all gone after the
        // start.
        assertFalse(folder.exists());
        assertFalse(context.getDatabasePath("oldevent").exists());
        assertTrue(events.getIncompleteQuickEventIds().isEmpty());
    }

    @Test
    public void savedEventThatIsGoneFallsBackToTheOnlyEvent() throws Exception {
        // An id with no matching event, saved as current before the flow starts.
        events.setCurrentQuickEventId("removed-event");
        LogonTestSupport.startServer();
        AppStartupFlowActivity flow = start();
        LogonTestSupport.passStartScreens(flow);

        // The main screen is started for a result, so it is read from the started-for-result
        // record; its extra names the event it opens.
        Intent next = shadowOf(flow).getNextStartedActivityForResult().intent;

        assertEquals("devsummit", next.getStringExtra("snapEventAppId"));
        // The fallback event is also saved as the current one.
        assertEquals("devsummit", events.getCurrentQuickEventId());
    }

    @Test
    public void backOnTheMainScreenLeavesTheAppAndTheLauncherReachesItAgain() throws Exception {
        LogonTestSupport.startServer();
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        // Back does not finish the main screen; the task moves to the background instead.
        LogonTestSupport.back(main);
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // LogonTestSupport.flow holds the start activity the login went through; launching it
        // again must open the main screen once more.
        AppStartupFlowActivity flow = LogonTestSupport.flow;
        LogonTestSupport.launch(flow, null);
        LogonTestSupport.open(flow, SingleEventFragmentActivity.class);
    }
}
