/*
 * Checks how the log on component's network calls report back. A refusal by the server comes back
 * with a failure that is not a connection error. A call made while the server is stopped comes
 * back with a NetworkManagerException marked as a connection error. Every callback goes to told,
 * which stores the value and the exception. await idles until a value is there and clears it, so
 * the next call can be awaited.
 */
package com.dralatix.conference.logon.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.core.networking.NetworkManagerException;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountNetworkHelperTest {

    private QMLogonComponent logon;
    /** The last callback's result and failure. */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<Exception> failure = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
        logon = LogonTestSupport.devsummit().getQMUserManager().getLogOnComponent();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * The reference's null means no callback yet, so a delivered null is stored as the string
     * "null", which await turns back into null.
     */
    private <T> void told(T value, Exception e) {
        result.set(value == null ? "null" : value);
        failure.set(e);
    }

    private Object await() throws InterruptedException {
        LogonTestSupport.idleUntil(() -> result.get() != null);
        // Clearing the result makes the next await wait for a new callback rather than return this
        // one again.
        Object value = result.getAndSet(null);
        return "null".equals(value) ? null : value;
    }

    private boolean connectionError() {
        // Reads the flag from the last callback's exception, which these tests expect to be a
        // NetworkManagerException.
        return ((NetworkManagerException) failure.get()).isConnectionError();
    }

    @Test
    public void refusedCallsComeBackWithoutAResultAndWithTheServersReason() throws Exception {
        logon.createAccount(this::told, "Ada", "Lovelace", "ada@devsummit.test", "Engine1843x");
        HashMap<?, ?> account = (HashMap<?, ?>) await();
        // The refusal still delivers the answer map, with a resultCode other than "ok", and no
        // connection error.
        assertFalse("ok".equals(account.get("resultCode")));
        assertFalse(connectionError());

        // No user is logged on, so there is no token to change the password of.
        logon.changePassword(RuntimeEnvironment.getApplication(), this::told, "Lovelace1815");
        // With no one logged on, the change call delivers null, yet the server was reached.
        assertNull(await());
        assertFalse(connectionError());
    }

    @Test
    public void callsThatCantReachTheServerComeBackAsConnectionErrors() throws Exception {
        // Stopping the server before any call makes each call below fail to connect.
        EventServer.stop();
        logon.getRegisteredUsername(this::told, "ada@devsummit.test");
        assertNull(await());
        assertTrue(connectionError());

        logon.getSelfSignupPasswordRules(this::told);
        assertNull(await());
        assertTrue(connectionError());

        logon.logOn(RuntimeEnvironment.getApplication(), this::told, "ada@devsummit.test", "Engine1843", true, null);
        // logOn delivers false instead of null, and the user stays logged off.
        assertEquals(false, await());
        assertTrue(connectionError());
        assertFalse(logon.getQMQuickEvent().getQMUserManager().getUserLoggedIn());
    }
}
