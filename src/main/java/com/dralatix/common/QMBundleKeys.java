package com.dralatix.common;

/**
 * Names of the extras that screens and services hand each other.
 */
public class QMBundleKeys {
    public static final String STARTUP_SEQUENCE_STEP_NAME = "startupSequenceStepName";
    /**
     * In a cached request's callback broadcast: how sending it went, a WEBSERVICE_CACHE_SEND_STATUS name.
     */
    public static final String WEBSERVICE_REQUEST_BUNDLE_RETRY_STATUS = "webserviceRequestBundleRetryStatus";
    public static final String DIALOG_TITLE = "dialogTitle";
    public static final String DIALOG_MESSAGE = "dialogMessage";
    public static final String DIALOG_POSITIVE_BUTTON = "dialogPositiveButton";
    public static final String DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton";
}
