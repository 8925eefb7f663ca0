package com.dralatix.conference.logon;

import static com.dralatix.conference.logon.LogonTestSupport.dialogMessage;
import static com.dralatix.conference.logon.LogonTestSupport.idle;
import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference.logon.view.SSOLogonFragmentActivity;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMWebSSOFragment;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Single sign-on log on: the event's SSO page opens over the log on form, its authData cookie is
 * read when a page has finished loading (Robolectric's WebView loads nothing, so the test posts the
 * page's form and reports the load), and its token logs the user on to the event (type SAML).
 */
@RunWith(RobolectricTestRunner.class)
public class SSOLogonTest {

    private QMUserManager mUser;
    private LogonFragmentActivity mLogon;
    /**
     * The SSO screen's start request, made by the log on form in setUp. Each test answers it
     * through receiveResult.
     */
    private ShadowActivity.IntentForResult mSSO;
    private String mSSOUrl;

    @Before
    public void setUp() throws Exception {
        EventServer server = LogonTestSupport.startServer();
        // The local event server serves the SSO page. The web view must load this address, and the
        // cookie is set for it too.
        mSSOUrl = "http://127.0.0.1:" + server.getPort() + "/sso/devsummit";
        QMQuickEvent event = LogonTestSupport.devsummit();
        mUser = event.getQMUserManager();
        QMLogonComponent logonComponent = mUser.getLogOnComponent();
        logonComponent.setAttributes(Collections.singletonMap("ssoUrl", mSSOUrl));
        // As the e-mail check leaves it for a known user: the log on form.
        Intent intent = logonComponent.getMainViewIntent(RuntimeEnvironment.getApplication()).putExtra("userExists", true);
        mLogon = Robolectric.buildActivity(LogonFragmentActivity.class, intent).setup().get();
        // This takes the started request off the shadow, so the tests reuse mSSO rather than
        // asking again.
        mSSO = shadowOf(mLogon).getNextStartedActivityForResult();
        assertEquals(SSOLogonFragmentActivity.class.getName(), mSSO.intent.getComponent().getClassName());
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    @Test
    public void theSSOPagesCookieLogsTheUserOnWithASAMLLogOn() throws Exception {
        SSOLogonFragmentActivity ssoPage = Robolectric.buildActivity(SSOLogonFragmentActivity.class, mSSO.intent).setup().get();
        WebView webView = ssoPage.getCurrentFragmentContent(QMWebSSOFragment.class).getWebViewInFragment();
        assertEquals(mSSOUrl, shadowOf(webView).getLastLoadedUrl());

        // The form page sets no cookie: the page stays.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, mSSOUrl);
        idle();
        assertFalse(ssoPage.isFinishing());

        // The user posts the form; the answer's cookie is kept by the web view's cookie manager.
        HttpURLConnection post = (HttpURLConnection) new URL(mSSOUrl).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("userName=ada%40devsummit.test&password=Engine1843".getBytes(StandardCharsets.UTF_8));
        }
        // The web view loads nothing here, so the post's Set-Cookie answer goes into the cookie
        // manager by hand. onPageFinished then reads it there.
        CookieManager.getInstance().setCookie(mSSOUrl, post.getHeaderField("Set-Cookie"));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, mSSOUrl);
        idle();
        assertTrue(ssoPage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ssoPage).getResultCode());
        Intent result = shadowOf(ssoPage).getResultIntent();
        assertEquals("ada@devsummit.test", result.getStringExtra(QMBundleKeys.SSO_QM_NAME));
        // Once the page has read the cookie, it is no longer held for the SSO address.
        assertEquals(null, CookieManager.getInstance().getCookie(mSSOUrl));

        // The SSO page's result goes back to the log on form as the answer to mSSO's request.
        shadowOf(mLogon).receiveResult(mSSO.intent, Activity.RESULT_OK, result);
        // The SAML log on is a call to the server, so one idle is not enough: wait until the form
        // finishes.
        idleUntil(mLogon::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(mLogon).getResultCode());
        assertTrue(mUser.getUserLoggedIn());
        assertEquals("att-1", mUser.getUserAttendeeId());
        // The session token of the SAML log on, not the page's SSO token.
        assertNotEquals(result.getStringExtra(QMBundleKeys.SSO_QM_TOKEN), mUser.getUserAuthenticationToken());
        assertFalse(mUser.getUserAuthenticationToken().isEmpty());
    }

    @Test
    public void aTokenTheServerRefusesTellsTheSSOLogOnFailedAndKeepsTheForm() throws Exception {
        // The form gets a token the server refuses, without the SSO page.
        Intent result = new Intent().putExtra(QMBundleKeys.SSO_QM_NAME, "ada@devsummit.test")
                .putExtra(QMBundleKeys.SSO_QM_TOKEN, "not-a-token");
        shadowOf(mLogon).receiveResult(mSSO.intent, Activity.RESULT_OK, result);
        // Waits for the failure dialog, since the refusal comes back from the server.
        idleUntil(() -> "Single sign-on could not log you in. Please try again.".equals(dialogMessage()));
        assertFalse(mLogon.isFinishing());
        assertFalse(mUser.getUserLoggedIn());
    }
}
