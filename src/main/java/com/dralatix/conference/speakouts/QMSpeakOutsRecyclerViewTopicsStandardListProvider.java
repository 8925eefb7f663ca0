/*
 * Lists the speak-out topics by feeding the topic DAO's listing cursor into a topic widget
 * adapter, using the framework's standard cursor loader helper. Rows here do not navigate: both
 * click hooks return null, and the header message and title are left null. An options menu is
 * shown from the standard list menu, but its selections are not handled here, and there is no
 * context menu. The placeholder drawable comes from the component when one is present, with a
 * fixed speak-out background resource as the resource id.
 */
package com.dralatix.conference.speakouts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.speakouts.adapter.QMSpeakOutsTopicWidgetCursorAdapter;
import com.dralatix.conference.speakouts.model.QMSpeakOutTopic;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;

public class QMSpeakOutsRecyclerViewTopicsStandardListProvider implements
		QMRecyclerViewStandardListProvider<QMRecyclerViewCursorAdapter, Cursor, QMSpeakOutTopic> {
	
	/**
	 * Component that supplies the topic DAO, the quick event and its style sheet, and the
	 * placeholder drawable.
	 */
	protected QMSpeakoutsComponent mSpeakoutsComponent;
	
	public QMSpeakOutsRecyclerViewTopicsStandardListProvider(QMSpeakoutsComponent pComponent) {
		mSpeakoutsComponent = pComponent;
	}
	
	@Override
	public QMRecyclerViewLoaderHelper<QMRecyclerViewCursorAdapter, Cursor> getLoaderHelper() {
		// A new helper is built on every call; none is cached.
		return new QMRecyclerViewCursorLoaderHelper();
	}

	@Override
	public Cursor getListData(Context pContext) {
		// The listing cursor is not filtered by any topic, unlike the per-topic speak-out
		// provider.
		return mSpeakoutsComponent.getSpeakOutTopicDAO().getListingData();
	}

	@Override
	public QMRecyclerViewCursorAdapter getRecyclerViewAdapter(Context pContext,
			Cursor pCursor, QMRecyclerViewLoaderFragment pFragment) {
		//This adapter is not given an external click listener
		return new QMSpeakOutsTopicWidgetCursorAdapter(pContext, pCursor, mSpeakoutsComponent.getQMQuickEvent(), mSpeakoutsComponent.getQMQuickEvent().getStyleSheet(), mSpeakoutsComponent.getSpeakOutTopicDAO(), pFragment);
	}

	@Override
	public Intent getOnListItemClickedIntent(Context pContext, int pPosition,
			long pId, Cursor pCursor) {
		// Returning null here and from the fragment hook means the framework gets no screen to
		// open for a clicked topic row.
		return null;
	}

	@Override
	public Fragment getOnListItemClickedFragment(Context pContext, int pPosition,
			long pId, Cursor pCursor) {
		return null;
	}

	
	@Override
	public String getListHeaderMessage(Context pContext) {
		return null;
	}

	@Override
	public String getListTitle(Context pContext) {
		return null;
	}

	@Override
	public Drawable getPlaceholderDrawable(Context pContext) {
		// A null component yields no drawable rather than a failed call.
		return mSpeakoutsComponent == null ? null : mSpeakoutsComponent.getPlaceholderDrawable(pContext);
	}
	
	@Override
	public int getPlaceholderResourceId() {
		return R.drawable.bg_speakout;
	}

	@Override
	public boolean providesOptionsMenu() {
		// True so that the standard list menu below is inflated; selections still return false and
		// are left to other handlers.
		return true;
	}
	
	@Override
	public boolean getRegisterForContextMenu() {
		//No context menu on the recycler view
		return false;
	}

	@Override
	public void getOnCreateContextMenu(Context pContext, Menu pMenu, QMSpeakOutTopic pItem) {
	}

	@Override
	public boolean getOnContextItemSelected(Context pContext, MenuItem pItem, QMSpeakOutTopic pSelected) {
		return false;
	}

	@Override
	public void getOnCreateOptionsMenu(Menu pMenu, MenuInflater pInflater, Cursor pSelected) {
		pInflater.inflate(R.menu.list_standard_menu, pMenu);
	}

	@Override
	public boolean getOnOptionsItemSelected(Context pContext, MenuItem pItem, Cursor pSelected) {
		return false;
	}

}
