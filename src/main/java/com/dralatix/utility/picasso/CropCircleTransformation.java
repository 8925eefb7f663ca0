/*
 * Picasso transformation that replaces each loaded bitmap with a circle bitmap made at the size of
 * its shorter side, so an 80 by 60 image gives 60.
 */
package com.dralatix.utility.picasso;

import android.graphics.Bitmap;

import com.dralatix.utility.BitmapDrawableUtility;
import com.squareup.picasso.Transformation;

/**
 * Cuts a loaded image to the circle inside its shorter side.
 */
public class CropCircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap circle = BitmapDrawableUtility.getCircleBitmap(source, Math.min(source.getWidth(), source.getHeight()));
        // The source is recycled only after the circle has been drawn from it, because Picasso
        // expects its input released when a different bitmap is returned.
        source.recycle();
        return circle;
    }

    @Override
    public String key() {
        // A fixed key makes Picasso treat every instance as the same transformation when it caches
        // results.
        return "CropCircleTransformation";
    }
}
