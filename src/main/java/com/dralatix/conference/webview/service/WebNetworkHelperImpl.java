/*
 * Sends a HEAD request to the URL with HttpURLConnection and returns the response headers, one
 * value per name. A status of 400 or more and any I/O failure both surface as
 * NetworkManagerException. The connection is disconnected on every path.
 */
package com.dralatix.conference.webview.service;

import com.dralatix.core.networking.NetworkManagerException;
import com.dralatix.core.networking.NetworkManagerInterface;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks a web server for a page's headers with a HEAD request; the network manager speaks only RPC
 * and file downloads, so the request is made here.
 */
public class WebNetworkHelperImpl implements WebNetworkHelper {

    /**
     * Neither argument is kept.
     */
    public WebNetworkHelperImpl(QMQuickEvent quickEvent, NetworkManagerInterface networkManager) {
    }

    @Override
    public Map<String, String> getHTTPHead(String url) throws NetworkManagerException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("HEAD");
                // Reading the status sends the request; HttpURLConnection follows same-protocol
                // redirects by default, so this is the final response's status.
                int status = connection.getResponseCode();
                if (status >= 400) {
                    throw new NetworkManagerException("HEAD " + url + " answered " + status, status);
                }
                Map<String, String> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    // HttpURLConnection lists the status line under a null key; it is skipped, and
                    // so is any name with an empty value list.
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        // Only the first value of a repeated header, such as two Set-Cookie lines,
                        // is kept.
                        headers.put(header.getKey(), header.getValue().get(0));
                    }
                }
                return headers;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // A malformed URL is also an IOException, so it lands here too, with the cause
            // attached.
            throw new NetworkManagerException("HEAD " + url + " failed", e);
        }
    }
}
