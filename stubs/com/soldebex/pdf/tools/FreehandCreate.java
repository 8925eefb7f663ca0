/*
 * Stand-in for the PDF library's tools' FreehandCreate, which can't be had here (the library is a native PDF
 * renderer). The freehand tool: it keeps the strokes drawn since the last
 * commit; writing them into the document needs the engine.
 */
package com.soldebex.pdf.tools;

import com.soldebex.pdf.PDFViewCtrl;

public class FreehandCreate implements ToolManager.Tool {

    static final int MODE = 7;

    /** Told when the strokes waiting for a commit change. */
    public interface FreehandCreateListener {
        void updateFreehandStateButtons();
    }

    private final PDFViewCtrl mPDFViewCtrl;
    private boolean mMultiStrokeMode;
    private FreehandCreateListener mListener;
    private int mPendingStrokes;

    FreehandCreate(PDFViewCtrl pdfViewCtrl) {
        mPDFViewCtrl = pdfViewCtrl;
    }

    @Override
    public int getMode() {
        return MODE;
    }

    public void setMultiStrokeMode(boolean multiStrokeMode) {
        mMultiStrokeMode = multiStrokeMode;
    }

    public void setListener(FreehandCreateListener listener) {
        mListener = listener;
    }

    public boolean canUndoStroke() {
        return mPendingStrokes > 0;
    }

    public void commitAnnotation() {
        mPendingStrokes = 0;
        if (mListener != null) {
            mListener.updateFreehandStateButtons();
        }
    }
}
