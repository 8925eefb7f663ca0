package com.dralatix.core.conference.update.service;

import com.dralatix.core.networking.NetworkManagerException;

/**
 * The event server's data update calls; each blocks until the server answers.
 */
public interface DataUpdateNetworkHelper {

    /**
     * Asks the server whether the locale's data, the project package or the app version changed
     * since the saved vintages.
     */
    QMDataUpdateStatusCheckResponse checkStatus(String dataUpdateLocale) throws NetworkManagerException;

    /**
     * The rows changed since the locale's saved vintage, as the server's JSON:
     * {"vintage": serverTime, "delta": {"Table": [{"column": value, ...}, ...], ...}}.
     */
    String getDeltaDB(String dataUpdateLocale) throws NetworkManagerException;
}
