/*
 * Renders one speak-out as a list row. The row shows the relative time since its last change, the
 * poster's name and avatar or an anonymous label, and the content text, plus like and comment
 * controls when the component enables social features. setDataMapper fills the texts and image
 * from the speak-out and its attendee record, styleView sets paddings, gravity, colours and sizes,
 * and bindView hands the social status, this widget and the speaker visibility to a data binding.
 * The onClick methods open social screens, report the row through SocialMenuHelper, or offer a
 * delete menu on the poster's own rows. A successful report or delete updates the local store and
 * refreshes the list on the UI thread.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.conference.attendees.QMAttendeesComponent;
import com.dralatix.conference.attendees.dao.AttendeeDAO;
import com.dralatix.conference.attendees.model.QMAttendee;
import com.dralatix.conference.myflaggedcontent.dao.MyFlaggedContentDAO;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.SocialMenuHelper;
import com.dralatix.conference.social.binding.QMSpeakOutSocialStatusBinding;
import com.dralatix.conference.social.model.QMSocialStatusObject;
import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference.speakouts.adapter.QMSpeakOutRecyclerViewCursorAdapter;
import com.dralatix.conference.speakouts.model.QMSpeakOut;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMDataMapperException;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMCircleTextDrawable;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewWidgetHolder;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.CropCircleTransformation;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMSpeakOutWidget extends QMStandardRowWidget<QMSpeakOut> implements QMRowWidgetInterface<QMSpeakOut> {

    /**
     * Menu item id of the single entry in the overflow popup; onMenuItemClick matches on it to
     * start the delete.
     */
    private static final int REMOVE_SPEAKOUT_ID = 1;

    protected ImageView mFlagButton;

    //social data members
    protected QMSpeakOutSocialStatusBinding mSocialStatusBinding;
    /**
     * Fetched in bindView only when social features are enabled; otherwise it keeps whatever value
     * it had before.
     */
    protected QMSocialStatusObject mSocialStatusObject;

    protected ViewGroup mSocialActions;
    protected ImageView mLikeButton;
    protected TextView  mLikeLabel;
    protected ImageView mCommentButton;
    protected TextView  mCommentLabel;
    QMQuickEvent mQuickEvent;
    Localer mLocaler;
    protected QMSpeakoutsComponent mSpeakoutsComponent;

    /**
     * Set only by the first constructor, through a cast that requires the loader fragment to be a
     * standard list fragment; it is told when an item was deleted.
     */
    private QMRecyclerViewStandardListFragment mFragment;

    /**
     * Set only by the first constructor; the report callback calls notifyItemChanged on it for
     * mViewHolder's position.
     */
    private QMSpeakOutRecyclerViewCursorAdapter mAdapter;

    /**
     * Set through setViewHolder; the report callback reads its adapter position, so it must be set
     * before a report completes.
     */
    private QMSpeakOutRecyclerViewCursorAdapter.QMSpeakOutsViewHolder mViewHolder;

    private MyFlaggedContentDAO mFlaggedContentDAO;
    private QMSocialComponent mSocialComponent;
    protected SocialMenuHelper mSocialMenuHelper;

    /**
     * Builds a recycler list row: style sheet, picture context and localizer come from the quick
     * event, and the menu helper gets the report callback, which uses the adapter and fragment
     * stored here; data arrives later through attachData.
     */
    public QMSpeakOutWidget(Context context, QMQuickEvent quickevent, QMSpeakoutsComponent speakoutsComponent, QMSpeakOutRecyclerViewCursorAdapter adapter, QMRecyclerViewLoaderFragment fragment){
        super(context, quickevent.getQMContext(), quickevent.getStyleSheet(), quickevent.getQPicContext());
        mQuickEvent = quickevent;
        mLocaler = quickevent.getLocaler();
        mSpeakoutsComponent = speakoutsComponent;
        mFlaggedContentDAO = mSpeakoutsComponent.getMyFlaggedContentDAO();

        mSocialMenuHelper = new SocialMenuHelper(mContext, mLocaler, mSpeakoutsComponent, getReportContentCallback());
        mAdapter = adapter;
        mFragment = (QMRecyclerViewStandardListFragment) fragment;
    }

    /**
     * Builds a row with its speak-out attached at once; this path leaves the adapter and fragment
     * unset.
     */
    public QMSpeakOutWidget(Context context, QMContext qmContext, QMQuickEvent quickevent, QMStyleSheet stylesheet, QPicQMContext pic, QMSpeakOut speakout, QMSpeakoutsComponent speakoutsComponent){
        super(context, qmContext, stylesheet, pic, speakout);
        mQuickEvent = quickevent;
        mLocaler = quickevent.getLocaler();
        mSpeakoutsComponent = speakoutsComponent;
        mFlaggedContentDAO = mSpeakoutsComponent.getMyFlaggedContentDAO();
        mSocialMenuHelper = new SocialMenuHelper(mContext, mLocaler, mSpeakoutsComponent, getReportContentCallback());
    }

    @Override
    public View createView(ViewGroup parent, LayoutInflater inflater) {
        // Inflates through the data binding instead of the layout id; the parent's createView
        // receives the binding, and the lookups below read mView after that call.
        mSocialStatusBinding = QMSpeakOutSocialStatusBinding.inflate(inflater, parent, false);
        createView(mSocialStatusBinding);

        // findViewById returns null when the layout lacks a view, which is why styleView checks
        // mSocialActions before styling the social controls.
        mSocialActions = (ViewGroup)mView.findViewById(R.id.socialActions);
        mFlagButton = (ImageView)mView.findViewById(R.id.flagButton);

        mLikeButton = (ImageView)mView.findViewById(R.id.likeButton);
        mLikeLabel = (TextView)mView.findViewById(R.id.likeLabel);
        mCommentButton = (ImageView)mView.findViewById(R.id.commentButton);
        mCommentLabel = (TextView)mView.findViewById(R.id.commentLabel);
        return mView;
    }

    @Override
    public void styleView(){
        super.styleView();

        // Paddings are in pixels; textView4 gets a top gap of 18 to set the content apart from the
        // lines above it.
        textView1.setPadding(2, 2, 2,0);
        textView2.setPadding(2,2,0,0);
        textView3.setPadding(2,2,0,0);
        textView4.setPadding(2, 18,0, 0);

        // textView1 carries the trimmed relative time from setDataMapper, right-aligned in the
        // card time size.
        TextUtility.setTextGravity(textView1, Gravity.RIGHT);
        TextUtility.setTextColor(textView1, mStyleSheet.getBodyTextColor());
        TextUtility.setTextSize(textView1, mStyleSheet.getCardTimeTextSize());

        // textView2 carries the poster's name or the anonymous label; NORMAL here overrides the
        // BOLD the parent's styleView gives it when the mapper has no style for it.
        TextUtility.setTextGravity(textView2, Gravity.LEFT);
        TextUtility.setTextColor(textView2, mStyleSheet.getSpeakoutOwnerColor());
        TextUtility.setTextTypeFace(textView2, Typeface.NORMAL);
        TextUtility.setTextSize(textView2, mStyleSheet.getDefaultTextSize());

        TextUtility.setTextGravity(textView3, Gravity.LEFT);
        TextUtility.setTextColor(textView3, mStyleSheet.getTitleColor());
        TextUtility.setTextSize(textView3, mStyleSheet.getAttendeeSecondaryTextSize());

        // textView4 carries the speak-out's content.
        TextUtility.setTextGravity(textView4, Gravity.LEFT);
        TextUtility.setTextColor(textView4, mStyleSheet.getBodyTextColor());
        TextUtility.setTextSize(textView4, mStyleSheet.getDefaultTextSize());

        // The like and comment icons and labels are all tinted with the body text colour over the
        // stylesheet background.
        if(mSocialActions != null) {

            mSocialActions.setBackgroundColor(mStyleSheet.getBackgroundColor());
            BitmapDrawableUtility.styleImageView(mLikeButton, mStyleSheet.getBodyTextColor());
            TextUtility.setTextColor(mLikeLabel, mStyleSheet.getBodyTextColor());

            BitmapDrawableUtility.styleImageView(mCommentButton, mStyleSheet.getBodyTextColor());
            TextUtility.setTextColor(mCommentLabel, mStyleSheet.getBodyTextColor());
        }
    }
    @Override
    public void setDataMapper() {
        // A new mapper is built on every bind; with no speak-out attached, an empty mapper is
        // still set.
        QMPresentationWidgetDataMapper<QMSpeakOut> dataMapper = new QMPresentationWidgetDataMapper<QMSpeakOut>(mStyleSheet);
        if (mQMObject != null) {
            // The attendee is looked up by the speak-out's attendee id and invalidated at the end
            // of this block.
            QMAttendee qAttendee = getAttendeeBySpeakout(mQMObject);
            long modifiedTime = mQMObject.getModifiedTimestamp();
            // The time shown is derived from the modified timestamp, not a creation time.
            String delayTime = DateTimeExtensions.showDelayedTimeFromDateTime(mContext, modifiedTime);
            dataMapper.setTextView1Data(delayTime.trim());

            // Bind shortContent text view
            dataMapper.setTextView4Data(mQMObject.getContent());

            // shouldDisplayUserInfo chooses between showing the poster's identity and the
            // anonymous form.
            if(mSpeakoutsComponent.shouldDisplayUserInfo(qAttendee, mQuickEvent)) {     // Bind user info
                dataMapper.setTextView2Data(qAttendee.getFullNameLastNameBold());
                String url = qAttendee.getAttendeePhotoUrl();
                // With no photo url the avatar is a circle drawn with the attendee's initials in
                // the row header colours; otherwise the url is mapped along with the default
                // attendee image. Both are cropped to a circle.
                if (TextUtils.isEmpty(url)) {
                    QMCircleTextDrawable drawable = new QMCircleTextDrawable(mContext, qAttendee.getInitials(), mStyleSheet.getRowHeaderTextColor(), mStyleSheet.getRowHeaderBackgroundColor());
                    drawable.setRadius(R.dimen.avatar_image_size);
                    dataMapper.setImageView1("", drawable, "", new CropCircleTransformation());
                }else {
                    dataMapper.setImageView1(url, R.drawable.image_attendee_default, "", new CropCircleTransformation());
                }
            }else{
                // Anonymous rows get the localized label and the default image with an empty url.
                dataMapper.setTextView2Data(mLocaler.getString(L.LABEL_ANONYMOUS));
                dataMapper.setImageView1("", R.drawable.image_attendee_default, "", new CropCircleTransformation());
            }

            // Invalidated only after its name, initials and photo url have been read; nothing uses
            // it after this.
            qAttendee.invalidate();
        }
        setDataMapper(dataMapper);
    }

    @Override
    public void bindView(View v, QMRecyclerViewWidgetHolder viewHolder) {
        // The parent bind runs setDataMapper through bindView(View) and sets the group header
        // before the social state is bound.
        super.bindView(v, viewHolder);
        if (mQMObject != null) {

            if(mSpeakoutsComponent.isSocialEnabled()){

                mSocialComponent = mSpeakoutsComponent.getSocialComponent();
                // Status is looked up by the component's name and the speak-out's object id.
                mSocialStatusObject = mSocialComponent.getSocialStatusForResource(mSpeakoutsComponent.getName(), mQMObject.getObjectId());
                mSocialStatusBinding.setSocialStatus(mSocialStatusObject);
                mSocialStatusBinding.setSpeakOutComponent(mSpeakoutsComponent);
            }
            mSocialStatusBinding.setSpeakOutWidget(this);
            // binding variable id of the speaker visibility
            mSocialStatusBinding.setVariable(39, this.getSpeakerVisibility());
            // Applies the pending binding values immediately, so the row's views show this item
            // before it is drawn.
            mSocialStatusBinding.executePendingBindings();
        }
    }

    /**
     * Returns GONE when the attendees component is not public; otherwise VISIBLE only when the
     * poster's attendee record exists. The finally block invalidates the record on both outcomes.
     */
    public int getSpeakerVisibility(){
        QMAttendeesComponent attendeeComponent = mQuickEvent.getQuickEventComponent().getAttendeesComponent();
        if(!attendeeComponent.isPubliclyAvailable()){
            return View.GONE;
        }
        QMAttendee attendee = getAttendeeBySpeakout(mQMObject);
        try{
            return attendee.exists() ? View.VISIBLE : View.GONE;
        }finally {
            attendee.invalidate();
        }
    }

    /**
     * True only for the signed-in user's own speak-out: user id "a1" against attendee id "a1"
     * gives true, while an empty id on either side gives false, so two empty ids never match.
     */
    protected boolean isOverflowMenuVisible(){
        if (mQMObject == null || mQuickEvent == null) {
            return false;
        }
        String userAttendeeID = mQuickEvent.getQMUserManager().getUserAttendeeId();
        if (TextUtility.isEmpty(userAttendeeID) || TextUtility.isEmpty(mQMObject.getAttendeeId())) {
            return false;
        }
        return TextUtility.equals(userAttendeeID, mQMObject.getAttendeeId());
    }
    /**
     * Finds the attendees component in the event's component map by its key, which the cast
     * requires to be an attendees component, then inits an attendee by id; callers invalidate the
     * result.
     */
    protected QMAttendee getAttendeeBySpeakout(QMSpeakOut speakout) {
        String attendeeId = speakout.getAttendeeId();

        QMAttendeesComponent attendeesComponent = (QMAttendeesComponent) mQuickEvent.getQMComponentsByKey().get(QMAttendeesComponent.getComponentKey());
        AttendeeDAO qpAttendeeDAO = attendeesComponent.getQPAttendeeDAO();
        QMAttendee qpAttendee = qpAttendeeDAO.init(attendeeId);
        return qpAttendee;
    }

    /**
     * Unlike the parent, this ignores the right view's background; the menu icon shows only for
     * the user's own speak-out, tinted with the subtitle colour unless the theme is transparent.
     */
    @Override
    public void showRightView() {
        TextUtility.setViewVisibility(mRightActionView, View.VISIBLE);
        if (isOverflowMenuVisible()) {
            rightMenuView.setVisibility(View.VISIBLE);

            if (!mStyleSheet.isThemeTransparent()) {
                Drawable overFlowMenuDrawable = rightMenuView.getDrawable();
                BitmapDrawableUtility.styleDrawable(overFlowMenuDrawable, mStyleSheet.getSubtitleColor());
                rightMenuView.setImageDrawable(overFlowMenuDrawable);
            }

        } else {
            rightMenuView.setVisibility(View.GONE);
        }
    }

    public ImageView getReportFlagView(){
        return mFlagButton;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_speakout_row_widget;
    }

    /**
     * A liked item sends UnLike and any other sends Like; nothing is sent when the online check
     * fails.
     */
    public void onClickLikeButton(QMSocialStatusObject statusObject){
        if(ActivityUtility.isOnlineForAction(mContext)){
            //noinspection ConstantConditions
            mSocialComponent.whatDoYouThinkOfThisResource("Speakouts", statusObject.getObjectId(), statusObject.getLikeStatus() ? QMSocialNetworkHelper.SocialAction.UnLike : QMSocialNetworkHelper.SocialAction.Like, null);
        }
    }

    /**
     * Opens the who-likes list unless the user is the only liker: liked with a count of 1 opens
     * nothing, liked with a count of 3 opens it, and not liked opens it even at a count of 0.
     */
    public void onClickLikeLabel(QMSocialStatusObject statusObject){
        if ((statusObject.getLikeStatus() && statusObject.getLikeCount() > 1) || !statusObject.getLikeStatus()){
            //noinspection ConstantConditions
            Intent intent = mSocialComponent.getWhoLikesIntent(mContext, "Speakouts", statusObject.getObjectId());
            if(intent != null){
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Opens the comment composer for this item with both extra strings empty; a null intent is
     * ignored.
     */
    public void onClickCommentButton(QMSocialStatusObject statusObject){
        //noinspection ConstantConditions
        Intent intent = mSocialComponent.getCommentPostIntent(mContext, "Speakouts", statusObject.getObjectId(), "", "");
        if(intent != null){
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the list of comments for this item; a null intent is ignored.
     */
    public void onClickCommentLabel(QMSocialStatusObject statusObject){
        //noinspection ConstantConditions
        Intent intent = mSocialComponent.getCommentsListViewIntent(mContext, "Speakouts", statusObject.getObjectId());
        if(intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Asks for confirmation before reporting the attached speak-out; the outcome arrives in the
     * report callback.
     */
    public void onClickFlagButton(){
        if(mSocialMenuHelper != null){
            mSocialMenuHelper.showReportConfirmationDialog(mContext, mQMObject.getObjectId());
        }
    }

    public void onClickRightOverflowMenu(final QMSpeakOutWidget widget , View v) {
        if(mSpeakoutsComponent != null){

            String buttonDelete = mLocaler.getString(L.BUTTON_DELETE);
            // The popup anchors at the clicked view and holds one localized delete entry.
            final PopupMenu popup = new PopupMenu(mContext, v);
            popup.getMenu().add(0, REMOVE_SPEAKOUT_ID, 0, buttonDelete);
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case REMOVE_SPEAKOUT_ID:
                            if (ActivityUtility.isOnlineForAction(mContext)) {
                            // Deletes on the server by topic id and speak-out id. Only a true
                            // result deletes the local row, tells the fragment on the UI thread
                            // and refreshes the component's status. A false or null result leaves
                            // everything as it was, and a local delete failure is logged.
                            mSpeakoutsComponent.deleteSpeakOut(new QMCallback<Boolean>() {
                                @Override
                                public void done(Boolean object, Exception e) {
                                    if (object != null && object) {
                                        try {
                                            widget.getData().delete(widget.getData().getSpeakoutId());
                                            ActivityUtility.runOnUiThread(mContext, new Runnable() {
                                                @Override
                                                public void run() {
                                                    mFragment.onDeleteItem();
                                                }
                                            });
                                            mSpeakoutsComponent.updateSpeakoutStatus();
                                        } catch (QMDataMapperException exception) {
                                            QL.with(qmContext, this).e("Unable to delete speakout " + widget.getData().getSpeakoutId(), exception);
                                        }
                                    }
                                }
                            }, widget.getData().getSpeakOutTopicId(), widget.getData().getSpeakoutId());
                            }
                            // The click counts as handled even when the online check fails and
                            // nothing is deleted.
                            return true;
                    }
                    // Any other item id is not handled here.
                    return false;
                }
            });
            popup.show();
        }
    }



    /**
     * Work runs on the UI thread. An error shows a localized toast. Success records the speak-out
     * as flagged under its attendee id unless it is already there, switches the flag icon to
     * selected, and redraws this row at the view holder's adapter position.
     */
    private QMCallback<String> getReportContentCallback() {
        return new QMCallback<String>() {
            @Override
            public void done (String feedId, final Exception e){
                ActivityUtility.runOnUiThread(mContext, new Runnable() {
                    @Override
                    public void run () {
                        if (e != null) {
                            String toastText = mLocaler.getString(L.ALERT_FLAG_CONTENT_FAILED);
                            ActivityUtility.showSmartToastMessage(mContext, toastText);
                        } else {
                            mFlaggedContentDAO.insertIfNotExist(mQMObject.getAttendeeId(), "SpeakOuts", mQMObject);
                            mFlagButton.setImageResource(R.drawable.icon_flag_selected);
                            mAdapter.notifyItemChanged(mViewHolder.getAdapterPosition());
                        }
                    }
                });
            }
        };
    }

    /**
     * Stored for the report callback, which needs the row's adapter position.
     */
    public void setViewHolder(QMSpeakOutRecyclerViewCursorAdapter.QMSpeakOutsViewHolder viewHolder){
        mViewHolder = viewHolder;
    }

}
