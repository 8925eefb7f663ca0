package com.dralatix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver that each screen registers, while it is alive, for the screen going off and on.
 * Nothing in the build acts on those broadcasts yet.
 */
public class ScreenReceiver extends BroadcastReceiver {

    /**
     * Ignores every intent, whatever its action.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
