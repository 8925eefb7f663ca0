/*
 * Hosts a tabbed pager whose selected tab index is kept in mTabIndex, saved to and restored from
 * instance state, and updated by onTabSelected. Setup finds the pager and tab strip, loads the
 * style sheet's main background image from local Artifacts storage into the root view through a
 * lazily created Picasso target, and registers for tab selection. When a page is selected, the
 * activity title is set from the matching entry in mListOfFragment. Refresh keeps the remembered
 * tab, selects it again, and refreshes that tab's fragment when the adapter is a
 * QMTabsPagerAdapter.
 */
package com.dralatix.qmactivity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dralatix.conference13.R;
import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;
import com.dralatix.qmactivity.tabs.QMTabData;
import com.dralatix.qmactivity.tabs.QMTabsPagerAdapter;
import com.dralatix.utility.TextUtility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class QMViewPagerFragment extends QMFragment implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener{

    protected ViewPager mViewPager;
    /**
     * Cleared on every bindContents; onPageSelected reads it by page position, so it needs one
     * entry per page before pages are selected.
     */
    protected ArrayList<QMTabData> mListOfFragment = new ArrayList<>();

    private static final String STATE_TAB_INDEX="ViewPagerFragmentTabState";

    protected int mTabIndex=0;
    protected TabLayout mTabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Only a recreated fragment has saved state; a fresh one starts on tab 0.
        if(savedInstanceState != null){
            mTabIndex = savedInstanceState.getInt(STATE_TAB_INDEX, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB_INDEX, mTabIndex);
    }

    @Override
    protected void setupFragment(View mRootView) {
        super.setupFragment(mRootView);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.pager);
        mTabLayout = (TabLayout) mRootView.findViewById(R.id.tablayout);
        QMFileManager qmFileManager = new QMFileManagerCore(mContext);
        // Full local path of the style sheet's main background image inside the Artifacts storage
        // folder.
        String qmPicString = qmFileManager.getCompleteFilePath(qmContext, QMFileManager.LOCAL_STORAGE_FOLDER_TYPE.Artifacts, getStyleSheet().getMainBackground());
        // Loads asynchronously; the root view's background changes only when the bitmap arrives in
        // the target.
        qmQuickEvent.getQPicContext().with(mContext).load(qmPicString).into(getBackgroundQPicTarget());
        mTabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Held in a field and reused because Picasso keeps only a weak reference to a Target, so an
     * unreferenced target could be collected before the image loads.
     */
    protected Target mTarget;
    @Override
    protected Target getBackgroundQPicTarget() {
        if(mTarget == null) {
            mTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    mView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable placeHolderDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
        }
        return mTarget;

    }

    @Override
    protected void styleViews() {
        TextUtility.setTabStyle(mTabLayout, getStyleSheet());
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.tab_strip_fragment_pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Throws if the list holds fewer entries than the pager has pages.
        setActivityTitle(mListOfFragment.get(position).getTabTitle());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void refresh(){
        // Example: with tab 2 selected the index becomes -2 during super.refresh, so onTabSelected
        // skips it, and it is restored to 2 afterwards.
        mTabIndex = -mTabIndex; //a negative index keeps onTabSelected from overwriting it during the refresh
        super.refresh();
        mTabIndex = -mTabIndex;

        // Selects the remembered tab again after the rebuild, then refreshes only the fragment at
        // that index.
        mTabLayout.getTabAt(mTabIndex).select();
        if(mViewPager.getAdapter() instanceof QMTabsPagerAdapter){
            QMTabsPagerAdapter tabsPagerAdapter = ((QMTabsPagerAdapter) mViewPager.getAdapter());
            QMFragment current = tabsPagerAdapter.getQMFragment(mTabIndex);
            if(current != null){
                current.refresh();
            }
        }
    }

    @Override
    protected void bindContents(){
        super.bindContents();
        mListOfFragment.clear();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A negative index marks a refresh in progress; selections made then are not recorded.
        if(mTabIndex>=0){
            mTabIndex = tab.getPosition();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
