/*
 * Checks the password request screen that is reached from the log on form's "Forgot your
 * password?", against a local event server started for each test. A known address gets a
 * confirmation dialog, a mail in the server's outbox sent to that address, and RESULT_OK once the
 * dialog is closed. An unknown address and an unreachable server each get their own dialog
 * message. After both of these failures the screen stays open and nothing has been mailed.
 */
package com.dralatix.conference.logon;

import static com.dralatix.conference.logon.LogonTestSupport.dialogMessage;
import static com.dralatix.conference.logon.LogonTestSupport.field;
import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.tap;
import static com.dralatix.conference.logon.LogonTestSupport.tapDialogOK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference.logon.view.PasswordRequestFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordRequestFragmentActivityTest {

    private EventServer server;

    @Before
    public void setUp() throws Exception {
        server = LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * The password request of the log on form, on the form's "Forgot your password?".
     */
    private PasswordRequestFragmentActivity openRequest() {
        // Robolectric only records the request screen that the form starts, so the screen is built
        // from the recorded intent.
        LogonFragmentActivity logon = LogonTestSupport.openLogonForm(LogonTestSupport.devsummit().getQMUserManager());
        tap(logon, "Forgot your password?");
        // get consumes the recorded start, so each request screen needs its own tap.
        Intent request = shadowOf(logon).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PasswordRequestFragmentActivity.class, request).setup().get();
    }

    @Test
    public void requestFromTheLogonFormMailsANewPassword() throws Exception {
        final PasswordRequestFragmentActivity request = openRequest();
        field(request, "passwordRequestEmail").setText("grace@devsummit.test");
        tap(request, "Send");
        idleUntil(() -> "A new password is on its way to your inbox.".equals(dialogMessage()));
        assertEquals("grace@devsummit.test", server.getAccounts().outbox().get(0).to);

        tapDialogOK();
        // The result code is read after the dialog's OK has been tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());
    }

    @Test
    public void refusedAndUnsentRequestsAreToldApartAndTheScreenStays() throws Exception {
        final PasswordRequestFragmentActivity request = openRequest();
        field(request, "passwordRequestEmail").setText("nobody@devsummit.test");
        tap(request, "Send");
        idleUntil(() -> "This email address is not known.".equals(dialogMessage()));
        tapDialogOK();

        // The address field still holds the unknown address, so the second send differs from the
        // first only in that the server is down.
        EventServer.stop();
        tap(request, "Send");
        idleUntil(() -> "The server could not be reached. Please try again.".equals(dialogMessage()));
        tapDialogOK();
        // Neither failure closes the screen, and neither leaves a mail in the outbox.
        assertFalse(request.isFinishing());
        assertEquals(0, server.getAccounts().outbox().size());
    }
}
