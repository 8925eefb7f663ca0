/*
 * Logs in, opens the exhibitors list from the main screen and checks that each exhibitor appears
 * with its booth, in the order the assertion spells out.
 */
package com.dralatix.conference.exhibitors;

import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorsTest {

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    @Test
    public void exhibitorsOpenFromTheMainScreen() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        Intent intent = LogonTestSupport.openFromMainScreen(main, "Exhibitors");
        final QMStandardListFragmentActivity list = Robolectric.buildActivity(QMStandardListFragmentActivity.class,
                intent).setup().visible().get();
        // Waiting for the last exhibitor shows the whole list has loaded before the order is
        // checked.
        idleUntil(() -> texts(list).contains("Quiet Labs"));
        // One unbroken run of bracketed texts proves both the order and that each booth sits right
        // after its name.
        assertTrue(texts(list), texts(list).contains("[Acme Tools][Booth: B12][Cloud Nine][Booth: C03][Quiet Labs][Booth: D07]"));
    }
}
