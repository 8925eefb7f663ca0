package com.dralatix.core.conference.navigation;

import android.content.Context;
import android.net.Uri;

import com.dralatix.conference.deeplinking.QMDeepLinking;

/**
 * Opens a component or one of its objects from a qmlink path.
 */
public interface QMComponentNavigator {

    /** Opens the target on top of the event's main screen. */
    void goTo(Context context, Uri path);

    /** Opens the target alone. */
    void open(Context context, Uri path);

    /**
     * Builds the qmlink path to the given object of the component, in the form goTo and open take.
     */
    Uri createDeepLinkUri(QMDeepLinking component, String objectId);
}
