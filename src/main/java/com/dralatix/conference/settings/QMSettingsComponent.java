package com.dralatix.conference.settings;

import android.content.Context;
import android.content.Intent;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.settings.view.MyProfileViewFragmentHelper;
import com.dralatix.conference.settings.view.details.MyProfileDetailsFragment;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.networking.UserRPCNetworkHelper;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings component: my profile, where the user sees and edits their attendee's fields and
 * privacy toggles, picks the language and the opt-ins; changes go to the event's server
 * (updateProfile), which hands them out with the next data update.
 */
public class QMSettingsComponent extends QMScreenlessComponent {

    private static final String COMPONENT_KEY = "settings";
    /**
     * Package-visible so other classes in this package use the same method name.
     */
    static final String UPDATE_PROFILE_RPC_METHOD_NAME = "updateProfile";

    private UserRPCNetworkHelper mNetworkHelper;

    public QMSettingsComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        // Must run before saveMyProfile, which uses this helper.
        mNetworkHelper = new UserRPCNetworkHelper(getQMQuickEvent(), getQuickEventComponent().getNetworkManager());
    }

    /**
     * Sends the user's changed fields (by field name; toggles "1" or "0") and opt-in choices (by
     * statement id; null for none) to the server; the callback is told whether it took them.
     */
    public void saveMyProfile(final QMCallback<Boolean> callback, Map<String, String> fields,
                              Map<String, Boolean> optIns) {
        // Null opt-ins are sent as an empty object, so the server always receives both parameters:
        // fields first, then opt-ins.
        mNetworkHelper.call(UPDATE_PROFILE_RPC_METHOD_NAME, new QMCallback<String>() {
            @Override
            public void done(String result, Exception e) {
                // Success means only that no error came back; the result string is never read.
                callback.done(e == null, e);
            }
        }, new JSONObject(fields), new JSONObject(optIns == null ? new HashMap<String, Boolean>() : optIns));
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        Intent intent = new Intent(context, WidgetDetailsFragmentActivity.class);
        intent.putExtras(prepareBundle(context));
        return intent;
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        // The object given is ignored; the fragment always shows the logged-in user's profile.
        QMFragment fragment = new MyProfileDetailsFragment();
        fragment.setArguments(prepareBundle(context));
        return fragment;
    }

    @Override
    public QMDetailViewFragmentHelper getDetailFragmentInterface() {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // Either component is null when the event has no component under that key.
        return new MyProfileViewFragmentHelper(quickEvent, this,
                (QMAttendeesComponent) quickEvent.getQMComponentsByKey().get(QMAttendeesComponent.getComponentKey()),
                (QMLikeMindedComponent) quickEvent.getQMComponentsByKey().get(QMLikeMindedComponent.getComponentKey()),
                quickEvent.getQMUserManager());
    }
}
