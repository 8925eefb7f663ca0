package com.dralatix.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Helpers for screens: short messages and the network state.
 */
public class ActivityUtility {

    /**
     * Shows the message in a snackbar from any thread: at the bottom of the activity when the
     * context is one, else in a window of its own.
     */
    public static void showSmartToastMessage(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View content = context instanceof Activity
                        ? ((Activity) context).findViewById(android.R.id.content) : null;
                if (content != null) {
                    QMSnackbar.make(content, message, Snackbar.LENGTH_LONG).show();
                } else {
                    QMSnackbar.make(context, message, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
