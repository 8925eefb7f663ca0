/*
 * Drives an annotatable PDF viewer inside a detail fragment. Once the widget calls its ready
 * callback, the document is opened off the UI thread, its existing stamps are removed, an attendee
 * watermark is optionally stamped, and the document is attached to the view and saved once. Menu
 * selections swap tools on one shared ToolManager, commit pending freehand strokes, save, e-mail
 * the saved file or list annotations. Rendering, tool-change and freehand callbacks keep the save
 * button and the highlighted toolbar icon in step with the document's modified state and current
 * tool. mPDFView, mToolManager and mMenu are set only in the open task's onPreExecute, in
 * onCreateOptionsMenu or through the setters, and many methods use them without a null check.
 */
package com.dralatix.conference.pdfannotation.view.details;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.ColorPt;
import com.soldebex.pdf.Image;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFNet;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.PageSet;
import com.soldebex.pdf.Rect;
import com.soldebex.pdf.Stamper;
import com.soldebex.pdf.annots.FreeText;
import com.soldebex.pdf.tools.FreehandCreate;
import com.soldebex.pdf.tools.ToolManager;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.core.user.QMUserManager;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.mydocuments.QMMyDocumentsComponent;
import com.dralatix.conference.pdfannotation.QMPDFBundleGenerator;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.pdf.QMPDFAnnotationWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.sdk.pdf.AnnotationInfo;
import com.dralatix.sdk.pdf.QMAnnotationHelper;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as rendering listener (refreshes the save button), tool-change listener (swaps
 * toolbar icons) and freehand listener (enables saving after stroke updates).
 */
public class PDFAnnotationFragmentHelper extends QMDetailViewFragmentHelper<PDFAnnotationFragment>
    implements PDFViewCtrl.RenderingListener, ToolManager.ToolChangedListener, FreehandCreate.FreehandCreateListener {

    private static final String TAG = "PDFAnnotation";

    /**
     * Created by getPDFAnnotationWidget; the open task takes its PDFViewCtrl, so that method must
     * run before the ready callback fires.
     */
    private QMPDFAnnotationWidget mPDFAnnotationWidget;
    /**
     * Null until the open task's onPreExecute or setmPDFView runs. pause, resume, destroy and
     * purgeMemory guard against null, but saveDoc, checkModified and onBackPressed do not.
     */
    private PDFViewCtrl mPDFView;
    private ToolManager mToolManager;
    private QMAnnotationHelper mAnnotationHelper;
    private Context mContext;
    private Localer mLocaler;
    private QMUserManager mUserManager;
    private QMContext mQMContext;
    private QMStyleSheet mStyleSheet;
    private QMDocumentsComponent mDocumentsComponent;
    private QMMyDocumentsComponent mMyDocumentsComponent;
    private String mDocumentUrl;
    private QMDocument mDocument;
    /**
     * Menu id whose icon is currently shown as active. It starts at 0 and is set to 0 again when a
     * tool outside the three toolbar groups is chosen.
     */
    private int mLastActiveIcon;
    /**
     * Set in onCreateOptionsMenu; setIconActive reads it on every tool change.
     */
    private Menu mMenu;
    private MenuItem mMenuSave;
    /**
     * Plain icon for each of the three toolbar group ids. SparseIntArray.get returns 0 for any
     * other id.
     */
    private final SparseIntArray inactiveMap = new SparseIntArray() {{
        put(R.id.freehand, R.drawable.button_pdf_free_draw);
        put(R.id.menu_shapes, R.drawable.button_pdf_shapes);
        put(R.id.menu_text, R.drawable.button_pdf_text);
    }};
    /**
     * Highlighted counterparts of inactiveMap. Both maps need the same keys so an icon switched on
     * can later be switched back off.
     */
    private final SparseIntArray activeMap = new SparseIntArray() {{
        put(R.id.freehand, R.drawable.button_pdf_free_draw_active);
        put(R.id.menu_shapes, R.drawable.button_pdf_shapes_active);
        put(R.id.menu_text, R.drawable.button_pdf_text_active);
    }};

    /* PDFNet license key passed to PDFNet.initialize(). */
    private String getInitializer()
    {
        return INITIALIZER;
    }
    private static final String INITIALIZER = "YOUR_PDFNET_LICENSE_KEY";

	/**
	 * Only caches collaborators taken from the fragment and its components map; no PDF work
	 * happens until initialize and the widget's ready callback.
	 */
	public PDFAnnotationFragmentHelper(PDFAnnotationFragment fragment, QMDocument document,
            String documentUrl) {
        this.mFragment = fragment;
        this.mContext = mFragment.getContext();
        this.mLocaler = mFragment.getQMQuickEvent().getLocaler();
        this.mUserManager = mFragment.getQMQuickEvent().getQMUserManager();
        this.mQMContext = mFragment.getQMQuickEvent().getQMContext();
        this.mStyleSheet = mFragment.getStyleSheet();
        this.mDocumentsComponent = (QMDocumentsComponent) fragment.getQMQuickEvent()
                .getQMComponentsByKey().get(QMDocumentsComponent.getComponentKey());
        this.mMyDocumentsComponent = (QMMyDocumentsComponent) fragment.getQMQuickEvent()
                .getQMComponentsByKey().get(QMMyDocumentsComponent.getComponentKey());
        mDocumentUrl = documentUrl;
        this.mDocument = document;
	}

	/**
	 * Stops the data update scheduler while the PDF is open; destroy restarts it. If PDFNet setup
	 * throws, the message is shown as a toast and the fragment is asked to return to its previous
	 * state.
	 */
	public void initialize() {
        mFragment.getQMQuickEvent().getDataUpdateScheduler().stopScheduler();
        try {
            PDFNet.initialize(mContext, R.raw.pdfnet, getInitializer());
            PDFNet.setDefaultDiskCachingEnabled(true);
            PDFNet.setViewerCache(100*1024*1024, false); // 100 MB
        } catch (Exception ex) {
            QL.with(mQMContext, this).w(TAG, ex);
            ActivityUtility.showLongToastMessage(mContext, ex.getMessage());
            mFragment.requestReturnToPreviousState();
        }
	}

    /**
     * Returns no sections; the only widget this helper supplies comes from getPDFAnnotationWidget.
     */
    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context ctx,
            QMStyleSheet styleSheet, QMObject object, FragmentManager fragmentManager) {
        return null;
    }

    /**
     * Builds a new widget on every call and replaces mPDFAnnotationWidget. The ready callback
     * passed in starts the whole open sequence, so loading begins only when the widget invokes it.
     */
    public List<QMWidget> getPDFAnnotationWidget() {
        mPDFAnnotationWidget = new QMPDFAnnotationWidget(mContext, mQMContext,
                mStyleSheet, mDocument, getReadyCallback());
        List<QMWidget> widgets = new ArrayList<>();
        widgets.add(mPDFAnnotationWidget);
        return widgets;
    }

    /**
     * Commits only when the active tool is freehand and has at least one undoable stroke. It is
     * called before every tool switch, save, list or exit, so multi-stroke drawings are written
     * into the document before its modified state is checked or saved.
     */
    private void commitAnnotation()
    {
        ToolManager.Tool current_tool = mToolManager.getTool();
        if(current_tool != null
            && current_tool instanceof FreehandCreate
            && ((FreehandCreate)current_tool).canUndoStroke())
        {
            ((FreehandCreate) current_tool).commitAnnotation();
        }
    }

    /**
     * Restores the previously active item to its plain icon, then highlights the new one. For
     * example, after mode 5 highlighted menu_shapes, a switch to mode 7 resets menu_shapes to
     * button_pdf_shapes and gives freehand button_pdf_free_draw_active.
     */
    private void setIconActive(int menu_id) {
        MenuItem item = mMenu.findItem(mLastActiveIcon);
        if (item != null) {
            item.setIcon(inactiveMap.get(mLastActiveIcon));
        }
        item = mMenu.findItem(menu_id);
        if (item != null) {
            item.setIcon(activeMap.get(menu_id));
        }
        mLastActiveIcon = menu_id;
    }

    /**
     * The callback runs only when there is nothing to save or once the background save has
     * succeeded. It never runs when there is no document, when the file exists but is read-only,
     * when the background save fails, or when an exception is thrown here.
     */
    private void saveDoc(@NonNull final QMCallback<Boolean> callback) {
        PDFDoc doc = mPDFView.getDoc();
        if (doc == null) return;
        try {
            // An unmodified document calls back at once without a dialog, so save and e-mail still
            // carry on to their follow-up steps.
            if (!doc.isModified()) {
                if (callback != null)
                    callback.done(true, null);
                return;
            }
            String file_name = doc.getFileName();
            File file = new File(file_name);
            // A file that does not exist yet passes this check, so the save goes on and writes it.
            if (file.exists() && !file.canWrite()) {
                return;
            }

            // The dialog cannot be cancelled, which blocks the user while the save runs. It is
            // dismissed in the task callback whether the save succeeded or not.
            final ProgressDialog progressDialog = ActivityUtility.getProgressDialog(mContext,
                true, mLocaler.getString(L.ALERT_SAVING));
            progressDialog.setCancelable(false);
            progressDialog.show();

            getSaveAsyncTask(doc, new QMCallback<Boolean>() {
                @Override
                public void done(Boolean aBoolean, Exception e) {
                    progressDialog.dismiss();
                    // On failure the save button keeps its state and neither the documents list
                    // nor the caller's callback is touched.
                    if (!Boolean.TRUE.equals(aBoolean)) {
                        return;
                    }
                    // Disabled after a successful save; the next rendering callback or freehand
                    // update turns it back on when there are new changes.
                    disableSaveButton();
                    // Records the saved document in the user's own documents under their attendee
                    // id, but only when that component reports itself available.
                    if (mMyDocumentsComponent.isAvailable()) {
                        mMyDocumentsComponent.addToMyDocuments(null,
                            mDocument, ((PDFAnnotationFragment) mFragment)
                                .getQMQuickEvent().getQMUserManager().getUserAttendeeId());
                    }
                    if (callback != null)
                        callback.done(true, null);
                }
            }).execute();
        } catch (Exception ex) {
            QL.with(mQMContext, this).w(TAG, ex);
            ActivityUtility.showSmartToastMessage(mContext, ex.getMessage());
        }
    }
	
    /**
     * Always returns true, even for unknown ids. Each tool branch commits pending freehand
     * strokes, shows a hint toast, then installs a freshly created tool, which triggers
     * toolChanged and the icon update.
     */
    public boolean onOptionsItemSelected(MenuItem menu_item) {

        switch (menu_item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.freehand:
                ToolManager.Tool tool = mToolManager.getTool();
                // toggle: switch to freehand unless it is already active
                if (tool != null && !(tool instanceof FreehandCreate)){
                    ActivityUtility.showShortToastMessage(mContext,
                        mLocaler.getString(L.ALERT_PDF_ANNOTATION_TAP_AND_DRAG));
                    // Multi-stroke mode with this helper as listener, so stroke updates reach
                    // updateFreehandStateButtons and enable saving.
                    ToolManager.Tool freeHand = mToolManager.createTool(7, null);
                    ((FreehandCreate) freeHand).setMultiStrokeMode(true);
                    ((FreehandCreate) freeHand).setListener(this);
                    mToolManager.setTool(freeHand);

                } else {
                    // Reached when freehand is already active or no tool is set. Strokes are
                    // committed and the view falls back to mode 1, the same mode installed when
                    // the document opens.
                    commitAnnotation();
                    mToolManager.setTool(mToolManager.createTool(1, null));
                }

                break;
            // Rectangle, ellipse, line and arrow use modes 5, 6, 3 and 4, which toolChanged groups
            // under the shapes icon.
            case R.id.rectangle:
                commitAnnotation();
                ActivityUtility.showShortToastMessage(mContext,
                    mLocaler.getString(L.ALERT_PDF_ANNOTATION_TAP_AND_DRAG));
                mToolManager.setTool(mToolManager.createTool(5, null));
                break;
            case R.id.ellipse:
                commitAnnotation();
                ActivityUtility.showShortToastMessage(mContext,
                    mLocaler.getString(L.ALERT_PDF_ANNOTATION_TAP_AND_DRAG));
                mToolManager.setTool(mToolManager.createTool(6, null));
                break;
            case R.id.line:
                commitAnnotation();
                ActivityUtility.showShortToastMessage(mContext,
                    mLocaler.getString(L.ALERT_PDF_ANNOTATION_TAP_AND_DRAG));
                mToolManager.setTool(mToolManager.createTool(3, null));
                break;
            case R.id.arrow:
                commitAnnotation();
                ActivityUtility.showShortToastMessage(mContext,
                    mLocaler.getString(L.ALERT_PDF_ANNOTATION_TAP_AND_DRAG));
                mToolManager.setTool(mToolManager.createTool(4, null));
                break;
            // Free text (mode 12) and sticky note (mode 8) both highlight the text icon in
            // toolChanged.
            case R.id.freetext:
                commitAnnotation();
                ActivityUtility.showShortToastMessage(mContext,
                    mLocaler.getString(L.ALERT_PDF_ANNOTATION_FREE_TEXT));
                mToolManager.setTool(mToolManager.createTool(12, null));
                break;
            case R.id.stickynote:
                commitAnnotation();
                ActivityUtility.showShortToastMessage(mContext,
                    mLocaler.getString(L.ALERT_PDF_ANNOTATION_STICKY_NOTE));
                mToolManager.setTool(mToolManager.createTool(8, null));
                break;
            // Returns to mode 1 only if saveDoc reaches its callback, that is when nothing needed
            // saving or the save succeeded.
            case R.id.save_file:
                commitAnnotation();
                saveDoc(new QMCallback<Boolean>() {
                    @Override
                    public void done(Boolean aBoolean, Exception e) {
                        mToolManager.setTool(mToolManager.createTool(1, null));
                    }
                });
                break;
            // Saves first so the attachment is the file on disk, including the annotations. If
            // reading the file name throws, the URI list stays empty and the composer opens
            // without an attachment.
            case com.google.android.gms.R.id.email:
                commitAnnotation();
                saveDoc(new QMCallback<Boolean>() {
                    @Override
                    public void done(Boolean aBoolean, Exception e) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        try {
                            uris.add(Uri.fromFile(new File(mPDFView.getDoc().getFileName())));
                        } catch (PDFNetException e1) {
                            QL.with(mQMContext, this).w(TAG, e1);
                        }
                        // The body is built as "<body label>: \n\n<title>\n<attached label>\n",
                        // and the recipient is left empty.
                        String msg_body = String.format("%s: \n\n",
                                mLocaler.getString(L.ALERT_MAIL_EXPORT_BODY));

                        msg_body += String.format("%s\n%s\n",
                                mDocument.getTitle(),
                                mLocaler.getString(L.ALERT_MAIL_EXPORT_FILE_ATTACHED));

                        Intent intent = ActivityUtility.getEmailComposerIntentWithAttachment(
                                mContext,
                                "",
                                mLocaler.getString(L.ALERT_MAIL_EXPORT_SUBJECT),
                                msg_body,
                                mLocaler.getString(L.BUTTON_PDF_ANNOTATION_EXPORT),
                                uris);
                        mContext.startActivity(intent);
                        mToolManager.setTool(mToolManager.createTool(1, null));
                    }
                });
                break;
            // Switches to mode 1 and shows a progress dialog, then requests the annotations
            // asynchronously; the receiver dismisses the dialog when results arrive.
            case R.id.annotation_list:
                commitAnnotation();
                mToolManager.setTool(mToolManager.createTool(1, null));
				ActivityUtility.showProgressDialog(mFragment.getChildFragmentManager(),
                    mLocaler.getString(L.ALERT_LOADING_MESSAGE));
	            mAnnotationHelper.getAnnotations(getAnnotationReceiver());
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * With a null Handler, ResultReceiver runs onReceiveResult directly on whichever thread calls
     * send. The list under "LABEL_PDF_ANNOTATION_LIST" decides the outcome: if non-empty, a list
     * dialog is built for this document, given the view and a click receiver, and shown under the
     * tag "PDFAnnotationListHelper"; if empty, a toast is shown.
     */
    private ResultReceiver getAnnotationReceiver() {
        return new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                ActivityUtility.dismissProgressDialog(((PDFAnnotationFragment) mFragment).getChildFragmentManager());
                ArrayList<String> annotations =
                        resultData.getStringArrayList("LABEL_PDF_ANNOTATION_LIST");
                if (!annotations.isEmpty()) {
                    QMDocumentsComponent component = (QMDocumentsComponent) ((PDFAnnotationFragment) mFragment)
                            .getQMComponent();
                    PDFAnnotationListFragment fragment = component.
                            getPDFAnnotationListFragment(mDocument.getId(), annotations);
                    fragment.setCtrl(mPDFView);
                    // The click receiver travels as a Parcelable in the list fragment's arguments
                    // under "activityIsCalledForReturn".
                    fragment.getArguments().putParcelable("activityIsCalledForReturn",
                            getOnClickAnnotationListItem());
                    FragmentTransaction ft = ((PDFAnnotationFragment) mFragment)
                            .getFragmentManager().beginTransaction();
                    Fragment prev = ((PDFAnnotationFragment) mFragment).getFragmentManager().
                            findFragmentByTag("PDFAnnotationListHelper");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    fragment.show(((PDFAnnotationFragment) mFragment).getChildFragmentManager(), "PDFAnnotationListHelper");
                } else {
                    ActivityUtility.showSmartToastMessage(mContext, mLocaler.getString(L.ALERT_PDF_ANNOTATION_EMPTY));
                }
            }
        };
    }

    /**
     * Each click delivers an AnnotationInfo as JSON under "activityArgument". Gson turns it back
     * into an object, which is passed to the annotation helper's showAnnotation.
     */
    private ResultReceiver getOnClickAnnotationListItem() {
        return new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Gson gson = new Gson();
                String json = resultData.getString("activityArgument");
                AnnotationInfo annotationInfo = gson.fromJson(json, AnnotationInfo.class);
                mAnnotationHelper.showAnnotation(annotationInfo);
            }
        };
    }

    /**
     * Only the e-mail item is conditional, shown when the document is shareable; every other id is
     * visible.
     */
    public boolean getMenuItemIsVisible(int itemId){
        if (itemId == com.google.android.gms.R.id.email) {
            return mDocument.getShareable();
        }
        return true;
    }

	/**
	 * Caches the save item and starts it disabled; rendering callbacks enable it once the document
	 * is modified.
	 */
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mMenu = menu;
        inflater.inflate(R.menu.menu_pdf_annotation_details, mMenu);
        mMenuSave = mMenu.findItem(R.id.save_file);
        disableSaveButton();
    }

    /**
     * Lifecycle calls are forwarded only once the open task has created the view.
     */
    public void pause() {
        if (mPDFView != null) {
            mPDFView.pause();
        }
    }

    public void resume() {
        if (mPDFView != null) {
            mPDFView.resume();
        }
    }

    public void destroy () {
        if (mPDFView != null) {
            mPDFView.destroy();
        }
        // Restarts the scheduler that initialize stopped, after a delay of 1L.
        mFragment.getQMQuickEvent().getDataUpdateScheduler().startSchedulerWithDelay(1L);
    }

    public void purgeMemory() {
        if (mPDFView != null) {
            mPDFView.purgeMemory();
        }
    }

    /**
     * onPreExecute runs on the UI thread and wires the view, annotation helper and tool manager
     * (starting in mode 1) before any background work. doInBackground configures the view and
     * opens the file at mDocumentUrl. onPostExecute always calls back, passing null when opening
     * or watermarking failed.
     */
    AsyncTask<Void, Void, PDFDoc> getOpenAsyncTask(final QMCallback<PDFDoc> callBack) {
        return new AsyncTask<Void, Void, PDFDoc>() {
            private Exception mException;

            @Override
            protected void onPreExecute() {
                // Needs mPDFAnnotationWidget, so getPDFAnnotationWidget must have been called
                // first.
                mPDFView = mPDFAnnotationWidget.getPDFViewCtrl();
                mPDFView.setTag((new QMPDFBundleGenerator(mLocaler)).getBundle());
                mAnnotationHelper = new QMAnnotationHelper(mPDFView);
                mToolManager = new ToolManager(mPDFView);
                mToolManager.setTool(mToolManager.createTool(1, null));
                mToolManager.setToolChangedListener(PDFAnnotationFragmentHelper.this);
                mPDFView.setToolManager(mToolManager);
            }

            @Override
            protected PDFDoc doInBackground(Void... voids) {
                try {
                    mPDFView.setPagePresentationMode(2);
                    mPDFView.setPageViewMode(1);
                    mPDFView.setupThumbnails(false, true, true, 0, 50 * 1024 * 1024, .1d);
                    mPDFView.setProgressiveRendering(true);
                    mPDFView.setCaching(true);
                    mPDFView.setZoomLimits(2, 1.0,
                            10.0);
                    mPDFView.setZoom(1.0);
                    // The path is opened as a local file; later saves write back to the same
                    // getFileName.
                    PDFDoc doc = new PDFDoc(mDocumentUrl);
                    doc.fdfExtract();

                    FreeText freeText = FreeText.create(doc, new Rect());
                    freeText.setContents("A");
                    freeText.setFontSize(12.0);
                    freeText.setColor(new ColorPt(0, 0, 0, 0), 0);
                    freeText.setOpacity(1);
                    Annot.BorderStyle border = freeText.getBorderStyle();
                    border.setWidth(0);
                    freeText.setBorderStyle(border);
                    freeText.refreshAppearance();
                    // A watermark failure discards the document, so the ready callback gets null
                    // and asks the fragment to return to its previous state.
                    mException = addWaterMarkToDoc(doc);
                    if (mException != null) {
                        doc = null;
                    }
                    return doc;
                } catch (PDFNetException e) {
                    mException = e;
                    QL.with(mQMContext, this).w(TAG, e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(PDFDoc doc) {
                // The callback's error argument is always null; failures are reported only through
                // this toast.
                if (doc == null) {
                    ActivityUtility.showSmartToastMessage(mContext, mException.getMessage());
                }
                callBack.done(doc, null);
            }
        };
    }

    /**
     * Waits up to 3000 for the document lock, saves in place to the document's own file name with
     * flags 18L, and releases the lock in finally even if save throws. It returns false when the
     * document is null, the lock is not obtained or PDFNet throws.
     */
    AsyncTask<Void, Void, Boolean> getSaveAsyncTask(final PDFDoc doc, final QMCallback<Boolean> callBack) {
        return new AsyncTask<Void, Void, Boolean>() {
            private Exception mException;

            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    if (doc != null) {
                        boolean locked = doc.timedLock(3000);
                        if (locked){
                            try {
                                doc.save(doc.getFileName(), 18L, null);
                            } finally {
                                doc.unlock();
                            }
                            return true;
                        }
                    }
                } catch (PDFNetException e) {
                    QL.with(mQMContext, this).w(TAG, e);
                    mException = e;
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (doc == null) {
                    ActivityUtility.showSmartToastMessage(mContext, mException.getMessage());
                }
                callBack.done(success, null);
            }
        };
    }

    /**
     * Invoked by the widget. It shows a non-cancelable loading dialog and runs the open task; on
     * success it attaches the document and saves it once, writing the stamp changes made while
     * opening to the file.
     */
    private QMCallback<Boolean> getReadyCallback() {
        return new QMCallback<Boolean>() {
            @Override
            public void done(Boolean aBoolean, Exception e) {
                final ProgressDialog progressDialog = ActivityUtility.getProgressDialog(mContext,
                        true, mLocaler.getString(L.ALERT_LOADING_MESSAGE));
                progressDialog.setCancelable(false);
                progressDialog.show();
                getOpenAsyncTask(new QMCallback<PDFDoc>() {
                    @Override
                    public void done(PDFDoc doc, Exception e) {
                        if (doc != null) {
                            try {
                                // A setDoc failure is only reported; the initial save still runs.
                                mPDFView.setDoc(doc);
                            } catch (PDFNetException e1) {
                                QL.with(mQMContext, this).w(TAG, e1);
                                ActivityUtility.showSmartToastMessage(mContext, e1.getMessage());
                            }
                            getSaveAsyncTask(doc, new QMCallback<Boolean>() {
                                @Override
                                public void done(Boolean aBoolean, Exception e) {
                                    // The rendering listener is attached only after the first save
                                    // completes, so save-button updates start from that point.
                                    mPDFView.setRenderingListener(PDFAnnotationFragmentHelper.this);
                                    progressDialog.dismiss();
                                }
                            }).execute();
                        } else {
                            ((PDFAnnotationFragment) mFragment).requestReturnToPreviousState();
                        }
                    }
                }).execute();
            }
        };
    }

    /**
     * Sizes the bitmap to fit the text. Width is measureText rounded; height is the baseline
     * (minus ascent) plus descent, rounded. For example, an ascent of -237.6 and descent of 62.5
     * give baseline 237.6 and height 300. Text is drawn at x 0 on the baseline, so glyphs reach
     * the top edge.
     */
    private Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Returns the exception instead of throwing; null means success or that the lock was not
     * obtained, in which case nothing was changed. The lock is released in finally only if it was
     * taken.
     */
    private Exception addWaterMarkToDoc(PDFDoc pdfDoc) {
        boolean locked = false;
        Exception ex = null;
        try {
            locked = pdfDoc.timedLock(3000);
            if (locked) {
                // Covers pages 1 through the document's page count, so stamps apply to every page.
                PageSet page_set = new PageSet(1, pdfDoc.getPageCount(), 0);
                // Existing stamps are removed even when no watermark is required.
                if (Stamper.hasStamps(pdfDoc, page_set)) {
                    Stamper.deleteStamps(pdfDoc, page_set);
                }
                if (mDocumentsComponent.isWatermarkRequired()) {
                    String attendeeId = mUserManager.getUserAttendeeId();
                    QMAttendee attendee = mDocumentsComponent.getAttendeeDAO().init(attendeeId);
                    // With no stored attendee, no stamp is added, but the attendee object is still
                    // invalidated below.
                    if (attendee.exists()) {
                        double scale_x = 0.90;
                        double scale_y = 0.90;
                        Stamper stamper = new Stamper(1, scale_x, scale_y);
                        stamper.setAlignment(0, 0);
                        stamper.setRotation(55);
                        stamper.setOpacity(0.3);
                        stamper.setAsBackground(false);
                        stamper.setAsAnnotation(false);

                        String watermark_text;
                        // The email is preferred; otherwise first and last name joined by one
                        // space.
                        if (!TextUtility.isEmpty(attendee.getEmail())) {
                            watermark_text = attendee.getEmail();
                        } else {
                            watermark_text = attendee.getFirstName() + " " + attendee.getLastName();
                        }
                        // The text is rendered black at size 256; the stamper's 0.3 opacity and 55
                        // rotation then apply to the image.
                        Image img = Image.create(pdfDoc,
                                textAsBitmap(watermark_text, 256, Color.BLACK));
                        stamper.stampImage(pdfDoc, img, page_set);
                        stamper.destroy();
                    }
                    attendee.invalidate();
                }
            }
        } catch (PDFNetException e) {
            ex = e;
            QL.with(mQMContext, this).w(TAG, e);
        } catch (InterruptedException e) {
            ex = e;
            QL.with(mQMContext, this).w(TAG, e);
        } finally {
            if (locked){
                try {
                    pdfDoc.unlock();
                } catch (PDFNetException e) {
                    QL.with(mQMContext, this).w(TAG, e);
                }
            }
        }
        return ex;
    }

    /**
     * Both enable and disable need mMenuSave, which onCreateOptionsMenu sets.
     */
    private void enableSaveButton() {
        mMenuSave.setEnabled(true);
        mMenuSave.setIcon(R.drawable.button_pdf_save);
    }

    private void disableSaveButton() {
        mMenuSave.setEnabled(false);
        mMenuSave.setIcon(R.drawable.button_pdf_save_disable);
    }

    /**
     * Mirrors isModified onto the save button and returns true only when modified. A null document
     * or a PDFNet error returns false and leaves the button unchanged.
     */
    private boolean checkModified() {
        PDFDoc doc = mPDFView.getDoc();
        if (doc == null) return false;

        try {
            if (doc.isModified()) {
                enableSaveButton();
                return true;
            } else {
                disableSaveButton();
            }
        } catch (PDFNetException e) {
            QL.with(mQMContext, this).w(TAG, e);
            ActivityUtility.showSmartToastMessage(mContext, e.getMessage());
        }
        return false;
    }

    /**
     * Discard leaves without saving; Cancel only closes the dialog and keeps the editor open.
     */
    public void confirmExit(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setTitle("")
            .setMessage(mLocaler.getString(L.ALERT_PDF_ANNOTATION_CLOSE_WITHOUT_SAVING_MESSAGE))
                .setPositiveButton(mLocaler.getString(L.BUTTON_DISCARD), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PDFAnnotationFragment) mFragment).requestReturnToPreviousState();
                    }
                })
                .setNegativeButton(mLocaler.getString(L.BUTTON_CANCEL), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });
        dialogBuilder.show();
    }

    /**
     * Commits pending strokes first so an unfinished drawing counts as a modification. With no
     * document loaded, back does nothing; a modified document asks for confirmation, otherwise the
     * fragment returns to its previous state.
     */
    public void onBackPressed () {
        commitAnnotation();
        PDFDoc doc = mPDFView.getDoc();
        if (doc == null) return;

        try {
            if (doc.isModified()) {
                confirmExit();
            } else {
                mFragment.requestReturnToPreviousState();
            }
        } catch (PDFNetException e) {
            QL.with(mQMContext, this).w(TAG, e);
            ActivityUtility.showSmartToastMessage(mContext, e.getMessage());
        }
    }

    /**
     * Both rendering events re-check the modified flag so the save button follows edits made
     * through any tool.
     */
    @Override
    public void onRenderingStarted() {
        checkModified();
    }

    @Override
    public void onRenderingFinished() {
        checkModified();
    }

    /**
     * Mode numbers match the ones created in onOptionsItemSelected. For example, choosing arrow
     * (mode 4) highlights the shapes icon, and any other mode such as 1 clears the highlight by
     * passing 0.
     */
    @Override
    public void toolChanged(ToolManager.Tool newTool, ToolManager.Tool oldTool) {
        int tool_mode = newTool.getMode();
        switch (tool_mode) {
            // shape tools: line, arrow, rectangle, ellipse
            case 3:
            case 4:
            case 5:
            case 6:
                setIconActive(R.id.menu_shapes);
                break;
            // freehand tool
            case 7:
                setIconActive(R.id.freehand);
                break;
            // sticky note and free text tools
            case 8:
            case 12:
                setIconActive(R.id.menu_text);
                break;
            default:
                setIconActive(0);
        }
    }

    /**
     * Lets a caller supply the view instead of the open task's onPreExecute.
     */
    public void setmPDFView(PDFViewCtrl pdf_view) {
        this.mPDFView = pdf_view;
    }

    /**
     * Lets a caller supply the tool manager instead of the open task's onPreExecute.
     */
    public void setmToolManager(ToolManager tool_manager) {
        this.mToolManager = tool_manager;
    }

    /**
     * Enables saving on every freehand update without consulting isModified.
     */
    @Override
    public void updateFreehandStateButtons() {
        enableSaveButton();
    }
}
