package com.dralatix.core.view;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of one inflated layout, looked up once by id and kept as the layout root's tag so that
 * later binds need no new lookups.
 */
public class ViewHolder {

    /**
     * Keyed by view id. Putting the same id again replaces the view kept.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * Looks the view up under parent (parent itself when it carries the id) and keeps it; an id
     * not in the layout is kept as null.
     */
    public void putViewFromParent(View parent, int id) {
        // findViewById also matches parent itself, and gives null when nothing carries the id.
        mViews.put(id, parent.findViewById(id));
    }

    /**
     * Keeps the layout's root, under its own id.
     */
    public void putParent(View parent) {
        // A root without an id is kept under View.NO_ID.
        mViews.put(parent.getId(), parent);
    }

    /**
     * The view kept for the id, or null.
     */
    public View get(int id) {
        return mViews.get(id);
    }
}
