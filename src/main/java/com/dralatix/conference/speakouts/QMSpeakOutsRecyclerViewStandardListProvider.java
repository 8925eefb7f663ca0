/*
 * Supplies the list framework with everything needed to show the speak-outs of a single topic: a
 * cursor loader helper, the topic-filtered cursor from the speak-out DAO, an adapter wired with
 * the attendee and flagged-content DAOs, empty-state texts, a placeholder and a menu. The topic is
 * held in shared state set through setTopic, and both data loading and adapter creation read it,
 * so it should be set before the list loads. A clicked row is resolved to its speak-out, then to
 * that speak-out's attendee through the attendees component looked up by key. Attendee detail is
 * opened only when that attendee exists and is published, either as a fragment or as an activity
 * intent carrying the attendee id.
 */
package com.dralatix.conference.speakouts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.speakouts.adapter.QMSpeakOutRecyclerViewCursorAdapter;
import com.dralatix.conference.speakouts.model.QMSpeakOut;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;

public class QMSpeakOutsRecyclerViewStandardListProvider implements
		QMRecyclerViewStandardListProvider<QMRecyclerViewCursorAdapter, Cursor, QMSpeakOut> {
	
	/**
	 * Shared component that provides the speak-out DAOs, the quick event (style sheet, component
	 * map, context) and the placeholder drawable.
	 */
	protected QMSpeakoutsComponent mSpeakoutsComponent;
	private Localer mLocaler;
	/**
	 * Topic filter passed to both the DAO query and the adapter; it stays null until setTopic is
	 * called.
	 */
	private String mTopic;
	
	public QMSpeakOutsRecyclerViewStandardListProvider(QMSpeakoutsComponent pComponent, Localer pLocaler) {
		mSpeakoutsComponent = pComponent;
		this.mLocaler = pLocaler;
	}
	
	public void setTopic(String pTopic) {
		this.mTopic = pTopic;
	}

	@Override
	public QMRecyclerViewLoaderHelper<QMRecyclerViewCursorAdapter, Cursor> getLoaderHelper() {
		return new QMRecyclerViewCursorLoaderHelper();
	}

	@Override
	public Cursor getListData(Context pContext) {
		// The current mTopic is passed through unchanged, so a later setTopic only takes effect on
		// the next load.
		return mSpeakoutsComponent.getSpeakOutDAO().getAllTopicSpeakOutsWithLimit(mTopic, 0, 0);
	}

	@Override
	public QMRecyclerViewCursorAdapter getRecyclerViewAdapter(Context pContext,
			Cursor pCursor, QMRecyclerViewLoaderFragment pFragment) {
		QMStyleSheet lStyleSheet = mSpeakoutsComponent.getQMQuickEvent().getStyleSheet();
		// The attendees component is fetched from the event's component map by its key and cast,
		// so the entry under that key must be an attendees component.
		QMAttendeesComponent lAttendeesComponent = (QMAttendeesComponent) mSpeakoutsComponent.getQMQuickEvent().getQMComponentsByKey().get(QMAttendeesComponent.getComponentKey());
		AttendeeDAO lAttendeeDAO = lAttendeesComponent.getQPAttendeeDAO();
		return new QMSpeakOutRecyclerViewCursorAdapter(pContext, pCursor, mSpeakoutsComponent.getQMQuickEvent(), lStyleSheet, mSpeakoutsComponent.getSpeakOutDAO(), mSpeakoutsComponent.getMyFlaggedContentDAO(), lAttendeeDAO, mSpeakoutsComponent, mTopic, pFragment);
	}

	@Override
	public Intent getOnListItemClickedIntent(Context pContext, int pPosition,
			long pId, Cursor pCursor) {
		// pId is used to load the speak-out afresh from the DAO rather than reading its fields
		// from pCursor.
		QMSpeakOut lSpeakOut = mSpeakoutsComponent.getSpeakOutDAO().init(pId);
		String lAttendeeId = lSpeakOut.getAttendeeId();
		
		QMAttendeesComponent lAttendeesComponent = (QMAttendeesComponent) mSpeakoutsComponent.getQMQuickEvent().getQMComponentsByKey().get(QMAttendeesComponent.getComponentKey());
		QMAttendee lAttendee = lAttendeesComponent.getQPAttendeeDAO().init(lAttendeeId);

		//Should we show the attendee detail screen?
		if(lAttendee.exists() && lAttendee.getPublish()){
			Intent lIntent = null;
			Fragment lFragment = lAttendeesComponent.getDetailFragment(pContext, lAttendee);
			
			QL.with(mSpeakoutsComponent.getQMQuickEvent().getQMContext(), this).i("Item clicked: " + lAttendee.getId());
			// The fragment path needs a non-null detail fragment and a FragmentActivity context;
			// it swaps the content directly and then returns null, because the caller has nothing
			// left to start.
			if(lFragment != null  && pContext instanceof FragmentActivity){
				//Open as a new fragment
				ActivityUtility.setActivityFragmentContent((FragmentActivity)pContext, lFragment, false);
			} else {
				//Open as a new activity
				lIntent = lAttendeesComponent.getDetailIntent(pContext, null);
				// The attendee's numeric id travels to the detail activity as a long extra under
				// the key "ID".
				Bundle lBundle = new Bundle();
				lBundle.putLong("ID", lAttendee.getId());
				lIntent.putExtras(lBundle);
				return lIntent;
			}
		}
		return null;
	}
	
	@Override
	public Fragment getOnListItemClickedFragment(Context pContext,
			int pPosition, long pId, Cursor pCursor) {
		QMSpeakOut lSpeakOut = mSpeakoutsComponent.getSpeakOutDAO().init(pId);
		String lAttendeeId = lSpeakOut.getAttendeeId();
		
		QMAttendeesComponent lAttendeesComponent = (QMAttendeesComponent) mSpeakoutsComponent.getQMQuickEvent().getQMComponentsByKey().get(QMAttendeesComponent.getComponentKey());
		QMAttendee lAttendee = lAttendeesComponent.getQPAttendeeDAO().init(lAttendeeId);

		//Should we show the attendee detail screen?
		if(lAttendee.exists() && lAttendee.getPublish()){
			// Unlike the intent path, no attendee is passed here; the attendee is identified only
			// by the "ID" argument set below.
			Fragment lFragment = lAttendeesComponent.getDetailFragment(pContext, null);
			
			QL.with(mSpeakoutsComponent.getQMQuickEvent().getQMContext(), this).i("Item clicked: " + lAttendee.getId());
			Bundle lBundle = new Bundle();
			lBundle.putLong("ID", lAttendee.getId());
			lFragment.setArguments(lBundle);
			return lFragment;
		}
		return null;
	}

	@Override
	public String getListHeaderMessage(Context pContext) {
		// Both the header message and the title use the localized empty-speak-out labels.
		return mLocaler.getString(L.LABEL_EMPTY_SPEAKOUT_MESSAGE);
	}

	@Override
	public String getListTitle(Context pContext) {
		return mLocaler.getString(L.LABEL_EMPTY_SPEAKOUT_TITLE);
	}

	@Override
	public Drawable getPlaceholderDrawable(Context pContext) {
		// Guards against a null component and returns no drawable in that case.
		return mSpeakoutsComponent == null ? null : mSpeakoutsComponent.getPlaceholderDrawable(pContext);
	}
	
	@Override
	public int getPlaceholderResourceId() {
		return R.drawable.bg_speakout;
	}

	@Override
	public boolean providesOptionsMenu() {
		// Returning true makes the framework request getOnCreateOptionsMenu, which inflates the
		// speak-out menu.
		return true;
	}
	
	@Override
	public boolean getRegisterForContextMenu() {
		//No context menu on the recycler view
		return false;
	}

	@Override
	public void getOnCreateContextMenu(Context pContext, Menu pMenu, QMSpeakOut pItem) {
	}

	@Override
	public boolean getOnContextItemSelected(Context pContext, MenuItem pItem, QMSpeakOut pSelected) {
		return false;
	}

	@Override
	public void getOnCreateOptionsMenu(Menu pMenu, MenuInflater pInflater, Cursor pSelected) {
		pInflater.inflate(R.menu.menu_speakout, pMenu);
	}

	@Override
	public boolean getOnOptionsItemSelected(Context pContext, MenuItem pItem, Cursor pSelected) {
		// Returning false leaves every menu selection to other handlers, following Android's
		// options-menu convention.
		return false;
	}

}
