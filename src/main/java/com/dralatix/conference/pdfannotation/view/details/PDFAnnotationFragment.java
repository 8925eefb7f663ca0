/*
 * Loads the document row named by the "ID" argument and hands it, with the path argument, to a
 * PDFAnnotationFragmentHelper. The menu, back key and lifecycle callbacks are then forwarded to
 * that helper. The helper is created only in initData, so initData has to run before showSections,
 * the menu callbacks or the lifecycle callbacks reach it. showSections swaps whatever the sections
 * layout held for the helper's own widgets.
 */
package com.dralatix.conference.pdfannotation.view.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;

/**
 * The annotation screen of a downloaded PDF document (the row id "ID" and the file's path
 * QMDocumentsComponent.EXTRA_DOCUMENT_PATH in its arguments): the PDF view and the annotation tools
 * of its menu, which PDFAnnotationFragmentHelper runs.
 */
public class PDFAnnotationFragment extends QMDetailsViewFragment {

    private PDFAnnotationFragmentHelper mHelper;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast assumes qmComponent is the documents component.
        QMDocument document = ((QMDocumentsComponent) qmComponent).getDocumentDAO().init(getArguments().getLong("ID"));
        mDetailObject = document;
        mHelper = new PDFAnnotationFragmentHelper(this, document,
                getArguments().getString(QMDocumentsComponent.EXTRA_DOCUMENT_PATH));
        // The same helper object also serves as the base fragment's detail helper.
        mDetailViewFragmentHelper = mHelper;
        // Runs only after the document and helper are stored, so initialize sees both.
        mHelper.initialize();
    }

    /**
     * Shows the helper's PDF view in place of sections.
     */
    @Override
    protected void showSections() {
        // Cleared first, so repeated calls replace the views instead of stacking them.
        mSectionsLayout.removeAllViews();
        for (QMWidget widget : mHelper.getPDFAnnotationWidget()) {
            View view = widget.createView(mSectionsLayout, LayoutInflater.from(getActivity()));
            // Each view is attached to the layout before the widget sets it up and binds it.
            mSectionsLayout.addView(view);
            widget.setupView(view);
            widget.bindView(view);
        }
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mHelper.onCreateOptionsMenu(menu, inflater);
        // Runs after the helper has added its items, so they exist when the title is updated.
        updateOptionsMenuTitle(menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            // Visibility is asked of the helper by item id each time the menu is prepared, so
            // items change as the helper's state changes.
            menu.getItem(i).setVisible(mHelper.getMenuItemIsVisible(menu.getItem(i).getItemId()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mHelper.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPress() {
        mHelper.onBackPressed();
        // Always true, so the back press is consumed and the helper alone decides what back does.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper resumes after the fragment and pauses before it, which mirrors the order.
        mHelper.resume();
    }

    @Override
    public void onPause() {
        mHelper.pause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mHelper.purgeMemory();
    }

    @Override
    public void onDestroy() {
        mHelper.destroy();
        super.onDestroy();
    }

    @Override
    public void requestReturnToPreviousState() {
        super.requestReturnToPreviousState();
    }
}
