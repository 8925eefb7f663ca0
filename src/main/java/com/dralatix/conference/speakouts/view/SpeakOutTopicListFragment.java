package com.dralatix.conference.speakouts.view;

import android.view.MenuItem;

import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListFragment;

/**
 * A topic's speak outs (the topic in the arguments' QMSpeakoutsComponent.EXTRA_TOPIC_ID); the
 * menu's post item opens the post screen for the topic, since the list's provider handles no option.
 */
public class SpeakOutTopicListFragment extends QMRecyclerViewStandardListFragment {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.post) {
            // The arguments must hold EXTRA_TOPIC_ID. It names the topic the new speak out goes
            // to.
            startActivity(((QMSpeakoutsComponent) qmComponent).getPostSpeakoutIntent(mContext,
                    getArguments().getString(QMSpeakoutsComponent.EXTRA_TOPIC_ID)));
            return true;
        }
        // Every other item goes to the list's own handling.
        return super.onOptionsItemSelected(item);
    }
}
