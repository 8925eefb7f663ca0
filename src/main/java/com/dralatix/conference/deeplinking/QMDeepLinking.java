package com.dralatix.conference.deeplinking;

import android.content.Context;
import android.content.Intent;

import com.dralatix.core.database.QMObject;

/**
 * A component that qmlink://component/key[/object-id] links can open: its key in links, its
 * screens, and the objects a link may name.
 */
public interface QMDeepLinking {

    String getDeepLinkComponentKey();

    /**
     * The name the event's main screen is told is showing when a link opens this component.
     */
    String getComponentDeepLinkingName();

    Intent getMainComponentIntent(Context context);

    Intent getDetailComponentIntent(Context context, QMObject object);

    /**
     * The object a link's id names; null when there is none.
     */
    QMObject getQMObject(String objectId);

    /**
     * Lets the component refuse an object a link names even when getQMObject found it.
     */
    boolean isAllowedToDisplayObject(QMObject object);
}
