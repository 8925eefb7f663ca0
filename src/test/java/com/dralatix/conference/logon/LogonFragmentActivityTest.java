/*
 * Walks a first start of the app under Robolectric against the local event server, through the log
 * on screen. After the start screens, an e-mail step leads to the password form. The test checks
 * that an empty password is refused with a dialog, that a wrong password is refused and cleared,
 * and that the right one logs the user in. The result then goes back to the start-up flow, the
 * location request is denied, and the welcome video completes. Finally the flow starts the main
 * screen.
 */
package com.dralatix.conference.logon;

import static com.dralatix.conference.logon.LogonTestSupport.dialogMessage;
import static com.dralatix.conference.logon.LogonTestSupport.field;
import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.tap;
import static com.dralatix.conference.logon.LogonTestSupport.tapDialogOK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dralatix.common.VideoPlayActivity;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference.start.AppStartupFlowActivity;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LogonFragmentActivityTest {

    @Before
    public void setUp() throws Exception {
        // Static fields can keep a previous test's value, so the start-up's static states are
        // reset to null for the flow to rebuild them as in a fresh process.
        Field states = AppStartupFlowActivity.class.getDeclaredField("states");
        states.setAccessible(true);
        states.set(null, null);
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    @Test
    public void logInAtTheStartRefusesEmptyAndWrongPasswordsAndGoesOnWithTheRightOne() throws Exception {
        AppStartupFlowActivity flow = Robolectric.buildActivity(AppStartupFlowActivity.class).setup().get();
        LogonTestSupport.passStartScreens(flow);
        // The flow starts the log on screen for a result; its intent is taken from the shadow's
        // queue.
        ShadowActivity.IntentForResult started = shadowOf(flow).getNextStartedActivityForResult();
        assertEquals(LogonFragmentActivity.class.getName(), started.intent.getComponent().getClassName());
        final LogonFragmentActivity logon = Robolectric.buildActivity(LogonFragmentActivity.class, started.intent).setup().get();

        // A registered e-mail address leads to the log on form with it filled in.
        field(logon, "loginUsername").setText("ada@devsummit.test");
        tap(logon, "Next");
        // The password field appears only after the server answers the e-mail step.
        idleUntil(() -> field(logon, "loginPassword") != null);
        assertEquals("ada@devsummit.test", field(logon, "loginUsername").getText().toString());

        EditText password = field(logon, "loginPassword");
        // Submitting from the keyboard with the password still empty is refused at once, without a
        // server call.
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Please enter your email address and password.", dialogMessage());
        tapDialogOK();

        password.setText("Engine1842");
        tap(logon, "Log In");
        // The wrong password is refused only after the server replies; dialogMessage idles the
        // looper on each poll.
        idleUntil(() -> "The email address or password is not correct.".equals(dialogMessage()));
        tapDialogOK();
        // A refusal clears the password field, and the user stays logged out.
        assertEquals("", password.getText().toString());
        QMUserManager user = LogonTestSupport.devsummit().getQMUserManager();
        assertFalse(user.getUserLoggedIn());

        password.setText("Engine1843");
        tap(logon, "Log In");
        // A successful log in finishes the screen with RESULT_OK.
        idleUntil(logon::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(logon).getResultCode());
        assertTrue(user.getUserLoggedIn());
        assertEquals("att-1", user.getUserAttendeeId());
        assertNotNull(user.getUserAuthenticationToken());

        // Hands the log on screen's result back to the flow, as Android would on return.
        shadowOf(flow).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The event's welcome video plays before its main screen.
        com.dralatix.conference.logon.LogonTestSupport.answerPermission(flow, false);
        VideoPlayActivity video = LogonTestSupport.open(flow, VideoPlayActivity.class);
        // Completing the video must finish its screen, because close asserts that the screen is
        // finishing.
        video.onCompletion(null);
        LogonTestSupport.close(flow, video);
        // The main screen is also started for a result, so it stays under the start-up flow.
        Intent main = shadowOf(flow).getNextStartedActivityForResult().intent;
        assertEquals(SingleEventFragmentActivity.class.getName(), main.getComponent().getClassName());
    }
}
