/*
 * Elements are kept in insertion order. onDraw paints them first to last, so later ones sit on
 * top, and onTouchEvent tests them last to first, so the topmost hit wins. mMatrix maps map pixels
 * to view pixels; taps are mapped back through its inverse before the hit tests, and a hit reaches
 * the listener through onElementClicked.
 */
package com.dralatix.core.view.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A map layer: markers and regions placed in the map image's pixels, drawn through a matrix that
 * scales the map to the view; a tap hits the topmost element under it.
 */
public class BaseLayerView extends View {

    /**
     * Hears which element was tapped, by the tag of its options.
     */
    public interface OnElementClickListener {
        void onElementClick(Object tag);
    }

    private final List<MapElement> mElements = new ArrayList<>();
    private final Matrix mMatrix = new Matrix();
    private OnElementClickListener mListener;
    private int mMapWidth;
    private int mMapHeight;

    public BaseLayerView(Context context) {
        super(context);
    }

    public BaseLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMarker(MapElementOptions options) {
        mElements.add(new Marker(options, this));
        invalidate();
    }

    public void addRegion(MapElementOptions options) {
        mElements.add(new Region(this, options));
        invalidate();
    }

    public void clear() {
        mElements.clear();
        invalidate();
    }

    /**
     * Scales a map image of the size to the view.
     */
    public void setMapSize(int width, int height) {
        mMapWidth = width;
        mMapHeight = height;
        mMatrix.reset();
        // Until both the map size and the view size are known, the matrix stays identity;
        // onSizeChanged calls this again once the view has a size. Example: a 1080x1920 view and a
        // 2000x1000 map give min(0.54, 1.92) = 0.54, so the map fits by width with its aspect
        // kept.
        if (width > 0 && height > 0 && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) width, getHeight() / (float) height);
            mMatrix.setScale(scale, scale);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setMapSize(mMapWidth, mMapHeight);
    }

    public void setOnElementClickListener(OnElementClickListener listener) {
        mListener = listener;
    }

    void onElementClicked(MapElement element) {
        if (mListener != null) {
            mListener.onElementClick(element.getOptions().getTag());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MapElement element : mElements) {
            element.draw(getResources(), mMatrix, canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so the view keeps receiving the gesture through ACTION_UP. Only
        // the up event tests for a hit, so any press-and-release counts, even with movement in
        // between.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Matrix inverse = new Matrix();
        // The matrix is either identity or a positive uniform scale, so it inverts. Example: view
        // point (540, 270) at scale 0.54 maps back to map point (1000, 500).
        mMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        for (int i = mElements.size() - 1; i >= 0; i--) {
            if (mElements.get(i).checkHit(getResources(), point[0], point[1])) {
                mElements.get(i).notifyClick();
                return true;
            }
        }
        return true;
    }
}
