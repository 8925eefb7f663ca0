package com.dralatix.conference.social;

import android.content.Context;

import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The social component (likes and comments on the event's objects), as far as the components that
 * name it need it so far: their social status comes from it.
 */
public abstract class QMSocialComponent extends QMComponentBase {

    public QMSocialComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }
}
