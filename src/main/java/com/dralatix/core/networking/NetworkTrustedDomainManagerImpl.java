package com.dralatix.core.networking;

import android.net.Uri;

import java.util.List;

/**
 * Trusted domains from the event's trustedDomains setting: a host is trusted when it is one of
 * them or ends with "." and one of them.
 */
public class NetworkTrustedDomainManagerImpl implements NetworkTrustedDomainManager {
    private final List<String> mTrustedDomains;

    public NetworkTrustedDomainManagerImpl(List<String> trustedDomains) {
        mTrustedDomains = trustedDomains;
    }

    @Override
    public boolean isTrustedDomainWithURL(String url) {
        // A URL with no host, such as a relative or unparsable one, is never trusted.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        // An empty list trusts nothing. Hosts compare in lower case because host names ignore
        // case.
        for (String domain : mTrustedDomains) {
            // The setting is a comma-separated list, so entries may carry spaces.
            domain = domain.trim().toLowerCase();
            // The "." prefix keeps notexample.com from matching example.com, while a.example.com
            // does match.
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
