/*
 * Wraps one Picasso instance per QPic object, built lazily by with() with a failure-logging
 * listener and a downloader backed by an OkHttp client that has an on-disk response cache. Callers
 * must call with() before any load or cancelRequest, because those use PICASSO_SINGLETON and the
 * context that with() stores. Each load switches its request to Picasso's offline policy when the
 * device reports no connection, so images then come only from the cache.
 */
package com.dralatix.utility.picasso;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dralatix.core.QMContext;
import com.dralatix.core.networking.NetworkTrustedDomainManager;
import com.dralatix.core.networking.QMNetworkHelper;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.ActivityUtility;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class QPic {

    /**
     * Bounds for the disk cache; calculateDiskCacheSize clamps its 2% estimate into this range.
     */
    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024; // 50MB
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB

    private static final String PICASSO_CACHE_QM = "picasso-cache-qm";
    private static final String TAG = "QPic";
    private static final QMContext LOGGING_CONTEXT = new QMContext();

    /**
     * Held per QPic object, not statically, and null until the first with() call.
     */
    private Picasso PICASSO_SINGLETON;
    private Context context;

    QPic() {
        // Instantiable from within the package only
    }

    /**
     * Stores the context on every call but builds Picasso only on the first call, so a
     * trusted-domain manager or event passed in later is not applied.
     */
    QPic with(Context ctx, NetworkTrustedDomainManager networkTrustedDomainManager, QMQuickEvent quickEvent) {
        context = ctx;
        if (PICASSO_SINGLETON == null) {
            Picasso.Builder builder = new Picasso.Builder(context);
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    QL.with(LOGGING_CONTEXT, this).key(TAG).e("Picasso error: " + uri.toString(), exception);
                }
            });
            // Downloads go through SecureOkHttpDownloader, which receives the trusted-domain
            // manager, instead of Picasso's default downloader.
            SecureOkHttpDownloader secureOkHttpDownloader = new SecureOkHttpDownloader(context, createClient(context, quickEvent),
                    networkTrustedDomainManager, new QMNetworkHelper());
            builder.downloader(secureOkHttpDownloader);
            PICASSO_SINGLETON = builder.build();
            PICASSO_SINGLETON.setDebugging(false);
        }

        return this;
    }

    private OkHttpClient createClient(Context context, QMQuickEvent quickEvent) {
        OkHttpClient client = QMNetworkHelper.createClient(quickEvent);
        File cacheDir = createDefaultCacheDir(context);
        long size = calculateDiskCacheSize(cacheDir);
        // The disk cache lets requests set to the offline policy in load() be answered from
        // earlier responses.
        client.setCache(new Cache(cacheDir, size));
        return client;
    }


    public RequestCreator load(String stringValue) {
        // Picasso's load(String) throws on an empty path, so empty or null input is replaced by
        // "/" and a request is still created.
        String url = TextUtils.isEmpty(stringValue) ? "/" : stringValue;
        boolean isOnline = ActivityUtility.isOnline(context);
        RequestCreator requestCreator = PICASSO_SINGLETON.load(url);
        if (!isOnline) {
            requestCreator = requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
        }
        return requestCreator;
    }

    public RequestCreator load(Uri uri) {
        boolean isOnline = ActivityUtility.isOnline(context);
        RequestCreator requestCreator = PICASSO_SINGLETON.load(uri);
        if (!isOnline) {
            requestCreator = requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
        }
        return requestCreator;
    }

    public RequestCreator load(int resId) {
        boolean isOnline = ActivityUtility.isOnline(context);
        RequestCreator requestCreator = PICASSO_SINGLETON.load(resId);
        if (!isOnline) {
            requestCreator = requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
        }
        return requestCreator;
    }

    public void cancelRequest(ImageView imageView) {
        PICASSO_SINGLETON.cancelRequest(imageView);
    }


    private File createDefaultCacheDir(Context context) {
        // Uses the application context's cache directory, so the folder does not depend on which
        // context was passed in.
        File cache = new File(context.getApplicationContext().getCacheDir(), PICASSO_CACHE_QM);
        if (!cache.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * For example, 16 GB of total space gives about 327 MB at 2%, which is clamped down to 50 MB;
     * 100 MB of total space gives 2 MB, which is raised to 5 MB. If StatFs throws, the size stays
     * at the 5 MB minimum.
     */
    private long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            //noinspection deprecation
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            // Target 2% of the total space.
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

}
