/*
 * Manages the attendee's saved documents on top of the Documents component it depends on. setup
 * creates the favourites DAO; onPostSetup then looks up the Documents component and takes its
 * document DAO, then builds the list provider and network helper, so those fields stay null until
 * it runs. Adding and removing change the local favourite record first and then sync through the
 * network helper, posting events so lists reload. Export turns the shareable rows of a cursor into
 * an email body of titles and URLs. After login, a refresh passes control on to the next component
 * through the refresh dispatcher.
 */
package com.dralatix.conference.mydocuments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.dao.DocumentDAO;
import com.dralatix.conference.documents.event.QMDocumentAddedEvent;
import com.dralatix.conference.documents.event.QMDocumentRefreshEvent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.logon.event.QMPostLoginMyDocumentsRefreshEvent;
import com.dralatix.conference.mydocuments.dao.MyDocumentDAO;
import com.dralatix.conference.mydocuments.dao.MyDocumentDAOImpl;
import com.dralatix.conference.mydocuments.service.MyDocumentsNetworkHelper;
import com.dralatix.conference.mydocuments.service.MyDocumentsNetworkHelperImpl;
import com.dralatix.conference.myfavourites.model.QMMyFavorite;
import com.dralatix.conference.myfavourites.view.MyFavoriteRecyclerViewLoaderFragment;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.loader.QMSocialListLoaderHelper;
import com.dralatix.conference.social.loader.QMSocialListLoaderProvider;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.bus.RxBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.IOUtility;
import com.dralatix.utility.QMDataRefreshEventDispatcher;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class QMMyDocumentsComponent extends QMDocumentsComponent implements QMSocialListLoaderProvider {

    private MyDocumentDAO myDocumentDAO;
    private DocumentDAO documentDAO;
    /**
     * Found by key in onPostSetup; its DAO, cached file names and annotation setting drive export
     * and the list provider.
     */
    private QMDocumentsComponent mDocumentComponent;
    private MyDocumentsStandardListProviderImpl standardListProvider;
    private MyDocumentsNetworkHelper mNetworkHelper;

    private static final String COMPONENT_NAME = "My Documents";
    private static final String COMPONENT_KEY = "my-documents";

    public static String getComponentName() {
        return COMPONENT_NAME;
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    public QMMyDocumentsComponent(Context context, QMQuickEvent qmQuickEvent) {
        super(context, qmQuickEvent);
    }

    @Override
    public void setup(Context context) {
        super.setup(context);
        myDocumentDAO = new MyDocumentDAOImpl(this.getQMQuickEvent().getQMContext(), getQMQuickEvent().getQMEventLocaleManager(), getDatabaseManager());
    }

    @Override
    public void onPostSetup(Context context) {
        super.onPostSetup(context);
        // The lookup result is cast and used without a null check, so the Documents component must
        // be registered by this point.
        mDocumentComponent = (QMDocumentsComponent) getQMQuickEvent().getQMComponentsByKey().get(QMDocumentsComponent.getComponentKey());
        documentDAO = mDocumentComponent.getDocumentDAO();
        standardListProvider = new MyDocumentsStandardListProviderImpl(this, mDocumentComponent);
        mNetworkHelper = new MyDocumentsNetworkHelperImpl(getQMQuickEvent(), mDocumentComponent, this, getQMQuickEvent().getLastServerUpdateDAO(), getLastServerUpdateType(), getQuickEventComponent().getNetworkManager());
    }

    /**
     * Lists the Documents key as the only dependency, matching the lookup done in onPostSetup.
     */
    @Override
    protected Set<String> getDependentComponentKeys() {
        Set<String> dependentComponents = new HashSet<>();
        dependentComponents.add(QMDocumentsComponent.getComponentKey());
        return dependentComponents;
    }

    /**
     * Does nothing; only the callback variant below fetches saved documents from the server.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void refresh(QMCallback callback) {
        mNetworkHelper.getMyDocuments(callback);
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        Intent intent = new Intent(context, QMStandardListFragmentActivity.class);
        intent.putExtras(prepareBundle(context));
        return intent;
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        Bundle bundle = prepareBundle(extras);
        QMFragment frag = new MyFavoriteRecyclerViewLoaderFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        // Returns null, so callers must check before starting an activity with it.
        QL.with(getQMQuickEvent().getQMContext(), this).w("Search fragment for My Documents is currently unsupported. Please use getDetailIntent() instead");
        return null;
    }

    /**
     * Builds an email intent to export my documents. Skips PDF Annotation enabled documents that have an annotated copy,
     * and lists the title and URL of each document marked as shareable in the cursor.
     *
     * @param mContext- current context.
     * @param cursor  - cursor of all
     * @return the email composer intent
     */
    public Intent getExportMyDocumentsIntent(Context mContext, Cursor cursor) {
        // The subject is set only when this component has a title. The body header is added only
        // when the Documents component has one, with an annotation note appended and ":\n\n"
        // closing it.
        String subject = "";
        String exportMyDocumentsString = "";
        if (!TextUtils.isEmpty(getTitle())) {
            subject = getLocaler().getString(L.ALERT_MAIL_EXPORT_SUBJECT);
        }
        if (!TextUtils.isEmpty(mDocumentComponent.getTitle())) {
            exportMyDocumentsString = getLocaler().getString(L.ALERT_MAIL_EXPORT_BODY);
            if (mDocumentComponent.isPDFAnnotationEnabled()) {
                exportMyDocumentsString = exportMyDocumentsString + "\n" + getLocaler().getString(L.ALERT_PDF_ANNOTATION_NO_BULK_EXPORT, (mDocumentComponent.getTitle()));
            }
            exportMyDocumentsString = exportMyDocumentsString + ":\n\n";
        }
        // Annotated copies are looked for in a DralaTix folder under the external files dir.
        File externalDir = IOUtility.getExternalFilesDir(mContext);
        File dralaTixDir = new File(externalDir, "/DralaTix/");
        ArrayList<Uri> uris = new ArrayList<>();
        QMDocument document = null;


        // Each row is loaded by position. For example, with three rows where one is not shareable
        // and one has an annotated file on disk, only the remaining row adds its title, URL and
        // separator.
        for (int i = 0; i < cursor.getCount(); i++) {
            document = documentDAO.init(cursor, i);
            boolean okToShare = true;
            if (mDocumentComponent.isPDFAnnotationEnabled()) {
                // The annotated copy is expected at external files dir/DralaTix/<cached
                // name>.pdf. If that file exists, the document is left out of the export.
                String docFileName = mDocumentComponent.getCachedDocumentFileName(mContext, document.getDocumentUrl()) + ".pdf";
                File docFile = new File(dralaTixDir, docFileName);
                if (docFile.exists()) {
                    //if the doc has been annotated we aren't supposed to export it.
                    okToShare = false;
                }
            }

            if (document.getShareable() && okToShare) {
                String titleContent = document.getTitle();
                // An empty or null title becomes "", so the body shows a blank title line.
                if (TextUtils.isEmpty(titleContent)) {
                    titleContent = "";
                }
                String title = titleContent;
                String url = document.getDocumentUrl();
                exportMyDocumentsString = TextUtility.concatStrings(exportMyDocumentsString, title + "\n");
                exportMyDocumentsString = TextUtility.concatStrings(exportMyDocumentsString, url + "\n");
                exportMyDocumentsString = TextUtility.concatStrings(exportMyDocumentsString, "\n-------------------------------------------------------\n\n");
            }

        }
        // Only the last loaded document is invalidated, and only when the cursor had at least one
        // row.
        if (document != null) {
            document.invalidate();
        }
        return ActivityUtility.getEmailComposerIntentWithAttachment(mContext, "", subject, exportMyDocumentsString, L.getString(mContext, L.ALERT_SENDING_EMAIL), uris);
    }


    public void setMyDocumentDAO(MyDocumentDAO dao) {
        myDocumentDAO = dao;
    }

    /**
     * Overrides the Documents setter so the field read by this class's getDocumentDAO is the one
     * replaced.
     */
    @Override
    public void setDocumentDAO(DocumentDAO dao) {
        documentDAO = dao;
    }

    public MyDocumentDAO getMyDocumentDAO() {
        return myDocumentDAO;
    }

    @Override
    public DocumentDAO getDocumentDAO() {
        return documentDAO;
    }

    @Override
    public QMRecyclerViewStandardListProvider getRecyclerViewFragmentInterface() {
        return standardListProvider;
    }

    /**
     * The local record is inactivated only if it exists, but the server delete and the refresh
     * event happen either way.
     */
    public void removeFromMyDocuments(Context context, QMCallback<Boolean> uiCallback, QMDocument document, String attendeeId) {
        QMMyFavorite myFavourite = myDocumentDAO.init(document.getDocumentId(), attendeeId, documentDAO.getObjectTypeName());
        if (myFavourite != null && myFavourite.exists()) {
            myFavourite.inActivate();
        }
        mNetworkHelper.deleteMyDocument(uiCallback, document.getDocumentId());
        RxBus.getInstance().post(new QMDocumentRefreshEvent());
    }

    public void addToMyDocuments(QMCallback<Boolean> uiCallback, QMDocument document, String attendeeId) {
        // A document already in the favourites DB is ignored entirely: nothing is saved, no
        // network call is made and uiCallback is not invoked.
        if (!myDocumentDAO.isMyFavouriteInDB(attendeeId, documentDAO.getObjectTypeName(), document.getDocumentId())) {
            QMMyFavorite myFavourite = myDocumentDAO.init(document, attendeeId, documentDAO.getObjectTypeName());
            try {
                myFavourite.save();
                myFavourite.invalidate();
                // QMDocumentAddedEvent goes out on QMEventBus only after a successful save; a
                // failed save is logged, and the server add below still runs.
                getEventBusInstance().post(new QMDocumentAddedEvent());
            } catch (Exception e) {
                QL.with(getQMQuickEvent().getQMContext(), this).key(QL.LOG_KEY.SQL).e("Unable to save document to my documents");
            }
            mNetworkHelper.addMyDocument(uiCallback, document.getDocumentId());
        }
    }

    protected String getLastServerUpdateType() {
        // Server update tracking is keyed by the component name, "My Documents".
        return this.getComponentName();
    }

    @Subscribe
    public void onPostLoginRefresh(QMPostLoginMyDocumentsRefreshEvent event) {
        // An unavailable component skips straight to the next one; an available one refreshes
        // first, and its callback then moves on.
        if (this.isAvailable()) {
            this.refresh(getPostLogonCallback());
        } else {
            QMDataRefreshEventDispatcher.getInstance().postToNextAvailable(this.getQMQuickEvent(), this);
        }
    }

    private QMCallback getPostLogonCallback() {
        return new QMCallback<Object>() {
            @Override
            public void done(Object o, Exception e) {
                // Moves on whether the refresh succeeded or failed, since the result and exception
                // are ignored.
                QMDataRefreshEventDispatcher.getInstance().postToNextAvailable(QMMyDocumentsComponent.this.getQMQuickEvent(), QMMyDocumentsComponent.this);
            }
        };
    }

    /**
     * addToMyDocuments posts through this overridable accessor rather than through QMEventBus
     * directly.
     */
    protected QMEventBus getEventBusInstance() {
        return QMEventBus.getInstance();
    }

    /**
     * Replaces the helper built in onPostSetup; it is used by refresh, add and remove.
     */
    protected void setmNetworkHelper(MyDocumentsNetworkHelper networkHelper) {
        mNetworkHelper = networkHelper;
    }

    public void setmDocumentComponent(QMDocumentsComponent component){
        mDocumentComponent =  component;

    }

    /************************** Social **************************************/
    @Override
    public QMSocialListLoaderProvider getSocialListLoaderProvider() {
        // The component is its own social loader provider, but social is disabled and the helper,
        // component and target name are all null.
        return this;
    }

    @Override
    public QMSocialListLoaderHelper getSocialListLoaderHelper() {
        return null;
    }

    @Override
    public QMSocialComponent getSocialComponent() {
        return null;
    }

    @Override
    public String getTargetComponentName() {
        return null;
    }

    @Override
    public boolean isSocialEnabled() {
        return false;
    }
}
