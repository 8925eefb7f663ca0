/*
 * Checks the idle log out. A logged-on user whose last-seen time lies further back than the
 * session length is logged off when the main screen comes up, and the app's start flow then leads
 * back to the log on. setUp clears the start flow's static states through reflection, starts the
 * local event server, and logs the user on, waiting until that has taken effect. One test walks
 * the whole flow, logs in again and reaches the main screen without the earlier start screens. The
 * other test shows that a screen resumed within the idle period keeps the user and moves the
 * last-seen time up to now.
 */
package com.dralatix.conference.logoutmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.dralatix.common.VideoPlayActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class QMLogoutManagementComponentTest {

    /**
     * One minute in milliseconds, used to shift the last-seen time.
     */
    private static final long MINUTE = 60 * 1000;

    private QMQuickEvent event;
    private QMUserManager user;

    @Before
    public void setUp() throws Exception {
        // states is static, as it is set with a null target, so a value from an earlier test could
        // carry over; setting it to null starts the flow from its first screen.
        Field states = AppStartupFlowActivity.class.getDeclaredField("states");
        states.setAccessible(true);
        states.set(null, null);
        LogonTestSupport.startServer();
        event = LogonTestSupport.devsummit();
        user = event.getQMUserManager();
        // No callback is passed; the wait on user::getUserLoggedIn tells when the log on is done.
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
        // setup runs the main screen through create, start and resume, which is where the idle
        // check takes place.
        Intent main = event.getQMStartComponent().getMainViewIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(SingleEventFragmentActivity.class, main).setup().get();
    }

    @Test
    public void anIdleLogOutStartsTheFlowAgainToTheLogOnAndALogInReachesTheMainScreenAgain() throws Exception {
        ActivityController<AppStartupFlowActivity> start = Robolectric.buildActivity(AppStartupFlowActivity.class).setup();
        final AppStartupFlowActivity flow = start.get();
        // The start screens are passed, the permission is refused and the welcome video is played
        // to its end and closed, so that the next screen the flow opens is the main one.
        LogonTestSupport.passStartScreens(flow);
        com.dralatix.conference.logon.LogonTestSupport.answerPermission(flow, false);
        VideoPlayActivity video = LogonTestSupport.open(flow, VideoPlayActivity.class);
        video.onCompletion(null);
        LogonTestSupport.close(flow, video);

        // globals.xml ends a session after 1800 s.
        user.setUserLastSeenMillis(System.currentTimeMillis() - 31 * MINUTE);
        final Activity main = LogonTestSupport.open(flow, SingleEventFragmentActivity.class);
        // The idle main screen finishes itself, logs the user off and starts the flow again for a
        // result.
        LogonTestSupport.idleUntil(main::isFinishing);
        assertFalse(user.getUserLoggedIn());
        Intent restart = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AppStartupFlowActivity.class.getName(), restart.getComponent().getClassName());

        // The flow is a single task that stays under the main screen: Android hands the start to it.
        assertFalse(flow.isFinishing());
        // The launch mode is read from the manifest through the package manager.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                flow.getPackageManager().getActivityInfo(flow.getComponentName(), 0).launchMode);
        // newIntent hands the restart to the running flow, as Android does for a single-task
        // activity.
        start.newIntent(restart);
        LogonTestSupport.open(flow, LogonFragmentActivity.class);
        // The log on is done through the component rather than by typing into the form.
        user.getLogOnComponent().logOn(RuntimeEnvironment.getApplication(), null,
                "ada@devsummit.test", "Engine1843", true, null);
        LogonTestSupport.idleUntil(user::getUserLoggedIn);
        // The form's OK result is delivered to the flow by hand, and this lets the flow go on.
        shadowOf(flow).receiveResult(new Intent(flow, LogonFragmentActivity.class), Activity.RESULT_OK, null);
        // The language, the disclaimer and the welcome video are not asked again.
        LogonTestSupport.open(flow, SingleEventFragmentActivity.class);
    }

    @Test
    public void aScreenResumedWithinTheIdlePeriodKeepsTheUserAndCountsAsSeen() throws Exception {
        // 29 minutes is 1740 s, which is inside the 1800 s session length.
        long seen = System.currentTimeMillis() - 29 * MINUTE;
        user.setUserLastSeenMillis(seen);
        Activity main = resumeMainScreen();
        LogonTestSupport.idle();
        assertFalse(main.isFinishing());
        assertTrue(user.getUserLoggedIn());
        // The new last-seen time is later than one minute ago (seen plus 28 minutes), so the
        // resume counted as seen.
        assertTrue(user.getUserLastSeenMillis() > seen + 28 * MINUTE);
    }
}
