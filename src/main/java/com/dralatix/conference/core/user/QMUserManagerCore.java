package com.dralatix.conference.core.user;

import android.content.Context;
import android.content.Intent;

import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.QMSharedPreferenceManager;

import javax.inject.Inject;

/**
 * Keeps one event's user state in the event's scope of the shared preferences.
 */
public class QMUserManagerCore implements QMUserManager {

    static final String SP_USER_LOGGED_IN = "userLoggedIn";
    static final String LOGON_COMPONENT_KEY = "logon";

    @Inject
    QMSharedPreferenceManager mSPManager;

    private final Context mContext;
    private final QMQuickEvent mQuickEvent;

    public QMUserManagerCore(Context context, QMQuickEvent quickEvent) {
        mContext = context;
        mQuickEvent = quickEvent;
    }

    @Override
    public boolean getUserLoggedIn() {
        return mSPManager.getBooleanSharedPreferences(mQuickEvent.getQMContext(), SP_USER_LOGGED_IN, false);
    }

    @Override
    public Intent getLogOnView() {
        QMComponent logon = mQuickEvent.getQMComponentsByKey().get(LOGON_COMPONENT_KEY);
        return logon == null ? null : logon.getMainViewIntent(mContext);
    }
}
