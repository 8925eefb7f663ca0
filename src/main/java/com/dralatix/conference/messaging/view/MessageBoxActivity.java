/*
 * Hosts a MessagePagerFragment built from the launching intent's extras, inside a toolbar fragment
 * activity with a basic fragment layout. onCreate rejects missing extras and then runs setup,
 * styling and binding in that order; bindFragments hands the same extras to the pager.
 * Screen-active analytics are turned off here, and a search menu selection is left unhandled so
 * the fragment can take it.
 */
package com.dralatix.conference.messaging.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMToolbarFragmentActivity;

public class MessageBoxActivity extends QMToolbarFragmentActivity {

    @Override
    protected int getActivityLayout() {
        return R.layout.fragment_activity_basic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Checked before the setup calls below, since bindFragments passes these extras straight
        // to the pager.
        if (extras == null) {
            throw new IllegalArgumentException("Bundle must not be null");
        }

        /*
         * Standard lifecycle methods
         */
        setupActivity();
        styleViews();
        bindContents();
    }

    @Override
    protected void styleViews() {
    }

    @Override
    protected void bindContents() {
    }

    @Override
    protected void bindFragments() {
        MessagePagerFragment frag = MessagePagerFragment.newInstance(getIntent().getExtras());
        setFragmentContent(frag);
    }

    @Override
    public boolean shouldReportScreenIsActiveAnalytics() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.search:
                // Do not query. Intent should be handled by fragment.
                handled = false;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
