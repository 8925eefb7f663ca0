package com.dralatix.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dralatix.qmactivity.QMAlertDialogFragment;
import com.dralatix.quickstart.localization.L;

/**
 * Helpers for screens: short messages, the progress dialog, the window's size and the network
 * state.
 */
public class ActivityUtility {

    static final String PROGRESS_DIALOG_TAG = "progressDialog";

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

    /**
     * True when the device has a connected network; otherwise tells the user the action needs one.
     */
    public static boolean isOnlineForAction(Context context) {
        boolean online = isOnline(context);
        if (!online) {
            showSmartToastMessage(context, L.getString(context, L.ALERT_CONNECTION_NEEDED));
        }
        return online;
    }

    /**
     * Shows the message in a dialog the user can't close, until dismissProgressDialog with the same
     * fragment manager.
     */
    public static void showProgressDialog(FragmentManager fragmentManager, String message) {
        QMAlertDialogFragment dialog = QMAlertDialogFragment.newInstance(0, null, null, message, null, null);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, PROGRESS_DIALOG_TAG);
    }

    public static void dismissProgressDialog(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * The width of the display in pixels.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
