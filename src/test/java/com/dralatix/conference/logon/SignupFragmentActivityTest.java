/*
 * Robolectric tests of signing up from the log on form against the local event server. An address
 * the server does not know, followed by Next, makes the form start the sign up screen for a
 * result. That screen fetches the server's password rules, checks the typed password against them
 * after a pause in typing, blocks Submit while a rule fails, and on success logs the user on and
 * finishes with RESULT_OK, which in turn finishes the log on form. A second test shows that when
 * the rules cannot be fetched the form still submits and leaves the password to the server.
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
import com.dralatix.conference.logon.view.SignupFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignupFragmentActivityTest {

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * The log on form after a new address and Next: it has asked for the sign up form.
     */
    private static LogonFragmentActivity giveANewAddress(QMUserManager user) throws Exception {
        // Builds the form from the intent the user manager gives for its log on view.
        final LogonFragmentActivity logon = Robolectric.buildActivity(LogonFragmentActivity.class, user.getLogOnView()).setup().get();
        field(logon, "loginUsername").setText("ida@devsummit.test");
        tap(logon, "Next");
        // Next checks the address with the server asynchronously, so the test waits until the sign
        // up screen has been started for a result.
        idleUntil(() -> shadowOf(logon).peekNextStartedActivityForResult() != null);
        return logon;
    }

    @Test
    public void aNewAddressSignsUpWithAPasswordThatKeepsTheShownRulesAndIsLoggedOn() throws Exception {
        QMUserManager user = LogonTestSupport.devsummit().getQMUserManager();
        LogonFragmentActivity logon = giveANewAddress(user);
        Intent signupIntent = shadowOf(logon).getNextStartedActivityForResult().intent;
        final SignupFragmentActivity signup = Robolectric.buildActivity(SignupFragmentActivity.class, signupIntent).setup().get();

        // The server's rules are shown: least length 8, lower and upper case, a digit, not the user name.
        idleUntil(() -> texts(signup).contains("At least 8 characters"));
        // The user name rule shows the address itself in brackets.
        assertTrue(texts(signup).contains("[ida@devsummit.test]"));
        // Submit follows the fields, the password typed last too; the rules are checked once
        // typing has paused for half a second.
        field(signup, "attendeeFirstName").setText("Ida");
        field(signup, "attendeeLastName").setText("Rhodes");
        // "idarhodes" has 9 characters, so it passes the length rule, but it has no upper case
        // letter and no digit, so a ✗ appears once the half second check runs.
        field(signup, "passwordChangePassword").setText("idarhodes");
        idleUntil(() -> texts(signup).contains("✗"));
        tap(signup, "Submit");
        assertEquals("Please fill in every field with a password that keeps the rules.", dialogMessage());
        tapDialogOK();

        // "Rhodes1951" has 10 characters, upper and lower case and digits, and differs from the
        // user name, so every ✗ goes away.
        field(signup, "passwordChangePassword").setText("Rhodes1951");
        idleUntil(() -> !texts(signup).contains("✗"));
        tap(signup, "Submit");
        idleUntil(signup::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        assertTrue(user.getUserLoggedIn());

        // Hands the sign up result back to the log on form, as the framework would when the
        // started activity finishes.
        shadowOf(logon).receiveResult(signupIntent, Activity.RESULT_OK, null);
        assertTrue(logon.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(logon).getResultCode());
    }

    @Test
    public void rulesThatCantBeFetchedLeaveThePasswordToTheServersCheck() throws Exception {
        QMUserManager user = LogonTestSupport.devsummit().getQMUserManager();
        LogonFragmentActivity logon = giveANewAddress(user);

        // The server is down while the form asks for its rules, and up again for the submit.
        EventServer.stop();
        final SignupFragmentActivity signup = Robolectric.buildActivity(SignupFragmentActivity.class,
                shadowOf(logon).getNextStartedActivityForResult().intent).setup().get();
        // A fixed two second wall-clock wait gives the failed rules request time to end before
        // checking that no rules are shown.
        final long fetched = System.currentTimeMillis() + 2000;
        idleUntil(() -> System.currentTimeMillis() > fetched);
        assertFalse(texts(signup).contains("At least 8 characters"));
        // The server is back before Submit, so the server itself checks the password and logs the
        // user on.
        LogonTestSupport.startServer();
        field(signup, "attendeeFirstName").setText("Ida");
        field(signup, "attendeeLastName").setText("Rhodes");
        field(signup, "passwordChangePassword").setText("Rhodes1951");
        tap(signup, "Submit");
        idleUntil(signup::isFinishing);
        assertTrue(user.getUserLoggedIn());
    }
}
