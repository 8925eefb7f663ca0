package com.dralatix.utility;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Colours the app's controls from style sheet colours.
 */
public class BitmapDrawableUtility {

    private static final float CORNER_RADIUS_DP = 4f;

    /**
     * Gives the button a rounded background in the colour: darker while pressed, faded while
     * disabled.
     */
    public static void styleButton(View button, int color) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {-android.R.attr.state_enabled},
                roundedRect(button, Color.argb(Color.alpha(color) * 2 / 5, Color.red(color),
                        Color.green(color), Color.blue(color))));
        background.addState(new int[] {android.R.attr.state_pressed},
                roundedRect(button, Color.argb(Color.alpha(color), Color.red(color) * 4 / 5,
                        Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5)));
        background.addState(new int[] {}, roundedRect(button, color));
        button.setBackgroundDrawable(background);
    }

    /**
     * Tints the view's current background with the colour; a view without one is left alone.
     */
    public static void styleImageViewBackground(View view, int color) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Tints the image shown by the view with the colour.
     */
    public static void styleImageView(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Lays the colour over the drawable; a see-through colour tints it.
     */
    public static void styleDrawable(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private static GradientDrawable roundedRect(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(CORNER_RADIUS_DP * view.getResources().getDisplayMetrics().density);
        return drawable;
    }
}
