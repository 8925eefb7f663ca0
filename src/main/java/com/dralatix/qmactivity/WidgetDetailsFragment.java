/*
 * Shows the object whose row id is the arguments' "ID", read through the component's detail helper
 * viewed as a QMWidgetDetailViewFragmentHelper; the menu and activity results go to that helper
 * first.
 */
package com.dralatix.qmactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.qmactivity.detailwidget.QMDetailsViewFragment;
import com.dralatix.qmactivity.detailwidget.QMWidgetDetailViewFragmentHelper;

/**
 * Details of the object of the screen's "ID", read and laid out by the component's
 * {@link QMWidgetDetailViewFragmentHelper}, which also has the screen's menu and the results of
 * the screens it starts.
 */
public class WidgetDetailsFragment extends QMDetailsViewFragment {

    /**
     * The arguments must hold a long "ID"; getLong gives 0 when the key is missing.
     */
    public static WidgetDetailsFragment newInstance(Bundle args) {
        WidgetDetailsFragment fragment = new WidgetDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The object is read after super.initData has set the helper that the lookup goes through.
        mDetailObject = helper().getQMObject(getArguments().getLong("ID"));
    }

    private QMWidgetDetailViewFragmentHelper helper() {
        // Throws ClassCastException when the component's detail helper is not a
        // QMWidgetDetailViewFragmentHelper.
        return (QMWidgetDetailViewFragmentHelper) mDetailViewFragmentHelper;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 0 means the helper has no menu, so nothing is inflated.
        if (helper().getMenuLayout() != 0) {
            inflater.inflate(helper().getMenuLayout(), menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        helper().onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The default handling runs only when the helper did not act on the item.
        return helper().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is reduced to whether it equals RESULT_OK; a result the helper does not
        // take goes to the default handling.
        if (!helper().onActivityResult(requestCode, resultCode == Activity.RESULT_OK, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
