package com.dralatix.conference.surveys;

import android.content.Context;

import com.dralatix.conference.surveys.dao.CompletedSurveyDAO;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;

/**
 * The surveys component, as far as the log out uses it: the surveys the user completed.
 */
public abstract class QMSurveysComponent extends QMComponentBase {

    private static final String COMPONENT_KEY = "surveys";

    public QMSurveysComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    /**
     * The completed surveys of this event's user, those not yet sent included.
     */
    public abstract CompletedSurveyDAO getCompletedSurveysDAO();
}
