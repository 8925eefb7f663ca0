package com.dralatix.utility.picasso;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The image-loading context of one quick event, handed to the widgets that show that event's
 * images. The widgets in the build so far draw local or bundled images only and load nothing
 * through it; screens load their background images through with.
 */
public class QPicQMContext {

    /**
     * The image loader for the context's screen.
     */
    public Picasso with(Context context) {
        return Picasso.with(context);
    }
}
