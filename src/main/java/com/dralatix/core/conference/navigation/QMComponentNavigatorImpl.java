package com.dralatix.core.conference.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.dralatix.conference.deeplinking.QMDeepLinking;
import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.start.QMStartComponent;
import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMMultiEventManager;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QMComponentNavigatorImpl implements QMComponentNavigator {

    private QMMultiEventManager multiEventManager;
    /**
     * This list is reused across calls. setupIntents clears and refills it, and the login callback
     * reads it later, so it always holds the stack from the most recent successful navigation.
     */
    ArrayList<Intent> mIntents;

    @Inject
    public QMComponentNavigatorImpl(QMMultiEventManager multiEventManager) {
        this.multiEventManager = multiEventManager;
        this.mIntents = new ArrayList<>();
    }

    @Override
    public void goTo(Context context, Uri path) {
        navigate(context, path, true);
    }

    @Override
    public void open(Context context, Uri path) {
        navigate(context, path, false);
    }

    void navigate(Context context, Uri path, boolean goTo) {
        List<String> paths = path.getPathSegments();
        QMQuickEvent qmQuickEvent = multiEventManager.getCurrentQuickEvent();
        
        // With no current event nothing happens at all: no toast and no activity.
        if (qmQuickEvent != null) {

            QMComponent component = getTargetComponent(qmQuickEvent, paths);

            // A null component or one that does not implement QMDeepLinking is ignored silently,
            // with no message.
            if (component != null && component instanceof QMDeepLinking) {
                if (!component.isAvailable()) {
                    ActivityUtility.showSmartToastMessage(context, qmQuickEvent.getLocaler().getString(L.ALERT_ITEM_UNAVAILABLE_MESSAGE));
                } else {

                    // This is null when there is no second segment or the object does not exist;
                    // the main component screen is opened instead.
                    QMObject object = getDetailObject((QMDeepLinking) component, paths);

                    // Only an object that was actually found is checked, so a null object always
                    // falls through to the else branch.
                    if (object != null && !((QMDeepLinking) component).isAllowedToDisplayObject(object)) {
                        ActivityUtility.showSmartToastMessage(context, qmQuickEvent.getLocaler().getString(L.ALERT_ITEM_UNAVAILABLE_MESSAGE));
                        if (object != null) {
                            object.invalidate();
                        }
                    } else {


                        setupIntents(context, qmQuickEvent, (QMDeepLinking) component, object);

                        // The object is invalidated only after setupIntents has read its id and
                        // built the detail intent.
                        if (object != null) {
                            object.invalidate();
                        }

                        // The intents are already built at this point, but starting them is
                        // deferred until login reports back.
                        if (component.isLoginRequired()) {
                            startLoginActivity(context, goTo, qmQuickEvent);
                        } else {
                            // setupIntents always adds exactly two intents, so here the list holds
                            // the start screen first and the target screen last.
                            if (mIntents.size() > 0) {
                                // startActivities stacks the start screen under the target so Back
                                // returns to the main view; open starts only the target.
                                if (goTo) {
                                    context.startActivities(mIntents.toArray(new Intent[0]));
                                } else {
                                    context.startActivity(mIntents.get(mIntents.size() - 1));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void startLoginActivity(final Context context, final boolean goTo, QMQuickEvent qmQuickEvent) {
        Intent intent = qmQuickEvent.getQMUserManager().getLogOnView();
        // With a null handler, onReceiveResult runs on whichever thread calls send. It reads
        // mIntents at that moment rather than a copy taken now, and it starts the intents whatever
        // resultCode is.
        intent.putExtra("loginCallback", new ResultReceiver(null){
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (mIntents.size() > 0) {
                    if (goTo) {
                        context.startActivities(mIntents.toArray(new Intent[0]));
                    } else {
                        context.startActivity(mIntents.get(mIntents.size() - 1));
                    }
                }
            }
        });
        context.startActivity(intent);

    }

    public String createDeepLinkUrl(QMDeepLinking component, String objectId) {

        if(TextUtility.isEmpty(objectId)) {
            return "qmlink://component/" + component.getDeepLinkComponentKey();
        } else {
            return "qmlink://component/" + component.getDeepLinkComponentKey()+"/"+objectId;
        }
    }

    @Override
    public Uri createDeepLinkUri(QMDeepLinking component, String objectId) {
        return Uri.parse(createDeepLinkUrl(component, objectId));
    }

    QMComponent getTargetComponent(QMQuickEvent qmQuickEvent, List<String> paths) {
        if (paths != null && paths.size() > 0) {
            // The segment is lowercased before both lookups, so "Speakers" and "speakers" resolve
            // the same way.
            String componentKey = paths.get(0).toLowerCase();
            QMComponent component;
            // Both spellings map to the gallery component's key. Any other segment is tried as a
            // key first and then as a component name.
            if (TextUtility.equals(componentKey, "gallerys") || TextUtility.equals(componentKey, "galleries")) {
                component = qmQuickEvent.getQMComponentsByKey().get(QMGalleryComponent.getComponentKey());
            } else {
                component = qmQuickEvent.getQMComponentsByKey().get(componentKey);
            }
            if (component == null) {
                component = qmQuickEvent.getQMComponentsByName().get(componentKey);
            }

            if (component != null) {
                return component;
            }
        }
        
        return null;
    }

    private void setupIntents(Context context, QMQuickEvent qmQuickEvent, QMDeepLinking component, QMObject object) {
        mIntents.clear();
        QMStartComponent startComponent = qmQuickEvent.getQMStartComponent();
        Intent intent = startComponent.getMainViewIntent(context);
        intent.putExtra("mainEventCurrentComponentShowingName", component.getComponentDeepLinkingName());
        // NEW_TASK together with CLEAR_TASK makes this main view the root of a fresh task,
        // replacing the activities already in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mIntents.add(intent);

        // The object is checked for existence again here; without an existing object the
        // component's main screen is used instead of a detail screen.
        if (object != null && object.exists()) {
            intent = component.getDetailComponentIntent(context, object);
            // The object's id is added as a Long only when the component's detail intent has not
            // set "ID" itself.
            if(!intent.hasExtra("ID")) {
                intent.putExtra("ID", Long.valueOf(object.getId()));
            }
            mIntents.add(intent);
        } else {
            intent = component.getMainComponentIntent(context);
            mIntents.add(intent);
        }
    }

    @Nullable
    private QMObject getDetailObject(QMDeepLinking component, List<String> paths) {
        // Only a path with exactly two segments selects an object; one segment, or three or more,
        // returns null and opens the component's main screen.
        if (paths.size() == 2) {
            QMObject qmObject = component.getQMObject(paths.get(1));
            if (qmObject != null && qmObject.exists()) {
                return qmObject;
            }
        }
        return null;
    }
}
