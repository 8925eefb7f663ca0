package com.dralatix.core.networking;

/**
 * Knows the domains the event trusts, the ones that may be sent the user's credentials.
 */
public interface NetworkTrustedDomainManager {

    /**
     * True when the URL's host is a trusted domain or a subdomain of one.
     */
    boolean isTrustedDomainWithURL(String url);
}
