/*
 * Runs the start flow as a new user would meet it and on later starts, against the event server
 * that setUp starts, with the event's user already marked as logged on and AsyncTask work run
 * inline. Each start clears the static step graph so it is built again as in a new process. The
 * tests then open and close the flow's screens in its order: language, disclaimer update,
 * disclaimer, the location permission, the welcome video and finally the main screen. What one
 * start settles is kept, so a later start in the same test skips it. The last test checks that a
 * language whose data cannot load is not kept.
 */
package com.dralatix.conference.start;

import static com.dralatix.conference.logon.LogonTestSupport.close;
import static com.dralatix.conference.logon.LogonTestSupport.idle;
import static com.dralatix.conference.logon.LogonTestSupport.open;
import static com.dralatix.conference.logon.LogonTestSupport.tap;
import static com.dralatix.conference.logon.LogonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.dralatix.application.QMApplication;
import com.dralatix.common.VideoPlayActivity;
import com.dralatix.conference.disclaimer.DisclaimerFragmentActivity;
import com.dralatix.conference.languages.ContainerLanguagesFragmentActivity;
import com.dralatix.conference.logon.LogonTestSupport;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * The start screens as a new user meets them: the container's language, its disclaimer update
 * and disclaimer, and the event's welcome video before its main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private QMMultiEventManager events;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        events = ((QMApplication) RuntimeEnvironment.getApplication()).getAppComponent().getMultiEventManager();
        // The event needs a logged-on user: one who logged on before.
        events.getQuickEvent("devsummit").getQMUserManager().setUserLoggedIn(true);
        // The flow's data updates, including the disclaimer versions, come from this server, so it
        // runs before any start.
        LogonTestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventServer.stop();
    }

    /**
     * A start of a new process: the step graph, static, is built again.
     */
    private AppStartupFlowActivity start() throws Exception {
        Field states = AppStartupFlowActivity.class.getDeclaredField("states");
        states.setAccessible(true);
        states.set(null, null);
        AppStartupFlowActivity flow = Robolectric.buildActivity(AppStartupFlowActivity.class).setup().get();
        // Idling before returning lets the first step's queued result arrive.
        idle();
        return flow;
    }

    private String openToMainScreen(AppStartupFlowActivity flow) {
        // Returns the class name of the next activity the flow started, or null when it started
        // none; Robolectric removes the intent it returns from its record of started activities.
        Intent main = shadowOf(flow).getNextStartedActivity();
        return main == null ? null : main.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksTheLanguageShowsTheNewerDisclaimerAndTheWelcomeVideoOnce() throws Exception {
        AppStartupFlowActivity flow = start();

        // The screens are opened and closed in the flow's order; the language must be chosen first
        // because later texts depend on it.
        ContainerLanguagesFragmentActivity languages = open(flow, ContainerLanguagesFragmentActivity.class);
        tap(languages, "Français");
        // Choosing a language loads that language's data before its screen can close.
        idle();
        close(flow, languages);

        // The server's data holds disclaimer version 2, newer than none accepted.
        close(flow, open(flow, ContainerStartupDisclaimerUpdateActivity.class));
        DisclaimerFragmentActivity disclaimer = open(flow, DisclaimerFragmentActivity.class);
        // The disclaimer shows the server's version 2 text, and its button is tapped by the French
        // label because the chosen language already applies.
        assertTrue(texts(disclaimer).contains("Version 2"));
        tap(disclaimer, "Accepter");
        close(flow, disclaimer);

        // Location is refused, and the flow still goes on to the video.
        com.dralatix.conference.logon.LogonTestSupport.answerPermission(flow, false);
        VideoPlayActivity video = open(flow, VideoPlayActivity.class);
        VideoView player = (VideoView) video.findViewById(R.id.videoPlayView);
        // The video comes from the event's files on the test server.
        assertEquals("http://127.0.0.1:8089/files/devsummit/welcome.mp4", shadowOf(player).getVideoURIString());
        // Calling the completion listener by hand ends playback, which lets the video screen
        // close.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        close(flow, video);
        assertEquals(SingleEventFragmentActivity.class.getName(), openToMainScreen(flow));

        // The app's texts now come from the chosen locale.
        QMQuickEvent devsummit = events.getQuickEvent("devsummit");
        // The French row saves fr_CA as the selected locale, and the event's strings switch with
        // it.
        assertEquals("fr_CA", devsummit.getQMLocaleAccessor().getSelectedLocale());
        assertEquals("Connexion", devsummit.getLocaler().getString(L.BUTTON_LOGIN));

        // A later start: language chosen, disclaimer accepted, video seen; location still not granted.
        AppStartupFlowActivity later = start();
        // Only the permission is asked again; the main screen follows with no language, disclaimer
        // or video screen.
        com.dralatix.conference.logon.LogonTestSupport.answerPermission(later, false);
        assertEquals(SingleEventFragmentActivity.class.getName(), openToMainScreen(later));
    }

    @Test
    public void newerDisclaimerOnTheServerIsShownAgainAndAfterADeclineTheLauncherShowsItAgain() throws Exception {
        // A first pass through the start screens accepts the server's current disclaimer.
        LogonTestSupport.passStartScreens(start());

        // A version 3 entry under the container's Disclaimers is newer than the one just accepted,
        // so the next start shows the update again.
        EventServer.running().getData().put("qmcontainer", "Disclaimers", new JSONObject().put("disclaimerId", "dis-3")
                .put("title", "Terms of Use").put("text", "Version 3").put("version", 3));
        AppStartupFlowActivity flow = start();
        close(flow, open(flow, ContainerStartupDisclaimerUpdateActivity.class));
        DisclaimerFragmentActivity disclaimer = open(flow, DisclaimerFragmentActivity.class);
        assertTrue(texts(disclaimer).contains("Version 3"));
        // Declining closes the disclaimer and moves the task to the background instead of going
        // on.
        tap(disclaimer, "Decline");
        close(flow, disclaimer);
        assertTrue(shadowOf(flow).isTaskMovedToBack());

        // Launching the same flow again shows the update and disclaimer once more, since version 3
        // was never accepted; accepting it lets the flow reach the permission and the video.
        LogonTestSupport.launch(flow, null);
        close(flow, open(flow, ContainerStartupDisclaimerUpdateActivity.class));
        disclaimer = open(flow, DisclaimerFragmentActivity.class);
        tap(disclaimer, "Accept");
        close(flow, disclaimer);
        LogonTestSupport.answerPermission(flow, false);
        open(flow, VideoPlayActivity.class);
    }

    @Test
    public void languageWhoseDataFailsIsNotKept() throws Exception {
        AppStartupFlowActivity flow = start();
        ContainerLanguagesFragmentActivity languages = open(flow, ContainerLanguagesFragmentActivity.class);
        // The server stops after the language screen has opened, so the list is shown but the
        // chosen language's data cannot be fetched.
        EventServer.stop();
        tap(languages, "Français");
        idle();

        // The screen stays open with an error dialog, the selected locale stays en_CA and the
        // French row is still offered.
        assertFalse(languages.isFinishing());
        assertNotNull(LogonTestSupport.dialogMessage());
        assertEquals("en_CA", events.getContainerQuickEvent().getQMLocaleAccessor().getSelectedLocale());
        assertTrue(texts(languages).contains("Français"));
    }
}
