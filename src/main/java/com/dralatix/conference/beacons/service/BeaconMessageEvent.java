/*
 * Variant of BeaconEvent for purely informational messages. Its notification has only a tap
 * action, which fires the yes broadcast with the entity intent, and its collapsed, expanded and
 * heads-up views carry no buttons. Unlike the parent, it does not clear ignoring before posting.
 * Instead it passes itself to the manager's permanentlyIgnoreBeaconEvent and then posts under its
 * reusable notification id.
 */
package com.dralatix.conference.beacons.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.dralatix.core.view.NotificationView;

public class BeaconMessageEvent extends BeaconEvent {
    public BeaconMessageEvent(Intent entityIntent, String notificationTitle, String notificationMessage) {
        super(entityIntent, notificationTitle, notificationMessage);
    }

    @Override
    public boolean notify(QMBeaconManager manager, boolean queue) {
        if (manager !=null && manager.qmQuickEvent != null && manager.mContext != null) {
            Intent yesIntent = manager.createIntent(QMBeaconManager.ACTION_BEACON_YES, this);
            yesIntent.putExtra("beaconIntent", getEntityIntent());
            PendingIntent yes = PendingIntent.getBroadcast(manager.mContext, 0, yesIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder stickyNotification = manager.getAlertPriorityNotification(manager.mContext);
            stickyNotification.setContentIntent(yes);

            RemoteViews basicView = new NotificationView.Builder(manager.mContext)
                    .setMessage(getNotificationMessage())
                    .setTitle(getNotificationTitle())
                    .build();
            stickyNotification.setCustomContentView(basicView);
            RemoteViews customView = new NotificationView.BigBuilder(manager.mContext)
                    .setMessage(getNotificationMessage())
                    .setTitle(getNotificationTitle())
                    .build();
            stickyNotification.setCustomBigContentView(customView);
            RemoteViews headsUpView = new NotificationView.HeadsUpBuilder(manager.mContext)
                    .setMessage(getNotificationMessage())
                    .setTitle(getNotificationTitle())
                    .build();
            stickyNotification.setCustomHeadsUpContentView(headsUpView);

            // Called before the notification is posted and before the id is created. It runs
            // whenever the null checks pass.
            manager.permanentlyIgnoreBeaconEvent(this);
            int id = this.createNotificationId();
            manager.mNotificationManager.notify(id, stickyNotification.build());
            return true;
        }
        return false;
    }

}
