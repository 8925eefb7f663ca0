/*
 * Represents a rectangular map region outlined in red, sized by the width and height in its
 * options around the element's point. checkHit tests raw map coordinates against that rectangle,
 * while draw maps the same rectangle through the view matrix before stroking it, so the outline
 * scales with the map.
 */
package com.dralatix.core.view.map;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

class Region extends MapElement {

    InfoWindow mInfoWindow;
    Paint mBoundPaint = new Paint();

    Region(BaseLayerView host, MapElementOptions options) {
        super(host, options);
        // One-pixel red stroke that draws the outline only, with no fill.
        mBoundPaint.setColor(0xffff0000);
        mBoundPaint.setStrokeWidth(1);
        mBoundPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void notifyClick() {
        super.notifyClick();
    }

    /**
     * Creates the info window on the first call; later calls flip its visibility, and each branch
     * invalidates the host so it redraws.
     */
    private void toggleInfoWindow() {
        boolean iwExists = mInfoWindow != null;
        if (!iwExists) {
            mInfoWindow = new InfoWindow(this);
            mHost.invalidate();
        } else {
            boolean visible = mInfoWindow.isVisible();
            if (visible) {
                mInfoWindow.setVisible(false);
                mHost.invalidate();
            } else {
                mInfoWindow.setVisible(true);
                mHost.invalidate();
            }
        }
    }


    @Override
    public boolean checkHit(Resources r, double mapHitX, double mapHitY) {
        return getRectAround(getX(), getY(), mOptions.getWidth(),
                mOptions.getHeight()).contains((int)mapHitX, (int)mapHitY);
    }

    @Override
    public void draw(Resources r, Matrix matrix, Canvas canvas) {
        Rect bound = getRectAround(getX(), getY(), mOptions.getWidth(), mOptions.getHeight());
        RectF boundF = new RectF(bound);
        matrix.mapRect(boundF);
        canvas.drawRect(boundF, mBoundPaint);
    }
}
