package com.dralatix.conference.welcomevideo.startupevents;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralatix.conference.start.AppStartupEvents;
import com.dralatix.conference.start.startupevents.QMStartupEvent;
import com.dralatix.conference.start.startupevents.StartupRunner;
import com.dralatix.conference.welcomevideo.QMWelcomeVideoComponent;
import com.dralatix.quickstart.configuration.QMMultiEventManager;

/**
 * Startup step that plays the current event's welcome video once for each user, then goes on to
 * the event's main screen. An event without a playable welcome video, or a user who has seen it,
 * goes on at once.
 */
public class QuickEventWelcomeVideoStartupEvent<T extends AppCompatActivity> extends QMStartupEvent<T> {

    /**
     * Identifies this step's activity result.
     */
    static final int REQUEST_CODE = 523;
    /**
     * Must match the key the welcome video component is registered under.
     */
    static final String WELCOME_VIDEO_COMPONENT_KEY = "welcome-video";

    public QuickEventWelcomeVideoStartupEvent(T activity, QMMultiEventManager multiEventManager, StartupRunner runner) {
        super(activity, multiEventManager, runner, REQUEST_CODE);
    }

    @Override
    public void accept(AppStartupEvents event) {
        QMWelcomeVideoComponent welcomeVideo = getWelcomeVideo();
        // No component, an invalid video or an already seen video all skip straight to the main
        // screen, and no activity is started.
        if (welcomeVideo == null || !welcomeVideo.isVideoValid() || welcomeVideo.getUserHasSeenIntroVideo()) {
            mRunner.call(AppStartupEvents.QuickEventMainScreen);
        } else {
            startActivityForResult(welcomeVideo.getMainViewIntent(mActivity));
        }
    }

    @Override
    protected void onResult(boolean success, Bundle extras) {
        // Marked as seen whatever the result, so closing the video early also stops it from
        // playing again.
        getWelcomeVideo().setUserHasSeenIntroVideo(true);
        mRunner.call(AppStartupEvents.QuickEventMainScreen);
    }

    private QMWelcomeVideoComponent getWelcomeVideo() {
        // Null when the current event has no welcome video component.
        return (QMWelcomeVideoComponent) mMultiEventManager.getCurrentQuickEvent().getQMComponentsByKey().get(WELCOME_VIDEO_COMPONENT_KEY);
    }
}
