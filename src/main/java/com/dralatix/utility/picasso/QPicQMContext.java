package com.dralatix.utility.picasso;

import android.content.Context;
import android.widget.ImageView;

import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The image-loading context of one quick event, handed to the widgets that show that event's
 * images: one image loader (QPic) for the event, with its trusted domains' headers and disk cache.
 */
public class QPicQMContext {

    private final QMQuickEvent mQuickEvent;
    /**
     * One loader per event context, reused for every screen that calls with.
     */
    private final QPic mQPic = new QPic();

    public QPicQMContext(QMQuickEvent quickEvent) {
        mQuickEvent = quickEvent;
    }

    /**
     * The event's image loader, for the given screen.
     */
    public QPic with(Context context) {
        // Each call passes the event's trusted domain manager, so images load with that event's
        // headers and cache.
        return mQPic.with(context, mQuickEvent.getQuickEventComponent().getTrustedDomainManager(), mQuickEvent);
    }

    public void cancelRequest(ImageView imageView) {
        mQPic.cancelRequest(imageView);
    }
}
