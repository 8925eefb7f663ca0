package com.dralatix.common;

/**
 * Names of the extras that screens and services hand each other.
 */
public class QMBundleKeys {
    public static final String STARTUP_SEQUENCE_STEP_NAME = "startupSequenceStepName";
    /**
     * In a cached request's callback broadcast: how sending it went, a WEBSERVICE_CACHE_SEND_STATUS name.
     */
    public static final String WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS = "webserviceRequestBundleRetryStatus";
    public static final String DIALOG_TITLE = "dialogTitle";
    public static final String DIALOG_MESSAGE = "dialogMessage";
    public static final String DIALOG_POSITIVE_BUTTON = "dialogPositiveButton";
    public static final String DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton";
    /**
     * A web screen's page address.
     */
    public static final String QM_WEBVIEW_URL = "qmWebviewUrl";
    /**
     * A web screen's HTML, shown when it has no address.
     */
    public static final String QM_WEBVIEW_CONTENT = "qmWebviewContent";
    public static final String QM_WEBVIEW_ENABLE_ZOOMING = "qmWebviewEnableZooming";
    public static final String QM_WEBVIEW_ENABLE_JAVASCRIPT = "qmWebviewEnableJavaScript";
    public static final String QM_WEBVIEW_HIDE_VIEW = "qmWebviewHideView";
    public static final String QM_WEBVIEW_LAUNCH_IN_DEFAULT_BROWSER = "qmWebviewLaunchInDefaultBrowser";
    public static final String QM_WEBVIEW_LOAD_FROM_WEB = "qmWebviewLoadFromWeb";
    public static final String QM_WEBVIEW_REPORT_ANALYTICS = "qmWebviewReportAnalytics";
    public static final String QM_WEBVIEW_SHOW_NAVIGATION = "qmWebviewShowNavigation";
    public static final String QM_WEBVIEW_FILE_DOWNLOAD_MIME_TYPE = "qmWebviewFileDownloadMimeType";
    /**
     * Present in a web screen's arguments when its pages end a single sign-on log on, whose result
     * it reads from their cookies.
     */
    public static final String SSO_LOGON_PARSE_COOKIE = "ssoLogonParseCookie";
    /**
     * In a single sign-on screen's result: the user's name and the token to log on with.
     */
    public static final String SSO_QM_NAME = "ssoQmName";
    public static final String SSO_QM_TOKEN = "ssoQmToken";
    /**
     * The video a video screen plays: its address (String) or its raw resource id (int).
     */
    public static final String VIDEOS_URI = "videosUri";
    /**
     * True when the container's language screen is opened by the start-up step.
     */
    public static final String CONTAINER_LANGUAGE_SELECTION_STARTUP_EVENT = "containerLanguageSelectionStartupEvent";
    /**
     * The Twitter user logged in on this device, for a tweet's details.
     */
    public static final String TWITTER_SCREEN_NAME = "twitterScreenName";
    /**
     * True when the Twitter log in goes back to the screen before it once done.
     */
    public static final String TWITTER_REQUEST_RETURN_TO_PREVIOUS = "twitterRequestReturnToPrevious";
    /**
     * A comment screen's text (a draft, or the comment being edited) and the id of the comment
     * being edited.
     */
    public static final String SOCIAL_COMMENT_CONTENT = "socialCommentContent";
    public static final String SOCIAL_COMMENT_ID = "socialCommentId";
}
