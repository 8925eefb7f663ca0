package com.dralatix.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;

/**
 * Drawables from the names that an event's configuration and style sheet give.
 */
public class DrawableUtility {

    /**
     * A colour "#RRGGBB" (or "#AARRGGBB") becomes a colour drawable, any other name the app's
     * drawable of that name; an empty or unknown name gives the default resource.
     */
    public static Drawable getDrawable(Context context, String name, int defaultResource, QMContext qmContext) {
        if (TextUtility.isEmpty(name)) {
            return ContextCompat.getDrawable(context, defaultResource);
        }
        // Color.parseColor accepts the hex forms and a few colour names; anything else throws and
        // gives the default.
        if (name.startsWith("#")) {
            try {
                return new ColorDrawable(Color.parseColor(name));
            } catch (IllegalArgumentException e) {
                return ContextCompat.getDrawable(context, defaultResource);
            }
        }
        // Any other name is looked up as a drawable; none of that name gives the default.
        Drawable drawable = getDrawable(context, name, qmContext);
        return drawable == null ? ContextCompat.getDrawable(context, defaultResource) : drawable;
    }

    /**
     * The app's drawable of that name; null when there is none.
     */
    public static Drawable getDrawable(Context context, String name, QMContext qmContext) {
        // getIdentifier gives 0 when the app's package has no drawable of that name.
        int resource = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (resource == 0) {
            QL.tag(qmContext, DrawableUtility.class.getName()).d("No drawable named " + name);
            return null;
        }
        return ContextCompat.getDrawable(context, resource);
    }
}
