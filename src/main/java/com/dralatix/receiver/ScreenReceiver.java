package com.dralatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the screen going off and on while a screen of the app is alive.
 */
public class ScreenReceiver extends BroadcastReceiver {

    private static boolean sScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            sScreenOn = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            sScreenOn = true;
        }
    }

    /**
     * False from the screen going off until it comes on again.
     */
    public static boolean isScreenOn() {
        return sScreenOn;
    }
}
