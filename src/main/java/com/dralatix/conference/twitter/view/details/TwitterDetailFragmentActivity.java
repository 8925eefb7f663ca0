package com.dralatix.conference.twitter.view.details;

import android.support.v4.app.Fragment;

import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;

/**
 * A tweet's details screen: the component's details fragment, given the tweet of the intent.
 */
public class TwitterDetailFragmentActivity extends WidgetDetailsFragmentActivity {

    @Override
    protected void bindFragments() {
        // The fragment is built with no object, so the tweet comes only from the intent's extras.
        // The fragment must already have arguments, since the extras are added to them rather than
        // replacing them.
        Fragment fragment = qmComponent.getDetailFragment(this, null);
        fragment.getArguments().putAll(getIntent().getExtras());
        setFragmentContent(fragment);
    }
}
