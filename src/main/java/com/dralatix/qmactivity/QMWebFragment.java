/*
 * Shows a WebView that either loads a remote URL, renders an HTML string passed in the arguments,
 * or hands the URL to an outside browser or document viewer. initData reads the arguments and runs
 * injection, then initUI restores any saved URL and runs setupFragment, styleViews and
 * bindContents in that order; setMenuVisibility runs bindContents again later. bindContents picks
 * the source and, unless launching outside, swaps in the in-app WebViewClient, whose link handling
 * sends every navigation back through loadUrlInWebview. loadUrlInWebview handles special schemes,
 * adds auth headers for trusted domains and falls back to UrlCache HTML when offline. Downloads go
 * from the DownloadListener to downloadFile and FileDownloader, and event-bus callbacks tie
 * progress and completion back to the view by a tag built from mUrlToLoad.
 */
package com.dralatix.qmactivity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.analytics.QMAnalyticsHelper;
import com.dralatix.conference.facebook.QMFacebookComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.core.networking.QMNetworkHelper;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.download.FileDownloader;
import com.dralatix.core.tools.download.event.QMOnFileDownloadCompleteEvent;
import com.dralatix.core.tools.download.event.QMOnFileDownloadProgressUpdateEvent;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.IOUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.webservice.UrlCache;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 *
 * QMWebFragment: Implements a fragment that shows a Web View containing either a target URL behaviour or a predefined HTML content.
 *
 * The following Bundle Keys can be passed as arguments to this Fragment by the instantiating Activity
 *
 *     QMBundleKeys.QM_WEBVIEW_CONTENT = String
 *     QMBundleKeys.QM_WEBVIEW_ENABLE_ZOOMING = Boolean
 *     QMBundleKeys.QM_WEBVIEW_HIDE_VIEW = Boolean
 *     QMBundleKeys.QM_WEBVIEW_LAUNCH_IN_DEFAULT_BROWSER = Boolean
 *     QMBundleKeys.QM_WEBVIEW_LOAD_FROM_WEB = Boolean
 *     QMBundleKeys.QM_WEBVIEW_REPORT_ANALYTICS = Boolean
 *     QMBundleKeys.QM_WEBVIEW_SHOW_NAVIGATION = Boolean
 *     QMBundleKeys.QM_WEBVIEW_URL = String
 *
 *
 */

public class QMWebFragment extends QMFragment {

    /**
     * Log key used by the page clients when they log navigation, load errors and SSL errors.
     */
    public static String WEB_LOG_TAG = "WebView";
    /**
     * Key under which onSaveInstanceState stores mUrlToLoad so that initUI can read it back after
     * recreation.
     */
    private static final String STATE_CURRENT_URL = "currentUrl";
    protected QMAnalyticsHelper mAnalyticsHelper;
    /**
     * The last URL loaded while online. It is set in loadUrlInWebview and restored from saved
     * state, and once non-empty bindContents loads it before anything in the arguments. It is also
     * the source of the download tag and of the analytics parameters.
     */
    protected String mUrlToLoad;
    /**
     * Mime type of the most recent download started from the page, kept across recreation together
     * with mUrlToLoad.
     */
    protected String mMimeTypeOfUrlToLoad;
    protected WebView webView;
    private Bundle bundle;
    /**
     * The content string that bindContents chose to load from the web. UrlCache registers and
     * looks up offline HTML under this key, not under the http-prefixed URL, and link clicks
     * inside the page reuse the same key.
     */
    protected String cacheKey;
    /**
     * Decides whether onCreateOptionsMenu inflates the back, forward and refresh menu.
     * bindContents reads it from the arguments, and any online load then forces it to true.
     */
    protected boolean mShowNavigation = false;
    protected boolean mShouldReportAnalytics = false;
    private View mWebViewProgressBarLayout;
    private ProgressBar mWebViewProgressBarForDownloading;
    QMFileManager qmFileManager;
    private UrlCache urlCache;

    /**
     * Becomes true after the first onPageFinished. From the second finished page on, the root view
     * gets a white background.
     */
    private boolean hasLoaded = false;

    @Inject
    QMComponentNavigator mComponentNavigator;

    /**
     * Arguments are required: onCreate and initData write to and read from this bundle directly.
     */
    public static QMWebFragment newInstance(Bundle bundle) {
        QMWebFragment f = new QMWebFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes into the arguments bundle itself, so the fragment must have been created with
        // non-null arguments.
        getArguments().putBoolean("fragmentIgnoreBackground", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Kept as a field so that bindContents and getContent can read the same arguments later.
        bundle = getArguments();
        mShouldReportAnalytics = bundle.getBoolean(QMBundleKeys.QM_WEBVIEW_REPORT_ANALYTICS,false);
        mAnalyticsHelper = getQMQuickEvent().getQMAnalyticsHelper();

        qmFileManager = new QMFileManagerCore(mContext);

        // Injection fills mComponentNavigator, which handleUrlProtocols needs for qmlink: URLs.
        getQMQuickEvent().getQuickEventComponent().inject(this);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // Restoring the URL before bindContents runs makes a recreated fragment reload the last
        // page the user reached rather than the initial argument.
        if (savedInstanceState != null){
            mUrlToLoad = savedInstanceState.getString(STATE_CURRENT_URL);
            mMimeTypeOfUrlToLoad = savedInstanceState.getString(QMBundleKeys.QM_WEBVIEW_FILE_DOWNLOAD_MIME_TYPE);
        }

        // setupFragment must run first: styleViews and bindContents both use webView, which is
        // looked up there.
        setupFragment(mView);
        styleViews();
        bindContents();
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.qmwebview;
    }

    @Override
    public void setMenuVisibility (boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Binds the content again each time the fragment becomes the visible menu owner. The null
        // check skips calls that arrive before setupFragment has found the WebView.
        if (menuVisible && webView != null) {
            bindContents();
        }
    }

    @Override
    protected void setupFragment(View view) {
        super.setupFragment(view);

        webView = (WebView) view.findViewById(R.id.qmWebViewWebView);

        mWebViewProgressBarLayout = view.findViewById(R.id.webViewProgressBarLayout);
        mWebViewProgressBarForDownloading = (ProgressBar)view.findViewById(R.id.webViewProgressBarDeterminate);

        // Drives the loading bar: it is shown on every progress callback and hidden once progress
        // reaches 100.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                setLoadingProgressBarVisible(true);
                setProgressBarStatus(progress);

                //Make the bar disappear after URL is loaded
                if (progress >= 100) {
                    setLoadingProgressBarVisible(false);
                }
            }
        });

        // Default client that opens clicked links outside the app. bindContents replaces it with
        // the in-app client in both of its non-browser branches, so it stays only when the content
        // is launched outside or the empty view returns early.
        setWebviewClientToHandleUrlClicksToOpenInDeviceBrowser();
        //Scrollbars overlay the content
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        enableJavascriptForWebView(true);
        urlCache = UrlCache.getInstance();
    }

    @Override
    protected void bindContents() {
        super.bindContents();

        // Every flag stays false when there are no arguments.
        boolean shouldLaunchInDeviceBrowser=false, shouldLoadFromWeb=false, shouldEnableZooming=false, isHideWebview = false;

        String contentToLoad;
        if(bundle != null) {
            shouldLaunchInDeviceBrowser = bundle.getBoolean(QMBundleKeys.QM_WEBVIEW_LAUNCH_IN_DEFAULT_BROWSER,shouldLoadFromWeb);
            shouldLoadFromWeb = bundle.getBoolean(QMBundleKeys.QM_WEBVIEW_LOAD_FROM_WEB,shouldLoadFromWeb);
            shouldEnableZooming = bundle.getBoolean(QMBundleKeys.QM_WEBVIEW_ENABLE_ZOOMING,shouldEnableZooming);
            mShowNavigation = bundle.getBoolean(QMBundleKeys.QM_WEBVIEW_SHOW_NAVIGATION, false);
            isHideWebview = bundle.getBoolean(QMBundleKeys.QM_WEBVIEW_HIDE_VIEW, false);
        }

        if (isHideWebview) {
            webView.setVisibility(View.GONE);
        }

        // Source order: first a previously loaded mUrlToLoad, then the argument URL or component
        // URL if getUrl accepts it, and last the QM_WEBVIEW_CONTENT string. For example, an
        // argument URL given as a bare host without a scheme fails getUrl's pattern and yields
        // null, so getContent is used instead.
        if (!TextUtility.isEmpty(mUrlToLoad)) {
            contentToLoad = mUrlToLoad;
            shouldLoadFromWeb = true;
        } else {
            // The "contentToLoad" might be a url if the client did not indicate that it should be
            // loaded from the web
            contentToLoad = getUrl(qmComponent, bundle);
            if (contentToLoad != null) {
                shouldLoadFromWeb = true;
            } else {
                contentToLoad = getContent();
            }
        }

        // if the item clicked does not have any content, the Facebook component shows an empty view instead
        if (TextUtils.isEmpty(contentToLoad)) {
            QL.with(qmQuickEvent.getQMContext(), this).w("No URL or content provided to the webview.");

            if (TextUtils.equals(qmComponent.getKey(), QMFacebookComponent.getComponentKey())) {
                TextUtility.setViewVisibility(webView, View.GONE);
                View mEmptyDetailsView = mView.findViewById(R.id.emptyDetailsView);
                if (mEmptyDetailsView != null ) {
                    ImageView iconImageView = (ImageView) mEmptyDetailsView.findViewById(com.lumi.sdkui.R.id.background_icon_imageView);
                    TextView titleTextView = (TextView) mEmptyDetailsView.findViewById(R.id.title_textView);
                    TextView subtitleTextView = (TextView) mEmptyDetailsView.findViewById(R.id.subtitle_textView);
                    iconImageView.setVisibility(View.GONE);

                    // The title is drawn two units larger than the default text size and in bold,
                    // and the subtitle at the default size, both in the body text color.
                    TextUtility.setTextStyle(titleTextView, styleSheet.getDefaultTextSize() + 2, styleSheet.getBodyTextColor(), Typeface.BOLD);
                    TextUtility.setTextStyle(subtitleTextView, styleSheet.getDefaultTextSize(), styleSheet.getBodyTextColor(), Typeface.NORMAL);
                    TextUtility.setText(titleTextView, qmComponent.getName());
                    TextUtility.setText(subtitleTextView,localer.getString(L.ALERT_COMMUNITY_NO_FACEBOOK));
                    mEmptyDetailsView.setBackgroundColor(styleSheet.getBackgroundColor());
                }

                // Runs outside the null check above, so it is reached even if the layout has no
                // emptyDetailsView.
                TextUtility.setViewVisibility(mEmptyDetailsView, View.VISIBLE);
                return;
            }
        }

        // Launching outside leaves the WebView client unchanged and hands the content to
        // launchInDeviceBrowser.
        if (shouldLaunchInDeviceBrowser) {
            launchInDeviceBrowser(contentToLoad);
        } else {
            if (shouldLoadFromWeb) {
                ActivityUtility.isOnlineForAction(mContext);
                setWebviewClientToHandleUrlClicksToStayInApp();
                // Must be set before loadUrlInWebview, which registers or reads the offline cache
                // under this key.
                cacheKey = contentToLoad;
                loadUrlInWebview(webView, contentToLoad);

            } else {
                setWebviewClientToHandleUrlClicksToStayInApp();
                // Renders the string as HTML, passing the stylesheet's body and link colors as hex
                // strings. The bar is hidden directly afterwards.
                TextUtility.setTextInWebView(webView, contentToLoad, styleSheet.toHexString(styleSheet.getBodyTextColor()), styleSheet.toHexString(styleSheet.getURLLinksColor()));
                setLoadingProgressBarVisible(false);
            }
            // Zoom settings are applied only on the two in-app paths, after the load has been
            // started.
            if(shouldEnableZooming) {
                enableZooming();
            }
        }
    }

    @Override
    protected void styleViews() {

        WebSettings ws = webView.getSettings();
        // The WebView's minimum font size follows the stylesheet default, truncated to an int.
        ws.setMinimumFontSize((int) styleSheet.getDefaultTextSize());

        // With a transparent theme, the main background image is loaded from the Artifacts storage
        // folder and delivered asynchronously to the Target below.
        if (styleSheet.isThemeTransparent()) {
            QMFileManager fileManager = new QMFileManagerCore(mContext);

            String imagePath = fileManager.getCompleteFilePath(qmContext,
                    QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts,
                    getStyleSheet().getMainBackground());
            qmQuickEvent.getQPicContext().with(mContext)
                    .load(imagePath)
                    .into(getTransparentBackgroundQPicTarget());
        }

    }

    /**
     * The Target is created once and kept in mTarget. Picasso holds only a weak reference to
     * targets, so a field reference keeps the callback alive until the bitmap arrives.
     */
    protected Target getTransparentBackgroundQPicTarget() {
        if (mTarget == null) {
            mTarget = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The loaded bitmap is wrapped, tinted with bg_webview_filter through
                    // styleDrawable, and set as the root background. A failed load leaves the
                    // background as it was.
                    Drawable blurredBackgroundDrawable = new BitmapDrawable(mContext.getResources(), bitmap);

                    BitmapDrawableUtility.styleDrawable(blurredBackgroundDrawable, getResources().getColor(R.color.bg_webview_filter));
                    mView.setBackgroundDrawable(blurredBackgroundDrawable);
                }
            };
        }
        return mTarget;
    }

    /*
     * Helpers
     */
    protected static String getUrl(QMComponent component, Bundle bundle) {
        // The argument key takes precedence whenever it is present, even with an empty value. The
        // component URL is used only when the key is absent and the URL is non-empty.
        String value = null;
        if (bundle != null && bundle.containsKey(QMBundleKeys.QM_WEBVIEW_URL)) {
            value = bundle.getString(QMBundleKeys.QM_WEBVIEW_URL);
        } else if (component != null && !TextUtils.isEmpty(component.getUrl())) {
            value = component.getUrl();
        }
        // If the url/content is something other than an url, treat it as content
        if(value != null && !value.trim().matches("((https?):(//)+[\\w\\d:#@%/;$()~_?\\+-=\\\\.&!]+)")) {
            value = null;
        }
        return value;
    }

    protected String getContent() {
        // Reads only the content key; getUrl never looks at it.
        String value = null;
        if (bundle != null && bundle.containsKey(QMBundleKeys.QM_WEBVIEW_CONTENT)) {
            value = bundle.getString(QMBundleKeys.QM_WEBVIEW_CONTENT);
        }

        // If the content is an url, it is not treated as content
        if(value != null && value.trim().matches("((https?):(//)+[\\w\\d:#@%/;$()~_?\\+-=\\\\.&!]+)")) {
            // URL-shaped content is discarded rather than shown as text. Because getUrl does not
            // read this key, such a value is dropped entirely.
            value = null;
        }
        return value;
    }

    public static Map<String, String> getAuthHeaders(QMQuickEvent quickEvent, String url) {
        // Returns an empty map when quickEvent is null or the trusted-domain manager rejects the
        // URL. For trusted URLs it adds an Authorization header built by QMNetworkHelper from the
        // app id and two fixed strings, plus a User-Agent header.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // For trusted domains, set authentication header
        if ((quickEvent != null) && quickEvent.getQuickEventComponent().getTrustedDomainManager().isTrustedDomainWithURL(url) ) {
            QMNetworkHelper qmNetworkHelper = new QMNetworkHelper();
            qmNetworkHelper.setUserAgent("Android");
            try {
                String authorizationHeader = qmNetworkHelper.getAuthenticationHeader(quickEvent.getQMContext().getAppId(),
                        "YOUR_AUTHENTICATION_KEY",
                        "AES");
                extraHeaders.put("Authorization", authorizationHeader);
            } catch (Exception e) {
            }
            extraHeaders.put("User-Agent", "Android");

        }
        return extraHeaders;
    }

    protected boolean handleUrlProtocols(String url) {
        // Returns true when the URL was consumed by starting another action, so the caller must
        // not load it: mailto opens the email composer with recipient, subject and body, tel opens
        // the dialer, and qmlink goes to the component navigator. A null URL or any other scheme
        // returns false.
        boolean handled = false;
        if (url != null) {
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                Intent emailIntent = ActivityUtility.getEmailComposerIntent(mContext, mt.getTo(), mt.getSubject(), mt.getBody());
                startActivity(emailIntent);
                handled = true;
            } else if (url.startsWith("tel:")) {
                Uri phoneUri = Uri.parse(url);
                ActivityUtility.dialNumber(mContext,phoneUri);
                handled = true;
            } else if (url.startsWith("qmlink:")) {
                mComponentNavigator.open(mContext, Uri.parse(url));
                handled = true;
            }
        }
        return handled;
    }

    /*
    * Prefixes the url with http:// when it has no scheme.
    * Also sets the UserAgent string for twitter and linkedin.
    * If the user is not online at the time the URL is being loaded, load from the cache instead
    */
    protected void loadUrlInWebview(WebView webView, String url) {
        // Special schemes are handled first, and only URLs that handleUrlProtocols leaves alone
        // reach the WebView.
        if (url != null && !handleUrlProtocols(url)) {
            if (!url.contains("http") && !url.startsWith("qmlink")) {
                url = "http://" + url;
            }

            // URLs containing either of these two lowercased keywords get a fixed user-agent
            // string and DOM storage. Both settings stay on the WebView for every later load.
            if (TextUtility.toLower(url).contains("twitter") || TextUtility.toLower(url).contains("linkedin")) {
                webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 3.0; en-us; Xoom Build/HRI39) AppleWebKit/534.13 (KHTML, like Gecko) Version/4.0 Safari/534.13");
                webView.getSettings().setDomStorageEnabled(true);
            }

            // Online: remember the URL for state, downloads and analytics, attach the download
            // listener, load with any auth headers, turn on the navigation menu and register the
            // cache for cacheKey. Offline: load the locally cached HTML for cacheKey and leave
            // mUrlToLoad unchanged.
            if(ActivityUtility.isOnlineForAction(mContext)) {
                mUrlToLoad = url;

                webView.setDownloadListener(getFileDownloadListener());
                Map<String, String> extraHeaders = getAuthHeaders(qmQuickEvent, url);
                webView.loadUrl(url, extraHeaders);
                mShowNavigation = true;
                invalidateOptionsMenu();

                urlCache.registerCache(mContext, cacheKey, qmContext, qmQuickEvent, qmFileManager);
            } else {
                webView.loadUrl(urlCache.getLocalHtml(cacheKey));
            }
        }
    }

    private void launchInDeviceBrowser(String url){
        // Asks to return to the previous state before the content leaves the app.
        requestReturnToPreviousState();

        // The PDF check is a case-insensitive suffix test on the URL. Matching URLs open in a
        // document-viewer intent, and everything else goes to the device browser.
        if (TextUtility.toLower(url).endsWith(".pdf")){
            Intent docViewer = ActivityUtility.getOpenDocumentIntentWithUrl(mContext,
                    qmQuickEvent.getQMContext(),
                    url);
            startActivity(docViewer);


        } else {
            ActivityUtility.openInDeviceBrowser(mContext, url);
        }
    }

    private void enableZooming() {
        // Enables pinch zoom with the built-in controls while hiding the on-screen zoom buttons.
        // The wide viewport together with overview mode starts the page fitted to the screen
        // width.
        WebSettings setting = webView.getSettings();
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        setting.setLoadWithOverviewMode(true);  // Zoom out if the content width is greater than the width of the viewport
        setting.setUseWideViewPort(true);
    }

    protected void setWebviewClientToHandleUrlClicksToStayInApp(){
        /*
         * Overriding shouldOverrideUrlLoading() gives us control over whether the event goes through to the WebView or not.
         */
        webView.setWebViewClient(new QMWebViewClient(mContext) {

            /*
             * Handles user input clicking on a URL in the web view
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /*
                 * A hit test result means the url is user initiated, as opposed to an automatic redirect upon load.
                 */
                if (view.getHitTestResult() != null && view.getHitTestResult().getType() > 0) {
                    // A positive hit-test type means a recognized element was touched, since
                    // UNKNOWN_TYPE is 0. Such clicks handle mailto and tel here, and anything
                    // else, qmlink included, reaches handleUrlProtocols through loadUrlInWebview.
                    if (url.startsWith("mailto:")){
                        MailTo mt = MailTo.parse(url);
                        Intent emailIntent = ActivityUtility.getEmailComposerIntent(mContext, mt.getTo(), mt.getSubject(), mt.getBody());
                        startActivity(emailIntent);

                    } else if(url.startsWith("tel:")) {
                        Uri phoneUri = Uri.parse(url);
                        ActivityUtility.dialNumber(mContext, phoneUri);
                    } else {
                        loadUrlInWebview(view, url);
                    }
                } else {
                    // With no hit-test result, as on redirects, the URL is loaded and the
                    // navigation is logged.
                    loadUrlInWebview(view, url);

                    QL.with(qmQuickEvent.getQMContext(),QMWebFragment.this)
                            .key(WEB_LOG_TAG)
                            .d("Navigate to URL - " + url);

                }

                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Refreshing the menu lets onPrepareOptionsMenu update the back and forward states
                // as the history changes.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set fragment's OptionMenu when URL finished load
                invalidateOptionsMenu();
                // Render a blank (white) background if a page has already loaded once
                if(hasLoaded) {
                    mView.setBackgroundColor(Color.WHITE);
                }
                // Set after the background check, so the very first finished page keeps the themed
                // background.
                hasLoaded = true;
            };

            @Override
            public void onReceivedError(WebView view, int errorCode,
                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                String logString = String.format("Received Error to URL - errorCode = %s, url = %s, description = %s", String.valueOf(errorCode), failingUrl, description);

                QL.with(qmQuickEvent.getQMContext(),QMWebFragment.this)
                        .key(WEB_LOG_TAG)
                        .w(logString);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Logs the SSL error, then shows a dialog. Both of its buttons call
                // handler.cancel(), so the failing load does not continue whichever button is
                // pressed.
                String logString = String.format("SSL Received Error to URL - error = %s, url = %s", String.valueOf(error.getPrimaryError()), error.getUrl());

                QL.with(qmQuickEvent.getQMContext(),QMWebFragment.this)
                        .key(WEB_LOG_TAG)
                        .w(logString);

                ActivityUtility.getAlertDialogBuilder(mContext)
                        .setMessage(localer.getString(L.ALERT_WEBVIEW_SSL_ERROR))
                        .setPositiveButton(localer.getString(L.BUTTON_OK),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        handler.cancel();
                                    }
                                })
                        .setNegativeButton(localer.getString(L.BUTTON_CANCEL),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        handler.cancel();
                                    }
                                })
                        .show();
            }
        });
    }

    protected void setWebviewClientToHandleUrlClicksToOpenInDeviceBrowser(){
        // Client used for outside launching. It makes no hit-test distinction, so any URL that
        // handleUrlProtocols does not consume, redirects included, goes to an ACTION_VIEW intent.
        // When no app can open the URL, the failure is only logged.
        webView.setWebViewClient(new QMWebViewClient(mContext) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(!handleUrlProtocols(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        QL.with(qmQuickEvent.getQMContext(), QMWebFragment.this)
                                .key(WEB_LOG_TAG)
                                .w("No app available to open URL - " + url);
                    }
                }
                // Returning true keeps the WebView itself from loading the URL.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set fragment's OptionMenu when URL finished load
                invalidateOptionsMenu();
                if(hasLoaded) {
                    mView.setBackgroundColor(Color.WHITE);
                }
                hasLoaded = true;
            };
        });
    }

    @Override
    public boolean shouldReportFragmentIsActiveAnalytics() {
        return true;
    }

    @Override
    public String[] getAnalyticsParams() {
        // Before any online load this reports a single empty string; afterwards it reports the
        // component id and the current URL.
        return TextUtils.isEmpty(mUrlToLoad) ? new String[]{""} : new String[]{qmComponent.getComponentId(), mUrlToLoad};
    }

    /*
     * Open menu callbacks
     */

    protected void enableJavascriptForWebView(boolean flag) {
        WebSettings webSettings = webView.getSettings();
        // setupFragment calls this with true, so JavaScript is on for all content shown here.
        webSettings.setJavaScriptEnabled(flag);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu appears only when navigation was requested in the arguments or after the first
        // online load sets mShowNavigation.
        if (mShowNavigation)
            inflater.inflate(R.menu.menu_webview, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back and forward act only when the history allows it, refresh reloads the current page,
        // and any other item goes to the superclass.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.refresh:
                webView.reload();
                break;
            case R.id.webview_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                    invalidateOptionsMenu();
                }
                break;
            case R.id.webview_forward:
                if (webView.canGoForward()) {
                    webView.goForward();
                    invalidateOptionsMenu();
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Either item can be missing when the navigation menu was not inflated, hence the null
        // checks.
        MenuItem webviewBack = menu.findItem(R.id.webview_back);
        MenuItem webviewForward = menu.findItem(R.id.webview_forward);

        if (webviewBack != null) {
            webviewBack.setEnabled(webView.canGoBack());
        }
        if (webviewForward != null) {
            webviewForward.setEnabled(webView.canGoForward());
        }
    }

    //Handle document file downloads started from the web view.
    protected DownloadListener getFileDownloadListener() {
        // Only the URL and mime type are passed on; the user agent, content disposition and length
        // are not used.
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                       String contentDisposition, String mimetype,
                                       long contentLength) {
                QL.with(qmQuickEvent.getQMContext(),this).d("WebView file download started from primary method with mimetype " + mimetype);
                downloadFile(url,mimetype);
            }
        };
    }

    private void openExistingDocument(String path) {
        // Does nothing when the fragment is not attached, because startActivity needs an attached
        // fragment. A null intent and a missing viewer app both end in the same toast.
        if (isAdded()) {
            try {
                requestReturnToPreviousState();
                Intent intent = ActivityUtility.getOpenDocumentIntent(mContext, path);
                if (intent != null) {
                    startActivity(ActivityUtility.getOpenDocumentIntent(mContext, path));
                } else {
                    ActivityUtility.showShortToastMessage(mContext, localer.getString(L.ALERT_NO_APP_AVAILABLE_FOR_DOCUMENT));
                }
            } catch (ActivityNotFoundException e) {
                ActivityUtility.showShortToastMessage(mContext, localer.getString(L.ALERT_NO_APP_AVAILABLE_FOR_DOCUMENT));
            }
        }
    }

    protected void updateFileDownloadStatusView() {
        // Reads the progress for the tag of mUrlToLoad, not the tag of the file passed to
        // downloadFile. The view change is posted to the UI thread because this also runs from bus
        // callbacks. A progress of zero or more shows the bar at that value, and a negative one
        // hides the layout.
        FileDownloader fileDownloader = qmQuickEvent.getFileDownloader();
        final int progressOfDownload = fileDownloader.getDownloadFileProgress(getWebViewFileDownloadTagId(getWebViewLoadingUrl()));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressOfDownload >= 0) {
                    TextUtility.setViewVisibility(mWebViewProgressBarLayout, View.VISIBLE);
                    mWebViewProgressBarForDownloading.setProgress(progressOfDownload);
                } else {
                    TextUtility.setViewVisibility(mWebViewProgressBarLayout, View.GONE);
                }
            }
        });
    }

    protected File attemptToOpenDownloadedFile(String url) {
        // The download layout is shown first. If the document already exists locally, it is opened
        // and null is returned so that no download starts. Otherwise the target local path for the
        // URL is returned.
        TextUtility.setViewVisibility(mWebViewProgressBarLayout, View.VISIBLE);
        File file = IOUtility.isDocumentExistent(mContext, qmContext, url);
        File newFile;

        // open the downloaded file if it was already downloaded
        if (file != null) {
            openExistingDocument(file.getAbsolutePath());
            newFile = null;
        } else {
            newFile = new File(IOUtility.getFilePath(mContext, url));
        }

        return newFile;
    }

    protected synchronized void downloadFile(String url, String mimetype) {
        // synchronized on the fragment so that two download starts cannot interleave the check for
        // a running download with starting a new one.
        mMimeTypeOfUrlToLoad = mimetype;
        File fileDownloadPath = attemptToOpenDownloadedFile(url);
        if (fileDownloadPath != null) {
            FileDownloader fileDownloader = qmQuickEvent.getFileDownloader();

            // Example: a first tap on a document not yet stored reads a negative progress and
            // starts a download tagged with its URL. A second tap while that download runs reads a
            // progress of zero or more and only updates the view.
            int progressOfDownload = fileDownloader.getDownloadFileProgress(getWebViewFileDownloadTagId(url));
            if (progressOfDownload >= 0) {
                updateFileDownloadStatusView();
            } else {
                fileDownloader.downloadFile(mContext, url, fileDownloadPath.getAbsolutePath(), getWebViewFileDownloadTagId(url));
            }
        }
    }

    @Subscribe
    public void onFileDownloadProgressUpdate(QMOnFileDownloadProgressUpdateEvent event) {
        // Events count only when their tag equals the tag of mUrlToLoad. With the identity tag
        // below, that means the downloaded URL must equal the page URL, and all other events are
        // ignored.
        String downloadTag = getWebViewFileDownloadTagId(getWebViewLoadingUrl());
        if (!TextUtils.isEmpty(downloadTag) && downloadTag.equals(event.tag)) {
            updateFileDownloadStatusView();
        }
    }

    @Subscribe
    public void onFileDownloadComplete(QMOnFileDownloadCompleteEvent event) {
        String downloadTag = getWebViewFileDownloadTagId(getWebViewLoadingUrl());
        if (!TextUtils.isEmpty(downloadTag) && downloadTag.equals(event.tag)) {
            // Notify the user if the file could not be downloaded
            if (event.exception != null || !event.isSuccess) {
                if (event.exception != null) {
                    QL.with(qmQuickEvent.getQMContext(), this)
                            .key("WebView Download")
                            .e("Could not download file at id " + getWebViewLoadingUrl(), event.exception);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtility.showShortToastMessage(mContext,
                                localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
                    }
                });
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateFileDownloadStatusView();
                    // After a successful download, the file now exists and is opened. Otherwise
                    // only a target path is computed and discarded.
                    attemptToOpenDownloadedFile(getWebViewLoadingUrl());
                }
            });
        }
    }

    protected String getWebViewFileDownloadTagId(String url) {
        // The tag is the URL itself. downloadFile and both event handlers go through this method,
        // so the tags they compare stay consistent.
        return url;
    }

    protected String getWebViewLoadingUrl() {
        return mUrlToLoad;
    }

    protected String getWebViewLoadingUrlMimeType() {
        return mMimeTypeOfUrlToLoad;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only replaces the local reference, so values written after a null outState would not be
        // saved anywhere.
        if(outState == null)
            outState = new Bundle();

        // Both values are read back in initUI before bindContents runs.
        outState.putString(QMBundleKeys.QM_WEBVIEW_FILE_DOWNLOAD_MIME_TYPE, mMimeTypeOfUrlToLoad);
        outState.putString(STATE_CURRENT_URL, mUrlToLoad);
    }

    @Override
    protected void registerBusStops() {
        super.registerBusStops();
        // Registering with the shared bus lets the two @Subscribe download handlers receive
        // events. unregisterBusStops removes the subscription.
        QMEventBus.getInstance().register(this);
    }

    @Override
    protected void unregisterBusStops() {
        super.unregisterBusStops();
        QMEventBus.getInstance().unregister(this);
    }

    public WebView getWebViewInFragment() {
        return webView;
    }

    /*
     * Pause the WebView along with the fragment, and resume it in onResume
     */
    @Override
    public void onPause() {
        super.onPause();
        //Pause the WebView
        if(webView != null) {
            // Pausing the WebView together with the fragment stops the page's extra work while it
            // is hidden. onResume resumes it.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Resume the WebView
        if(webView != null) {
            webView.onResume();
        }
    }
}
