/*
 * Feeds a sticky-header list with universal search results grouped into sections, where each
 * SearchDaoHelper supplies a cursor, a DAO, a name, a type code and a displayed flag. All position
 * math goes through getSectionCursorCount, which counts a displayed section's cursor rows, a
 * collapsed non-empty section as one row, and an empty or cursorless section as zero. getCount,
 * getSectionForPosition, getSectionAdjustedPosition and getPositionForSection each walk the
 * sections in order using that count. getView maps a flat position to a section and row, builds a
 * type-specific widget from the DAO record, and wires a click action that opens the matching
 * component's details. Counts stay zero until notifyDataSetChanged has run, and setCursor and
 * toggleSection both call it.
 */
package com.dralatix.conference.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.authors.QMAuthorsComponent;
import com.dralatix.conference.authors.model.QMAuthor;
import com.dralatix.conference.documents.QMDocumentsComponent;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.exhibitors.QMExhibitorsComponent;
import com.dralatix.conference.exhibitors.model.QMExhibitor;
import com.dralatix.conference.myschedule.QMMyScheduleComponent;
import com.dralatix.conference.quickmeetings.QMQuickMeetingsComponent;
import com.dralatix.conference.search.SearchDaoHelper;
import com.dralatix.conference.speakers.QMSpeakersComponent;
import com.dralatix.conference.speakers.model.QMSpeaker;
import com.dralatix.conference.sponsors.QMSponsorsComponent;
import com.dralatix.conference.sponsors.model.QMSponsor;
import com.dralatix.conference.videos.QMVideosComponent;
import com.dralatix.conference.videos.model.QMVideo;
import com.dralatix.conference.whatsonnow.QMWhatsOnNowComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.data.QMBaseDAO;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetComponentDetailsAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMAttendeeWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMAuthorWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMDocumentWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMEventWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMExhibitorWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMRowWidgetInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSpeakerWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSponsorWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMVideoWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class UniversalSearchExpandableWidgetListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer{

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected QMStyleSheet mStyleSheet;
    protected QMQuickEvent mQMQuickEvent;
    protected List<SearchDaoHelper> mSections;
    /**
     * False from construction until the first notifyDataSetChanged, and again after
     * notifyDataSetInvalidated; while false, getCount is 0 and getItem and getItemId return their
     * defaults.
     */
    private boolean mIsDataValid;
	/**
	 * Overwritten on every getView call with the widget built for that row, so it only ever refers
	 * to the most recently built row.
	 */
	protected QMWidget mWidget;

	@Inject
	QMDocumentsComponent documentsComponent;

	@Inject
	QMWhatsOnNowComponent whatsOnNowComponent;

	@Inject
	QMMyScheduleComponent myScheduleComponent;

	@Inject
	QMQuickMeetingsComponent quickMeetingsComponent;

	@Inject
	QMExhibitorsComponent exhibitorsComponent;

	@Inject
	QMSponsorsComponent sponsorsComponent;

	@Inject
	QMVideosComponent videosComponent;

	/**
	 * Prefix for the Bundle keys written by saveSections and read by restoreSections, followed by
	 * the 1-based section index.
	 */
	static final String STATE_COLLAPSED = "sectionCollapsed";
	/**
	 * Cursor column index read as the row id in getItemId.
	 */
	static final int ROW_ID = 0;

	/**
	 * Flips the section's displayed flag, which changes its row count between its cursor size and
	 * 1, then notifies observers so positions and headers are recomputed; returns whatever
	 * toggleDisplay reports.
	 */
	public boolean toggleSection(int sectionPostion) {
		SearchDaoHelper sectionList = mSections.get(sectionPostion);
		boolean isCollapsed = sectionList.toggleDisplay();
		notifyDataSetChanged();
		return isCollapsed;
	}

	public void saveSections(Bundle outState) {
		// Persistence of list sections
		if (outState != null) {
			for(int x = 0; x < mSections.size(); x++){
				// Keys are 1-based, so section 0 is stored under the prefix plus "1"; the stored
				// value is isDisplayed.
				outState.putBoolean(STATE_COLLAPSED + String.valueOf(x + 1), mSections.get(x).isDisplayed());
			}
		}
	}

	public void restoreSections(Bundle inState) {
		if (inState != null) {
			for(int x = 0; x < mSections.size(); x++){
				SearchDaoHelper sdh = mSections.get(x);
				// Bundle.getBoolean yields false for a missing key, so a section absent from the
				// saved state comes back not displayed.
				boolean isDisplayed = inState.getBoolean(STATE_COLLAPSED + String.valueOf(x + 1));
				sdh.setDisplayed(isDisplayed);
			}
		}
	}

	public UniversalSearchExpandableWidgetListAdapter(Context context, QMQuickEvent quickEvent, QMStyleSheet styleSheet, ArrayList<SearchDaoHelper> sections) {
		mContext = context;
		mStyleSheet = styleSheet;
		mQMQuickEvent = quickEvent;
		mSections = sections;
		mIsDataValid = false;
		// Field injection runs here, so the @Inject components are only available once the
		// constructor has finished.
		mQMQuickEvent.getQuickEventComponent().inject(this);
	}

	/**
	 * Out-of-range indexes are ignored silently; a valid one replaces that section's cursor and
	 * marks the data valid through notifyDataSetChanged.
	 */
	public void setCursor(int index, Cursor newCursor) {
		if(index < mSections.size()){
			SearchDaoHelper helper = mSections.get(index);
			helper.setCursor(newCursor);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(mContext);
		}

		// A fresh header view is inflated on every call; convertView is not reused.
		View v = mLayoutInflater.inflate(getHeaderViewLayoutResource(), null, false);
		bindHeaderView(v, position);

		return v;
	}
	protected void bindHeaderView(View v, int position) {
		TextView headerTextView = (TextView) v
				.findViewById(R.id.sectionHeader);
		ImageView arrow = (ImageView) v
				.findViewById(R.id.sectionArrow);
		RelativeLayout headerLayout = (RelativeLayout) v
				.findViewById(R.id.expandableRowHeader);
        headerLayout.setBackgroundResource(R.drawable.bg_rounded_top);
        SearchDaoHelper helper = mSections.get(getSectionForPosition(position));
        // The arrow points at 90 degrees for a displayed section and 270 for a collapsed one.
        arrow.setRotation(helper.isDisplayed() ? 90 : 270);
		String headerViewText = helper.getName();
		TextUtility.setText(headerTextView, headerViewText);
        TextUtility.setTextSize(headerTextView, mContext.getResources().getInteger(R.integer.large_text_size));
		GradientDrawable headerDrawable = (GradientDrawable) headerLayout
				.getBackground();
		int barTintColor = mStyleSheet.getHeaderBarColor();
		// On an opaque theme the bar takes the header colour, and text and arrow turn white on a
		// dark bar or the dark section text colour on a light one; on a transparent theme the bar
		// uses the transparent header colour and text and arrow take the header bar colour.
		if (!mStyleSheet.isThemeTransparent()) {
			headerDrawable.setColor(barTintColor);
			boolean isHeaderColorDark = BitmapDrawableUtility.isColorDark(barTintColor);
			if(isHeaderColorDark){
				TextUtility.setTextColor(headerTextView, Color.WHITE);
				BitmapDrawableUtility.styleImageView(arrow, Color.WHITE);
			} else {
				int titleColor = mContext.getResources().getColor(R.color.section_header_dark_text);
				TextUtility.setTextColor(headerTextView, titleColor);
				BitmapDrawableUtility.styleImageView(arrow, titleColor);
			}
		} else {
			headerDrawable.setColor(mStyleSheet
					.getTransparentHeaderBarColor());
			TextUtility.setTextColor(headerTextView, mStyleSheet
					.getHeaderBarColor());
			BitmapDrawableUtility.styleImageView(arrow, mStyleSheet
					.getHeaderBarColor());
			headerDrawable.setColor(mStyleSheet.getTransparentHeaderBarColor());
			TextUtility.setTextColor(headerTextView, barTintColor);
		}
	}
	@Override
	public long getHeaderId(int position) {
		// Using the section index as the header id makes every row of one section share a header;
		// a position past all rows yields -1.
		return getSectionForPosition(position);
	}
	@Override
	public int getCount() {
		int count = 0;

		if (mIsDataValid) {
			for (int i = 0; i < mSections.size(); i++) {
				// A collapsed non-empty section still adds one row, so its header stays in the
				// list.
				count += getSectionCursorCount(i);
			}
		}
		return count;
	}
	@Override
	public Object getItem(int position) {
		if (mIsDataValid) {

			for (int i = 0; i < mSections.size(); i++) {
				int count = getSectionCursorCount(i);
				if(count != 0){
					if (position < count) {
						return mSections.get(i).getCursor().moveToPosition(position);
					}
					// Skips past this section's rows so position becomes relative to the next
					// section; sections with zero rows are skipped entirely.
					position -= count;
				}
			}
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		long itemId = 0;

		if (mIsDataValid) {
			int section = getSectionForPosition(position);
			int relativePosition = getSectionAdjustedPosition(position, section);

			Cursor cursor = mSections.get(section).getCursor();

			// Returns 0 when the cursor is closed or cannot reach the row.
			if (cursor.isClosed() == false && cursor.moveToPosition(relativePosition)) {
				itemId = cursor.getLong(ROW_ID);
			}
		}

		return itemId;
	}


	/**
	 * Sets the valid flag before notifying observers, so they read the new counts.
	 */
	@Override
	public void notifyDataSetChanged() {
		mIsDataValid = true;
		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
		mIsDataValid = false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (mLayoutInflater == null) {
			mLayoutInflater = LayoutInflater.from(mContext);
		}

		// Get data position and type
		int section = getSectionForPosition(position);
		Cursor cursor = mSections.get(section).getCursor();
		int adjustedPos = getSectionAdjustedPosition(position, section);
		QMBaseDAO dao = mSections.get(section).getDao();
		View v;
		// A collapsed section owns exactly one row, which is rendered as a 0-by-1 placeholder so
		// the sticky header has an item to attach to.
		if(!mSections.get(section).isDisplayed()){
			// Null View to ensure no click actions can be performed
			v = new View(mContext);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(0, 1);
			v.setLayoutParams(lp);
		} else {
			// Type codes map to attendee 0, document 1, event 2, exhibitor 3, speaker 4, sponsor
			// 5, video 6 and author 7; any other code gets a bare View with no click wiring.
			switch(mSections.get(section).getType()){
				case 0:

					QMAttendee attendee = (QMAttendee) dao.init(cursor, adjustedPos);
					mWidget = new QMAttendeeWidget(mContext, mQMQuickEvent.getQMContext(), mQMQuickEvent, mStyleSheet, mQMQuickEvent.getQPicContext(), attendee);
					break;
				case 1:
					// The document widget is built without a record; its data only arrives through
					// attachData below.
					mWidget = new QMDocumentWidget(
							mContext,
							mQMQuickEvent.getQMContext(),
							mStyleSheet,
							mQMQuickEvent.getQPicContext(),
							documentsComponent
					);
					break;
				case 2:
					QMEvent event = (QMEvent)dao.init(cursor, adjustedPos);
					mWidget = new QMEventWidget(
							mContext,
							mQMQuickEvent.getQMContext(),
							mStyleSheet,
							mQMQuickEvent.getQPicContext(),
							mQMQuickEvent.getQMEventLocaleManager().getSelectedLanguage(),
							event,
							QMEventWidget.EventWidgetViewType.DETAIL,
							myScheduleComponent,
							quickMeetingsComponent,
							null,
							whatsOnNowComponent,
							(EventDAO)dao,
							mQMQuickEvent.getLocaler(),
							mQMQuickEvent.getQMUserManager(),
							false
					);
					break;
				case 3:
					QMExhibitor exhibitor = (QMExhibitor)dao.init(cursor, adjustedPos);
					mWidget = new QMExhibitorWidget(
							mContext,
							mQMQuickEvent.getQMContext(),
							mStyleSheet,
							mQMQuickEvent.getQPicContext(),
							mQMQuickEvent.getLocaler(),
							exhibitor,
							exhibitorsComponent.getPlaceholderDrawable(mContext),
							true,
							null
					);
					break;
				case 4:
					QMSpeaker speaker = (QMSpeaker)dao.init(cursor, adjustedPos);
					mWidget = new QMSpeakerWidget(
							mContext,
							mQMQuickEvent.getQMContext(),
							mStyleSheet,
							mQMQuickEvent.getQPicContext(),
							speaker,
							null,
							false
					);
					break;
				case 5:
					QMSponsor sponsor = (QMSponsor)dao.init(cursor, adjustedPos);
					mWidget = new QMSponsorWidget(
							mContext,
							mQMQuickEvent.getQMContext(),
							mStyleSheet,
							mQMQuickEvent.getQPicContext(),
							mQMQuickEvent.getLocaler(),
							sponsor,
							sponsorsComponent.getPlaceholderDrawable(mContext),
							true
					);
					break;
				case 6:
					QMVideo video = (QMVideo)dao.init(cursor, adjustedPos);
					mWidget = new QMVideoWidget(
							mContext,
							mQMQuickEvent.getQMContext(),
							mStyleSheet,
							mQMQuickEvent.getQPicContext(),
							video,
							videosComponent.getPlaceholderDrawable(mContext)
					);
					break;
				case 7:
					QMAuthor author = (QMAuthor)dao.init(cursor, adjustedPos);
					mWidget = new QMAuthorWidget(
							mContext,
							mQMQuickEvent.getQMContext(),
							mStyleSheet,
							mQMQuickEvent.getQPicContext(),
							author,
							"",
							null,
							false
					);
					break;
				default:
					return new View(mContext);
			}

			v = mWidget.createView(parent, mLayoutInflater);

			// Only row widgets get a click action, data, setup, binding and styling; other widgets
			// return the view exactly as createView produced it.
			if(mWidget instanceof QMRowWidgetInterface){
	    		QMWidgetAction<QMObject> widgetAction = null;
	    		QMObject data = null;
				// The record is read again from the DAO at the same row and paired with the
				// component key for its type.
				switch(mSections.get(section).getType()){
					case 0:
						data = (QMObject) dao.init(cursor, adjustedPos);
						widgetAction = getItemClickListener(data, QMAttendeesComponent.getComponentKey());
						break;
					case 1:
						data = (QMObject) dao.init(cursor, adjustedPos);
						widgetAction = getItemClickListener(data, QMDocumentsComponent.getComponentKey());
						break;
					case 2:
						data = (QMObject) dao.init(cursor, adjustedPos);
						widgetAction = getItemClickListener(data, QMEventsComponent.getComponentKey());
						break;
					case 3:
						data = (QMObject) dao.init(cursor, adjustedPos);
						widgetAction = getItemClickListener(data, QMExhibitorsComponent.getComponentKey());
						break;
					case 4:
						data = (QMObject) dao.init(cursor, adjustedPos);
						widgetAction = getItemClickListener(data, QMSpeakersComponent.getComponentKey());
						break;
					case 5:
						data = (QMObject) dao.init(cursor, adjustedPos);
						widgetAction = getItemClickListener(data, QMSponsorsComponent.getComponentKey());
						break;
					case 6:
						data = (QMObject) dao.init(cursor, adjustedPos);
						widgetAction = getItemClickListener(data, QMVideosComponent.getComponentKey());
						break;
					case 7:
						data = (QMObject) dao.init(cursor, adjustedPos);
						widgetAction = getItemClickListener(data, QMAuthorsComponent.getComponentKey());
						break;
				}
    			mWidget.setItemClick(widgetAction);
    			((QMRowWidgetInterface)mWidget).attachData(data);
    			mWidget.setupView(v);
    			mWidget.bindView(v);
    			mWidget.styleView();
			}
		}
		return v;
	}
	/**
	 * Example: sections counting 3, 1 (collapsed), 0 and 4 rows, with position 5, go 5-3=2, then
	 * 2-1=1, skip the empty section, and stop in section 3 at row 1.
	 */
	private int getSectionAdjustedPosition(int position, int section){
		int rowPos = position;

		// Offset position by previous sections
		for (int i = 0; i <= section; i++) {
			int count = getSectionCursorCount(i);
			if(count != 0){

				if (rowPos < count) {
					break;
				}

				rowPos -= count;
			}
		}

		return rowPos;
	}
	private int getSectionCursorCount(int index){
		SearchDaoHelper sectionList = mSections.get(index);
		Cursor cursor = sectionList.getCursor();
		// A non-empty collapsed section counts as 1, and a null or empty cursor as 0 whatever the
		// flag says.
		return cursor != null && cursor.getCount() != 0 ? (sectionList.isDisplayed() ? cursor.getCount() : 1) : 0;
	}

	@Override
	public Object[] getSections() {
		String[] sections = new String[mSections.size()];
		for(int x = 0; x < mSections.size(); x++){
			sections[x] = mSections.get(x).getName();
		}
		return sections;
	}
	@Override
	public int getPositionForSection(int sectionIndex) {
		int position = 0;
		// Sums the rows of all earlier sections; with counts 3, 1, 0 and 4, section 3 starts at
		// position 4.
		for(int x = 0; x < sectionIndex; x++){
			position += getSectionCursorCount(x);
		}
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		int rowPos = position;

		for (int i = 0; i < mSections.size(); i++) {
			int count = getSectionCursorCount(i);
			if(count != 0){
				if (rowPos < count) {
					return i;
				}

				rowPos -= count;
			}
		}

		// Reached only when position is at or beyond the total row count.
		return -1;
	}
    protected int getHeaderViewLayoutResource() {
        return R.layout.qm_section_header;
    }

	public QMWidgetAction<QMObject> getItemClickListener(QMObject data, String key) {
		// The component is looked up by key among the quick event's configured components.
		QMComponent component = (QMComponent) mQMQuickEvent.getQMComponentsByKey().get(key);
    	return new QMWidgetComponentDetailsAction<QMObject>(mContext, component, data){

    		@Override
    		public void click(View view, QMObject obj) throws Exception {

    			// Video records open through the videos component's own intent, started from the
    			// adapter's context; all other records fall back to the standard details action.
    			if (getComponent() instanceof QMVideosComponent && getActionObj() instanceof QMVideo) {
    				QMVideosComponent videosComponent = (QMVideosComponent) getComponent();
    				Intent intent = videosComponent.getOnListItemClickedIntent(UniversalSearchExpandableWidgetListAdapter.this.mContext, (QMVideo) obj);
    				UniversalSearchExpandableWidgetListAdapter.this.mContext.startActivity(intent);
    			} else {
        			super.click(view, obj);
    			}
    		}

    	};

	}
}
