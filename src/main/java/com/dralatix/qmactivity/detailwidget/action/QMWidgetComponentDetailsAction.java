/*
 * A widget tap that starts the detail screen the component builds for the object; onClick passes
 * click the same object given at construction.
 */
package com.dralatix.qmactivity.detailwidget.action;

import android.content.Context;
import android.view.View;

import com.dralatix.core.database.QMObject;
import com.dralatix.quickstart.configuration.QMComponent;

/**
 * A tap that opens the object's details through its component.
 */
public class QMWidgetComponentDetailsAction<T extends QMObject> extends QMWidgetAction<T> {

    private final QMComponent mComponent;

    public QMWidgetComponentDetailsAction(Context context, QMComponent component, T object) {
        super(context, object);
        mComponent = component;
    }

    public QMComponent getComponent() {
        return mComponent;
    }

    /**
     * The same object that click receives.
     */
    public T getActionObj() {
        return mObject;
    }

    @Override
    public void click(View view, T object) throws Exception {
        mContext.startActivity(mComponent.getDetailIntent(mContext, object));
    }
}
