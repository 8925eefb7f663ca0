package com.dralatix.qmactivity;

import android.os.Bundle;

import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.QMWidgetDetailViewFragmentHelper;

/**
 * Details of the object of the screen's "ID", read and laid out by the component's
 * {@link QMWidgetDetailViewFragmentHelper}.
 */
public class WidgetDetailsFragment extends QMDetailsViewFragment {

    public static WidgetDetailsFragment newInstance(Bundle args) {
        WidgetDetailsFragment fragment = new WidgetDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDetailObject = ((QMWidgetDetailViewFragmentHelper) mDetailViewFragmentHelper).getQMObject(getArguments().getLong("ID"));
    }
}
