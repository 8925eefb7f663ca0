package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralatix.conference.social.loader.QMSocialListLoaderProvider;
import com.dralatix.core.dagger.subcomponents.QuickEventComponent;
import com.dralatix.core.database.QMDatabaseManager;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.quickstart.configuration.event.QMListItem;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the components: keeps the event and the attributes that its configuration gives the
 * component (id, name, title, url, loginRequired, available).
 */
public abstract class QMComponentBase implements QMComponent {

    private final QMQuickEvent mQuickEvent;
    /**
     * Holds the configuration's attributes. setTitle writes into the same map, so a later
     * setAttributes with a title replaces it.
     */
    private final Map<String, String> mAttributes = new HashMap<>();
    private final Context mContext;
    private final ArrayList<QMListItem> mListItems = new ArrayList<>();

    private String mSubTitle;

    public QMComponentBase(Context context, QMQuickEvent quickEvent) {
        mQuickEvent = quickEvent;
        mContext = context;
    }

    public void setAttributes(Map<String, String> attributes) {
        // Adds to the attributes held so far and never clears them; for a repeated name the newest
        // value wins.
        mAttributes.putAll(attributes);
    }

    void setListItems(List<QMListItem> listItems) {
        // Appends, so calling this twice keeps both lists.
        mListItems.addAll(listItems);
    }

    /**
     * The list items that the configuration gives the component, in their order.
     */
    public ArrayList<QMListItem> getComponentGeneralListItems() {
        // Returns the live list, not a copy; changes to it show in the component.
        return mListItems;
    }

    /**
     * A setting that the configuration gives the component; null when it gives none.
     */
    public String getField(String name) {
        return mAttributes.get(name);
    }

    /**
     * The title shown until the configuration gives one.
     */
    protected void setTitle(String title) {
        mAttributes.put("title", title);
    }

    /**
     * True when the event's configuration gives this component its settings.
     */
    public boolean isConfigured() {
        // An empty id counts as not configured.
        return !TextUtility.isEmpty(getComponentId());
    }

    /**
     * The key of the component's name among the translations; null when it has none.
     */
    public String getStringKey() {
        return null;
    }

    public Localer getLocaler() {
        return mQuickEvent.getLocaler();
    }

    public QuickEventComponent getQuickEventComponent() {
        return mQuickEvent.getQuickEventComponent();
    }

    public QMQuickEvent getQMQuickEvent() {
        return mQuickEvent;
    }

    /**
     * Keys of the components that must be set up before this one; none unless a component says.
     */
    protected Set<String> getDependentComponentKeys() {
        // An immutable empty set: a component names its keys by overriding this, not by adding to
        // it.
        return Collections.emptySet();
    }

    @Override
    public void onPostSetup(Context context) {
    }

    @Override
    public String getComponentId() {
        return getField("id");
    }

    @Override
    public String getKey() {
        return getField("key");
    }

    @Override
    public String getName() {
        return getField("name");
    }

    @Override
    public String getTitle() {
        String title = getField("title");
        // An empty title falls back to the name.
        return TextUtility.isEmpty(title) ? getName() : title;
    }

    @Override
    public String getUrl() {
        return getField("url");
    }

    @Override
    public boolean isAvailable() {
        // Only the exact string "false" hides it; a missing attribute, "FALSE" or "0" leaves it
        // available.
        return !"false".equals(getField("available"));
    }

    /**
     * True when anyone may open it now: configured, available and not waiting for a log in.
     */
    public boolean isPubliclyAvailable() {
        return isConfigured() && isAvailable() && !isLoginRequired();
    }

    /**
     * False when the configuration hides it (visible="false").
     */
    public boolean isVisible() {
        // Only the exact string "false" hides it, as in isAvailable.
        return !"false".equals(getField("visible"));
    }

    /**
     * The line under the title; none unless the component sets one.
     */
    public String getSubtitle() {
        return mSubTitle;
    }

    protected void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    /**
     * The picture of the component's empty list; none by default.
     */
    public android.graphics.drawable.Drawable getPlaceholderDrawable(Context context) {
        return null;
    }

    @Override
    public boolean isLoginRequired() {
        // Needs the exact "true". With no user manager the user counts as logged out, so the log
        // in stays required.
        return "true".equals(getField("loginRequired"))
                && (mQuickEvent.getQMUserManager() == null || !mQuickEvent.getQMUserManager().getUserLoggedIn());
    }

    @Override
    public String getAnalyticsName() {
        return getName();
    }

    /**
     * Opens the object's detail screen, when the component has one.
     */
    @Override
    public void showDetails(Context context, QMObject qmObject) {
        Intent intent = getDetailIntent(context, qmObject);
        // A component without details gives null, and nothing opens.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the object's details with the extras added to the detail screen's (its title, ...); in a
     * new task when asked, as from outside an activity.
     */
    public void showDetails(Context context, android.os.Bundle extras, QMObject qmObject, boolean newTask) {
        Intent intent = getDetailIntent(context, qmObject);
        if (intent != null) {
            // Added to the detail intent's own extras; keys present in both take the values from
            // extras.
            intent.putExtras(extras);
            if (newTask) {
                // A context that is not an activity can only start an activity with this flag;
                // without it startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public QMDetailViewFragmentHelper getDetailFragmentInterface() {
        return null;
    }

    @Override
    public QMStandardListProvider getListFragmentInterface() {
        return null;
    }

    @Override
    public QMRecyclerViewStandardListProvider getRecyclerViewFragmentInterface() {
        return null;
    }

    @Override
    public QMSocialListLoaderProvider getSocialListLoaderProvider() {
        return null;
    }

    /**
     * The extras every screen of this component starts with: its id and its event.
     */
    protected Bundle prepareBundle(Context context) {
        // The cast picks the Bundle overload; a bare null would be ambiguous between the Context
        // and Bundle versions.
        return prepareBundle((Bundle) null);
    }

    /**
     * The extras of a screen showing the object: those of prepareBundle(context) and the object's
     * row id as "ID" when there is an object.
     */
    protected Bundle prepareBundle(Context context, QMObject qmObject) {
        Bundle bundle = prepareBundle(context);
        if (qmObject != null) {
            // The object's id goes under "ID", next to component_id and snapEventAppId.
            bundle.putLong("ID", qmObject.getId());
        }
        return bundle;
    }

    protected Bundle prepareBundle(Bundle extras) {
        // Copies extras so the caller's bundle stays unchanged; its keys are kept unless they are
        // component_id or snapEventAppId, which are overwritten.
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        bundle.putString("component_id", getComponentId());
        bundle.putString("snapEventAppId", mQuickEvent.getAppId());
        return bundle;
    }

    /**
     * The app's databases, the event's among them.
     */
    protected QMDatabaseManager getDatabaseManager() {
        // Looked up in the application graph on each call.
        return new AppComponentAccessor(mContext).getAppComponent().getDBManager();
    }

    /**
     * The object of the server id; null for components without objects.
     */
    public QMObject getDetailObject(String objectId) {
        return null;
    }

    // What a component that deep links can open (QMDeepLinking) gives unless it says otherwise: its
    // key in links, its name, its main and detail screens and its objects by server id.

    public String getDeepLinkComponentKey() {
        return getKey();
    }

    public String getComponentDeepLinkingName() {
        return getName();
    }

    public Intent getMainComponentIntent(Context context) {
        return getMainViewIntent(context);
    }

    public Intent getDetailComponentIntent(Context context, QMObject object) {
        return getDetailIntent(context, object);
    }

    public QMObject getQMObject(String objectId) {
        return getDetailObject(objectId);
    }

    /**
     * Every object may be shown unless a component restricts it.
     */
    public boolean isAllowedToDisplayObject(QMObject object) {
        return true;
    }
}
