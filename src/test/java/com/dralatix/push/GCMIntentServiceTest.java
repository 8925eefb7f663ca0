/*
 * Tests the push service by broadcasting a push intent to the app's own package and letting the
 * main looper run the receiver. The test then takes the service intent the receiver started and
 * runs the service's handler on it directly. The tests check which pushes raise a notification,
 * that an empty push leaves the wake lock released, and that a wipe command deletes stored files.
 */
package com.dralatix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dralatix.application.QMApplication;
import com.dralatix.conference13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Delivers a push to the manifest's receiver, as Google's service does, and runs the service
     * that the receiver starts.
     */
    private void push(String appId, String message, String command) {
        // The appId, message and command extras drive what the service does; command is left out
        // when null, so the push is a plain message.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", "748182375722").putExtra("appId", appId).putExtra("message", message);
        if (command != null) {
            push.putExtra("command", command);
        }
        deliver(push);
    }

    private void deliver(Intent push) {
        app.sendBroadcast(push);
        // Runs the broadcast so the receiver can start the service before the started intent is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // If no service was started this is null and the next line throws, failing the test.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        // Runs onHandleIntent synchronously on the test thread, so its effects can be asserted as
        // soon as deliver returns.
        Robolectric.buildIntentService(GCMIntentService.class, started).create().get().onHandleIntent(started);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aPushForTheCurrentEventOrTheContainerIsShownAndOneForAnotherAppIsNot() {
        ((QMApplication) app).getAppComponent().getMultiEventManager().setCurrentQuickEventId("devsummit");

        // The current event is devsummit, so a push for another appId shows nothing.
        push("another-app", "Not for us", null);
        assertEquals(0, notifications().size());

        push("devsummit", "Keynote moved to Hall A", null);
        assertEquals(1, notifications().size());
        assertEquals(app.getString(R.string.AppName), shadowOf(notifications().getAllNotifications().get(0)).getContentTitle());
        assertEquals("Keynote moved to Hall A", shadowOf(notifications().getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void aPushWithNothingInItShowsNothingAndReleasesTheWakeLock() {
        ((QMApplication) app).getAppComponent().getMultiEventManager().setCurrentQuickEventId("devsummit");
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()));
        assertEquals(0, notifications().size());
        // The wake lock must not be left held even when the service finds nothing to show.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void theWipeCommandClearsWhatTheAppStored() throws Exception {
        File stored = new File(app.getFilesDir(), "devsummit/document.pdf");
        assertTrue(stored.getParentFile().mkdirs() && stored.createNewFile());

        // The wipe runs even though the appId is not the current event and the message is empty.
        push("another-app", "", "wipe");

        assertFalse(stored.exists());
    }
}
