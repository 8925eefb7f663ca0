package com.dralatix.conference.logon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dralatix.application.QMApplication;
import com.dralatix.common.VideoPlayActivity;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.disclaimer.DisclaimerFragmentActivity;
import com.dralatix.conference.languages.ContainerLanguagesFragmentActivity;
import com.dralatix.conference.logon.view.LogonFragmentActivity;
import com.dralatix.conference.start.AppStartupFlowActivity;
import com.dralatix.conference.start.ContainerStartupDisclaimerUpdateActivity;
import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.snap.SingleEventFragmentActivity;

import eventserver.EventServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the logon tests share: the event server's replacement at the app's server address, the
 * event, waiting for answers, and the views of the screens.
 */
public final class LogonTestSupport {

    private LogonTestSupport() {
    }

    public static EventServer startServer() throws Exception {
        // The server listens on the port of the app's own server address, so the app's calls reach
        // it unchanged; a URL without a port gives -1.
        return EventServer.start(new URL(RuntimeEnvironment.getApplication().getString(R.string.rpcServerUrl)).getPort());
    }

    /**
     * The shipped event, current and set up, as the start-up leaves it before its log on.
     */
    public static QMQuickEvent devsummit() {
        QMApplication app = (QMApplication) RuntimeEnvironment.getApplication();
        // The id is set first, so the current event fetched next is this one.
        app.getAppComponent().getMultiEventManager().setCurrentQuickEventId("devsummit");
        QMQuickEvent event = app.getAppComponent().getMultiEventManager().getCurrentQuickEvent();
        event.setup(app);
        return event;
    }

    /**
     * The event's log on form for a user who exists, so without the e-mail check first.
     */
    public static LogonFragmentActivity openLogonForm(QMUserManager user) {
        // userExists skips the e-mail step, so the password field is shown at once.
        return Robolectric.buildActivity(LogonFragmentActivity.class,
                user.getLogOnView().putExtra("userExists", true)).setup().get();
    }

    /**
     * Runs the main thread's tasks, the clock going on by 100 ms at a time, until the condition
     * holds, for answers of the server that arrive in the background.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock limit of 10 s, as the message below says.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round moves the main looper's clock on by 100 ms and waits 20 ms or more, so 10
            // s holds at most 500 rounds, about 50 s of app time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                break;
            }
            // A real pause, so the server's answers on background threads can post to the main
            // thread.
            Thread.sleep(20);
        }
        // The condition is read once more here, so one that turns true after the loop ended still
        // passes.
        assertTrue("waited 10 s in vain", condition.getAsBoolean());
    }

    /**
     * Starts the app from its launcher as a fresh process does (the start-up's static step graph
     * unbuilt), passes the start screens, logs ada in on the log-in screen, watches the welcome
     * video, and returns the event's main screen that the start-up then opens.
     */
    /**
     * The start-up flow of the last logInFromTheStart: it stays under the main screen (a single
     * task), and a start from the launcher in the same process reaches it again.
     */
    public static AppStartupFlowActivity flow;

    public static SingleEventFragmentActivity logInFromTheStart() throws Exception {
        return logInFromTheStart(false);
    }

    /**
     * As logInFromTheStart, the user granting or denying the location permission that the beacon
     * step asks for.
     */
    public static SingleEventFragmentActivity logInFromTheStart(boolean grantLocation) throws Exception {
        Field states = AppStartupFlowActivity.class.getDeclaredField("states");
        states.setAccessible(true);
        states.set(null, null);
        AppStartupFlowActivity flow = Robolectric.buildActivity(AppStartupFlowActivity.class).setup().get();
        // Kept in the static field, so a later launch in the same process reaches this flow.
        LogonTestSupport.flow = flow;
        passStartScreens(flow);
        // Unlike openLogonForm, this form begins with the e-mail step.
        final LogonFragmentActivity logon = open(flow, LogonFragmentActivity.class);
        field(logon, "loginUsername").setText("ada@devsummit.test");
        tap(logon, "Next");
        idleUntil(() -> field(logon, "loginPassword") != null);
        field(logon, "loginPassword").setText("Engine1843");
        tap(logon, "Log In");
        idleUntil(logon::isFinishing);
        close(flow, logon);
        // The beacon step's permission request comes before the video and must be answered first.
        answerPermission(flow, grantLocation);
        VideoPlayActivity video = open(flow, VideoPlayActivity.class);
        video.onCompletion(null);
        close(flow, video);
        SingleEventFragmentActivity main = open(flow, SingleEventFragmentActivity.class);
        return main;
    }

    /**
     * Answers the permission request the activity made, if any, as the user would in Android's dialog
     * (the screen that asks).
     */
    public static void answerPermission(final Activity activity, boolean grant) throws InterruptedException {
        // Waits for the flow to start anything: the permission screen or, with no request, the
        // next screen, which is left for open.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The request is also a started activity; taking it here keeps open from finding it in
            // place of the screen it waits for.
            shadowOf(activity).getNextStartedActivityForResult();
            if (grant) {
                // Granted in the application before the answer, so checks made in the callback
                // find it granted.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        }
    }

    /**
     * Taps the main screen's entry with the given title and returns the intent it starts.
     */
    public static Intent openFromMainScreen(SingleEventFragmentActivity main, String title) {
        ListView components = (ListView) main.findViewById(R.id.mainList);
        for (int i = 0; i < components.getCount(); i++) {
            // Items are compared with equals, so the list's items must be the title strings
            // themselves.
            if (title.equals(components.getItemAtPosition(i))) {
                // Every entry with the title is clicked, its position passed as id too; with none,
                // null is returned, as nothing was started.
                components.performItemClick(null, i, i);
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Goes through the start screens of a first start as a user would: chooses English, and
     * accepts the container's disclaimer (after its update when the server has a newer one).
     */
    public static void passStartScreens(Activity flow) throws InterruptedException {
        final ContainerLanguagesFragmentActivity languages = open(flow, ContainerLanguagesFragmentActivity.class);
        tap(languages, "English");
        idleUntil(languages::isFinishing);
        close(flow, languages);
        // Peeked, not taken, so open below still finds the intent.
        if (ContainerStartupDisclaimerUpdateActivity.class.getName().equals(
                shadowOf(flow).peekNextStartedActivityForResult().intent.getComponent().getClassName())) {
            final Activity update = open(flow, ContainerStartupDisclaimerUpdateActivity.class);
            // The update screen finishes by itself once the server answers; nothing is tapped.
            idleUntil(update::isFinishing);
            close(flow, update);
        }
        DisclaimerFragmentActivity disclaimer = open(flow, DisclaimerFragmentActivity.class);
        // Accept finishes the disclaimer at once; close checks that.
        tap(disclaimer, "Accept");
        close(flow, disclaimer);
    }

    /**
     * The screen that flow opened for a result, shown.
     */
    public static <A extends Activity> A open(final Activity flow, Class<A> type) throws InterruptedException {
        idleUntil(() -> shadowOf(flow).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(flow).getNextStartedActivityForResult().intent;
        // The wrong screen fails here, at the start, not later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        A screen = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Runs what the screen posted while being created and shown.
        idle();
        return screen;
    }

    /**
     * The finished screen's result handed back to flow.
     */
    public static void close(Activity flow, Activity screen) {
        assertTrue(screen.isFinishing());
        // The screen's own result code and data, as Android hands them on its finish.
        shadowOf(flow).receiveResult(new Intent(flow, screen.getClass()), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    /**
     * A start of the app (from the launcher or a notification) while its process lives: the
     * start-up flow, a single task, gets the intent (the launcher's when null).
     */
    public static void launch(Activity flow, Intent intent) {
        // Null stands for the launcher's start.
        if (intent == null) {
            intent = flow.getPackageManager().getLaunchIntentForPackage(flow.getPackageName());
        }
        assertEquals(flow.getClass().getName(), intent.getComponent().getClassName());
        // Reaches the running flow as a new intent; no new instance is built.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(flow, intent);
        idle();
    }

    /**
     * Back on the screen; a screen that finishes then ends as on Android: paused, stopped, destroyed.
     */
    public static void back(Activity screen) {
        screen.onBackPressed();
        // Android ends a finishing activity itself; here its pause, stop and destroy run by hand.
        // A screen that stays, after closing something inside it, keeps running.
        if (screen.isFinishing()) {
            Instrumentation android = InstrumentationRegistry.getInstrumentation();
            android.callActivityOnPause(screen);
            android.callActivityOnStop(screen);
            android.callActivityOnDestroy(screen);
        }
        idle();
    }

    /**
     * Runs only the tasks due now; the clock does not move.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The input field whose id (content description) is given.
     */
    public static EditText field(Activity activity, String id) {
        // Only an EditText with that description matches, case ignored; hidden views and their
        // children are skipped.
        return (EditText) find(activity.getWindow().getDecorView(), id, true);
    }

    /**
     * Taps the shown button or link whose text is given.
     */
    public static void tap(Activity activity, String text) {
        // Only clickable TextViews (buttons included) match by text, case ignored; the first found
        // depth first wins.
        View view = find(activity.getWindow().getDecorView(), text, false);
        // A missing or disabled view fails the test rather than tapping nothing.
        assertTrue("no " + text + " to tap", view != null && view.isEnabled());
        view.performClick();
    }

    /**
     * The texts shown in the activity's window, one after the other.
     */
    public static String texts(Activity activity) {
        return textsOf(activity.getWindow().getDecorView());
    }

    /**
     * The texts shown in the view, one after the other.
     */
    public static String textsOf(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view's texts and those of its children are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text in brackets, so next texts do not run together in contains checks.
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the row (the nearest view with a click listener) holding a text view showing the text.
     */
    public static void tapRow(View view, String text) {
        View row = findText(view, text);
        // Climbs from the text to the nearest view with a click listener, the text view itself if
        // it has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View findText(View view, String text) {
        // An exact, case-sensitive match, unlike tap; hidden views are searched too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text, boolean byDescription) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence value = byDescription ? view.getContentDescription()
                : view instanceof TextView && view.isClickable() ? ((TextView) view).getText() : null;
        // By description only an EditText is returned, so a label with the same description is
        // passed over.
        if (value != null && text.equalsIgnoreCase(value.toString()) && (!byDescription || view instanceof EditText)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, byDescription);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The message of the dialog on screen, or null when none is.
     */
    public static String dialogMessage() {
        // Idles first, so a dialog posted by a task just run is shown.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at; an older one still showing counts as none.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Taps the OK of the dialog on screen.
     */
    public static void tapDialogOK() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK's listener posted.
        idle();
    }
}
