package com.dralatix.qmactivity.tabs;

import com.dralatix.qmactivity.QMFragment;

/**
 * One tab of a pager: its title and the fragment it shows.
 */
public class QMTabData {

    /**
     * The title can change, but the fragment is fixed for the tab's life.
     */
    private String mTabTitle;
    private final QMFragment mFragment;

    public QMTabData(String tabTitle, QMFragment fragment) {
        mTabTitle = tabTitle;
        mFragment = fragment;
    }

    public String getTabTitle() {
        return mTabTitle;
    }

    /**
     * The pager reads titles through getPageTitle, so a new title shows once the pager asks for
     * titles again.
     */
    public void setTabTitle(String tabTitle) {
        mTabTitle = tabTitle;
    }

    public QMFragment getFragment() {
        return mFragment;
    }
}
