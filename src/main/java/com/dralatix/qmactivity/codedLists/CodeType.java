package com.dralatix.qmactivity.codedLists;

/**
 * How a code that unlocks content is entered: typed as a PIN only, or typed or scanned as a QR
 * code. A configuration names it by its name ("PIN", "PIN_OR_QR").
 */
public enum CodeType {
    /**
     * A configuration names these by name, so renaming one breaks configurations that use it.
     */
    PIN,
    PIN_OR_QR
}
