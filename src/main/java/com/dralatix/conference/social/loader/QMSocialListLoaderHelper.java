package com.dralatix.conference.social.loader;

import com.dralatix.conference.social.model.QMSocialStatusObject;

import java.util.Map;

/**
 * Loads the social status of a component's list rows: which rows to read, and what to do with the
 * statuses read.
 */
public interface QMSocialListLoaderHelper {

    /**
     * The object ids of the list's rows.
     */
    String[] getObjectIds();

    /**
     * The statuses read, by object id; the rows show them.
     */
    void updateAdapterData(Map<String, QMSocialStatusObject> data);

    void resetAdapterData();
}
