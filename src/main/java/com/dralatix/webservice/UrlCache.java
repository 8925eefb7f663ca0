/*
 * Keeps a process-wide map from a URL to its downloaded offline copy, filled asynchronously.
 * registerCache starts a download into a file named by hashing the URL, and the completion
 * callback records the file once it arrives. getLocalHtml then turns a recorded file that still
 * exists into a file URL that can be loaded.
 */
package com.dralatix.webservice;

import android.content.Context;

import com.dralatix.core.QMContext;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.log.QL;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.TextEncryptionUtility;
import com.dralatix.utility.TextUtility;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches URLs to local static html files, downloaded through the
 * QMQuickEvent file downloader, and keeps a bounded map from url to the
 * downloaded file.
 */
public class UrlCache {

    /**
     * Size limit for cacheEntries; a put beyond this limit triggers one removal.
     */
    private static int CACHE_CAPACITY = 10;

    private static final UrlCache cacheInstance = new UrlCache();
    private Map<String, File> cacheEntries = new HashMap<String, File>();

    public static UrlCache getInstance() {
        return cacheInstance;
    }

    private UrlCache() {
    }

    public void registerCache(Context ctx, String url, QMContext qmContext,
            QMQuickEvent qe, QMFileManager fileManager) {
        if (url != null) {
            // generateHash joins the iteration count, a random salt and the hash with colons, so
            // the file name differs on each call, even for the same URL.
            String hashName = TextEncryptionUtility.generateHash(url);
            File cacheFile = fileManager.getFile(qmContext,
                    QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.WebsiteOfflineCache, hashName);
            // perform localize of the file through the fileDownloader
            try {
                qe.getFileDownloader().downloadFile(ctx, getOnFileDownloadCompleteCallback(url),
                        url, cacheFile.getPath(), "saveWebSiteToLocalHtmL");
            } catch (Exception e) {
                // A failure to start the download is only logged and no entry is added, so
                // getLocalHtml returns an empty string for this URL.
                QL.tag(qmContext, "Error saving cache to: "
                        + cacheFile.getPath() + " from url: "
                        + TextUtility.removeCRLF(url));
            }
        }
    }

    /**
     * Returns an empty string, not null, when the URL is unknown or its file no longer exists.
     */
    public String getLocalHtml(String url) {
        String toReturn = null;
        if (cacheEntries == null) {
            toReturn = null;
        } else {
            File linkFile = cacheEntries.get(url);
            if (linkFile != null && linkFile.exists()) {
                toReturn = "file:///" + linkFile.getPath();
            } else {
                toReturn = "";
            }
        }
        return toReturn;
    }

    protected QMCallback<File> getOnFileDownloadCompleteCallback(final String url) {
        return new QMCallback<File>() {

            @Override
            public void done(File object, Exception exception) {
                // A null file, as from a failed download, leaves the map unchanged.
                if (object != null) {
                    cacheEntries.put(url, object);
                    if (cacheEntries.size() > CACHE_CAPACITY) {
                        // Removes whichever key the HashMap iterator yields first; that order is
                        // not insertion order.
                        cacheEntries.remove(cacheEntries.entrySet().iterator()
                                .next().getKey());
                    }
                }
            }
        };
    }

}
