package com.dralatix.utility.picasso;

import android.content.Context;

import com.dralatix.core.networking.NetworkTrustedDomainManager;
import com.dralatix.core.networking.QMNetworkHelper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;

/**
 * The image downloader of an event's image loader: images come through the event's client
 * (QMNetworkHelper.createClient), which sends the event's authentication headers to its trusted
 * domains only, and its disk cache.
 */
public class SecureOkHttpDownloader extends OkHttpDownloader {

    public SecureOkHttpDownloader(Context context, OkHttpClient client, NetworkTrustedDomainManager trustedDomainManager,
                                  QMNetworkHelper networkHelper) {
        // The client passed in does the downloading, so the headers and cache depend on how that
        // client was built.
        super(client);
    }
}
