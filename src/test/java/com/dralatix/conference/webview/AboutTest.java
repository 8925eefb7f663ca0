/*
 * Checks that the About entry of the main screen, after a full login, opens the web view component
 * and loads the about page from the local test server. The page activity is built from the intent
 * the main screen produced. Idling lets its fragment load before the last loaded URL is read from
 * the web view's shadow.
 */
package com.dralatix.conference.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.qmactivity.QMWebActivity;
import com.dralatix.qmactivity.QMWebFragment;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() throws Exception {
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    @Test
    public void aboutOpensTheWebViewComponentsPage() throws Exception {
        SingleEventFragmentActivity main = LogonTestSupport.logInFromTheStart();
        Intent about = LogonTestSupport.openFromMainScreen(main, "About");
        // The intent must target the web activity before it is built from it.
        assertEquals(QMWebActivity.class.getName(), about.getComponent().getClassName());
        QMWebActivity page = Robolectric.buildActivity(QMWebActivity.class, about).setup().visible().get();
        LogonTestSupport.idle();
        WebView webView = page.getCurrentFragmentContent(QMWebFragment.class).getWebViewInFragment();
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8089/about.html", loaded);
    }
}
