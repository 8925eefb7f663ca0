/*
 * Posts, updates and removes status-bar notifications through NotificationManager. Every
 * notification uses one tag, the package name of the injected context, plus an id given by the
 * caller. Text notifications and progress notifications are built the same way, and each gets a
 * content intent from buildPendingIntent when one applies. Posting again with the same id replaces
 * the notification already shown.
 */
package com.dralatix.core.tools.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;

import javax.inject.Inject;

public class NotifierImpl implements Notifier {

    private Context mContext;

    @Inject public NotifierImpl(Context context) {
        mContext = context;
    }

    @Override
    public void showNotification(Context context, QMContext qmContext, int id, String title, String body) {
        showNotification(context, qmContext, id, title, body, null);
    }

    @Override
    public void showNotification(Context context, QMContext qmContext, int id, String title, String body, Intent intent) {

        NotificationManager nm = (NotificationManager) context.getSystemService("notification");

        Notification notification;

        // Initialize a builder
        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(context);

        // This is null when no intent is given on API 11 or higher, and in that case no tap action
        // is attached.
        PendingIntent contentIntent = buildPendingIntent(context, intent);

        // Set up the builder
        mNotificationBuilder
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.icon_notification)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body));

        if(contentIntent != null){
            mNotificationBuilder.setContentIntent(contentIntent);
        }

        notification = mNotificationBuilder.build();
        // Auto-cancel removes the notification when it is tapped. Only-alert-once keeps reposts
        // under the same tag and id from alerting again.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        // The tag comes from the injected context, not from the context argument.
        // dismissNotification therefore needs only the same id to remove the notification.
        nm.notify(getNotificationTag(), id, notification);
    }

    @Override
    public void dismissNotification(Context context, QMContext qmContext, int id) {

        NotificationManager nm = (NotificationManager) context.getSystemService("notification");
        nm.cancel(getNotificationTag(), id);
    }

    @Override
    public void updateProgress(Context context, QMContext qmContext, int id, String body, int progress) {

        NotificationManager nm = (NotificationManager) context.getSystemService("notification");

        Notification notification = null;

        NotificationCompat.Builder mNotificationBuilder = new NotificationCompat.Builder(context);
        // Draws a determinate bar out of 100, with body shown as the title. For example, progress
        // 45 fills the bar 45 percent. Calling again with the same id moves the bar.
        mNotificationBuilder = mNotificationBuilder
                .setContentTitle(body)
                .setSmallIcon(R.drawable.icon_notification)
                .setProgress(100, progress, false);

        // No intent is passed here, so a tap action exists only below API 11.
        PendingIntent contentIntent = buildPendingIntent(context, null);

        if(contentIntent != null){
            mNotificationBuilder.setContentIntent(contentIntent);
        }

        notification = mNotificationBuilder.build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        nm.notify(getNotificationTag(), id, notification);
    }

    @Override
    public void updateTitle(Context context, QMContext qmContext, int id, String body) {
    }

    protected String getNotificationTag() {
        return mContext.getPackageName();
    }

    protected PendingIntent buildPendingIntent(Context context, Intent intent) {

        PendingIntent contentIntent = null;
        // A pending intent is built for a given intent, and always below API level 11
        if (Build.VERSION.SDK_INT < 11 || intent != null) {
            // With request code 0 and flags 0, an intent that is equal to an earlier one by
            // filterEquals returns the existing PendingIntent, which keeps its old extras.
            contentIntent = PendingIntent.getActivity(context, 0, (intent != null) ? intent : new Intent(), 0);
        }
        return contentIntent;
    }

}
