package com.dralatix.conference.logoutmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference.start.AppStartupFlowActivity;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class QMLogoutManagementComponentTest {

    private static final long MINUTE = 60 * 1000;

    private QMQuickEvent event;
    private QMUserManager user;

    @Before
    public void setUp() throws Exception {
        Field states = AppStartupFlowActivity.class.getDeclaredField("states");
        states.setAccessible(true);
        states.set(null, null);
        LogonTestSupport.startServer();
        event = LogonTestSupport.devsummit();
        user = event.getQMUserManager();
        event.getQMUserManager().getLogOnComponent().logOn(RuntimeEnvironment.getApplication(), null,
                "ada@devsummit.test", "Engine1843", true, null);
        LogonTestSupport.idleUntil(user::getUserLoggedIn);
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * The event's main screen, brought to the front.
     */
    private Activity resumeMainScreen() {
        Intent main = event.getQMStartComponent().getMainViewIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(SingleEventFragmentActivity.class, main).setup().get();
    }

    @Test
    public void aScreenResumedAfterTheIdlePeriodLogsOutAndReturnsToTheLogOn() throws Exception {
        // globals.xml ends a session after 1800 s.
        user.setUserLastSeenMillis(System.currentTimeMillis() - 31 * MINUTE);
        final Activity main = resumeMainScreen();
        LogonTestSupport.idleUntil(main::isFinishing);
        assertFalse(user.getUserLoggedIn());

        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(AppStartupFlowActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("QuickEventLogin", restart.getStringExtra(QMBundleKeys.STARTUP_SEQUENCE_STEP_NAME));
        final AppStartupFlowActivity flow = Robolectric.buildActivity(AppStartupFlowActivity.class, restart).setup().get();
        LogonTestSupport.idleUntil(() -> shadowOf(flow).peekNextStartedActivity() != null);
        LogonTestSupport.passStartScreens(flow);
        LogonTestSupport.idleUntil(() -> shadowOf(flow).peekNextStartedActivity() != null);
        assertEquals(LogonFragmentActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScreenResumedWithinTheIdlePeriodKeepsTheUserAndCountsAsSeen() throws Exception {
        long seen = System.currentTimeMillis() - 29 * MINUTE;
        user.setUserLastSeenMillis(seen);
        Activity main = resumeMainScreen();
        LogonTestSupport.idle();
        assertFalse(main.isFinishing());
        assertTrue(user.getUserLoggedIn());
        assertTrue(user.getUserLastSeenMillis() > seen + 28 * MINUTE);
    }
}
