package com.dralatix.quickstart.configuration;

import android.content.Context;
import android.os.Bundle;

import com.dralatix.utility.TextUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base of the components: keeps the event and the attributes that its configuration gives the
 * component (id, name, title, url, loginRequired, available).
 */
public abstract class QMComponentBase implements QMComponent {

    private final QMQuickEvent mQuickEvent;
    private final Map<String, String> mAttributes = new HashMap<>();

    public QMComponentBase(Context context, QMQuickEvent quickEvent) {
        mQuickEvent = quickEvent;
    }

    public void setAttributes(Map<String, String> attributes) {
        mAttributes.putAll(attributes);
    }

    protected String getAttribute(String name) {
        return mAttributes.get(name);
    }

    public QMQuickEvent getQMQuickEvent() {
        return mQuickEvent;
    }

    /**
     * Keys of the components that must be set up before this one.
     */
    protected abstract Set<String> getDependentComponentKeys();

    Set<String> dependentComponentKeys() {
        return getDependentComponentKeys();
    }

    @Override
    public void onPostSetup(Context context) {
    }

    @Override
    public String getComponentId() {
        return getAttribute("id");
    }

    @Override
    public String getName() {
        return getAttribute("name");
    }

    @Override
    public String getTitle() {
        String title = getAttribute("title");
        return TextUtility.isEmpty(title) ? getName() : title;
    }

    public String getUrl() {
        return getAttribute("url");
    }

    @Override
    public boolean isAvailable() {
        return !"false".equals(getAttribute("available"));
    }

    @Override
    public boolean isLoginRequired() {
        return "true".equals(getAttribute("loginRequired"))
                && (mQuickEvent.getQMUserManager() == null || !mQuickEvent.getQMUserManager().getUserLoggedIn());
    }

    @Override
    public String getAnalyticsName() {
        return getName();
    }

    /**
     * The extras every screen of this component starts with: its id and its event.
     */
    protected Bundle prepareBundle(Context context) {
        return prepareBundle((Bundle) null);
    }

    protected Bundle prepareBundle(Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        bundle.putString("component_id", getComponentId());
        bundle.putString("snapEventAppId", mQuickEvent.getAppId());
        return bundle;
    }
}
