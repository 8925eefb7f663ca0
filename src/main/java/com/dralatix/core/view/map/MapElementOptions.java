package com.dralatix.core.view.map;

/**
 * Where a map element goes (a point in the map image's pixels), its icon, its size and its title.
 */
public class MapElementOptions {

    /**
     * Unset fields stay 0 or null. An element never given a size is 0 by 0.
     */
    private double mX;
    private double mY;
    private int mIconDrawable;
    private int mWidth;
    private int mHeight;
    private String mTitle;
    private Object mTag;

    public MapElementOptions position(double x, double y) {
        mX = x;
        mY = y;
        return this;
    }

    public MapElementOptions icon(int drawableResource) {
        mIconDrawable = drawableResource;
        return this;
    }

    public MapElementOptions size(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public MapElementOptions title(String title) {
        mTitle = title;
        return this;
    }

    /**
     * What the element stands for (e.g. a landmark), handed to the click listener.
     */
    public MapElementOptions tag(Object tag) {
        // Any object, passed back untouched.
        mTag = tag;
        return this;
    }

    public double getX() { return mX; }
    public double getY() { return mY; }
    public int getIconDrawable() { return mIconDrawable; }
    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
    public String getTitle() { return mTitle; }
    public Object getTag() { return mTag; }
}
