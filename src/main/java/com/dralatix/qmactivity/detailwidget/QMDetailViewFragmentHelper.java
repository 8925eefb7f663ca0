package com.dralatix.qmactivity.detailwidget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMLeftLabelSingleTextWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;

import java.util.ArrayList;

/**
 * Builds a detail screen as widget sections for the fragment that shows them (F). The fragment
 * attaches itself first, then asks for the sections once its view exists; the sections are shown
 * in the order of the list.
 */
public abstract class QMDetailViewFragmentHelper<F extends QMFragment> {

    protected QMQuickEvent mQuickEvent;
    protected QMContext mQMContext;
    protected Localer mLocaler;
    protected Context mContext;
    protected QMStyleSheet mStyleSheet;
    protected F mFragment;
    /**
     * The objects the helper read for its sections; they are invalidated when the screen goes.
     */
    protected final ArrayList<QMObject> mObjectList = new ArrayList<>();

    /**
     * The fragment must be of the helper's kind F.
     */
    @SuppressWarnings("unchecked")
    public void attachFragment(QMFragment fragment, Bundle savedInstanceState) {
        // The cast is unchecked at run time; a fragment of the wrong kind fails only where it is
        // later used as F.
        mFragment = (F) fragment;
    }

    /**
     * The screen goes: the objects read for it are done with. The list may hold nulls (an
     * exhibitor's landmark and map when it has none).
     */
    public void invalidateObjects() {
        for (QMObject object : mObjectList) {
            // Nulls are skipped.
            if (object != null) {
                object.invalidate();
            }
        }
        // Cleared so a second call invalidates nothing twice.
        mObjectList.clear();
    }

    /**
     * qmObject is null for screens that show none. The sections are shown in list order.
     */
    public abstract ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context,
            QMStyleSheet styleSheet, QMObject qmObject, FragmentManager fragmentManager);

    /**
     * Keeps the screen's context and style sheet, and the fragment's event, for the widgets.
     */
    protected void init(Context context, QMStyleSheet styleSheet) {
        mContext = context;
        mStyleSheet = styleSheet;
        // The fragment must be attached before init, since its event is read here.
        mQuickEvent = mFragment.getQMQuickEvent();
        mQMContext = mQuickEvent.getQMContext();
        mLocaler = mQuickEvent.getLocaler();
    }

    /**
     * A row of the label's text beside the value.
     */
    protected QMLeftLabelSingleTextWidget labelled(L label, String value) {
        // init must have run, since the context, style sheet and event come from it.
        QMLeftLabelSingleTextWidget widget = new QMLeftLabelSingleTextWidget(mContext, mQMContext, mStyleSheet,
                mQuickEvent.getQPicContext());
        QMPresentationWidgetDataMapper<String> mapper = new QMPresentationWidgetDataMapper<>(mStyleSheet);
        // The label is localised; the value is shown as given.
        mapper.setTextView1Data(mLocaler.getString(label));
        mapper.setTextView2Data(value);
        widget.setDataMapper(mapper);
        return widget;
    }
}
