/*
 * Hosts one posting fragment chosen by the "fragmentName" intent extra, which is matched
 * case-insensitively against the class names of the photo upload, speak-out and activity feed post
 * fragments. bindFragments creates that fragment from the extras and installs it only if it is a
 * QMCommonPostFragment. bindContents then re-fetches the attached instance, and back handling is
 * delegated to the fragment. requestReturnToPreviousState finishes the activity.
 */
package com.dralatix.qmactivity;

import android.os.Bundle;
import android.view.MenuItem;

import com.dralatix.conference.activityfeed.view.ActivityFeedPostFragment;
import com.dralatix.conference.gallery.view.upload.PhotoUploadFragment;
import com.dralatix.conference.speakouts.view.details.SpeakOutPostFragment;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.log.QL;

/**
 * This Activity is used to post contents on gallery,
 * speakouts and activity feed. <br>
 * In order to launch it you must specify a fragment
 * descendant of QMCommonPostFragment on the Intent
 */
public class QMCommonPostActivity extends QMToolbarFragmentActivity {

    private QMFragment postFragment;

    @Override
    protected int getActivityLayout() {
        return R.layout.list_fragment_activity_basic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order is setup, then styling, then binding; bindContents relies on the fragment that
        // setup installed.
        setupActivity();
        styleViews();
        bindContents();
    }

    @Override
    protected void bindFragments() {
        Bundle extras = getIntent().getExtras();
        String fragmentName = extras.getString("fragmentName");

        if (fragmentName.equalsIgnoreCase(PhotoUploadFragment.class.getName())) {
            postFragment = PhotoUploadFragment.newInstance(extras);
        } else if (fragmentName.equalsIgnoreCase(SpeakOutPostFragment.class.getName())) {
            postFragment = SpeakOutPostFragment.newInstance(extras);
        } else if (fragmentName.equalsIgnoreCase(ActivityFeedPostFragment.class.getName())) {
            postFragment = ActivityFeedPostFragment.newInstance(extras);
        }

        // An unmatched name leaves postFragment null, which fails instanceof and is only logged.
        if (postFragment instanceof QMCommonPostFragment) {
            setFragmentContent(postFragment);
        } else {
            QL.with(qmContext, this).e("This have to be a common post fragment");
        }
    }

    @Override
    protected void styleViews() {

    }

    @Override
    protected void bindContents() {
        String fragmentName = getIntent().getExtras().getString("fragmentName");

        if (fragmentName.equalsIgnoreCase(PhotoUploadFragment.class.getName())) {
            // Points postFragment at the instance actually attached, including one restored after
            // recreation.
            postFragment = getCurrentFragmentContent(PhotoUploadFragment.class);
        } else if (fragmentName.equalsIgnoreCase(SpeakOutPostFragment.class.getName())) {
            postFragment = getCurrentFragmentContent(SpeakOutPostFragment.class);
        } else if (fragmentName.equalsIgnoreCase(ActivityFeedPostFragment.class.getName())) {
            postFragment = getCurrentFragmentContent(ActivityFeedPostFragment.class);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean callSuper = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning false lets the home item reach the fragment, where
                // QMCommonPostFragment treats it as a back press.
                callSuper = false;
                break;
            default:
                callSuper = super.onOptionsItemSelected(item);
                break;
        }
        return callSuper;
    }

    @Override
    public void onBackPressed() {
        ((QMCommonPostFragment) postFragment).onBackPressed();
    }

    @Override
    public void requestReturnToPreviousState() {
        // Closing the activity is how a post screen returns to the previous state.
        finish();
    }

}
