/*
 * Intercepts every URL load in a WebView and hands it off instead of navigating in place. The
 * constructor injects the component navigator from the application's Dagger component, so it is
 * ready once construction ends. URLs starting with "qmlink" open through the navigator; any other
 * URL goes to an ACTION_VIEW intent. Because it always returns true, the WebView itself never
 * loads a clicked URL.
 */
package com.dralatix.qmactivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralatix.core.conference.navigation.QMComponentNavigator;
import com.dralatix.core.dagger.components.QMApplicationComponent;
import com.dralatix.quickstart.configuration.AppComponentAccessor;

import javax.inject.Inject;

public class QMWebViewClient extends WebViewClient {

    private Context mContext;

    @Inject
    QMComponentNavigator componentNavigator;

    public QMWebViewClient(Context context) {
        // Kept so navigator links open with the context passed at construction, not the WebView's
        // own context.
        mContext = context;

        // Inject
        AppComponentAccessor appComponentAccessor = new AppComponentAccessor(mContext);
        QMApplicationComponent appComponent = appComponentAccessor.getAppComponent();
        appComponent.inject(this);
    }
    public QMComponentNavigator getComponentNavigator() {
        return componentNavigator;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // in-app component links are handled by the navigator
        if (url.startsWith("qmlink")) {
            getComponentNavigator().open(mContext, Uri.parse(url));
        } else {
            // Any scheme is passed to whichever installed app claims it.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                view.getContext().startActivity(i);
            } catch (ActivityNotFoundException e) {
                // No installed app handles the link's scheme; the page stays as it is.
            }
        }
        return true;
    }
}
