package com.dralatix.utility.picasso;

import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The image-loading context of one quick event, handed to the widgets that show that event's
 * images. The widgets in the build so far draw local or bundled images only and load nothing
 * through it.
 */
public class QPicQMContext {

    private final QMQuickEvent mQuickEvent;

    public QPicQMContext(QMQuickEvent quickEvent) {
        mQuickEvent = quickEvent;
    }
}
