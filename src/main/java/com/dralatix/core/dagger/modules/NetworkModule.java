/*
 * Supplies the networking bindings: an OkHttp-backed Retrofit client with a disk cache, the
 * Retrofit log level, the cache network helper, the trusted-domain manager and the
 * NetworkManagerInterface binding. Its constructor takes runtime values (the logger level provider
 * and the trusted domain list), so the module must be constructed by hand and passed to the
 * component builder. The list is handed to each new NetworkTrustedDomainManagerImpl.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;
import android.util.Log;

import com.dralatix.core.networking.NetworkManagerCachingRetrofit;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.core.networking.NetworkManagerLogLevel;
import com.dralatix.core.networking.NetworkManagerRetrofit;
import com.dralatix.core.networking.NetworkTrustedDomainManager;
import com.dralatix.core.networking.NetworkTrustedDomainManagerImpl;
import com.dralatix.core.tools.log.QMLoggerLevelProvider;
import com.dralatix.quickstart.configuration.CacheNetworkHelper;
import com.dralatix.quickstart.configuration.CacheNetworkHelperImpl;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;

@dagger.Module
public class NetworkModule {
    private List<String> trustedDomains;
    private QMLoggerLevelProvider mLoggerLevelProvider;

    public NetworkModule(QMLoggerLevelProvider loggerLevelProvider, List<String> trustedDomains){
        mLoggerLevelProvider = loggerLevelProvider;
        this.trustedDomains = trustedDomains;
    }

    /**
     * The cache size is 256 * 1024 * 1024 = 268,435,456 bytes (256 MiB), kept under the app cache
     * directory. If anything in the try fails, the error is logged and the client is still
     * returned. It then has neither the cache nor the 30-second connect timeout, because both are
     * set inside the try.
     */
    @Provides
    Client provideClientInterface(Context context) {
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            File httpCacheDir = new File(context.getApplicationContext().getCacheDir(), "retrofit-cache");
            if(!httpCacheDir.exists())
                httpCacheDir.mkdirs();
            Cache cache = new Cache(httpCacheDir, 256 * 1024 * 1024);
            okHttpClient.setCache(cache);
            okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.e(NetworkModule.class.getName(), "Failed to create the HTTP response cache.");
        }
        return new OkClient(okHttpClient);
    }

    @Provides
    NetworkManagerLogLevel provideLogLevel() {
        NetworkManagerLogLevel networkManagerLogLevel = new NetworkManagerLogLevel();
        // Any positive level turns on full Retrofit logging and anything else turns it off; for
        // example, 2 gives FULL and 0 gives NONE.
        networkManagerLogLevel.setLogLevel(mLoggerLevelProvider.getLogLevel() > 0 ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE);
        return networkManagerLogLevel;
    }

    @Provides
    CacheNetworkHelper providesCacheNetworkHelper(Context context, NetworkManagerRetrofit networkManagerRetrofit) {
        return new CacheNetworkHelperImpl(context, networkManagerRetrofit);
    }

    @Provides
    NetworkTrustedDomainManager providesNetworkTrustedDomainManager(){
        return new NetworkTrustedDomainManagerImpl(trustedDomains);
    }

    /**
     * Binds the interface to the caching Retrofit implementation, which must itself be obtainable
     * from the graph.
     */
    @Provides
    NetworkManagerInterface providesNetworkManager(NetworkManagerCachingRetrofit networkManagerCachingRetrofit){
        return networkManagerCachingRetrofit;
    }
}
