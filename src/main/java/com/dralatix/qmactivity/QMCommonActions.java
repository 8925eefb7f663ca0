package com.dralatix.qmactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dralatix.conference13.R;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMLayout;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.utility.DrawableUtility;

/**
 * The work every screen shares, one instance for the application: reading its event and component
 * from its extras, the screen receiver's registration, search and backgrounds.
 */
public class QMCommonActions {

    /**
     * The extras key that names the event. QMFragment reads the same key from its arguments
     * through initQMQuickEvent and initQMComponent.
     */
    static final String EXTRA_APP_ID = "snapEventAppId";
    /**
     * The component's id within that event, looked up in getQMComponentsById.
     */
    static final String EXTRA_COMPONENT_ID = "component_id";

    /**
     * Registers the screen receiver for the activity's life, and makes the event the bundle names
     * the current one when it is one of the container's events.
     */
    public void initActivity(Bundle bundle, Activity activity, BroadcastReceiver screenReceiver,
            QMMultiEventManager multiEventManager) {
        // Screen on and screen off both go to the one receiver. It stays registered until
        // onDestroy unregisters it for the same activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        activity.registerReceiver(screenReceiver, filter);

        if (bundle != null) {
            String appId = bundle.getString(EXTRA_APP_ID);
            QMQuickEvent quickEvent = multiEventManager.getQuickEvent(appId);
            // A container event is never made current. An id that names no event leaves the
            // current event as it was.
            if (quickEvent != null && !quickEvent.isContainer()) {
                multiEventManager.setCurrentQuickEventId(appId);
            }
        }
    }

    /**
     * The event named by "snapEventAppId", set up so that its components exist; null when the
     * extras name none.
     */
    public QMQuickEvent initQMQuickEvent(Context context, Bundle extras,
            QMMultiEventManager multiEventManager) {
        if (extras == null) {
            return null;
        }
        QMQuickEvent quickEvent = multiEventManager.getQuickEvent(extras.getString(EXTRA_APP_ID));
        if (quickEvent != null) {
            // The event is shared by the screens that name it, so setup gets the application
            // context and not the calling screen.
            quickEvent.setup(context.getApplicationContext());
        }
        return quickEvent;
    }

    /**
     * The component of that event with the id "component_id"; null when the extras name none.
     */
    public QMComponent initQMComponent(Bundle extras, QMMultiEventManager multiEventManager) {
        if (extras == null) {
            return null;
        }
        QMQuickEvent quickEvent = multiEventManager.getQuickEvent(extras.getString(EXTRA_APP_ID));
        if (quickEvent == null) {
            return null;
        }
        // Unlike initQMQuickEvent, this does not set the event up. A missing or unknown component
        // id gives null.
        return quickEvent.getQMComponentsById().get(extras.getString(EXTRA_COMPONENT_ID));
    }

    /**
     * Opens the search of the screen's component; a component without search opens nothing.
     */
    public void launchSearchView(QMBaseActivity activity, QMQuickEvent quickEvent) {
        QMComponent component = activity.getQMComponent();
        // A screen without a component and a component without a search intent both end in the
        // warning below.
        Intent searchIntent = component == null ? null : component.getSearchIntent(activity);
        if (searchIntent == null) {
            QL.with(quickEvent.getQMContext(), this).w("No search for this screen");
            return;
        }
        activity.startActivity(searchIntent);
    }

    /**
     * Unregisters the receivers that the activity registered; either may be null.
     */
    public void onDestroy(Activity activity, BroadcastReceiver screenReceiver,
            BroadcastReceiver otherReceiver) {
        // Null receivers are skipped. A non-null one must have been registered on this activity,
        // or unregisterReceiver throws IllegalArgumentException.
        if (screenReceiver != null) {
            activity.unregisterReceiver(screenReceiver);
        }
        if (otherReceiver != null) {
            activity.unregisterReceiver(otherReceiver);
        }
    }

    public void setBackground(Activity activity, Drawable drawable) {
        activity.getWindow().setBackgroundDrawable(drawable);
    }

    /**
     * The resource drawn over the style sheet's background colour.
     */
    public void setBackground(Activity activity, int resource, QMStyleSheet styleSheet) {
        // Layers are drawn in array order, so the colour fills the window first and the resource
        // is drawn over it.
        Drawable[] layers = {
                new ColorDrawable(styleSheet.getBackgroundColor()),
                ContextCompat.getDrawable(activity, resource)
        };
        setBackground(activity, new LayerDrawable(layers));
    }

    /**
     * The background the layout gives the screen by name (a colour "#RRGGBB" or a drawable
     * name), else the style sheet's main background.
     */
    public void setBackground(Activity activity, String name, QMLayout layout, QMQuickEvent quickEvent) {
        String background = layout.getBackground(name);
        if (background == null) {
            // A screen the layout gives no background falls back to the event's main background.
            background = quickEvent.getStyleSheet().getMainBackground();
        }
        // bg_views_default is the default drawable handed to DrawableUtility along with the name.
        setBackground(activity, DrawableUtility.getDrawable(activity, background,
                R.drawable.bg_views_default, quickEvent.getQMContext()));
    }

    public void setBackgroundColor(Activity activity, int color) {
        setBackground(activity, new ColorDrawable(color));
    }
}
