/*
 * Stand-in for the PDF library's tools' ToolManager, which can't be had here (the library is a native PDF
 * renderer). Keeps the view's current tool, made from a tool mode, and tells its
 * listener when the tool changes.
 */
package com.soldebex.pdf.tools;

import com.soldebex.pdf.PDFViewCtrl;

public class ToolManager {

    /** A tool of the view, by its mode (1 pan, 3 line, 4 arrow, 5 rectangle, 6 ellipse, 7 freehand, 8 sticky note, 12 free text). */
    public interface Tool {
        int getMode();
    }

    public interface ToolChangedListener {
        void toolChanged(Tool newTool, Tool oldTool);
    }

    private final PDFViewCtrl mPDFViewCtrl;
    private Tool mTool;
    private ToolChangedListener mListener;

    public ToolManager(PDFViewCtrl pdfViewCtrl) {
        mPDFViewCtrl = pdfViewCtrl;
    }

    public Tool createTool(int mode, Tool previousTool) {
        if (mode == FreehandCreate.MODE) {
            return new FreehandCreate(mPDFViewCtrl);
        }
        final int toolMode = mode;
        return new Tool() {
            @Override
            public int getMode() {
                return toolMode;
            }
        };
    }

    public Tool getTool() {
        return mTool;
    }

    public void setTool(Tool tool) {
        Tool oldTool = mTool;
        mTool = tool;
        if (mListener != null) {
            mListener.toolChanged(tool, oldTool);
        }
    }

    public void setToolChangedListener(ToolChangedListener listener) {
        mListener = listener;
    }
}
