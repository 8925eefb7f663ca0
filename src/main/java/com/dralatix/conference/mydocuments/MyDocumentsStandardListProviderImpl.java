/*
 * Supplies the list screen for the signed-in attendee's saved documents. It loads a cursor of
 * favourites joined to the documents table, wraps it in a document adapter, and opens detail
 * screens with the row id under "ID". The context menu can remove an item from the saved list, or
 * delete its downloaded copy when a cached one exists; either action posts a
 * QMDocumentRefreshEvent on RxBus so lists reload. The options menu shows export only when some
 * row is shareable, and export hands the whole cursor to the component's email intent builder.
 */
package com.dralatix.conference.mydocuments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.documents.adapter.QMDocumentRecyclerViewCursorAdapter;
import com.dralatix.conference.documents.dao.DocumentDAO;
import com.dralatix.conference.documents.event.QMDocumentRefreshEvent;
import com.dralatix.conference.documents.model.QMDocument;
import com.dralatix.conference.mydocuments.dao.MyDocumentDAO;
import com.dralatix.conference.myfavourites.model.QMMyFavorite;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.RxBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

public class MyDocumentsStandardListProviderImpl implements
        QMRecyclerViewStandardListProvider<QMRecyclerViewCursorAdapter, Cursor, QMDocument> {

	protected QMMyDocumentsComponent myDocumentsComponent = null;
	protected QMDocumentsComponent mDocumentsComponent;

	private Localer mLocaler;

	private MyDocumentDAO myDocDAO;
	private DocumentDAO docDAO;

	/**
	 * docDAO is read from the My Documents component, not from documentComponent, so that
	 * component's document DAO must already be set; its onPostSetup assigns it before constructing
	 * this provider.
	 */
	public MyDocumentsStandardListProviderImpl(QMMyDocumentsComponent myDocComponent, QMDocumentsComponent documentComponent) {
		this.myDocumentsComponent = myDocComponent;
		this.mDocumentsComponent = documentComponent;
		myDocDAO = myDocComponent.getMyDocumentDAO();
		docDAO = myDocComponent.getDocumentDAO();
		mLocaler = myDocComponent.getQMQuickEvent().getLocaler();
	}

	@Override
	public QMRecyclerViewLoaderHelper<QMRecyclerViewCursorAdapter, Cursor> getLoaderHelper() {
		return new QMRecyclerViewCursorLoaderHelper();
	}

	@Override
	public Cursor getListData(Context ctx) {
		// Passes the documents object type, the table name, the key column and the current
		// attendee id, so each load is requeried for whoever is signed in now.
		return myDocDAO.getFavouritesWithTable( docDAO.getObjectTypeName(), "Documents", "documentId",
                myDocumentsComponent.getQMQuickEvent().getQMUserManager().getUserAttendeeId());
	}

	@Override
	public QMRecyclerViewCursorAdapter getRecyclerViewAdapter(Context ctx, Cursor cursor, QMRecyclerViewLoaderFragment fragment) {
		QMQuickEvent qmQuickEvent = myDocumentsComponent.getQMQuickEvent();
		QMRecyclerViewCursorAdapter adapter = new QMDocumentRecyclerViewCursorAdapter(ctx, cursor, qmQuickEvent, fragment, myDocumentsComponent);
		return adapter;
	}

	@Override
	public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor data) {
		// The cursor row id is the only selection handed over; the detail screen must read it from
		// the "ID" extra.
		Intent intent = myDocumentsComponent.getDetailIntent(context, null);
		Bundle bundle = new Bundle();
		bundle.putLong("ID", id);
		intent.putExtras(bundle);
		return intent;
	}

	@Override
	public Fragment getOnListItemClickedFragment(Context context, int position, long id, Cursor data) {
		// Same hand-off as the intent path, but the id travels in the fragment arguments instead
		// of intent extras.
		Fragment fragment = myDocumentsComponent.getDetailFragment(context, null);
		Bundle bundle = new Bundle();
		bundle.putLong("ID", id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public String getListHeaderMessage(Context ctx) {
		// If no component is registered under the Documents key, the localized Documents label
		// fills the message instead of that component's title.
		QMComponent docComp = (QMComponent) myDocumentsComponent.getQMQuickEvent().getQMComponentsByKey().get(QMDocumentsComponent.getComponentKey());
		String componentTitle = (docComp == null) ? mLocaler.getString(L.LABEL_DOCUMENTS) : docComp.getTitle();
		return mLocaler.getString(L.LABEL_EMPTY_MY_BRIEFCASE_MESSAGE, componentTitle);
	}

	@Override
	public String getListTitle(Context ctx) {
		String compTitleMyDoc = myDocumentsComponent.getTitle();
		return mLocaler.getString(L.LABEL_EMPTY_MY_DOCUMENT_TITLE, compTitleMyDoc);
	}

	@Override
	public int getPlaceholderResourceId() {
		return R.drawable.bg_briefcase;
	}

	@Override
	public Drawable getPlaceholderDrawable(Context context) {
		return myDocumentsComponent == null ? null : myDocumentsComponent.getPlaceholderDrawable(context);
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
	public void getOnCreateContextMenu(Context ctx, Menu menu, QMDocument data) {
		// No items are added for a document whose record no longer exists; the delete-downloaded
		// item appears only when a cached file is found for it.
		if (data.exists()) {
			menu.add(Menu.NONE, R.id.delete, Menu.NONE, mLocaler.getString(L.LABEL_REMOVE_FROM_COMPONENT,
					myDocumentsComponent.getTitle()));
			if (mDocumentsComponent.getCachedDocument(ctx, data) != null) {
				menu.add(Menu.NONE, R.id.delete_downloaded, Menu.NONE, mLocaler.getString(L.BUTTON_DELETE_DOWNLOADED));
			}
		}
	}

	@Override
	public boolean getOnContextItemSelected(Context ctx, MenuItem item, QMDocument data) {
		boolean handled = true;
		// Unknown item ids return false so other handlers can still process them; each handled
		// branch posts a refresh so the list reflects the change.
		if (item.getItemId() == R.id.delete) {
			handleMyDocumentsRemove(data);
			RxBus.getInstance().post(new QMDocumentRefreshEvent());
		} else if (item.getItemId() == R.id.delete_downloaded) {
			mDocumentsComponent.deleteCachedDocument(ctx, data);
			RxBus.getInstance().post(new QMDocumentRefreshEvent(true));
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, Cursor data) {
        // The favourites menu is inflated unless PDF annotation is on and a watermark is required;
        // in that case no export item is found below and the visibility step is skipped.
        if (mDocumentsComponent.isPDFAnnotationEnabled()) {
            if (!mDocumentsComponent.isWatermarkRequired()) {
                inflater.inflate(R.menu.menu_favorites, menu);
            }
        } else {
            inflater.inflate(R.menu.menu_favorites, menu);

        }
		MenuItem item = menu.findItem(R.id.export);
		if (item != null) {
			boolean shareableExist = false;
			if ( data != null && data.getCount() > 0){
				// Stops at the first shareable row; a null or empty cursor leaves export hidden.
				// For example, with rows not shareable, shareable, not shareable, the loop ends at
				// the second row and shows the item.
				for (int i = 0; i < data.getCount(); i++) {
					QMDocument document = docDAO.init(data, i);
					if (document.getShareable()) {
						shareableExist = true;
						break;
					}
				}
			}
			if (shareableExist) {
				item.setVisible(true);
			} else {
				item.setVisible(false);
			}
		}
	}

	@Override
	public boolean getOnOptionsItemSelected(Context ctx, MenuItem item, Cursor data) {
		boolean handled = false;
		switch (item.getItemId()) {
			case R.id.export:
				// An empty or null cursor leaves handled false; a launch failure is only logged,
				// and the item still counts as handled.
				if (data != null && data.getCount() != 0) {
					Intent intent = myDocumentsComponent.getExportMyDocumentsIntent(ctx, data);
					try {
						ctx.startActivity(intent);
					} catch (Exception e) {
						QL.with(myDocumentsComponent.getQMQuickEvent().getQMContext(), "Error " + e + " in getOnOptionsItemSelected");
					}
					handled = true;
				}
				break;
			default:
				break;
		}
		return handled;
	}

	/**
	 * Removes Document from My Documents
	 *
	 */
	protected void handleMyDocumentsRemove(QMDocument doc) {
		// Builds the favourite record from the document's object id, the current attendee id and
		// the documents type. invalidate runs in finally, so it happens even when inActivate or
		// the analytics report throws.
		QMMyFavorite myDoc = myDocDAO.init(doc.getObjectId(), myDocumentsComponent.getQMQuickEvent().getQMUserManager()
				.getUserAttendeeId(), docDAO.getObjectTypeName());
		try {
			myDoc.inActivate();
			myDocumentsComponent.getQMQuickEvent().getQMAnalyticsHelper()
					.reportAnalyticsByKey(QMMyDocumentsComponent.getComponentName(), "delete:primary", doc.getObjectId());
		} catch (Exception e) {
			QL.with(myDocumentsComponent.getQMQuickEvent().getQMContext(), "Error " + e + " in handleMyDocumentsRemove," + doc);
		} finally {
			myDoc.invalidate();
		}
	}

}
