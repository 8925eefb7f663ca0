/*
 * Asks the user to confirm flagging a piece of content, then sends the flag through the event's
 * social component and passes the outcome to the callback given at construction.
 * showReportConfirmationDialog is the entry point, and report runs only from the dialog's positive
 * button, so nothing is sent on cancel.
 */
package com.dralatix.conference.social;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

/**
 * Reports a component's content (a speak out, a photo) to the event's moderators, once the user
 * confirmed it; the callback gets the content's id, and the failure when the server refused it.
 */
public class SocialMenuHelper {

    private final Localer mLocaler;
    private final QMComponentBase mComponent;
    private final QMCallback<String> mReportCallback;

    public SocialMenuHelper(Context context, Localer localer, QMComponentBase component, QMCallback<String> reportCallback) {
        mLocaler = localer;
        mComponent = component;
        mReportCallback = reportCallback;
    }

    public void showReportConfirmationDialog(Context context, final String objectId) {
        new AlertDialog.Builder(context)
                .setTitle(mLocaler.getString(L.ALERT_FLAG_CONTENT_TITLE))
                .setMessage(mLocaler.getString(L.ALERT_FLAG_CONTENT_MESSAGE))
                .setPositiveButton(mLocaler.getString(L.BUTTON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on the main thread when OK is tapped; the Cancel button has no
                        // listener and only closes the dialog.
                        report(objectId);
                    }
                })
                .setNegativeButton(mLocaler.getString(L.BUTTON_CANCEL), null)
                .show();
    }

    private void report(final String objectId) {
        // The social component is looked up by its key among the event's components on each report
        // rather than held; the cast requires the entry under that key to be a QMSocialComponent.
        QMSocialComponent social = (QMSocialComponent) mComponent.getQMQuickEvent().getQMComponentsByKey()
                .get(QMSocialComponent.getComponentKey());
        // Passing a null commentId makes the flag target the object itself, with the action name
        // (modFlag) sent as the flag's value.
        social.getNetworkHelper().reportThisObject(mComponent.getName(), objectId, null,
                QMSocialNetworkHelper.SocialAction.modFlag, new QMCallback<Boolean>() {
                    @Override
                    public void done(Boolean taken, Exception e) {
                        // The callback always receives objectId; its error is null when the server
                        // took the flag, otherwise the failure passed in, or a new exception when
                        // false came without one.
                        mReportCallback.done(objectId, taken ? null : (e != null ? e : new Exception("Report refused")));
                    }
                });
    }
}
