/*
 * Builds one detail section for the opt-in: the configured description text, one toggle per
 * statement in sortOrder, and a Save button. Each toggle starts on when the logged-in attendee has
 * already accepted its statement. The toggles are kept in mToggles so that Save can read their
 * state back into a map of statement id to choice. That map goes to the settings component with
 * the user's profile, and the answer is shown as a toast on the UI thread.
 */
package com.dralatix.conference.optin.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.optin.QMOptInComponent;
import com.dralatix.conference.optin.model.QMOptInDescription;
import com.dralatix.conference.settings.QMSettingsComponent;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMOptInToggleWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The opt-in's description and its statements, each a toggle the user turns on to accept it; Save
 * sends the choices with the user's profile (QMSettingsComponent.saveMyProfile).
 */
public class OptInFragment extends QMDetailsViewFragment {

    /**
     * Filled by createSections and read by saveChoices; each toggle carries its own statement id.
     */
    private final List<QMOptInToggleWidget> mToggles = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The helper calls back into createSections each time it needs the sections; the object it
        // is given is not used.
        mDetailViewFragmentHelper = new QMDetailViewFragmentHelper<OptInFragment>() {
            @Override
            public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
                                                                         QMObject qmObject, FragmentManager fragmentManager) {
                return createSections(context, styleSheet);
            }
        };
    }

    private ArrayList<QMWidgetSectionInterface> createSections(Context context, QMStyleSheet styleSheet) {
        QMOptInComponent optInComponent = (QMOptInComponent) qmComponent;
        // The attendee is read again on each build, so the toggles start from the choices stored
        // at that moment.
        QMAttendee attendee = ((QMAttendeesComponent) getQMComponentByKey(QMAttendeesComponent.getComponentKey()))
                .getQPAttendeeDAO().init(qmQuickEvent.getQMUserManager().getUserAttendeeId());
        Set<String> accepted = optInComponent.getAcceptedStatementIds(attendee);
        QMWidgetSection section = new QMWidgetSection(context);
        QMOptInDescription description = optInComponent.getOptInDescription();
        section.addWidget(new QMTextBlockWidget(context, qmContext, styleSheet, description.getText(), null, null));
        // Cleared before rebuilding, so a second build does not leave toggles from the first that
        // Save would also send.
        mToggles.clear();
        for (Map.Entry<String, String> statement : optInComponent.getStatements().entrySet()) {
            QMOptInToggleWidget toggle = new QMOptInToggleWidget(context, qmContext, styleSheet, statement.getValue(),
                    true, accepted.contains(statement.getKey()), statement.getKey());
            mToggles.add(toggle);
            section.addWidget(toggle);
        }
        QMButtonWidget save = new QMButtonWidget(context, qmContext, styleSheet);
        save.setDataMapper(new QMButtonWidgetDataMapper(localer.getString(L.BUTTON_SAVE)));
        save.setItemClick(new QMWidgetAction<QMWidget>(context, save) {
            @Override
            public void click(View view, QMWidget obj) {
                saveChoices();
            }
        });
        section.addWidget(save);
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        sections.add(section);
        return sections;
    }

    private void saveChoices() {
        Map<String, Boolean> choices = new HashMap<>();
        for (QMOptInToggleWidget toggle : mToggles) {
            // Every statement gets an entry, on or off, so declined statements are sent as well as
            // accepted ones.
            choices.put(toggle.getOptInStatementId(), toggle.getToggledStatus());
        }
        QMSettingsComponent settings = (QMSettingsComponent) getQMComponentByKey(QMSettingsComponent.getComponentKey());
        // The dialog is shown before the call and dismissed in its callback, whatever the result.
        ActivityUtility.showProgressDialog(getChildFragmentManager(), localer.getString(L.ALERT_SAVING));
        // An empty map is passed for the other profile fields, so only the opt-in choices go with
        // this save.
        settings.saveMyProfile(new QMCallback<Boolean>() {
            @Override
            public void done(final Boolean success, Exception e) {
                // The save answers through a callback, so the dismissal and the toast are moved
                // onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtility.dismissProgressDialog(getChildFragmentManager());
                        ActivityUtility.showSmartToastMessage(mContext, localer.getString(success
                                ? L.LABEL_SAVE_SETTING_SUCCESS : L.ALERT_PROFILE_SAVE_FAILED_MESSAGE));
                    }
                });
            }
        }, new HashMap<String, String>(), choices);
    }
}
