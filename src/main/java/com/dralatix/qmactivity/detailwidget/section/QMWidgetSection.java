package com.dralatix.qmactivity.detailwidget.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A section laid out as a vertical LinearLayout holding its widgets' views. A section set
 * invisible keeps its widgets but its view is gone from the screen.
 */
public class QMWidgetSection implements QMWidgetSectionInterface {

    protected final Context mContext;
    protected final List<QMWidget> mWidgets = new ArrayList<>();
    protected LinearLayout mView;
    private boolean mIsVisible = true;

    public QMWidgetSection(Context context) {
        mContext = context;
    }

    @Override
    public void addWidget(QMWidget widget) {
        mWidgets.add(widget);
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mView = (LinearLayout) inflater.inflate(R.layout.qm_widget_section, parent, false);
        for (QMWidget widget : mWidgets) {
            mView.addView(widget.createView(mView, inflater));
        }
        return mView;
    }

    /**
     * The view is the section's own, from createView.
     */
    @Override
    public void setupView(View view) {
        for (QMWidget widget : mWidgets) {
            widget.setupView(widget.getView());
        }
    }

    @Override
    public void bindView() {
        for (QMWidget widget : mWidgets) {
            widget.bindView(widget.getView());
            widget.styleView();
        }
        mView.setVisibility(mIsVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView() {
        return mView;
    }

    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    /**
     * A plain section has no title.
     */
    @Override
    public String getSectionTitle() {
        return null;
    }

    @Override
    public List<QMWidget> getWidgets() {
        return mWidgets;
    }
}
