/*
 * Drives app startup as a chain of steps held in a state machine. initStartupEventSequence builds
 * one State per step, links the states with AppStartupEvents transitions and files each one under
 * an activity request code; startUp then feeds PurgeIncompleteQuickEvents to begin. Each step gets
 * this activity as its StartupRunner and moves the flow on through call. When a step waits on
 * another screen, onActivityResult finds that step by request code and posts its result callback
 * on RxBus. The step graph lives in a static field, so the build in onCreate must run before any
 * result or event arrives.
 */
package com.dralatix.conference.start;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.beacons.startupevents.QuickEventBeaconPermissionEvent;
import com.dralatix.conference.beacons.startupevents.QuickEventBeaconStartEvent;
import com.dralatix.conference.start.startupevents.AppContainerStartupEvent;
import com.dralatix.conference.start.startupevents.ArchivedCheckEvent;
import com.dralatix.conference.start.startupevents.CheckOnlineContainerStartupEvent;
import com.dralatix.conference.start.startupevents.ContainerDisclaimerStartupEvent;
import com.dralatix.conference.start.startupevents.ContainerDisclaimerUpdateStartupEvent;
import com.dralatix.conference.start.startupevents.ContainerLanguageSelectionStartupEvent;
import com.dralatix.conference.start.startupevents.ContainerLoginStartupEvent;
import com.dralatix.conference.start.startupevents.PurgeIncompleteQuickEventsStartupEvent;
import com.dralatix.conference.start.startupevents.QMStartupEvent;
import com.dralatix.conference.start.startupevents.QuickEventDisclaimerStartupEvent;
import com.dralatix.conference.start.startupevents.QuickEventLoginStartupEvent;
import com.dralatix.conference.start.startupevents.QuickEventMainScreenStartupEvent;
import com.dralatix.conference.start.startupevents.QuickEventSetupDatabasesStartupEvent;
import com.dralatix.conference.start.startupevents.QuickEventSplashStartupEvent;
import com.dralatix.conference.start.startupevents.StartupRunner;
import com.dralatix.conference.welcomevideo.startupevents.QuickEventWelcomeVideoStartupEvent;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.State;
import com.dralatix.core.tools.StateMachine;
import com.dralatix.core.tools.bus.RxBus;
import com.dralatix.qmactivity.MultiEventManagerAccessor;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.RuntimePermissionUtility;

public class AppStartupFlowActivity extends AppCompatActivity implements StartupRunner {

    static final String TAG = AppStartupFlowActivity.class.getName();
    /**
     * Obtained in onCreate before startUp, because every step built in initStartupEventSequence is
     * handed this manager; onDestroy also reads it to send analytics sessions.
     */
    QMMultiEventManager mMultiEventManager;
    /**
     * Static, but rebuilt by each new instance in onCreate and reused by that instance's later
     * calls; its states keep the manager and activity passed on that build.
     */
    private static SparseArray<State<AppStartupEvents>> states;
    /**
     * Rebuilt on each startUp around the start state; call forwards step events to whichever
     * machine was built last.
     */
    private StateMachine<AppStartupEvents> stateMachine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        // Zero enter and exit animations make the switch into this splash layout instant.
        overridePendingTransition(0, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mMultiEventManager = new MultiEventManagerAccessor(this).getMultiEventManager();
        // Clearing the shared graph makes initStartupEventSequence build fresh states bound to
        // this instance and its manager, instead of reusing states left by an earlier activity.
        states = null;
        startUp();
    }

    @Override
    protected void onDestroy() {
        // Sends the analytics session for the container event and for the current quick event,
        // each only when it is present, before the activity goes away.
        QMQuickEvent containerQuickEvent = mMultiEventManager.getContainerQuickEvent();
        if (containerQuickEvent != null) {
            QMAnalyticsHelper analyticsHelper = containerQuickEvent.getQMAnalyticsHelper();
            analyticsHelper.sendAnalyticsSession();
        }
        QMQuickEvent currentQuickEvent = mMultiEventManager.getCurrentQuickEvent();
        if (currentQuickEvent != null) {
            QMAnalyticsHelper analyticsHelper = currentQuickEvent.getQMAnalyticsHelper();
            analyticsHelper.sendAnalyticsSession();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent restarts the flow from the first step; states is not cleared here, so the
        // graph built in onCreate is reused.
        startUp();
    }

    private void startUp() {
        // initialEvent is never reassigned, so the flow always begins with the purge step.
        AppStartupEvents initialEvent = AppStartupEvents.PurgeIncompleteQuickEvents;
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(QMBundleKeys.STARTUP_SEQUENCE_STEP_NAME)) {
            try {
                AppStartupEvents.valueOf(extras.getString(QMBundleKeys.STARTUP_SEQUENCE_STEP_NAME));
            } catch (IllegalArgumentException e) {
            }
        }
        // A new machine is built on each call, starting at the purge state, and it is connected
        // and subscribed before the first event is accepted.
        stateMachine = new StateMachine<>(initStartupEventSequence());
        stateMachine.connect().subscribe();
        try {
            stateMachine.accept(initialEvent);
        } catch (Exception e) {
            // Checked failures from the first transition are rethrown unchecked, because neither
            // onCreate nor onNewIntent can declare them.
            throw new RuntimeException(e);
        }
    }

    protected State<AppStartupEvents> initStartupEventSequence() {
        State<AppStartupEvents> startState;
        // The graph is built once per onCreate; a later startUp from onNewIntent finds it non-null
        // and takes the stored start state instead.
        if (states == null) {
            states = new SparseArray<>();
            State<AppStartupEvents> currState;

            startState = new State<>(new PurgeIncompleteQuickEventsStartupEvent<>(this, mMultiEventManager, this));
            State<AppStartupEvents> quickEventContainerState = new State<>(new AppContainerStartupEvent<>(this, mMultiEventManager, this));
            State<AppStartupEvents> quickEventLoginState = new State<>(new QuickEventLoginStartupEvent<>(this, mMultiEventManager, this));
            State<AppStartupEvents> containerLoginState = new State<>(new ContainerLoginStartupEvent<>(this, mMultiEventManager, this));
            State<AppStartupEvents> quickEventWelcomeVideo = new State<>(new QuickEventWelcomeVideoStartupEvent<>(this, mMultiEventManager, this));
            State<AppStartupEvents> quickEventSetupDatabases = new State<>(new QuickEventSetupDatabasesStartupEvent<>(this, mMultiEventManager, this));

            // Keys are the request codes used when a startup step waits for an activity result
            states.append(102, startState);
            // SparseArray.append falls back to an ordinary insert when a key is not larger than
            // the last one, so filing 100 and 101 after 104 still keeps the keys sorted for
            // lookup.
            states.append(104, containerLoginState);
            states.append(100, quickEventContainerState);
            states.append(101, quickEventLoginState);

            /* Setup States */

            startState.onEvent(AppStartupEvents.PurgeIncompleteQuickEvents, startState);

            // From here each new state is linked from the previous one, giving a single line
            // ArchivedCheck, ContainerCheckOnline, ContainerLanguageSelection,
            // ContainerDisclaimerUpdate, ContainerDisclaimer, ContainerLoginStartup, with
            // currState tracking the tail.
            currState = new State<>(new ArchivedCheckEvent<>(this, mMultiEventManager, this));
            states.append(103, currState);
            startState.onEvent(AppStartupEvents.ArchivedCheck, currState);

            State<AppStartupEvents> checkOnlineState = new State<>(new CheckOnlineContainerStartupEvent<>(this, mMultiEventManager, this));
            states.append(105, checkOnlineState);
            currState.onEvent(AppStartupEvents.ContainerCheckOnline, checkOnlineState);
            currState = checkOnlineState;

            State<AppStartupEvents> containerLanguageSelectionState = new State<>(new ContainerLanguageSelectionStartupEvent<>(this, mMultiEventManager, this));
            states.append(106, containerLanguageSelectionState);
            currState.onEvent(AppStartupEvents.ContainerLanguageSelection, containerLanguageSelectionState);
            currState = containerLanguageSelectionState;

            State<AppStartupEvents> containerDisclaimerUpdateState = new State<>(new ContainerDisclaimerUpdateStartupEvent<>(this, mMultiEventManager, this));
            states.append(107, containerDisclaimerUpdateState);
            currState.onEvent(AppStartupEvents.ContainerDisclaimerUpdate, containerDisclaimerUpdateState);
            currState = containerDisclaimerUpdateState;

            State<AppStartupEvents> containerDisclaimerState = new State<>(new ContainerDisclaimerStartupEvent<>(this, mMultiEventManager, this));
            states.append(108, containerDisclaimerState);
            currState.onEvent(AppStartupEvents.ContainerDisclaimer, containerDisclaimerState);
            currState = containerDisclaimerState;

            // The login state was created earlier, so it could be filed under 104 before its place
            // in the chain is reached.
            currState.onEvent(AppStartupEvents.ContainerLoginStartup, containerLoginState);
            currState = containerLoginState;

            currState.onEvent(AppStartupEvents.QuickEventContainerStartup, quickEventContainerState);
            currState = quickEventContainerState;
            State<AppStartupEvents> quickEventSplashState = new State<>(new QuickEventSplashStartupEvent<>(this, mMultiEventManager, this));
            states.put(109, quickEventSplashState);
            currState.onEvent(AppStartupEvents.QuickEventSplash, quickEventSplashState);
            // From the container state the flow either goes on to the splash or returns to
            // container login.
            currState.onEvent(AppStartupEvents.ContainerLoginStartup, containerLoginState);
            currState = quickEventSplashState;

            State<AppStartupEvents> quickEventDisclaimerState = new State<>(new QuickEventDisclaimerStartupEvent<>(this, mMultiEventManager, this));
            states.put(110, quickEventDisclaimerState);
            currState.onEvent(AppStartupEvents.QuickEventDisclaimer, quickEventDisclaimerState);
            currState = quickEventDisclaimerState;

            currState.onEvent(AppStartupEvents.QuickEventLogin, quickEventLoginState);
            // The quick event disclaimer goes on to login or falls back to the container step; the
            // login and database setup states below get the same fallback edge.
            currState.onEvent(AppStartupEvents.QuickEventContainerStartup, quickEventContainerState);
            currState = quickEventLoginState;

            states.put(115, quickEventSetupDatabases);
            currState.onEvent(AppStartupEvents.QuickEventSetupDatabasesEvent, quickEventSetupDatabases);
            currState.onEvent(AppStartupEvents.QuickEventContainerStartup, quickEventContainerState);
            currState = quickEventSetupDatabases;

            State<AppStartupEvents> quickEventBeaconPermissionState = new State<>(new QuickEventBeaconPermissionEvent<>(this, mMultiEventManager, this));
            states.put(111, quickEventBeaconPermissionState);
            currState.onEvent(AppStartupEvents.QuickEventBeaconPermission, quickEventBeaconPermissionState);
            currState.onEvent(AppStartupEvents.QuickEventContainerStartup, quickEventContainerState);
            currState = quickEventBeaconPermissionState;

            State<AppStartupEvents> quickEventBeaconStart = new State<>(new QuickEventBeaconStartEvent<>(this, mMultiEventManager, this));
            states.put(112, quickEventBeaconStart);
            currState.onEvent(AppStartupEvents.QuickEventBeaconStart, quickEventBeaconStart);
            // Beacon start can be skipped, because the permission state may jump straight to the
            // welcome video.
            currState.onEvent(AppStartupEvents.QuickEventWelcomeVideo, quickEventWelcomeVideo);
            currState = quickEventBeaconStart;

            states.put(523, quickEventWelcomeVideo);
            // Both beacon states lead to the welcome video, and from there only
            // QuickEventMainScreen moves the flow on.
            currState.onEvent(AppStartupEvents.QuickEventWelcomeVideo, quickEventWelcomeVideo);
            currState = quickEventWelcomeVideo;

            State<AppStartupEvents> quickEventMainScreen = new State<>(new QuickEventMainScreenStartupEvent<>(this, mMultiEventManager, this));
            states.put(114, quickEventMainScreen);
            // The main screen state gets no outgoing edges, so it ends the chain.
            currState.onEvent(AppStartupEvents.QuickEventMainScreen, quickEventMainScreen);
        } else {
            // Reuse path: key 102 holds the start state that was stored when the graph was built.
            startState = states.get(102);
        }

        return startState;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK counts as success, so cancels and custom codes all pass false; extras
        // stay null when no intent came back.
        boolean success = resultCode == RESULT_OK;
        Bundle map = null;
        if (intent != null)
            map = intent.getExtras();
        // The request code picks the step that started the other activity; for example, code 107
        // resolves to the ContainerDisclaimerUpdate state. That step's enter consumer is its
        // QMStartupEvent, whose callback is posted on RxBus for the waiting step, and unknown
        // codes fall through to the superclass.
        State<AppStartupEvents> state = states.get(requestCode);
        if (state != null) {
            QMStartupEvent event = (QMStartupEvent) state.getEnterConsumer();
            RxBus.getInstance().post(event.getWaitForResultCallback(success, map));
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * A permission the user answered goes to the step that asked for it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results are passed on; the permission names are dropped.
        RuntimePermissionUtility.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back sends the whole task to the background instead of taking the default back handling
        // that finishes this activity. Search is consumed and does nothing, and other keys return
        // false so that default handling applies.
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                moveTaskToBack(true);
                break;
            case KeyEvent.KEYCODE_SEARCH:
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    public void call(AppStartupEvents event) {
        try {
            // Steps call this with the next event; any failure from accept is rethrown as
            // IllegalArgumentException naming the event.
            stateMachine.accept(event);
        } catch (Exception e) {
            throw new IllegalArgumentException(String.format("Tried to call a event that doesn't exist. Event = %s", event.toString()));
        }
    }
}
