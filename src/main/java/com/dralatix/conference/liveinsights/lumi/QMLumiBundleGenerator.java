/*
 * Builds an Android Bundle that carries colors and a transparency flag from the stylesheet, the
 * joined session's identifiers, a background image path and localized UI strings, all under fixed
 * string keys. getLumiBundle fills one new Bundle in three steps: the image path, then the
 * stylesheet values and session data, then the translated strings. No key is written by more than
 * one step, so their order does not change the result. The constructor only stores its
 * dependencies, and each step is a protected method that a subclass can override.
 */
package com.dralatix.conference.liveinsights.lumi;

import android.content.Context;
import android.os.Bundle;

import com.lumi.reactor.api.objects.Session;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

public class QMLumiBundleGenerator {

	/**
	 * Keys for the session id, project id, session name and background image path; whoever reads
	 * the Bundle must use these exact strings.
	 */
	public static final String LUMI_JOINED_SESSION_ID = "lumiJoinedSessionId";
	public static final String LUMI_PROJECT_ID = "lumiProjectId";
	public static final String LUMI_SESSION_NAME = "lumiSessionName";
	public static final String BACKGROUND_IMAGE_PATH = "backgroundImagePath";

	private QMContext mQMContext;
	private Context mContext;
	private QMStyleSheet mStyleSheet;
	private Localer mlocaler;
	/**
	 * May be null, in which case addConfiguration writes none of the three session keys.
	 */
	private Session mJoinedSession;

	public QMLumiBundleGenerator(Context context, Localer localer, QMContext qmContext, QMStyleSheet styleSheet, Session joinedSession) {
		mlocaler = localer;
		mContext = context;
		mQMContext = qmContext;
		mStyleSheet = styleSheet;
		mJoinedSession = joinedSession;
	}

	/**
	 * Each call builds a fresh Bundle and reads the stylesheet, file path and localizer again, so
	 * the values reflect their state at call time.
	 */
	public Bundle getLumiBundle() {
		Bundle bundle = new Bundle();
		addImagePath(bundle);
		addConfiguration(bundle);
		addTranslatedStrings(bundle);
		return bundle;
	}

	protected void addConfiguration(Bundle bundle) {
		bundle.putInt("primaryRGBColor", mStyleSheet.getTitleColor());
		bundle.putInt("secondaryRGBColor", mStyleSheet.getSubtitleColor());
		bundle.putInt("tertiaryRGBColor", mStyleSheet.getBodyTextColor());
		bundle.putInt("backgroundColor", mStyleSheet.getBackgroundColor());
		bundle.putInt("barTintColor", mStyleSheet.getHeaderBarColor());
		bundle.putBoolean("useTransparentView", mStyleSheet.isThemeTransparent());

		// Without a joined session the session keys are simply absent, so a reader calling
		// Bundle.getInt on them gets its default, for example 0.
		if (mJoinedSession != null) {
			bundle.putInt(LUMI_JOINED_SESSION_ID, mJoinedSession.getSessionId());
			bundle.putInt(LUMI_PROJECT_ID, mJoinedSession.getProjectId());
			bundle.putString(LUMI_SESSION_NAME, mJoinedSession.getSessionName());
		}
	}

	/**
	 * Each key string equals its constant's own name, and its value is the localizer's text for
	 * the L constant of that name; for example key "BUTTON_SEND" holds
	 * mlocaler.getString(L.BUTTON_SEND).
	 */
	protected void addTranslatedStrings(Bundle bundle) {

		bundle.putString(BUTTON_CLEAR, mlocaler.getString(L.BUTTON_CLEAR));
		bundle.putString(BUTTON_SEND, mlocaler.getString(L.BUTTON_SEND));
		bundle.putString(LABEL_LUMI_BUTTON, mlocaler.getString(L.LABEL_LUMI_BUTTON));
		bundle.putString(LABEL_LUMI_DISCUSSIONS_LIST_TITLE, mlocaler.getString(L.LABEL_LUMI_DISCUSSIONS_LIST_TITLE));
		bundle.putString(LABEL_LUMI_POLL_CLOSED_TITLE, mlocaler.getString(L.LABEL_LUMI_POLL_CLOSED_TITLE));
		bundle.putString(LABEL_LUMI_POLL_OPEN_TITLE, mlocaler.getString(L.LABEL_LUMI_POLL_OPEN_TITLE));
		bundle.putString(LABEL_LUMI_POLL_RESULTS_TITLE, mlocaler.getString(L.LABEL_LUMI_POLL_RESULTS_TITLE));
		bundle.putString(ALERT_SENDING, mlocaler.getString(L.ALERT_SENDING));
		bundle.putString(LABEL_LUMI_SHARE_YOUR_THOUGHTS, mlocaler.getString(L.LABEL_LUMI_SHARE_YOUR_THOUGHTS));
		bundle.putString(LABEL_LUMI_POLL_CLOSED_INSTRUCTIONS, mlocaler.getString(L.LABEL_LUMI_POLL_CLOSED_INSTRUCTIONS));
		bundle.putString(LABEL_LUMI_POLL_OPEN_INSTRUCTIONS, mlocaler.getString(L.LABEL_LUMI_POLL_OPEN_INSTRUCTIONS));
		bundle.putString(LABEL_LUMI_EMPTY_DISCUSSIONS_LIST_TITLE, mlocaler.getString(L.LABEL_LUMI_EMPTY_DISCUSSIONS_LIST_TITLE));
		bundle.putString(LABEL_LUMI_EMPTY_DISCUSSIONS_LIST_MESSAGE, mlocaler.getString(L.LABEL_LUMI_EMPTY_DISCUSSIONS_LIST_MESSAGE));
		bundle.putString(LABEL_LUMI_EMPTY_DISCUSSION_BOARD_TITLE, mlocaler.getString(L.LABEL_LUMI_EMPTY_DISCUSSION_BOARD_TITLE));
		bundle.putString(LABEL_LUMI_EMPTY_DISCUSSION_BOARD_MESSAGE, mlocaler.getString(L.LABEL_LUMI_EMPTY_DISCUSSION_BOARD_MESSAGE));
		bundle.putString(ALERT_LUMI_DISCUSSION_SENT_MESSAGE, mlocaler.getString(L.ALERT_LUMI_DISCUSSION_SENT_MESSAGE));
		bundle.putString(ALERT_CONNECTION_ERROR_MESSAGE, mlocaler.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));

	}

	/**
	 * Builds a new file manager for each call and resolves the stylesheet's main background name
	 * inside the Artifacts storage folder; whatever path comes back is stored unchanged under
	 * BACKGROUND_IMAGE_PATH.
	 */
	protected void addImagePath(Bundle bundle) {
		QMFileManager fileManager = new QMFileManagerCore(mContext);
		String imagePath = fileManager.getFilePath(mQMContext, QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts, mStyleSheet.getMainBackground());
		bundle.putString(BACKGROUND_IMAGE_PATH, imagePath);
	}


	/**
	 * Keys for the translated strings, each equal to its field name; they are static but not
	 * final, so reassigning one changes the key that every instance writes.
	 */
	public static String BUTTON_CLEAR = "BUTTON_CLEAR", BUTTON_SEND = "BUTTON_SEND", LABEL_LUMI_BUTTON = "LABEL_LUMI_BUTTON", LABEL_LUMI_DISCUSSIONS_LIST_TITLE = "LABEL_LUMI_DISCUSSIONS_LIST_TITLE",
			LABEL_LUMI_POLL_CLOSED_TITLE = "LABEL_LUMI_POLL_CLOSED_TITLE", LABEL_LUMI_POLL_OPEN_TITLE = "LABEL_LUMI_POLL_OPEN_TITLE", LABEL_LUMI_POLL_RESULTS_TITLE = "LABEL_LUMI_POLL_RESULTS_TITLE",
			ALERT_SENDING = "ALERT_SENDING", LABEL_LUMI_SHARE_YOUR_THOUGHTS = "LABEL_LUMI_SHARE_YOUR_THOUGHTS",
			LABEL_LUMI_POLL_OPEN_INSTRUCTIONS = "LABEL_LUMI_POLL_OPEN_INSTRUCTIONS", LABEL_LUMI_POLL_CLOSED_INSTRUCTIONS = "LABEL_LUMI_POLL_CLOSED_INSTRUCTIONS",
			LABEL_LUMI_EMPTY_DISCUSSION_BOARD_MESSAGE = "LABEL_LUMI_EMPTY_DISCUSSION_BOARD_MESSAGE", LABEL_LUMI_EMPTY_DISCUSSION_BOARD_TITLE = "LABEL_LUMI_EMPTY_DISCUSSION_BOARD_TITLE",
			LABEL_LUMI_EMPTY_DISCUSSIONS_LIST_MESSAGE = "LABEL_LUMI_EMPTY_DISCUSSIONS_LIST_MESSAGE", LABEL_LUMI_EMPTY_DISCUSSIONS_LIST_TITLE = "LABEL_LUMI_EMPTY_DISCUSSIONS_LIST_TITLE",
			ALERT_LUMI_DISCUSSION_SENT_MESSAGE = "ALERT_LUMI_DISCUSSION_SENT_MESSAGE", ALERT_CONNECTION_ERROR_MESSAGE = "ALERT_CONNECTION_ERROR_MESSAGE";

}
