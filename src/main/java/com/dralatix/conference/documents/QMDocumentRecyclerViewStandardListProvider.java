/*
 * Gives the document list screen its data, adapter, empty-list texts, placeholder image and menus,
 * and hands almost all of the work to the shared documents component. A long press on an existing
 * document offers to delete its downloaded copy. Deleting then posts a refresh event on RxBus. The
 * options menu reads the component's download-all list, so one menu item starts a download of
 * every document or cancels the downloads already queued.
 */
package com.dralatix.conference.documents;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.documents.adapter.QMDocumentRecyclerViewCursorAdapter;
import com.dralatix.conference.documents.event.QMDocumentRefreshEvent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.RxBus;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

public class QMDocumentRecyclerViewStandardListProvider implements QMRecyclerViewStandardListProvider<QMRecyclerViewCursorAdapter, Cursor, QMDocument> {

    /**
     * Set only when the options menu is built while the download-all list is non-empty. It then
     * holds the item whose icon was switched to the cancel icon.
     */
    MenuItem mDownloadAll;

    private QMDocumentsComponent documentsComponent;
    private Localer mLocaler;

    public QMDocumentRecyclerViewStandardListProvider(QMDocumentsComponent documentsComponent, Localer localer) {
        this.documentsComponent = documentsComponent;
        mLocaler = localer;
    }

    @Override
    public QMRecyclerViewLoaderHelper<QMRecyclerViewCursorAdapter, Cursor> getLoaderHelper() {
        return new QMRecyclerViewCursorLoaderHelper();
    }

    @Override
    public Cursor getListData(Context ctx) {
        // The cursor comes straight from the document DAO's listing query, and the adapter below
        // is built on top of it.
        return documentsComponent.getDocumentDAO().getListingData();
    }

    @Override
    public QMRecyclerViewCursorAdapter getRecyclerViewAdapter(Context ctx, Cursor cursor, QMRecyclerViewLoaderFragment fragment) {
        return new QMDocumentRecyclerViewCursorAdapter(ctx, cursor, documentsComponent.getQMQuickEvent(), fragment, documentsComponent);
    }

    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor cursor) {
        return null;
    }

    @Override
    public Fragment getOnListItemClickedFragment(Context context, int position, long id, Cursor cursor) {
        return null;
    }

    @Override
    public String getListHeaderMessage(Context ctx) {
        // Both empty-list texts insert the component's title into a localized template.
        return mLocaler.getString(L.LABEL_EMPTY_DOCUMENTS_MESSAGE, documentsComponent.getTitle());
    }

    @Override
    public String getListTitle(Context ctx) {
        return mLocaler.getString(L.LABEL_EMPTY_DOCUMENTS_TITLE, documentsComponent.getTitle());
    }

    @Override
    public int getPlaceholderResourceId() {
        return R.drawable.bg_documents;
    }

    @Override
    public Drawable getPlaceholderDrawable(Context context) {
        // With no component this returns null rather than throwing.
        return documentsComponent == null ? null : documentsComponent.getPlaceholderDrawable(context);
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public boolean getRegisterForContextMenu() {
        return true;
    }

    @Override
    public void getOnCreateContextMenu(Context ctx, Menu menu, QMDocument document) {
        // The delete entry appears only when the document exists and a cached copy is found, so
        // otherwise the context menu stays empty.
        if (document.exists()) {
            if (documentsComponent.getCachedDocument(ctx, document) != null) {
                menu.add(0, R.id.delete_downloaded, Menu.NONE, mLocaler.getString(L.BUTTON_DELETE_DOWNLOADED));
            }
        }
    }

    @Override
    public boolean getOnContextItemSelected(Context ctx, MenuItem item, QMDocument document) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.delete_downloaded:
                documentsComponent.deleteCachedDocument(ctx, document);
                // Posts the refresh event with true after the cached file is removed, so
                // subscribers can reload the list and menu.
                RxBus.getInstance().post(new QMDocumentRefreshEvent(true));
                handled = true;
                break;
        }
        // Any other item id returns false and is left to other handlers.
        return handled;
    }

    @Override
    public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, Cursor optionsMenuHelper) {
        inflater.inflate(R.menu.menu_documents, menu);
        // The three cases are: a queued download-all list means search is dropped and download_all
        // becomes a cancel button; download-all disabled or every document cached means
        // download_all is removed; otherwise the inflated item stays as it is.
        if (!documentsComponent.getDownloadAllList().isEmpty()) {
            menu.removeItem(R.id.search);
            mDownloadAll = menu.findItem(R.id.download_all);
            mDownloadAll.setIcon(R.drawable.button_download_cancel);
        } else if (!documentsComponent.isDownloadAllEnabled()
                || documentsComponent.isAllDocumentCached(documentsComponent.context)) {
            menu.removeItem(R.id.download_all);
        }
    }

    @Override
    public boolean getOnOptionsItemSelected(Context ctx, MenuItem item, Cursor optionsMenuHelper) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.search:
                // Search is reported as handled but does nothing here.
                handled = true;
                break;
            case R.id.download_all:
                // This is the same test the menu used. The item therefore cancels exactly when it
                // showed the cancel icon and starts downloading every document otherwise.
                if (!documentsComponent.getDownloadAllList().isEmpty()) {
                    documentsComponent.cancelDownloadAll(ctx);
                } else {
                    documentsComponent.downloadAllDocuments(ctx);
                }
                handled = true;
                break;
        }
        return handled;
    }
}
