package com.dralatix.quickstart.configuration;

import com.dralatix.core.conference.update.service.DataUpdateNetworkHelper;
import com.dralatix.core.tools.download.FileDownloader;
import com.dralatix.core.tools.qplog.QMRPCLogBuilder;

/**
 * Gives the network pieces of an event that a data update uses.
 */
public interface QMBasicNetworkHelperProvider {

    /**
     * The helper a data update fetches the event's data through.
     */
    DataUpdateNetworkHelper getDataUpdateNetworkHelper();

    FileDownloader getFileDownloader();

    QMRPCLogBuilder getRPCLogBuilder();
}
