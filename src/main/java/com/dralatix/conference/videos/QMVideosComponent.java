/*
 * Provides the videos feature: a list of videos, a player screen for each, and beacon alerts.
 * setup builds the VideoDAO that every list, detail and beacon method reads, so it must run before
 * them. The component is its own list provider, so the standard list fragment gets its cursor from
 * the DAO and shows it through a VideoWidgetCursorAdapter. Tapping a row rebuilds the video from
 * the cursor, builds a VideoPlayActivity intent with a normalized URL, and reports analytics. For
 * beacons it builds a deep-link alert, but only for an existing, active video and only when
 * messaging is enabled.
 */
package com.dralatix.conference.videos;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.common.QMBundleKeys;
import com.dralatix.common.VideoPlayActivity;
import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.beacons.BeaconsComponent;
import com.dralatix.conference.beacons.QMBeaconsComponent;
import com.dralatix.conference.beacons.service.BeaconEvent;
import com.dralatix.conference.videos.adapter.VideoWidgetCursorAdapter;
import com.dralatix.conference.videos.dao.VideoDAO;
import com.dralatix.conference.videos.dao.VideoDAOImpl;
import com.dralatix.conference.videos.model.QMVideo;
import com.dralatix.conference13.R;
import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.core.database.QMObject;
import com.dralatix.core.loader.helper.CursorListLoaderHelperImpl2;
import com.dralatix.core.loader.helper.ListAdapterLoaderHelper;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

public class QMVideosComponent extends QMComponentBase implements QMStandardListProvider<QMCursorBaseAdapter2, Cursor>, BeaconsComponent {
	
	private static final String COMPONENT_NAME = "Videos";
	private static final String COMPONENT_KEY = "videos";
	
	/**
	 * Replaced by setVideoDAO; whichever instance is set last serves listing, detail lookups and
	 * beacon events.
	 */
	private VideoDAO mVideoDAO;

	public QMVideosComponent(Context context, QMQuickEvent quickEvent) {
		super(context, quickEvent);
	}

	@Override
	public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
		// Built from the event's context, its locale manager and this component's database
		// manager.
		mVideoDAO = new VideoDAOImpl(quickEvent.getQMContext(), quickEvent.getQMEventLocaleManager(), getDatabaseManager());
	}

	@Override
	public void onPostSetup(Context context) {
		super.onPostSetup(context);
	}
	
	@Override
	public void tearDown() {		
	}

	/**
	 * Both refresh variants do nothing; the callback variant never calls cb.
	 */
	@Override
	public void refresh() {
	}

	@Override
	public void refresh(QMCallback cb) {
	}

	@Override
	public Intent getDetailIntent(Context context, QMObject object) {
        // The cast requires a QMVideo; any other object throws ClassCastException.
        QMVideo video = (QMVideo) object;
        Intent i = new Intent(context, VideoPlayActivity.class);
        Bundle extras = prepareBundle(context, object);
        extras.putString("activity_title", getLocaler().getString(L.LABEL_DETAILS));
        i.putExtras(extras);
        
        String url = video.getAndroidUrl();

        if(!(url.startsWith("http") || url.startsWith("qmlink"))) {
            url = "http://" + url;
        }
        i.putExtra(QMBundleKeys.VIDEOS_URI, url);
        // NEW_TASK lets the player start from a context that is not an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        return i;
	}

	/**
	 * Videos open through the activity from getDetailIntent, never a fragment.
	 */
	@Override
	public QMFragment getDetailFragment(Context context, QMObject object) {
		return null;
	}

	@Override
	public Intent getMainViewIntent(Context context) {
		Intent i = new Intent(context, QMStandardListFragmentActivity.class);
		i.putExtras(prepareBundle(context));
		return i;
	}

	@Override
	public QMFragment getMainFragment(Bundle args) {
		Bundle bundle = prepareBundle(args);
        QMFragment frag = new QMStandardListFragment();
        frag.setArguments(bundle);
        return frag;
	}

	@Override
	public Intent getSearchIntent(Context context) {
		return null;
	}

	public void setVideoDAO(VideoDAO videoDAO) {
		this.mVideoDAO = videoDAO;
	}
	
	public static String getComponentName(){
		return COMPONENT_NAME;
	}
	
	public static String getComponentKey(){
		return COMPONENT_KEY;
	}

	@Override
	public ListAdapterLoaderHelper<QMCursorBaseAdapter2, Cursor> getLoaderHelper() {
		// Each call returns a new loader helper.
		return new CursorListLoaderHelperImpl2();
	}
	
	@Override
	public Cursor getListData(Context ctx) {
	    return mVideoDAO.getListingData();
	}
	
    @Override
    public QMCursorBaseAdapter2 getListAdapter(Context ctx, Cursor data) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        QMStyleSheet styleSheet = quickEvent.getStyleSheet();
        // The adapter gets the same DAO that produced the cursor.
        return new VideoWidgetCursorAdapter(ctx, data, quickEvent, styleSheet, mVideoDAO);
    }

    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor data) {
        // The video is read from the cursor row at position; id is not used.
        QMVideo video = mVideoDAO.init(data, position);
		return getOnListItemClickedIntent(context, video);
    }
    

    @Override
    public Fragment getOnListItemClickedFragment(Context context, int position, long id, Cursor data) {
        return null;
    }
    
    /**
     * Analytics are reported as soon as the intent is built, under the component name, key
     * "details:primary" and the video id.
     */
    public Intent getOnListItemClickedIntent(Context context, QMVideo video){
        Intent i = getDetailIntent(context, video);
        QMAnalyticsHelper analyticsHelper = getQMQuickEvent().getQMAnalyticsHelper();
        analyticsHelper.reportAnalyticsByKey(getName(), "details:primary", video.getObjectId());
        return i;
    }
    
	@Override
	public String getListHeaderMessage(Context ctx) {
		return "";
	}

	@Override
	public String getListTitle(Context ctx) {
		// The localized empty-list label, filled in with the component title.
		return getLocaler().getString(L.LABEL_EMPTY_VIDEOS, getTitle());
	}

	@Override
	public int getPlaceholderResourceId() {
		return R.drawable.bg_videos;
	}

	@Override
	public boolean providesOptionsMenu() {
		// The menu hooks below add no items and handle none, returning false.
		return true;
	}

    @Override
    public void getOnCreateOptionsMenu(Menu menu, MenuInflater menuInflater, Cursor data) {
    }
    
    @Override
    public boolean getOnOptionsItemSelected(Context ctx, MenuItem item, Cursor data) {
        return false;
    }
    
    @Override
    public boolean getRegisterForContextMenu(){
    	return false;
    }
    
    @Override
	public boolean getOnContextItemSelected(Context ctx, MenuItem item, Cursor data) {
		return false;
	}
    
    @Override
	public void getOnCreateContextMenu(Context ctx, ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo, Cursor data) {
	}

	@Override
	public QMStandardListProvider getListFragmentInterface() {
	    // The component itself answers every list request.
	    return this;
	}

	@Override
	public QMObject getDetailObject(String objectId){
		return mVideoDAO.init(objectId);
	}
	
	@Override
	public BeaconEvent getBeaconEvent(Context ctx, QMBeaconsComponent beaconComponent, String objectId, QMComponentNavigator componentNavigator) {
	    // Stays null, and is returned as null, unless messaging is enabled and the video exists
	    // and is active.
	    BeaconEvent event = null;
		QMVideo video = null;
	    if (beaconComponent != null && beaconComponent.isMessagingEnabled()){
	        try{
	            video = mVideoDAO.init(objectId);
	            if(video.exists() && video.isActive()){
	                // The navigator builds a deep-link URI for this component and video, which the
	                // alert opens with ACTION_VIEW.
	                Uri uri = componentNavigator.createDeepLinkUri(this, video.getObjectId());
	                Intent i = new Intent(Intent.ACTION_VIEW, uri);
	                i.addCategory("com.example.conferenceapp");
	                // The alert text is the localized video message with the title; the follow-up
	                // also names the component.
	                event = new BeaconEvent(i, "", getQMQuickEvent().getLocaler().getString(L.ALERT_VIDEO_MESSAGE, video.getTitle()));
	                event.setTargetObjectId(video.getObjectId());
	                String followup = getLocaler().getString(L.LABEL_VIDEO_FOLLOW_UP_MESSAGE, video.getTitle(), getName()); 
	                event.setFollowUpMessage(followup);
	            }
	        }finally{
	            // The finally block invalidates the video whether or not an event was built or an
	            // exception escaped; video is null only when init itself threw.
	            if(video != null)
	                video.invalidate();
	        }
	    }
		return event;
	}    
}
