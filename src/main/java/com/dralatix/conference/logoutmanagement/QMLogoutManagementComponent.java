/*
 * Keeps a logged-in user's last-seen time current as activities resume and pause, and posts
 * IdleActivityEvent on the event bus when an activity resumes after the configured idle period has
 * run out. setup registers the component on the bus and tearDown unregisters it, so the two
 * subscriber methods receive events only in between. Both handlers skip activities whose
 * lower-cased class name contains splash or container, and both share hasSessionExpired, which
 * reads the idle period and last-seen time from the user manager. The component offers no screens,
 * search or refresh of its own.
 */
package com.dralatix.conference.logoutmanagement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference.logoutmanagement.event.IdleActivityEvent;
import com.dralatix.conference.logoutmanagement.event.OnActivityPausedEvent;
import com.dralatix.conference.logoutmanagement.event.OnActivityResumedEvent;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

public class QMLogoutManagementComponent extends QMComponentBase {

    /**
     * Taken from the event at construction; both handlers check it for null before use.
     */
    private QMUserManager mUserManager;
    private static final String COMPONENT_NAME = "Logout Management";
    private static final String COMPONENT_KEY = "session-management";

    public QMLogoutManagementComponent(Context context, QMQuickEvent event) {
        super(context, event);
        mUserManager = event.getQMUserManager();
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    /**
     * This component has no detail, main or search UI, so each of these overrides returns null.
     */
    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        return null;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        return null;
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        return null;
    }

    @Override
    public QMFragment getMainFragment(Bundle bundle) {
        return null;
    }

    @Override
    public void setup(Context context) {
        QMEventBus.getInstance().register(this);
    }

    @Override
    public void tearDown() {
        QMEventBus.getInstance().unregister(this);
    }

    @Override
    public void refresh(QMCallback qmCallback) {

    }

    @Override
    public void refresh() {

    }

    @Override
    protected Set<String> getDependentComponentKeys() {
        // Declares the logon component as the only dependency.
        Set<String> dependentComponents = new HashSet<>();
        dependentComponents.add(QMLogonComponent.getComponentKey());
        return dependentComponents;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        return null;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onActivityResume(final OnActivityResumedEvent event) {
        // Lower-cased so the splash and container checks match whatever the case of the class
        // name.
        String className = TextUtility.toLower(event.getClassName());

        if (!shouldIgnoreClass(className)) {
            if (mUserManager != null && mUserManager.getUserLoggedIn()) {
                long now = System.currentTimeMillis();
                // On expiry the last-seen time is left unchanged, so the session stays expired for
                // later resumes and pauses, and IdleActivityEvent is posted on every such resume.
                if (!hasSessionExpired(mUserManager)) {
                    mUserManager.setUserLastSeenMillis(now);
                } else {
                    QMEventBus.getInstance().post(new IdleActivityEvent());
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onActivityPause(final OnActivityPausedEvent event) {
        String className = TextUtility.toLower(event.getClassName());

        if (!shouldIgnoreClass(className)) {
            if (mUserManager != null && mUserManager.getUserLoggedIn()) {
                // A pause refreshes the time only for an unexpired session, so pausing cannot
                // revive an expired one.
                if (!hasSessionExpired(mUserManager)) {
                    long now = System.currentTimeMillis();
                    mUserManager.setUserLastSeenMillis(now);
                }
            }
        }
    }

    /**
     * Expects a lower-cased name: "com.app.splashactivity" is ignored, while
     * "com.app.mainactivity" is not.
     */
    public static boolean shouldIgnoreClass(String className) {
        return className.contains("splash") || className.contains("container");
    }

    private boolean hasSessionExpired(QMUserManager userManager) {
        boolean expired = false;
        long idlePeriod = userManager.getQPSessionIdlePeriod();
        long userLastSeen = userManager.getUserLastSeenMillis();
        // Expiry is off when the user is logged out or when either the idle period or the
        // last-seen time is -1.
        if (userManager.getUserLoggedIn() && idlePeriod != -1 && userLastSeen != -1) {
            long now = System.currentTimeMillis();
            // The idle period is in seconds. A last-seen time of 1,000,000 ms with a 300 s period
            // gives a deadline of 1,300,000 ms: a now of 1,300,000 is still valid, while 1,300,001
            // counts as expired.
            long calculatedIdle = userLastSeen + (idlePeriod * 1000);
            if (now > calculatedIdle) {
                expired = true;
            }
        }
        return expired;
    }
}
