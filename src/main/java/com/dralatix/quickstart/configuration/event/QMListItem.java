package com.dralatix.quickstart.configuration.event;

import java.util.HashMap;
import java.util.Map;

/**
 * One list item of a component's configuration (a listItem element inside its component): the
 * field it names, its title and its other attributes.
 */
public class QMListItem {

    private final Map<String, String> mFields;

    public QMListItem(Map<String, String> fields) {
        // Copied, so later changes to the caller's map don't reach the item.
        mFields = new HashMap<>(fields);
    }

    public String getName() {
        return mFields.get("name");
    }

    public String getTitle() {
        return mFields.get("title");
    }

    /**
     * The key of the title among the event's translations.
     */
    public String getTitleStringKey() {
        return mFields.get("titleStringKey");
    }

    /**
     * An attribute of the item; null when the configuration gives none.
     */
    public String getField(String name) {
        // The named getters read the same map, under the keys name, title and titleStringKey.
        return mFields.get(name);
    }
}
