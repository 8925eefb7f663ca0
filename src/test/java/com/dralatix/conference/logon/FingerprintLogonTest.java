/*
 * Robolectric tests of fingerprint log on against the local event server, on a shadowed device
 * that has a fingerprint sensor and one enrolled finger. One test follows a password log on into
 * the opt-in screen and turns fingerprint log on on with a simulated touch, including a screen
 * rotation while the prompt is up. The other stores the opt-in and credentials first and checks
 * that opening the form prompts for a touch and logs on with the stored password.
 */
package com.dralatix.conference.logon;

import static com.dralatix.conference.logon.LogonTestSupport.dialogMessage;
import static com.dralatix.conference.logon.LogonTestSupport.field;
import static com.dralatix.conference.logon.LogonTestSupport.idleUntil;
import static com.dralatix.conference.logon.LogonTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference.logon.view.fingerprint.FingerprintDetailsFragmentActivity;

import eventserver.EventServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class FingerprintLogonTest {

    private QMLogonComponent logon;
    private ShadowFingerprintManager fingerprints;

    @Before
    public void setUp() throws Exception {
        // The event server has to be up before the form sends its log on request; tearDown stops
        // it after each test.
        LogonTestSupport.startServer();
        AndroidKeyStoreStandIn.install();
        // A device with a fingerprint sensor and an enrolled finger.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // The shadow is taken from the application's own FingerprintManager, so
        // authenticationSucceeds reaches the manager the app listens to.
        fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        logon = LogonTestSupport.devsummit().getQMUserManager().getLogOnComponent();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    @Test
    public void aPasswordLogOnOffersFingerprintLogOnWhichATouchTurnsOn() throws Exception {
        final LogonFragmentActivity form = LogonTestSupport.openLogonForm(logon.getQMQuickEvent().getQMUserManager());
        field(form, "loginUsername").setText("ada@devsummit.test");
        field(form, "loginPassword").setText("Engine1843");
        tap(form, "Log In");
        // Logging on is asynchronous, so the test waits for the form to finish before looking at
        // what it started.
        idleUntil(form::isFinishing);

        // The started activity is the fingerprint opt-in offer that the finished form opens.
        Intent offer = shadowOf(form).getNextStartedActivity();
        assertEquals(FingerprintDetailsFragmentActivity.class.getName(), offer.getComponent().getClassName());
        ActivityController<FingerprintDetailsFragmentActivity> controller =
                Robolectric.buildActivity(FingerprintDetailsFragmentActivity.class, offer).setup();
        tap(controller.get(), "Turn On");
        // The first tap opens the prompt, and recreate follows while that prompt is showing.
        LogonTestSupport.idle();
        // Turned while the dialog shows, the screen is made anew and asks for another tap.
        controller.recreate();
        FingerprintDetailsFragmentActivity details = controller.get();
        LogonTestSupport.idle();
        tap(details, "Turn On");
        LogonTestSupport.idle();
        assertEquals("Touch the sensor to turn on fingerprint log in.", dialogMessage());
        // Simulates a recognised finger on the prompt that is waiting.
        fingerprints.authenticationSucceeds();
        LogonTestSupport.idle();
        assertTrue(logon.isFingerprintOptin());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());
    }

    @Test
    public void withFingerprintLogOnTheFormAsksForATouchAndLogsOnWithTheStoredPassword() throws Exception {
        // Stores the opt-in, the seen flag and the credentials directly, so the form goes straight
        // to the fingerprint prompt.
        logon.setFingerprintOptin(true);
        logon.setHasSeenFingerprintOptin();
        logon.setFingerprintUserName("ada@devsummit.test");
        logon.setFingerprintPassword("Engine1843");

        final LogonFragmentActivity form = LogonTestSupport.openLogonForm(logon.getQMQuickEvent().getQMUserManager());
        LogonTestSupport.idle();
        assertEquals("Touch the sensor to log in.", dialogMessage());
        fingerprints.authenticationSucceeds();
        idleUntil(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The attendee id the event server returns for the stored user shows the log on reached
        // the server with the stored credentials.
        assertEquals("att-1", logon.getQMQuickEvent().getQMUserManager().getUserAttendeeId());
    }
}
