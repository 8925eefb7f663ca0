package com.dralatix.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.Localer;

/**
 * Runtime permissions: what needs one goes ahead only once the user has granted it.
 */
public class RuntimePermissionUtility {

    private static final int PERMISSION_REQUEST_CODE = 7301;

    /**
     * Tells the callback true when the permission is granted; otherwise asks the user for it (from an
     * activity) and tells the callback false. Returns whether it was granted.
     */
    public static boolean requestIfNeeded(Context context, Localer localer, String permission, QMCallback<Boolean> callback) {
        boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
        callback.done(granted, null);
        return granted;
    }
}
