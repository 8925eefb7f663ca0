/*
 * Screen for writing a new comment, or editing an existing one, on one object of a target
 * component. initData reads the object id, the component name, the existing text and the existing
 * comment id from the arguments. initUI fills the field from a saved draft or the existing text,
 * or opens the sticker picker when the existing comment is a sticker. A text watcher keeps the
 * characters-left count, its color, the send item's enabled state and the sticker button in step.
 * Sending calls the social component with Add or Edit, posts a comments-list refresh event and
 * goes back; leaving with unsaved changes first asks for confirmation.
 */
package com.dralatix.conference.social.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.social.QMSocialComponent;
import com.dralatix.conference.social.event.QMSocialCommentsListRefreshEvent;
import com.dralatix.conference.social.model.QMEmojiSticker;
import com.dralatix.conference.social.service.QMSocialNetworkHelper;
import com.dralatix.conference13.R;
import com.dralatix.core.tools.bus.QMEventBus;
import com.dralatix.core.tools.log.QL;
import com.dralatix.qmactivity.AlertDialogFragmentListener;
import com.dralatix.qmactivity.QMAlertDialogFragment;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

public class QMSocialCommentPostFragment extends QMFragment implements AlertDialogFragmentListener,
        QMStickerDialogFragment.QMStickerSelectionListener {

    /**
     * Limit for the counter; text longer than this leaves a negative count and keeps send
     * disabled.
     */
    private static final int MAX_COMMENT_LENGTH = 320;

    private static final int DIALOG_STICKER = 333;

    private EditText mCommentEditText;
    private TextView mCharactersLeftTextView;
    private ImageView mEmojiBtn;

    private String targetComponentName;
    private String objectId;
    private String previousComment;
    private String existingCommentId;

    private int mCharRemaining = MAX_COMMENT_LENGTH;
    /**
     * Request code given to the discard dialog; onPositiveButtonClicked does not check it.
     */
    private static final int DIALOG_ALERT_WARNING_DISCARD = 331;

    private MenuItem sendOption;
    /**
     * Set by the text watcher and applied by onPrepareOptionsMenu, so the send item keeps its
     * state when the menu is prepared again. It starts false, so send is disabled until text is
     * typed.
     */
    private boolean shouldBeEnabled = false;

    private QMSocialComponent qmSocialComponent;

    /**
     * Arguments are expected to carry "ID", "component_name" and, when editing, the comment text
     * and comment id.
     */
    public static QMSocialCommentPostFragment newInstance(Bundle bundle) {

        QMSocialCommentPostFragment fragment = new QMSocialCommentPostFragment();

        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the draft across recreation; initUI restores it into the field.
        outState.putString(QMBundleKeys.SOCIAL_COMMENT_CONTENT,
                mCommentEditText.getText().toString());
    }

    @Override
    protected void initData(Bundle savedInstanceState){
        super.initData(savedInstanceState);

        // Looks up the social component in the event's component map by the component's key.
        qmSocialComponent = (QMSocialComponent) qmQuickEvent.getQMComponentsByKey().get(QMSocialComponent.getComponentKey());

        Bundle bundle = getArguments();
        objectId = bundle.getString("ID");
        targetComponentName = bundle.getString("component_name");

        // The comment passed in for editing stays the comparison base; a saved draft is restored
        // into the field by initUI.
        previousComment = bundle.getString(QMBundleKeys.SOCIAL_COMMENT_CONTENT);

        existingCommentId = bundle.getString(QMBundleKeys.SOCIAL_COMMENT_ID);
    }

    @Override
    protected void initUI(Bundle savedInstanceState){
        super.initUI(savedInstanceState);
        mCommentEditText = (EditText) mView.findViewById(R.id.comment_content);
        mCharactersLeftTextView = (TextView) mView.findViewById(R.id.charactersLeftTextView);
        mEmojiBtn = (ImageView) mView.findViewById(R.id.emojiSelectionButton);

        // A saved draft takes priority over the argument text. For example, a 20-character draft
        // shows 300 characters left.
        String draft = (savedInstanceState != null) ? savedInstanceState
                .getString(QMBundleKeys.SOCIAL_COMMENT_CONTENT) : null;
        if(draft != null){
            mCommentEditText.setHint(localer.getString(L.LABEL_TYPE_A_COMMENT));
            mCommentEditText.setText(draft);
            mCommentEditText.setSelection(draft.length());
            mCharactersLeftTextView.setText(String.valueOf(MAX_COMMENT_LENGTH - draft.length()));
        }else if(TextUtility.isEmpty(previousComment)){
            mCommentEditText.setHint(localer.getString(L.LABEL_TYPE_A_COMMENT));
            mCharactersLeftTextView.setText(String.valueOf(MAX_COMMENT_LENGTH));
        }else{
            // A sticker comment is never shown as text. The field stays empty and a picker that
            // cannot be dismissed opens; choosing a sticker submits it, and cancelling goes back.
            if(QMEmojiSticker.isTextASticker(previousComment)){
                mCommentEditText.setText("");

                launchStickerSelectionDialog(false);
            }else{
                mCommentEditText.setText(previousComment);
                mCommentEditText.setSelection(previousComment.length());
                mCharactersLeftTextView.setText(String.valueOf(MAX_COMMENT_LENGTH - previousComment.length()));
            }
        }

        styleViews();
        bindContents();
    }

    @Override
    protected void bindContents(){
        super.bindContents();
        mCommentEditText.addTextChangedListener(getTextChangedListener());
        mEmojiBtn.setOnClickListener(getEmojis());

        // Starts with the button shown, unless stickers are disabled or a comment is being edited.
        toggleStickerButtonVisibility(qmSocialComponent.allowQMEmojiStickers());
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void styleViews() {
        TextUtility.setTextStyle(mCommentEditText, styleSheet.getDefaultTextSize(), Color.GRAY, Typeface.NORMAL);
        if (styleSheet.isThemeTransparent()) {
            TextUtility.setTextStyle(mCharactersLeftTextView,
                    styleSheet.getDefaultTextSize(), Color.DKGRAY, Typeface.NORMAL);
        } else {
            TextUtility.setTextStyle(mCharactersLeftTextView,
                    styleSheet.getDefaultTextSize(), styleSheet.getSubtitleColor(), Typeface.NORMAL);
        }
        TextUtility.setHintTextColor(mCommentEditText, Color.LTGRAY);
        mView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);

        sendOption = menu.findItem(R.id.send);
        sendOption.setVisible(true);
        updateOptionsMenuTitle(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes back only when no discard dialog was needed; otherwise the dialog's OK
                // button goes back.
                if(!checkAndShowCommentDiscardWarning()){
                    requestReturnToPreviousState();
                }
                break;
            case R.id.send:
                // Trimming makes whitespace-only text empty, and submitComment rejects it with a
                // toast.
                submitComment(mCommentEditText.getText().toString().trim());
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Finds the send item again and applies the flag the watcher last computed.
        for(int i = 0; i < menu.size(); i++){
            MenuItem item = menu.getItem(i);
            int menuId = item.getItemId();
            if(menuId == R.id.send){
                sendOption = item;
                sendOption.setEnabled(shouldBeEnabled);
                break;
            }
        }
    }

    private TextWatcher getTextChangedListener(){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole field rather than using the change arguments. For example, 325
                // characters gives -5: the count turns red and send is disabled.
                mCharRemaining = MAX_COMMENT_LENGTH -mCommentEditText.getText().toString().length();
                mCharactersLeftTextView.setText(Integer.toString(mCharRemaining));

                // An empty field disables send and offers the sticker button; any text hides the
                // button, so a sticker and typed text are never sent together.
                if(mCharRemaining == MAX_COMMENT_LENGTH){
                    mCharactersLeftTextView.setTextColor(Color.BLACK);
                    shouldBeEnabled=false;
                    toggleStickerButtonVisibility(true);
                }else if (mCharRemaining < 0) {
                    mCharactersLeftTextView.setTextColor(Color.RED);
                    shouldBeEnabled=false;
                    toggleStickerButtonVisibility(false);
                } else {
                    mCharactersLeftTextView.setTextColor(Color.BLACK);
                    shouldBeEnabled=true;
                    toggleStickerButtonVisibility(false);
                }
                // The menu may not exist yet when text is first set in initUI, so sendOption can
                // still be null here.
                if(sendOption != null) {
                    sendOption.setEnabled(shouldBeEnabled);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    private View.OnClickListener getEmojis(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QL.with(qmContext,this).i("click emoji");
                launchStickerSelectionDialog(true);
            }
        };
    }
    
    /**
     * Both typed text and a chosen sticker's text go through this method.
     */
    private void submitComment(String newComment) {
        if (TextUtility.isEmpty(newComment)) {
            ActivityUtility.showSmartToastMessage(mContext, localer
                    .getString(L.ALERT_COMMENT_EMPTY_MESSAGE));
        } else {
            // When offline, nothing is sent and the screen stays open with the text kept.
            if (ActivityUtility.isOnlineForAction(mContext)) {
                // The callback is null, so the result is not awaited. The refresh event is posted
                // and the screen closes straight after the request is made.
                qmSocialComponent.comment(targetComponentName,
                        objectId,
                        existingCommentId,
                        newComment,
                        (TextUtility.isEmpty(existingCommentId)) ? QMSocialNetworkHelper.SocialAction.Add :
                                QMSocialNetworkHelper.SocialAction.Edit, null );
                QMEventBus.getInstance().post(new QMSocialCommentsListRefreshEvent());
                requestReturnToPreviousState();
            }
        }
    }

    protected boolean checkAndShowCommentDiscardWarning(){
            if(shouldShowCommentDiscardWarning()){

            showCommentDiscardWarning();
            return true;
        }
        return false;
    }

    private boolean shouldShowCommentDiscardWarning(){
        // Warns when a new comment has any text, or when an edit differs from the original. For
        // example, "Hi" changed to "Hi!" warns, and a new comment cleared back to empty does not.
        // Editing a sticker comment leaves the field empty, which differs from the sticker text,
        // so leaving it warns.
        return ((mCommentEditText.getText().length() != 0) && TextUtility.isEmpty(previousComment)) ||
                ((!TextUtility.isEmpty(previousComment)) && ((!TextUtils.equals(mCommentEditText.getText(),previousComment))));
    }

    private void showCommentDiscardWarning(){
        String message = localer.getString(L.ALERT_COMMENT_CLOSE_WITHOUT_SAVING_MESSAGE);
        QMAlertDialogFragment alertDialogFragment = QMAlertDialogFragment.newInstance(DIALOG_ALERT_WARNING_DISCARD,
                null, null, message, localer.getString(L.BUTTON_OK),
                localer.getString(L.BUTTON_CANCEL));
        alertDialogFragment.show(getChildFragmentManager(), QMAlertDialogFragment.TAG);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.comment_post;
    }

    @Override
    public void onPositiveButtonClicked(int requestCode, Bundle arguments) {
        // OK in the discard dialog leaves without saving; Cancel does nothing and keeps the user
        // on the screen.
        mQMFragmentManager.requestReturnToPreviousState();
    }

    @Override
    public void onNegativeButtonClicked(int requestCode, Bundle arguments) {

    }

    /**
     * Rules in order: no stickers when the component disallows them, none while editing a comment,
     * otherwise the caller's flag decides.
     */
    protected void toggleStickerButtonVisibility(boolean enabled){
        if(!qmSocialComponent.allowQMEmojiStickers()){
            TextUtility.setViewVisibility(mEmojiBtn, View.GONE);
        }else if(!TextUtility.isEmpty(existingCommentId)) {
            TextUtility.setViewVisibility(mEmojiBtn, View.GONE);
        }else{
            TextUtility.setViewVisibility(mEmojiBtn, (enabled) ? View.VISIBLE : View.GONE);
        }
    }

    protected void launchStickerSelectionDialog(boolean cancelable){
        ArrayList<QMEmojiSticker> stickersList = QMEmojiSticker.toArray();
        QMStickerDialogFragment dialogFragment = QMStickerDialogFragment.newInstance(qmQuickEvent, stickersList);

        // When re-editing a sticker comment, the picker opens with the current sticker preselected
        // by its position in the list.
        if(QMEmojiSticker.isTextASticker(previousComment)){
            QMEmojiSticker previousSticker = QMEmojiSticker.getEnum(previousComment);
            int selectedSticker = stickersList.indexOf(previousSticker);
            dialogFragment.setSelectedIndex(selectedSticker);
        }

        dialogFragment.setCancelable(cancelable);
        dialogFragment.show(getChildFragmentManager(), QMStickerDialogFragment.TAG);
    }

    @Override
    public void onStickerSelected(QMEmojiSticker qmEmojiSticker) {
        // Picking a sticker submits its text at once, with no preview in the field.
        submitComment(qmEmojiSticker.getText());
    }

    @Override
    public void onCancelSelection() {
        // Cancelling the picker leaves the screen without saving anything.
        requestReturnToPreviousState();
    }

}
