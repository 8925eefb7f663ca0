package com.dralatix.conference.social.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.dralatix.conference.social.model.QMSocialStatusObject;

import java.util.Map;

/**
 * Reads the social status of a list's rows from the server, off the main thread, each time it is
 * started.
 */
public class QMSocialListLoader extends AsyncTaskLoader<Map<String, QMSocialStatusObject>> {

    private final QMSocialListLoaderHelper mHelper;
    private final QMSocialListLoaderProvider mProvider;

    public QMSocialListLoader(Context context, QMSocialListLoaderHelper helper, QMSocialListLoaderProvider provider) {
        super(context);
        mHelper = helper;
        mProvider = provider;
    }

    @Override
    protected void onStartLoading() {
        // No result is kept between starts, so each start, such as coming back to the screen, asks
        // the server again.
        forceLoad();
    }

    @Override
    public Map<String, QMSocialStatusObject> loadInBackground() {
        // A failed read returns the kept statuses unchanged rather than an error; the map holds
        // every status kept for the component, not only these rows.
        return mProvider.getSocialComponent().getNetworkHelper()
                .initSocialStatusForObjects(mProvider.getTargetComponentName(), mHelper.getObjectIds());
    }
}
