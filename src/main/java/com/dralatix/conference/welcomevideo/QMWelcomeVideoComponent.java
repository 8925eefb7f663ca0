/*
 * Builds the intent that plays a welcome video in VideoPlayActivity and records, for each
 * attendee, whether it was seen. setup stores the context, and onPostSetup caches the URL from
 * getUrl. getMainViewIntent passes that URL, or the bundled raw resource when the URL is empty.
 * isVideoValid uses the stored context, so setup must run before it. The seen flag is kept in the
 * event shared preferences under a key that includes the attendee id.
 */
package com.dralatix.conference.welcomevideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.common.VideoPlayActivity;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextUtility;

public class QMWelcomeVideoComponent extends
QMComponentBase {
	private static final String COMPONENT_KEY = "welcome-video";
	private static final String COMPONENT_NAME = "Welcome Video";
	
	public static final String SP_HAS_VIEWED_EVENT_INTRO_VIDEO = "hasViewedEventIntroVideo";
	private static final String INTRO_VIDEO = "intro_video";
	private static final String RAW = "raw";
	
	/**
	 * Set in onPostSetup; null or empty means there is no remote video, and the raw resource is
	 * used.
	 */
	private String mVideoUrl;
	/**
	 * isVideoValid reads this, so it is null until setup runs.
	 */
	private Context mContext;
	
	public QMWelcomeVideoComponent(Context ctx, QMQuickEvent qmQuickEvent) {
		super(ctx, qmQuickEvent);
	}
	
	public static String getComponentName() {
		return COMPONENT_NAME;
	}
	
	public static String getComponentKey() {
		return COMPONENT_KEY;
	}

	@Override
	public void setup(Context context) {
		mContext = context;
	}

	@Override
	public void onPostSetup(Context context) {
		super.onPostSetup(context);
		mVideoUrl = getUrl();
	}

	@Override
	public void tearDown() {

	}
	
	@Override
	public void refresh() {
		//not needed for Intro Video
	}

	@Override
	public void refresh(QMCallback callback) {
		//not needed for Intro Video
	}
	
	@Override
	public Intent getDetailIntent(Context context, QMObject qmObject) {
		return null;
	}

	@Override
	public QMFragment getDetailFragment(Context context, QMObject qmObject) {
		return null;
	}

	@Override
	public Intent getMainViewIntent(Context context) {
		Intent myIntent = new Intent(context, VideoPlayActivity.class);
		myIntent.putExtra("component_id", getComponentId());
		myIntent.putExtra("snapEventAppId", getQMQuickEvent().getAppId());
		myIntent.putExtra("videoAllowRotation", true);
		// Replaced at the next check when the URL is empty, and the extra then holds an int
		// resource id instead of a String.
		myIntent.putExtra(QMBundleKeys.VIDEOS_URI, mVideoUrl);
		myIntent.putExtra("videoAllowDevicePlayer", true);
		// fall back to the video bundled as a raw resource
		if (TextUtility.isEmpty(mVideoUrl)) {
			myIntent.putExtra(QMBundleKeys.VIDEOS_URI, getEmbeddedVideoURL(context));
		}
		return myIntent;
	}
	
	@Override
	public QMFragment getMainFragment(Bundle bundle) {
		return null;
	}
	
	@Override
	public Intent getSearchIntent(Context context) {
		return null;
	}
	
	public boolean getUserHasSeenIntroVideo() {
		// For attendee id 42 the key is "hasViewedEventIntroVideo_42", so each attendee on the
		// device has a separate flag.
		return getQMQuickEvent().getEventSharedPreferences().getBooleanValue(
						SP_HAS_VIEWED_EVENT_INTRO_VIDEO + "_" + getQMQuickEvent().getQMUserManager().getUserAttendeeId());
	}
	
	public void setUserHasSeenIntroVideo(boolean hasSeenVideo) {
		getQMQuickEvent().getEventSharedPreferences().setBooleanValue(
				SP_HAS_VIEWED_EVENT_INTRO_VIDEO + "_" + getQMQuickEvent().getQMUserManager().getUserAttendeeId(),
				hasSeenVideo);
	}
	
	public boolean isVideoValid () {
		// True when a remote URL is set or a raw resource named intro_video exists; getIdentifier
		// returns 0 when no such resource exists.
		return !TextUtility.isEmpty(mVideoUrl) || getEmbeddedVideoURL(mContext) != 0;
	}
	
	private int getEmbeddedVideoURL (Context context) {
		// Looks the resource up by name and type within the app's own package.
		return context.getResources().
			    getIdentifier(INTRO_VIDEO, RAW, context.getPackageName());
	}
}
