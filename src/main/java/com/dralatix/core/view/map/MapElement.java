package com.dralatix.core.view.map;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Something drawn on a map layer at a point of the map image: it draws itself through the layer's
 * map-to-screen matrix and says whether a tap (in map coordinates) hits it.
 */
abstract class MapElement {

    protected final BaseLayerView mHost;
    protected final MapElementOptions mOptions;

    MapElement(BaseLayerView host, MapElementOptions options) {
        mHost = host;
        mOptions = options;
    }

    public double getX() {
        return mOptions.getX();
    }

    public double getY() {
        return mOptions.getY();
    }

    public MapElementOptions getOptions() {
        return mOptions;
    }

    /**
     * The element was tapped: the layer's listener hears of it.
     */
    public void notifyClick() {
        // Reports to the host layer, which hands the options' tag to its listener.
        mHost.onElementClicked(this);
    }

    /**
     * The w by h rectangle centred on the point.
     */
    protected Rect getRectAround(double x, double y, int w, int h) {
        // Halves are integer halves and the casts truncate. For example, x 100.6, y 50, w 20, h 10
        // gives left 90, top 45, right 110, bottom 55.
        return new Rect((int) (x - w / 2), (int) (y - h / 2), (int) (x + w / 2), (int) (y + h / 2));
    }

    public abstract boolean checkHit(Resources r, double mapHitX, double mapHitY);

    public abstract void draw(Resources r, Matrix matrix, Canvas canvas);
}
