package com.dralatix.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives push intents and hands them to GCMIntentService under a wake lock.
 */
public class QMGCMBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The copy keeps the push's action and extras. setClass makes the intent explicit for the
        // service.
        Intent service = new Intent(intent).setClass(context, GCMIntentService.class);
        // The wake lock is held until the service passes the intent to completeWakefulIntent.
        startWakefulService(context, service);
    }
}
