/*
 * Hosts a PDF view control from an external PDF library inside a detail widget and hands it to the
 * caller rather than rendering anything itself. The view holder registers the control's id,
 * setupView pulls the control out of it, and bindView only signals readiness through the callback,
 * after which getPDFViewCtrl can be used.
 */
package com.dralatix.qmactivity.detailwidget.widget.pdf;

import android.content.Context;
import android.view.View;

import com.soldebex.pdf.PDFViewCtrl;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;

public class QMPDFAnnotationWidget extends QMWidget {

    private QMDocument mDetailObject;
    /**
     * Receives done(true, null) on every bind; the document itself is not loaded by this widget.
     */
    private QMCallback<Boolean> mReadyCallback;
    private PDFViewCtrl mPDFViewCtrl;

    public QMPDFAnnotationWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, QMDocument detailObject, QMCallback<Boolean> readyCallback) {
        super(context, qmContext, styleSheet);
        mDetailObject = detailObject;
        mReadyCallback = readyCallback;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_pdf_annotation_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder viewHolder = new ViewHolder();
        // The control's id comes from the PDF library's own resources, not from this app's R
        // class.
        viewHolder.putViewFromParent(getView(), com.soldebex.pdf.tools.R.id.pdfviewctrl);
        return viewHolder;

    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        View thisView = getView();
        ViewHolder viewHolder = (ViewHolder) thisView.getTag();
        if (viewHolder != null) {
            mPDFViewCtrl = (PDFViewCtrl) viewHolder.get(com.soldebex.pdf.tools.R.id.pdfviewctrl);
        } else {
            QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
        }
    }

    @Override
    public void styleView() {

    }

    @Override
    public void bindView(View v) {
        mReadyCallback.done(true, null);
    }

    /**
     * Returns null until setupView has found the control in the view holder.
     */
    public PDFViewCtrl getPDFViewCtrl() {
        return mPDFViewCtrl;
    }
}
