/*
 * Builds the post screen. initUI finds the gallery and speak-outs components, picks the first
 * speak-out topic and binds the layout, hiding the photo button when there is no gallery. The
 * photo button opens the gallery's upload options, and the URI returned for the chosen option is
 * handed back to the gallery in onActivityResult to get the picture, which then shows. The send
 * action posts either the picture, with the text as its caption, or the text as a speak out, and
 * mSending stops a second tap from posting again once sending has started.
 */
package com.dralatix.conference.activityfeed.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.conference.gallery.QMGalleryComponent;
import com.dralatix.conference.gallery.view.upload.GalleryPhotoUploadDialogFragment;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.speakouts.model.QMSpeakOutTopic;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMPicturePostFragment;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

/**
 * Posts to the activity feed: the text as a speak out to the first speak out topic, or, with a
 * picture taken or chosen (and turned by the rotate buttons), the picture to the user gallery with
 * the text as its caption. The screen closes once the server took it.
 */
public class ActivityFeedPostFragment extends QMPicturePostFragment
        implements GalleryPhotoUploadDialogFragment.GalleryPhotoUploadDialogFragmentListener {

    /**
     * Bound to mView in initUI; the picture and photo icon visibility are set through it.
     */
    private ActivityFeedPostFragmentBinding mBinding;
    private QMGalleryComponent mGallery;
    private QMSpeakoutsComponent mSpeakOuts;
    /**
     * The first row of the topics listing, or null when there are no topics or no speak-outs
     * component; a text-only post needs it.
     */
    private QMSpeakOutTopic mTopic;
    /**
     * The URI the gallery returned for the chosen option, kept until onActivityResult passes it to
     * getPicture.
     */
    private Uri mOutputFileUri;

    public static ActivityFeedPostFragment newInstance(Bundle extras) {
        ActivityFeedPostFragment fragment = new ActivityFeedPostFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.activityfeed_post;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        mGallery = (QMGalleryComponent) getQMComponentByKey(QMGalleryComponent.getComponentKey());
        mSpeakOuts = (QMSpeakoutsComponent) getQMComponentByKey(QMSpeakoutsComponent.getComponentKey());
        if (mSpeakOuts != null) {
            Cursor topics = mSpeakOuts.getSpeakOutTopicDAO().getListingData();
            // On an empty cursor moveToFirst is false and mTopic stays null; the cursor is closed
            // right after, as init reads only the current row.
            mTopic = topics.moveToFirst() ? mSpeakOuts.getSpeakOutTopicDAO().init(topics) : null;
            topics.close();
        }
        mBinding = ActivityFeedPostFragmentBinding.bind(mView);
        mBinding.setFragment(this);
        bindPost(mBinding);
        // The picture stays hidden until onActivityResult sets one.
        mBinding.setImageVisibility(View.GONE);
        mBinding.setPostPhotoIcon(ContextCompat.getDrawable(mContext, R.drawable.icon_photo));
        // Without a gallery component the photo button is hidden, so onPostPhoto cannot be reached
        // then.
        mBinding.setPostPhotoIconVisibility(mGallery != null ? View.VISIBLE : View.GONE);
        TextUtility.setText(mBinding.prefixLabel, localer.getString(L.LABEL_POSTED_ON));
        TextUtility.setText(mBinding.contentTopic, mTopic == null ? "" : mTopic.getTitle());
        setActivityTitle(localer.getString(L.LABEL_NEW_POST_TITLE));
    }

    public void onPostPhoto(View view) {
        mGallery.showUploadOptions(this);
    }

    @Override
    public void photoUploadOptionSelected(int whichSelection) {
        // The returned URI is kept for the picture's result in onActivityResult.
        mOutputFileUri = mGallery.photoUploadOptionSelected(this, whichSelection, "");
    }

    @Override
    public void photoUploadDialogDismissed() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri picture = mGallery.getPicture(requestCode, resultCode, data, mOutputFileUri);
        // The picture shows only when a URI came back and setPicture accepted it.
        if (picture != null && setPicture(picture)) {
            mBinding.setImageVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean canSendEmptyContent() {
        // Empty text passes the base check so a picture can go without a caption; an empty
        // text-only post is refused in onOptionsItemSelected.
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.send) {
            return super.onOptionsItemSelected(item);
        }
        // Trimmed so text of only spaces counts as empty.
        String content = pullContentText().trim();
        // A tap while sending is consumed without posting again.
        if (mSending) {
            return true;
        } else if (mPicture != null) {
            mSending = true;
            mGallery.uploadPhoto(jpeg(), content, whenSent(L.ALERT_PHOTO_UPLOAD_DONE_MESSAGE));
        } else if (content.isEmpty() || mTopic == null) {
            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_EMPTY_POST));
        } else {
            mSending = true;
            mSpeakOuts.postSpeakOut(mTopic.getSpeakOutTopicId(), null, content, whenSent(L.ALERT_SPEAKOUT_POST_DONE));
        }
        return true;
    }

    @Override
    public String getContentHint() {
        return localer.getString(L.LABEL_SPEAKOUT_MESSAGE);
    }

    @Override
    public L getWarningMessage() {
        return L.ALERT_SPEAKOUT_CLOSE_WITHOUT_SAVING_MESSAGE;
    }

    @Override
    public L getWarningTitle() {
        return L.LABEL_NEW_POST_TITLE;
    }
}
