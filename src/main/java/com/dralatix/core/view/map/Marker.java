/*
 * Draws a map marker as an icon whose bottom-centre sits on the element's point, and hit-tests
 * clicks against a rectangle of the same icon size. Both draw and checkHit go through getDrawable
 * and getDrawableRectAround, so the icon's intrinsic size sets the clickable area. checkHit works
 * in map coordinates, while draw first maps the point through the given matrix into canvas
 * coordinates.
 */
package com.dralatix.core.view.map;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

class Marker extends MapElement {

    Drawable mDefaultDrawable = null;

    Marker(MapElementOptions options, BaseLayerView host) {
        super(host, options);
    }

    /**
     * Fallback icon: a red 30x20 oval with a grey shadow offset 10 px right and 10 px down.
     */
    Drawable initDefaultIconDrawable() {
        Shape oval = new OvalShape();
        oval.resize(30, 20);
        ShapeDrawable sd = new ShapeDrawable(oval);
        sd.getPaint().setColor(0xffff0000);
        sd.getPaint().setShadowLayer(20, 10, 10, 0xff888888);
        return sd;
    }

    /**
     * Example: x=100, y=50, w=30, h=20 gives w/2=15, so left 85, right 115, top 30, bottom 50.
     */
    private Rect getRectPointingAtPoint(double x, double y, int w, int h) {
        // rect centred horizontally on the point, with its bottom edge on the point
        int left = (int) (x - w/2);
        int right = (int) (x + w/2);
        int top = (int) (y - h);
        int bot = (int) y;
        Rect rect = new Rect(left, top, right, bot);
        return rect;
    }

    @Override
    public boolean checkHit(Resources r, double mapHitX, double mapHitY) {
        Rect clickableArea = getDrawableRectAround(r, getX(), getY());
        // With no drawable there is no area, so nothing counts as a hit.
        if (clickableArea == null) return false;
        return clickableArea.contains((int) mapHitX, (int) mapHitY);
    }

    private Rect getDrawableRectAround(Resources r, double x, double y) {
        Drawable d = getDrawable(r);
        if (d == null) return null;
        int h = d.getIntrinsicHeight();
        int w = d.getIntrinsicWidth();
        return getRectPointingAtPoint(x, y, w, h);
    }

    @Override
    public void draw(Resources r, Matrix matrix, Canvas canvas) {
        float[] point = new float[]{(float)getX(), (float)getY()};
        // Converts the map point to canvas coordinates in place, so the icon keeps its pixel size
        // at any zoom.
        matrix.mapPoints(point);
        Drawable d = getDrawable(r);
        d.setBounds(getDrawableRectAround(r, point[0], point[1]));
        d.draw(canvas);
    }

    public Drawable getDrawable(Resources r) {
        Drawable d = mDefaultDrawable;
        if (d != null) return d;
        // Loads the icon resource named in the options; the oval is used only when this lookup
        // returns null.
        d = r.getDrawable(mOptions.getIconDrawable());
        return d == null ? initDefaultIconDrawable() : d;
    }
}
