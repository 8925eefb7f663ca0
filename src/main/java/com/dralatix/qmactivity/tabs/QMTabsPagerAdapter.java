package com.dralatix.qmactivity.tabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dralatix.qmactivity.QMFragment;

import java.util.List;

/**
 * The pages of a pager, one per tab, titled with the tabs' titles.
 */
public class QMTabsPagerAdapter extends FragmentPagerAdapter {

    private final List<QMTabData> mTabs;
    private final SparseArray<QMFragment> mShown = new SparseArray<>();

    public QMTabsPagerAdapter(FragmentManager fragmentManager, List<QMTabData> tabs) {
        super(fragmentManager);
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager has no fragment for the
        // page, for example on a first show.
        return mTabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getTabTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a restore this can be a fragment other than the tab's own, and every page must be
        // a QMFragment.
        QMFragment fragment = (QMFragment) super.instantiateItem(container, position);
        // Records the instance actually shown, which getQMFragment returns instead of the tab's
        // fragment.
        mShown.put(position, fragment);
        return fragment;
    }

    /**
     * The fragment the pager shows at the position; null when the page was not made yet.
     */
    public QMFragment getQMFragment(int position) {
        return mShown.get(position);
    }
}
