/*
 * Builds the detail screen of one tweet as a single section holding one smart text block, filled
 * from the tweet in the details fragment's arguments.
 */
package com.dralatix.conference.twitter.view.details;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.adapter.TwitterWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSmartTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;

import java.util.ArrayList;

/**
 * A tweet's details: its writer, when it was tweeted and its text.
 */
public class TwitterDetailViewFragmentHelper extends QMDetailViewFragmentHelper<TwitterDetailsFragment> {

    public TwitterDetailViewFragmentHelper(QMQuickEvent quickEvent) {
        mQuickEvent = quickEvent;
    }

    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet, QMObject qmObject,
                                                                 FragmentManager fragmentManager) {
        // The base setup with the context and style sheet runs first, before the widget is built
        // with mQMContext.
        init(context, styleSheet);
        QMSmartTextBlockWidget tweet = new QMSmartTextBlockWidget(context, mQMContext, styleSheet, mQuickEvent.getQPicContext());
        // The widget shows the tweet through the data mapper from TwitterWidgetListAdapter.
        // mFragment must already hold the TwitterDetailsFragment, whose getTweet reads "tweetObj"
        // from its arguments.
        tweet.setDataMapper(TwitterWidgetListAdapter.getDataMapper(context, mFragment.getTweet(), styleSheet));
        QMWidgetSection section = new QMWidgetSection(context);
        section.addWidget(tweet);
        ArrayList<QMWidgetSectionInterface> sections = new ArrayList<>();
        sections.add(section);
        return sections;
    }
}
