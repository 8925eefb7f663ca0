/*
 * Shows one info booth in a web view. The booth is loaded from the "ID" argument. If it has a URL,
 * that URL is loaded; otherwise its HTML content is rendered using the style sheet's body text and
 * link colours. setupFragment sets the component field that bindContents reads to load the booth,
 * and it installs a link handler that sends every navigation out of this web view. While
 * registered on the event bus, the fragment passes file download events to the base class. It
 * invalidates the booth when destroyed.
 */
package com.dralatix.conference.infobooths.view.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dralatix.conference.infobooths.QMInfoBoothsComponent;
import com.dralatix.conference.infobooths.model.QMInfoBooth;
import com.dralatix.conference.webview.QMWebViewComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.download.event.QMOnFileDownloadCompleteEvent;
import com.dralatix.core.tools.download.event.QMOnFileDownloadProgressUpdateEvent;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.qmactivity.QMWebFragment;
import com.dralatix.qmactivity.QMWebViewClient;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.QMWebViewBundleBuilder;
import com.dralatix.utility.QMWebViewBundleBuilderImpl;
import com.dralatix.utility.TextUtility;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class InfoBoothDetailsWebFragment extends QMWebFragment {

	/**
	 * 
	 * method: newInstance()
	 * class:  InfoBoothDetailsWebFragment
	 * @param args
	 * @return InfoBoothDetailsWebFragment
	 */
	public static InfoBoothDetailsWebFragment newInstance(Bundle args) {
		// The arguments are expected to carry the booth's "ID" as a long, which bindContents
		// reads. They may also carry "fragmentIgnoreBackground", which styleViews checks.
		InfoBoothDetailsWebFragment frag = new InfoBoothDetailsWebFragment();
		frag.setArguments(args);
		return frag;
	}

    /**
     * Created in setupFragment and reused for each navigation that is handed to the in-app web
     * view component.
     */
    protected QMWebViewBundleBuilder mWebViewBundleBuilder;
    protected QMInfoBooth mDetailObject;
    protected QMInfoBoothsComponent mQPInfoBoothsComponent;
    /**
     * Created lazily and then reused, so that repeated styleViews calls load into one target that
     * stays referenced by this field.
     */
    protected Target mTarget;

    /*
	    (non-Javadoc)
	    @see com.dralatix.qmactivity.QMWebFragment#setupFragment(android.view.View)
	*/
    @Override
    protected void setupFragment(View view) {
        super.setupFragment(view);
        mWebViewBundleBuilder = new QMWebViewBundleBuilderImpl();
        mQPInfoBoothsComponent = (QMInfoBoothsComponent) qmComponent;
        webView.setWebViewClient(new QMWebViewClient(mContext) {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {

                // WebView.HitTestResult.UNKNOWN_TYPE is 0, so a positive type means the navigation
                // started from a tapped element such as a link. Web schemes go to the device
                // browser; any other scheme, such as mailto: or tel:, goes to an ACTION_VIEW
                // intent.
                if (view.getHitTestResult() != null && view.getHitTestResult().getType() > 0) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        ActivityUtility.openInDeviceBrowser(mContext, url);

                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }

                } else {
                    // With no hit-test type, the URL is reopened in the app's web view component,
                    // loaded from the web with zoom and JavaScript on, after this fragment asks to
                    // return to its previous state.
                    requestReturnToPreviousState();
                    Bundle bundle = mWebViewBundleBuilder.launchInDefaultBrowser(false).loadFromWeb(true).enableZooming(true).enableJavaScript(true).url(url).build();
                    QMWebViewComponent qpWebComp = (QMWebViewComponent) qmQuickEvent.getQMComponentsByKey().get(QMWebViewComponent.getComponentKey());
                    Intent webIntent = qpWebComp.getMainViewIntent(mContext);
                    webIntent.putExtras(bundle);
                    startActivity(webIntent);
                }
                // Returning true in every branch means this web view never loads the requested URL
                // itself.
                return true;
            }
        });
	}

	/*
	    (non-Javadoc)
	    @see com.dralatix.qmactivity.QMWebFragment#bindContents()
	*/
    @Override
    protected void bindContents() {
        // The booth is looked up by ID only on the first bind; later binds reuse the loaded
        // object.
        if (mDetailObject == null) {
            long iBoothId = getArguments().getLong("ID");
            mDetailObject = mQPInfoBoothsComponent.getInfoBoothDAO().init(iBoothId);
        }
        String url = mDetailObject.getInfoBoothUrl();
        // The cache key is the booth URL, which may be empty or null when the booth only has HTML
        // content.
        cacheKey = url;

        if (!TextUtils.isEmpty(url)) {
            loadUrlInWebview(webView, url);
            setWebviewClientToHandleUrlClicksToStayInApp();
        } else {
            String html = mDetailObject.getContent();
            if (!TextUtils.isEmpty(html)) {
                // The fifth argument is true only when the content has no literal "<html>" tag.
                // For example, "<p>Hi</p>" passes true and "<html><body>…" passes false. The check
                // is case-sensitive, so "<HTML>" also yields true.
                TextUtility.setTextInWebView(webView, html, styleSheet.toHexString(styleSheet.getBodyTextColor()), styleSheet.toHexString(styleSheet.getURLLinksColor()), !html.contains("<html>"), false);
            }

            // The click handler is set even when the content is empty and nothing was rendered.
            setWebviewClientToHandleUrlClicksToOpenInDeviceBrowser();
        }
	}

	/*
	    (non-Javadoc)
	    @see com.dralatix.qmactivity.QMWebFragment#styleViews()
	*/
    @Override
    protected void styleViews() {
        WebSettings settings = webView.getSettings();
        // The cast truncates the style's float size, so 14.7 becomes a minimum of 14.
        settings.setMinimumFontSize((int) styleSheet.getDefaultTextSize());
        // we check for the ignore background, otherwise load the main background for transparent themes
        if (getArguments() != null && getArguments().getBoolean("fragmentIgnoreBackground", false)) {
            mView.setBackgroundResource(R.drawable.bg_transparent_normal);
        } else {
            // Only transparent themes load the main background image from the artifacts folder.
            // The image is delivered asynchronously to the shared target.
            if (styleSheet.isThemeTransparent()) {
                QMFileManager qmFileManager = new QMFileManagerCore(mContext);
                String backgroundImage = qmFileManager.getCompleteFilePath(qmContext, QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts, getStyleSheet().getMainBackground());
                qmQuickEvent.getQPicContext().with(mContext).load(backgroundImage).into(getTransparentBackgroundQPicTarget());
            }
        }


    }



    /*
	    (non-Javadoc)
	    @see com.dralatix.qmactivity.QMFragment#getAnalyticsViewKey()
	*/
    @Override
    protected String getAnalyticsViewKey() {
        return "details:primary";
    }

    /*
	    (non-Javadoc)
	    @see com.dralatix.qmactivity.QMFragment#getAnalyticsParams()
	*/
    @Override
    public String[] getAnalyticsParams() {
        // Requires bindContents to have loaded the booth first. The result holds exactly one
        // value, the booth's object ID.
        String objectId = mDetailObject.getObjectId();
        String[] eventsAnalytics = {objectId};
        return eventsAnalytics;
    }

    @Override
    protected String getWebViewFileDownloadTagId(String path) {
        // The path is ignored, so every download from one booth shares a tag. For example, a
        // component name "Info Booths" with booth ID 42 gives "InfoBooths42".
        return QMInfoBoothsComponent.getComponentName().replaceAll(" ", "") + mDetailObject.getId();
    }

    /* (non-Javadoc)
     * @see com.dralatix.qmactivity.QMWebFragment#onFileDownloadProgressUpdate(com.dralatix.core.tools.download.event.QMOnFileDownloadProgressUpdateEvent)
     */
    @Override
    @Subscribe
    public void onFileDownloadProgressUpdate(QMOnFileDownloadProgressUpdateEvent e){
        // The override exists to carry @Subscribe so the bus delivers progress events here; the
        // work is done by the base handler.
        super.onFileDownloadProgressUpdate(e);
    }
    /* (non-Javadoc)
     * @see com.dralatix.qmactivity.QMWebFragment#onFileDownloadComplete(com.dralatix.core.tools.download.event.QMOnFileDownloadCompleteEvent)
     */
    @Override
    @Subscribe
    public void onFileDownloadComplete(QMOnFileDownloadCompleteEvent e){
        super.onFileDownloadComplete(e);
    }
    @Override
    protected void registerBusStops() {
        // Pairs with unregisterBusStops; both use the same singleton bus instance.
        QMEventBus.getInstance().register(this);
    }
    @Override
    protected void unregisterBusStops() {
        QMEventBus.getInstance().unregister(this);
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The booth is null if bindContents never ran, so it is only invalidated when it was
        // loaded.
        if (mDetailObject != null){
            mDetailObject.invalidate();
        }
    }

    @Override
    protected Target getTransparentBackgroundQPicTarget() {
        if (mTarget == null){
            mTarget = new Target(){

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The loaded bitmap is wrapped, tinted with the info booth filter colour, and
                    // set as the view background. A failed load leaves the background unchanged.
                    Drawable blurredBackgroundDrawable = new BitmapDrawable(mContext.getResources(),bitmap);
                    BitmapDrawableUtility.styleDrawable(blurredBackgroundDrawable, getResources().getColor(R.color.info_booth_transparent_background_filter));
                    mView.setBackgroundDrawable(blurredBackgroundDrawable);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
        }
        return mTarget;
    }

}
