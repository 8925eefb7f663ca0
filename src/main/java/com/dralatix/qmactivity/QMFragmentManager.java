package com.dralatix.qmactivity;

import android.support.v4.app.DialogFragment;

/**
 * What a screen offers its fragments and dialogs: showing a dialog, going back a step, and
 * titling the bar after the content fragment.
 */
public interface QMFragmentManager {

    void launchDialog(DialogFragment dialogFrag, String tag);

    /**
     * Pops the content fragment's back stack, or closes the screen when there is nothing to pop.
     */
    void requestReturnToPreviousState();

    /**
     * Sets the bar's title after the fragment now showing as content.
     */
    void updateActivityTitle();
}
