package com.dralatix.common;

/**
 * Names of the extras that screens and services hand each other.
 */
public class QMBundleKeys {
    public static final String STARTUP_SEQUENCE_STEP_NAME = "startupSequenceStepName";
}
