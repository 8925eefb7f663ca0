/*
 * Drives a log on with a mailed password through a forced password change, against a local event
 * server that is started before the test and stopped after it. The test asks for a password to be
 * mailed, reads it from the server's outbox and types it into the log on form. The form must then
 * start the change screen for a result instead of logging the user on. A confirmation that differs
 * is refused in a dialog, and matching entries end with both screens returning RESULT_OK and the
 * user logged on with no change pending.
 */
package com.dralatix.conference.logon;

import static com.dralatix.conference.logon.LogonTestSupport.dialogMessage;
import static com.dralatix.conference.logon.LogonTestSupport.field;
import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.tap;
import static com.dralatix.conference.logon.LogonTestSupport.tapDialogOK;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference.logon.view.PasswordChangeFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordChangeFragmentActivityTest {

    private EventServer server;

    @Before
    public void setUp() throws Exception {
        server = LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    @Test
    public void aMailedPasswordLogsOnOnlyAfterItIsChangedToOneThatKeepsTheRules() throws Exception {
        final QMUserManager user = LogonTestSupport.devsummit().getQMUserManager();
        // The callback drops its outcome; the wait on the next line watches the server's outbox
        // instead, since the mail is what the test needs.
        user.getLogOnComponent().requestPassword((sent, e) -> { }, "alan@devsummit.test", true);
        // The password is read from the first outbox entry below, so this wait must come before
        // the form is filled in.
        idleUntil(() -> !server.getAccounts().outbox().isEmpty());

        final LogonFragmentActivity logon = LogonTestSupport.openLogonForm(user);
        field(logon, "loginUsername").setText("alan@devsummit.test");
        field(logon, "loginPassword").setText(server.getAccounts().outbox().get(0).password);
        tap(logon, "Log In");
        // peek leaves the recorded start in place, so the get on the next line can still take its
        // intent.
        idleUntil(() -> shadowOf(logon).peekNextStartedActivityForResult() != null);
        Intent changeIntent = shadowOf(logon).getNextStartedActivityForResult().intent;
        assertEquals(PasswordChangeFragmentActivity.class.getName(), changeIntent.getComponent().getClassName());
        // A mailed password on its own must not leave the user logged on.
        assertFalse(user.getUserLoggedIn());

        // Robolectric only records the activity the form starts, so the change screen is built
        // here from that intent.
        final PasswordChangeFragmentActivity change = Robolectric.buildActivity(PasswordChangeFragmentActivity.class, changeIntent).setup().get();
        // The rule list is on screen before anything is typed.
        idleUntil(() -> texts(change).contains("At least 8 characters"));
        field(change, "passwordChangePassword").setText("Turing1954");
        // Only the confirmation differs, by its last digit, so the refusal can only come from the
        // two entries not matching.
        field(change, "passwordChangeConfirmation").setText("Turing1955");
        tap(change, "Submit");
        // Asserted at once, without idling, so this refusal happens before any server call.
        assertEquals("The password does not keep every rule.", dialogMessage());
        tapDialogOK();

        // The password field keeps its text from the first try, so only the confirmation is
        // corrected.
        field(change, "passwordChangeConfirmation").setText("Turing1954");
        tap(change, "Submit");
        // The accepted change goes to the server, so this message is waited for.
        idleUntil(() -> "Your password has been changed.".equals(dialogMessage()));
        tapDialogOK();
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // Closing the change screen with OK also closes the log on form with OK, and this
        // completes the log on.
        assertTrue(logon.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(logon).getResultCode());
        assertTrue(user.getUserLoggedIn());
        assertFalse(user.getNeedChangePassword());
    }
}
