package com.dralatix.core.conference.update.service;

import com.dralatix.core.networking.NetworkManagerException;

/**
 * Asks the event server for the key that its full database download is encrypted with.
 */
public interface DatabaseEncryptionNetworkHelper {

    /**
     * Blocks until the server answers; declared to throw NetworkManagerException, so callers must
     * handle it.
     */
    String getDatabaseKey(String locale) throws NetworkManagerException;
}
