package com.dralatix.conference.social.widgetInterface;

import com.dralatix.conference.social.model.QMSocialStatusObject;

/**
 * What a social widget asks of the screen that places it: the object's social status, the
 * component the object belongs to, and a redraw once the server took a like.
 */
public interface QMSocialWidgetInterface {

    QMSocialStatusObject getSocialStatusObject();

    /**
     * Names the component that the object's status is kept under.
     */
    String getTargetComponentName();

    void updateView();
}
