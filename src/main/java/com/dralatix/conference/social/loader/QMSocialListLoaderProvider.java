package com.dralatix.conference.social.loader;

import com.dralatix.conference.social.QMSocialComponent;

/**
 * What a component's list needs to show the social status (likes, comments) of its rows.
 */
public interface QMSocialListLoaderProvider {

    QMSocialListLoaderProvider getSocialListLoaderProvider();

    /**
     * Null when the list loads no social status.
     */
    QMSocialListLoaderHelper getSocialListLoaderHelper();

    /**
     * Null when the event has no social component for the list.
     */
    QMSocialComponent getSocialComponent();

    /**
     * The component name that the social status of the rows is kept under.
     */
    String getTargetComponentName();

    boolean isSocialEnabled();
}
