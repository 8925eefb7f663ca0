/*
 * Entry point for tagged logging. with and tag create a new QMContextLogBuilder on every call,
 * named by the caller's class or a given string, and pass it the Android Context that the
 * constructor stores statically. LOG_KEY and DISABLED_KEYS let builders drop whole categories of
 * messages. The helper methods turn an intent or a fragment into a readable name string.
 */
package com.dralatix.core.tools.log;

import android.content.Context;
import android.content.Intent;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.QMDialogFragment;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class QL {

    public enum LOG_KEY {
        Analytics,
        DatabaseUpdate,
        DatabaseEncryption,
        DatabaseSwap,
        Localization,
        Notification,
        NetworkResponse,
        NetworkRequest,
        SQL,
        Lifecycle,
        XML,
        Navigation,
        Style,
        Banner,
        Cache
    }

    /**
     * Keys are stored as enum names, so a builder drops any message carrying one of these six
     * keys, whatever the configured level.
     */
    static Set<String> DISABLED_KEYS = new HashSet<String>() {{
        add(LOG_KEY.Analytics.name());
        add(LOG_KEY.Localization.name());
        add(LOG_KEY.SQL.name());
        add(LOG_KEY.XML.name());
        add(LOG_KEY.Notification.name());
        add(LOG_KEY.Style.name());
    }};

    /**
     * Severity rises with the number. A configured level passes a message only when it is above 0
     * and no greater than the message's level, so OFF and INVALID silence everything.
     */
    public static final int LOG_LEVEL_INVALID = -1;
    public static final int LOG_LEVEL_OFF = 0;
    public static final int LOG_LEVEL_ALL = 1;
    public static final int LOG_LEVEL_DEBUG = 2;
    public static final int LOG_LEVEL_INFO = 3;
    public static final int LOG_LEVEL_WARN = 4;
    public static final int LOG_LEVEL_ERROR = 5;

    public static Context appContext;

    /**
     * The context goes into a static field, so tag and with use whatever context the latest QL
     * instance received; before any instance exists they pass null.
     */
    public QL(Context context) {
        this.appContext = context;
    }

    public static QLBuilder with(QMContext context, Object obj) {
        return tag(context, obj.getClass());
    }

    public static QLBuilder tag(QMContext context, String tag) {
        return new QMContextLogBuilder(appContext, context, tag);
    }

    private static QLBuilder tag(QMContext context, Class classObjTag) {
        return new QMContextLogBuilder(appContext, context, classObjTag.getName());
    }

    /**
     * Example: an intent for MainActivity whose component_id extra maps to a component named
     * Schedule yields the class name, then " - Schedule"; without the extra only the class name is
     * returned.
     */
    public static String logActivity(Intent intent, QMQuickEvent quickEvent){
        StringBuilder sb = new StringBuilder();
        sb.append(intent.getComponent().getClassName());
        String componentId = intent.getStringExtra("component_id");
        if(componentId != null){
            Map<String,QMComponent> composmap= quickEvent.getQMComponentsById();
            QMComponent comp = composmap.get(componentId);
            String name = comp.getName();
            sb.append(" - ").append(name);
        }

        return sb.toString();
    }
    public static String logFragment(QMFragment frag){
        return frag.getClass().getCanonicalName();
    }

    public static String logDialog(QMDialogFragment frag){
        return frag.getClass().getCanonicalName();
    }
}
