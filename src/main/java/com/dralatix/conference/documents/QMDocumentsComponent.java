/*
 * Lists the event's documents and opens one. showDetails uses the copy already on the device or
 * downloads the file first; openDocument then sends a PDF to the annotation screen when
 * pdfAnnotation is on, and any other file to a viewer app. Every download, single or started by
 * downloadAllDocuments, goes through download, which shows failures and posts a
 * QMDocumentRefreshEvent on RxBus so the list redraws. mDownloadAllList is shared by
 * downloadAllDocuments, its per-file callbacks and cancelDownloadAll. setup must run before the
 * DAO or list provider is used; it also registers on QMEventBus, and tearDown undoes that
 * registration.
 */
package com.dralatix.conference.documents;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.documents.dao.DocumentDAO;
import com.dralatix.conference.documents.dao.DocumentDAOImpl;
import com.dralatix.conference.documents.event.QMDocumentRefreshEvent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.pdfannotation.view.details.PDFAnnotationFragment;
import com.dralatix.conference.pdfannotation.view.details.PDFAnnotationListFragment;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.bus.RxBus;
import com.dralatix.core.tools.download.FileDownloader;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.quickstart.configuration.AppComponentAccessor;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.IOUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The event's documents: their list, and a document opened from it, downloaded first when it has
 * no copy here. With PDF annotation on (the configuration's pdfAnnotation="true") a PDF opens in
 * the annotation screen, any other file in a viewer app.
 */
public class QMDocumentsComponent extends QMComponentBase {

    private static final String COMPONENT_NAME = "Documents";
    private static final String COMPONENT_KEY = "documents";

    /** The extra of the annotation screen's intent holding the downloaded file's path. */
    public static final String EXTRA_DOCUMENT_PATH = "documentPath";

    /**
     * This is the context as passed in, not its application context; getDatabaseManager builds its
     * accessor from it.
     */
    protected Context context;
    private DocumentDAO mDocumentDAO;
    private QMDocumentRecyclerViewStandardListProvider mListProvider;
    /** The ids of the documents that download all is fetching. */
    private final Set<String> mDownloadAllList = Collections.synchronizedSet(new HashSet<String>());

    public QMDocumentsComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
        this.context = context;
    }

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        // Passing the user manager lets the listing filter exhibitors' locked files by the user's
        // attendee id.
        mDocumentDAO = new DocumentDAOImpl(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager(),
                quickEvent.getQMUserManager());
        // The provider is built only here, so getRecyclerViewFragmentInterface returns null before
        // setup.
        mListProvider = new QMDocumentRecyclerViewStandardListProvider(this, getLocaler());
        // Components that follow the user's log on take their refresh events from the bus.
        QMEventBus.getInstance().register(this);
    }

    protected QMDatabaseManager getDatabaseManager() {
        // This is protected so a subclass can supply another database manager; a new accessor is
        // built on each call.
        return new AppComponentAccessor(context).getAppComponent().getDBManager();
    }

    @Override
    protected Set<String> getDependentComponentKeys() {
        // The attendees component is named as a dependency, and getAttendeeDAO looks it up by the
        // same key.
        return Collections.singleton(QMAttendeesComponent.getComponentKey());
    }

    @Override
    public void tearDown() {
        QMEventBus.getInstance().unregister(this);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refresh(QMCallback callback) {
    }

    public DocumentDAO getDocumentDAO() {
        return mDocumentDAO;
    }

    public void setDocumentDAO(DocumentDAO dao) {
        mDocumentDAO = dao;
    }

    /**
     * The attendees, for the watermark of the user's documents.
     */
    public AttendeeDAO getAttendeeDAO() {
        // Requires a QMAttendeesComponent under that key among the event's components, since the
        // lookup's result is cast and called directly.
        return ((QMAttendeesComponent) getQMQuickEvent().getQMComponentsByKey().get(QMAttendeesComponent.getComponentKey()))
                .getQPAttendeeDAO();
    }

    public boolean isPDFAnnotationEnabled() {
        // Only the exact, case-sensitive string "true" turns the option on; a missing field leaves
        // it off.
        return "true".equals(getField("pdfAnnotation"));
    }

    /**
     * True when annotated documents carry the user's e-mail address as a watermark.
     */
    public boolean isWatermarkRequired() {
        return "true".equals(getField("watermark"));
    }

    public boolean isDownloadAllEnabled() {
        return "true".equals(getField("downloadAll"));
    }

    public Drawable getPlaceholderDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.bg_documents);
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        return new Intent(context, QMStandardListFragmentActivity.class).putExtras(prepareBundle(context));
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        QMFragment fragment = new QMRecyclerViewStandardListFragment();
        fragment.setArguments(prepareBundle(extras));
        return fragment;
    }

    @Override
    public QMRecyclerViewStandardListProvider getRecyclerViewFragmentInterface() {
        return mListProvider;
    }

    /**
     * The annotation screen of the document.
     */
    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        // openDocument adds EXTRA_DOCUMENT_PATH to this intent before starting it.
        return new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context, qmObject));
    }

    /**
     * The annotation screen of the document, or, without one, of the document the screen's intent
     * names.
     */
    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        QMFragment fragment = new PDFAnnotationFragment();
        // A given object, or a context that is not an activity, builds the arguments from the
        // object. Otherwise the activity's own intent extras are reused, which is how the path put
        // in by openDocument reaches the fragment.
        fragment.setArguments(qmObject != null || !(context instanceof android.app.Activity)
                ? prepareBundle(context, qmObject) : prepareBundle(((android.app.Activity) context).getIntent().getExtras()));
        return fragment;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        return null;
    }

    public PDFAnnotationListFragment getPDFAnnotationListFragment(long documentId, ArrayList<String> annotations) {
        PDFAnnotationListFragment fragment = new PDFAnnotationListFragment();
        // The cast picks the Bundle overload of prepareBundle; the document id then goes under
        // "ID" and the annotations under the list fragment's key.
        Bundle bundle = prepareBundle((Bundle) null);
        bundle.putLong("ID", documentId);
        bundle.putStringArrayList(PDFAnnotationListFragment.ARG_ANNOTATIONS, annotations);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the document: its copy here, or the file downloaded first.
     */
    @Override
    public void showDetails(final Context context, QMObject qmObject) {
        final QMDocument document = (QMDocument) qmObject;
        // A file already on the device opens at once, with no download or toast.
        File cached = getCachedDocument(context, document);
        if (cached != null) {
            openDocument(context, document, cached);
            return;
        }
        ActivityUtility.showShortToastMessage(context, getLocaler().getString(L.ALERT_DOWNLOADING));
        download(context, document, new QMCallback<File>() {
            @Override
            public void done(File file, Exception e) {
                // A null file means download has already shown the failure, so nothing opens.
                if (file != null) {
                    openDocument(context, document, file);
                }
            }
        });
    }

    private void openDocument(Context context, QMDocument document, File file) {
        // The test is on the file name's suffix and is case-sensitive: "guide.pdf" goes to the
        // annotation screen, while "guide.PDF" goes to a viewer app.
        if (isPDFAnnotationEnabled() && file.getName().endsWith(".pdf")) {
            context.startActivity(getDetailIntent(context, document).putExtra(EXTRA_DOCUMENT_PATH, file.getAbsolutePath()));
            return;
        }
        Intent viewer = ActivityUtility.getOpenDocumentIntent(context, file.getAbsolutePath());
        // When no app can open the file, the user is told instead.
        if (viewer != null) {
            context.startActivity(viewer);
        } else {
            ActivityUtility.showShortToastMessage(context, getLocaler().getString(L.ALERT_NO_APP_AVAILABLE_FOR_DOCUMENT));
        }
    }

    /**
     * Downloads the document's file; the callback gets the file, or null after the failure was
     * shown. The list's rows show the change.
     */
    private void download(final Context context, QMDocument document, final QMCallback<File> callback) {
        String url = document.getDocumentUrl();
        getQMQuickEvent().getFileDownloader().downloadFile(context, new QMCallback<File>() {
            @Override
            public void done(File file, Exception e) {
                // A file that arrives with an exception counts as failed, so the callback never
                // gets a file whose download reported an error.
                if (file == null || e != null) {
                    ActivityUtility.showShortToastMessage(context, getLocaler().getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
                    file = null;
                }
                // The event is posted on success and on failure alike, so the list redraws after
                // either outcome.
                RxBus.getInstance().post(new QMDocumentRefreshEvent(true));
                // The exception is never passed on; a null file is the only failure signal.
                callback.done(file, null);
            }
        }, url, IOUtility.getFilePath(context, url), document.getDocumentId());
    }

    /**
     * The document's downloaded file, or null when it has none here.
     */
    public File getCachedDocument(Context context, QMDocument document) {
        // Whether a copy exists is decided from the document's URL, under the event's context.
        return IOUtility.isDocumentExistent(context, getQMQuickEvent().getQMContext(), document.getDocumentUrl());
    }

    /**
     * The name (without its extension) that the file of the URL is downloaded under.
     */
    public String getCachedDocumentFileName(Context context, String url) {
        return IOUtility.getUniqueFileNameForDownload(context, url);
    }

    public void deleteCachedDocument(Context context, QMDocument document) {
        File file = getCachedDocument(context, document);
        if (file != null) {
            IOUtility.deleteFile(file.getAbsolutePath());
        }
    }

    public boolean isAllDocumentCached(Context context) {
        // An empty listing returns true; the first missing copy returns false at once, and finally
        // still closes the cursor.
        Cursor cursor = mDocumentDAO.getListingData();
        try {
            while (cursor.moveToNext()) {
                if (getCachedDocument(context, mDocumentDAO.init(cursor)) == null) {
                    return false;
                }
            }
            return true;
        } finally {
            cursor.close();
        }
    }

    /**
     * The ids of the documents that download all is still fetching; empty when it is not running.
     */
    public Set<String> getDownloadAllList() {
        return mDownloadAllList;
    }

    /**
     * Downloads every document that has no copy here.
     */
    public void downloadAllDocuments(Context context) {
        // Missing documents are collected, and the cursor is closed, before any download starts.
        List<QMDocument> missing = new ArrayList<>();
        Cursor cursor = mDocumentDAO.getListingData();
        try {
            while (cursor.moveToNext()) {
                QMDocument document = mDocumentDAO.init(cursor);
                if (getCachedDocument(context, document) == null) {
                    missing.add(document);
                }
            }
        } finally {
            cursor.close();
        }
        for (final QMDocument document : missing) {
            // The id is added before its download starts and removed by its callback on success or
            // failure, so the set empties as downloads finish.
            mDownloadAllList.add(document.getDocumentId());
            download(context, document, new QMCallback<File>() {
                @Override
                public void done(File file, Exception e) {
                    mDownloadAllList.remove(document.getDocumentId());
                }
            });
        }
        // The event is posted once the downloads are queued, so the list can show them as
        // fetching.
        RxBus.getInstance().post(new QMDocumentRefreshEvent(true));
    }

    public void cancelDownloadAll(Context context) {
        FileDownloader downloader = getQMQuickEvent().getFileDownloader();
        // Iterates a copy, since the set's own iteration is not synchronized while callbacks may
        // remove ids.
        for (String documentId : new ArrayList<>(mDownloadAllList)) {
            downloader.cancelDownloadFile(documentId);
        }
        // The set is cleared here as well, so it is empty right after a cancel.
        mDownloadAllList.clear();
        RxBus.getInstance().post(new QMDocumentRefreshEvent(true));
    }
}
