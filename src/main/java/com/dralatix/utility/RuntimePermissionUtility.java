package com.dralatix.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

/**
 * Asks for an Android runtime permission when the app does not hold it yet; the answer comes to a
 * callback, through the activity's onRequestPermissionsResult.
 */
public class RuntimePermissionUtility {

    /**
     * Callbacks waiting for an answer, by request code. Every activity shares them, so they are
     * guarded by their own lock.
     */
    private static final SparseArray<QMCallback<Boolean>> sPending = new SparseArray<>();
    /**
     * Each request takes the next code, so that onRequestPermissionsResult can tell waiting
     * requests apart.
     */
    private static int sNextRequestCode = 1;

    /**
     * True when the permission is asked for now. Otherwise the callback is told at once: true when
     * the app holds it, false when there is no screen to ask from (the user is told it is missing).
     */
    public static boolean requestIfNeeded(Context context, Localer localer, String permission, QMCallback<Boolean> callback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.done(true, null);
            return false;
        }
        // Only an activity can show the system dialog. From any other context the request is not
        // made and the answer is false.
        if (!(context instanceof Activity)) {
            ActivityUtility.showSmartToastMessage(context, localer.getString(L.ALERT_PERMISSION_DENIED));
            callback.done(false, null);
            return false;
        }
        int requestCode;
        synchronized (sPending) {
            requestCode = sNextRequestCode++;
            sPending.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        return true;
    }

    /**
     * Hands the user's answer to the callback of the request; an activity calls it from its
     * onRequestPermissionsResult.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        QMCallback<Boolean> callback;
        synchronized (sPending) {
            callback = sPending.get(requestCode);
            // The entry is removed on the first answer, so a code delivered twice, or never
            // issued, reaches no callback.
            sPending.remove(requestCode);
        }
        if (callback != null) {
            // An empty result counts as refused. Only the first result is read, since each request
            // asks for one permission.
            callback.done(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, null);
        }
    }
}
