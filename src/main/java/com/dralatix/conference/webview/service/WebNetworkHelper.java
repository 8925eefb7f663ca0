package com.dralatix.conference.webview.service;

import com.dralatix.core.networking.NetworkManagerException;

import java.util.Map;

/**
 * The web view component's network calls.
 */
public interface WebNetworkHelper {

    /**
     * The response headers of a HEAD request of the URL.
     */
    Map<String, String> getHTTPHead(String url) throws NetworkManagerException;
}
