/*
 * Loads a drawable by resource id: through the view's Context on Lollipop and later, and through
 * the deprecated Resources call before that, whose warning the annotation silences.
 */
package android.databinding;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.view.View;

public class DynamicUtil {
    @SuppressWarnings("deprecation")
    @TargetApi(VERSION_CODES.LOLLIPOP)
    public static Drawable getDrawableFromResource(View root, int resourceId) {
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            return root.getContext().getDrawable(resourceId);
        } else {
            return root.getResources().getDrawable(resourceId);
        }
    }
}
