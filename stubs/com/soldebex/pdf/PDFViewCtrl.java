/*
 * Stand-in for the PDF library's PDFViewCtrl, which can't be had here (the library is a native PDF
 * renderer). The view that shows a document: it keeps the document, tools, listener and
 * view settings it is given; showing a document needs the engine.
 */
package com.soldebex.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.tools.ToolManager;

public class PDFViewCtrl extends View {

    /** Told when the view starts and finishes drawing the document. */
    public interface RenderingListener {
        void onRenderingStarted();

        void onRenderingFinished();
    }

    private PDFDoc mDoc;
    private ToolManager mToolManager;
    private RenderingListener mRenderingListener;
    private int mPagePresentationMode;
    private int mPageViewMode;
    private boolean mProgressiveRendering;
    private boolean mCaching;
    private double mZoom = 1.0;
    private double mMinZoom;
    private double mMaxZoom;
    private boolean mPaused;

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFDoc getDoc() {
        return mDoc;
    }

    public void setDoc(PDFDoc doc) throws PDFNetException {
        throw PDFNet.notInitialized();
    }

    public void setToolManager(ToolManager toolManager) {
        mToolManager = toolManager;
    }

    public void setRenderingListener(RenderingListener listener) {
        mRenderingListener = listener;
    }

    public void setPagePresentationMode(int mode) {
        mPagePresentationMode = mode;
    }

    public void setPageViewMode(int mode) {
        mPageViewMode = mode;
    }

    public void setupThumbnails(boolean useEmbedded, boolean generateAtRuntime, boolean useDiskCache,
                                int thumbMaxSideLength, long maxAbsoluteCacheSize, double maxPercentageCacheSize) {
        // Thumbnails are drawn by the engine; without it there are none to set up.
    }

    public void setProgressiveRendering(boolean progressive) {
        mProgressiveRendering = progressive;
    }

    public void setCaching(boolean caching) {
        mCaching = caching;
    }

    public void setZoomLimits(int refZoom, double min, double max) {
        mMinZoom = min;
        mMaxZoom = max;
    }

    public void setZoom(double zoom) {
        mZoom = Math.max(mMinZoom, Math.min(zoom, mMaxZoom));
    }

    /**
     * Shows the page; it needs the engine.
     */
    public boolean setCurrentPage(int pageNumber) {
        return false;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void purgeMemory() {
    }

    public void destroy() {
        mDoc = null;
        mToolManager = null;
        mRenderingListener = null;
    }
}
