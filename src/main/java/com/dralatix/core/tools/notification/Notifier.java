/*
 * Every method takes both an Android context and the event's QMContext, and an int id that names
 * the notification the call acts on.
 */
package com.dralatix.core.tools.notification;

import android.content.Context;
import android.content.Intent;

import com.dralatix.core.QMContext;

/**
 * Shows, updates and dismisses the app's status bar notifications.
 */
public interface Notifier {
    void showNotification(Context context, QMContext qmContext, int id, String title, String body);

    /**
     * This overload adds only the Intent; no other method takes one.
     */
    void showNotification(Context context, QMContext qmContext, int id, String title, String body, Intent intent);

    void dismissNotification(Context context, QMContext qmContext, int id);

    void updateProgress(Context context, QMContext qmContext, int id, String body, int progress);

    void updateTitle(Context context, QMContext qmContext, int id, String body);
}
