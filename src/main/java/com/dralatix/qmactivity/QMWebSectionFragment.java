/*
 * Shows web content below a section header. The header's title comes from the "activity_title"
 * argument and is drawn in the style sheet's subtitle colour at the default text size plus 3.
 * Clicked links are routed by scheme: mailto opens an email composer, tel opens the dialer, http
 * and https open the device browser, and other schemes go to QMWebViewClient. The options menu is
 * rebuilt each time a page starts loading, and the fragment does not report itself as active to
 * analytics.
 */
package com.dralatix.qmactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dralatix.conference13.R;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

public class QMWebSectionFragment extends QMWebFragment {

    public static QMWebSectionFragment newInstance(Bundle b){
        QMWebSectionFragment f = new QMWebSectionFragment();
        f.setArguments(b);
        return f;
    }

    protected View mSectionHeader;

    @Override
    protected int getFragmentLayout() {
        return R.layout.qmwebview_info_fragment;
    }

    @Override
    protected void setupFragment(View mRootView) {
        super.setupFragment(mRootView);
        mSectionHeader = mRootView.findViewById(R.id.qmWebViewHeaderSection);
    }

    @Override
    protected void bindContents(){
        super.bindContents();
        // Needs non-null arguments; a missing key gives a null title.
        String activityTitle = getArguments().getString("activity_title");
        QMStyleSheet qmStyleSheet = getStyleSheet();
        // Example: a default text size of 14 gives a 17-unit header title.
        TextUtility.setSectionHeaderView(
                mSectionHeader,
                activityTitle,
                qmStyleSheet.getSubtitleColor(),
                qmStyleSheet.getDefaultTextSize() + 3,
                0,
                0);
    }

    @Override
    protected void styleViews() {
    }

    @Override
    public boolean shouldReportFragmentIsActiveAnalytics(){
        return false;
    }

    @Override
    protected void setWebviewClientToHandleUrlClicksToStayInApp() {
        webView.setWebViewClient(new QMWebViewClient(mContext) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto:")) {
                    // MailTo.parse splits the URL into recipient, subject and body for the
                    // composer.
                    MailTo mt = MailTo.parse(url);
                    Intent emailIntent = ActivityUtility.getEmailComposerIntent(
                            mContext,
                            mt.getTo(),
                            mt.getSubject(),
                            mt.getBody()
                    );
                    startActivity(emailIntent);
                } else if (url.startsWith("tel:")) {
                    Uri telLink = Uri.parse(url);
                    ActivityUtility.dialNumber(mContext, telLink);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    ActivityUtility.openInDeviceBrowser(mContext, url);
                } else {
                    // Other schemes, such as qmlink, fall back to the base client's navigator or
                    // view-intent handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Mail, phone and web URLs are handled by an outside intent, so the web view never
                // navigates itself for them.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Rebuilds the menu on every new page so menu items can follow the current page.
                invalidateOptionsMenu();
            }
        });
    }
}
