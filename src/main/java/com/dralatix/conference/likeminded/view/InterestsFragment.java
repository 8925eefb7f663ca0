/*
 * Loads the like-minded interest sets from the component in the background, then builds detail
 * sections from them: first a text block naming every picked interest, then one section per set
 * with its set row and a tappable row for each interest. mSets is the state the loading, building
 * and saving steps share. A tap flips the interest inside mSets, sends every set to the server,
 * and on the answer shows a toast and rebuilds the sections so the block and the rows show the
 * flip.
 */
package com.dralatix.conference.likeminded.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dralatix.conference.likeminded.QMLikeMindedComponent;
import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.conference.likeminded.model.QMLikeMinded;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMLikeMindedInterestWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMLikeMindedSetWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * The like-minded interest sets, each under its set's row, with the user's picks listed on top; a
 * tap on an interest picks it or drops it and saves the picks on the server.
 */
public class InterestsFragment extends QMDetailsViewFragment {

    /**
     * Starts empty, so sections built before the answer arrives hold only the picked block, whose
     * text is the label followed by a colon.
     */
    private List<QMLikeMinded> mSets = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The helper's sections come from createSections, which reads mSets on every call; the
        // shown object and fragment manager are not used.
        mDetailViewFragmentHelper = new QMDetailViewFragmentHelper<InterestsFragment>() {
            @Override
            public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet,
                                                                         QMObject qmObject, FragmentManager fragmentManager) {
                return createSections(context, styleSheet);
            }
        };
        ((QMLikeMindedComponent) qmComponent).getInterests(new QMCallback<List<QMLikeMinded>>() {
            @Override
            public void done(final List<QMLikeMinded> sets, Exception e) {
                // Back may have closed the screen before the answer came.
                if (!isAdded()) {
                    return;
                }
                // The widget and toast work is moved onto the UI thread rather than assuming the
                // answer arrives there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null list is taken as a failure whatever e holds, and mSets keeps its
                        // earlier sets.
                        if (sets == null) {
                            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_CONNECTION_ERROR_MESSAGE));
                        } else if (getView() != null) {
                            // Replaced only while the view exists, so a screen whose view is gone
                            // is not redrawn.
                            mSets = sets;
                            showSections();
                        }
                    }
                });
            }
        });
    }

    private ArrayList<QMWidgetSectionInterface> createSections(Context context, QMStyleSheet styleSheet) {
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        // Picked names are appended with a space each, so a label "Interests" with French and
        // Spanish picked gives "Interests: French Spanish".
        StringBuilder picked = new StringBuilder(localer.getString(L.LABEL_INTERESTS)).append(":");
        for (QMLikeMinded set : mSets) {
            QMWidgetSection section = new QMWidgetSection(context);
            QMLikeMindedSetWidget setWidget = new QMLikeMindedSetWidget(context, qmContext, styleSheet,
                    qmQuickEvent.getQPicContext(), set);
            section.addWidget(setWidget);
            for (QMInterest interest : set.getInterests()) {
                if (interest.isSelected()) {
                    picked.append(" ").append(interest.getName());
                }
                QMLikeMindedInterestWidget widget = new QMLikeMindedInterestWidget(context, qmContext, styleSheet,
                        qmQuickEvent.getQPicContext(), interest);
                // The action is bound to this interest, so the click receives the same QMInterest
                // object that sits in mSets.
                widget.setItemClick(new QMWidgetAction<QMInterest>(context, interest) {
                    @Override
                    public void click(View view, QMInterest tapped) {
                        // The flip changes the shared model before the save and is not undone when
                        // the save fails, so the rebuilt sections still show it.
                        tapped.setSelected(!tapped.isSelected());
                        saveInterests();
                    }
                });
                section.addWidget(widget);
            }
            sections.add(section);
        }
        QMWidgetSection pickedSection = new QMWidgetSection(context);
        pickedSection.addWidget(new QMTextBlockWidget(context, qmContext, styleSheet, picked.toString(), null, null));
        // Built after the loop because the names are collected while the set sections are made,
        // then inserted at index 0 so it shows first.
        sections.add(0, pickedSection);
        return sections;
    }

    /**
     * Sends the whole of mSets, every set with every pick, not only the interest just tapped.
     */
    private void saveInterests() {
        ((QMLikeMindedComponent) qmComponent).saveInterests(new QMCallback<Boolean>() {
            @Override
            public void done(final Boolean saved, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed before the answer came.
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        // True shows the saved message, false the profile save failure alert.
                        ActivityUtility.showSmartToastMessage(mContext, localer.getString(saved
                                ? L.LABEL_SAVE_SETTING_SUCCESS : L.ALERT_PROFILE_SAVE_FAILED_MESSAGE));
                        // Rebuilds so the picked block at the top reflects the flipped interest.
                        showSections();
                    }
                });
            }
        }, mSets);
    }
}
