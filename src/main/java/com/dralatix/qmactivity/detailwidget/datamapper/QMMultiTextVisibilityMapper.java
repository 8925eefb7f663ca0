package com.dralatix.qmactivity.detailwidget.datamapper;

import java.util.Hashtable;

/**
 * Which of a widget's text views show, by the view's name ("Text1", "Text2", ...); a view not
 * named shows.
 */
public class QMMultiTextVisibilityMapper {

    private final Hashtable<String, Boolean> mVisibilities = new Hashtable<>();

    public void setVisibility(String name, boolean visible) {
        mVisibilities.put(name, visible);
    }

    public boolean isVisible(String name) {
        Boolean visible = mVisibilities.get(name);
        // A name never set gives null and counts as visible. Only an explicit false hides a view.
        return visible == null || visible;
    }
}
