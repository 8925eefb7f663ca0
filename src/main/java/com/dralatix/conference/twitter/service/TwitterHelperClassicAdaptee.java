/*
 * Adapts TwitterHelperClassic to TwitterHelper. Inherited public methods already match most of the
 * interface, and these overrides forward the rest, passing a null callback or renaming
 * requireLogin.
 */
package com.dralatix.conference.twitter.service;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The component's {@link TwitterHelper}: {@link TwitterHelperClassic} behind the helper's names.
 */
public class TwitterHelperClassicAdaptee extends TwitterHelperClassic implements TwitterHelper {

    public TwitterHelperClassicAdaptee(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    @Override
    public void showPostDialog(Context context, String message) {
        // With no callback, the caller learns of the outcome only through the toast.
        showPostDialog(context, message, null);
    }

    @Override
    public void showLoginDialog(Context context, Bundle extras) {
        showLoginDialog(context, extras, null);
    }

    @Override
    public boolean isLoginRequired() {
        return requireLogin();
    }
}
