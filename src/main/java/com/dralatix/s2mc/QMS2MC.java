package com.dralatix.s2mc;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.upgrade.AppUpgradeImpl;

import java.io.IOException;

/**
 * A server-to-mobile command carried by a push: its command name and the app it is for.
 */
public class QMS2MC {

    private final Bundle mExtras;

    public QMS2MC(Bundle extras, Context context) {
        mExtras = extras;
    }

    public String getCommand() {
        // Null when the push carries no command.
        return mExtras.getString("command");
    }

    public void wipe(AppUpgradeImpl appUpgrade) {
        try {
            // An IOException is logged under the push's app id and not rethrown, so the caller
            // can't tell the wipe failed.
            appUpgrade.wipe();
        } catch (IOException e) {
            QL.with(new QMContext(mExtras.getString("appId")), this).e("Wipe failed", e);
        }
    }
}
