/*
 * Edits a speak out's text and sends it. The arguments from QMSpeakoutsComponent's post intent
 * pick the topic, and an optional speak out id and text mark an edit, which changes the title and
 * prefills the editor. The base post fragment drives the editor through the push and pull methods
 * for hint, colour, watcher and character count. The send item trims the text, rejects empty text,
 * and calls postSpeakOut with the callback from whenSent, guarded by mSending.
 */
package com.dralatix.conference.speakouts.view.details;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.conference.speakouts.QMSpeakoutsComponent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.QMCommonPostFragment;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

/**
 * Posts a speak out to its topic, or changes the user's own (the extras of
 * QMSpeakoutsComponent's post intent); the screen closes once the server took it.
 */
public class SpeakOutPostFragment extends QMCommonPostFragment {

    private EditText mPostText;
    private TextView mCharactersLeft;

    public static SpeakOutPostFragment newInstance(Bundle extras) {
        SpeakOutPostFragment fragment = new SpeakOutPostFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.speakout_post;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        mPostText = (EditText) mView.findViewById(R.id.postText);
        mCharactersLeft = (TextView) mView.findViewById(R.id.charactersLeftTextView);
        // Prefills only on first creation, so after a restore the text the user typed is not
        // replaced by the original.
        if (savedInstanceState == null && getArguments().getString(QMSpeakoutsComponent.EXTRA_CONTENT) != null) {
            setContent(getArguments().getString(QMSpeakoutsComponent.EXTRA_CONTENT));
        }
        // The speak out id decides the title: absent means a new post, present means an edit.
        setActivityTitle(localer.getString(getArguments().getString(QMSpeakoutsComponent.EXTRA_SPEAKOUT_ID) == null
                ? L.LABEL_NEW_POST_TITLE : L.LABEL_EDIT_POST_TITLE));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The send item that onOptionsItemSelected handles comes from this menu.
        inflater.inflate(R.menu.menu_send, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.send) {
            return super.onOptionsItemSelected(item);
        }
        // Outer spaces are dropped, so text made only of spaces counts as empty, and the text sent
        // carries no outer spaces.
        String content = pullContentText().trim();
        if (content.isEmpty()) {
            ActivityUtility.showSmartToastMessage(mContext, localer.getString(L.ALERT_EMPTY_POST));
        } else if (!mSending) {
            mSending = true;
            QMSpeakoutsComponent component = (QMSpeakoutsComponent) qmComponent;
            // A null EXTRA_SPEAKOUT_ID sends a new speak out; a present one changes that speak
            // out.
            component.postSpeakOut(getArguments().getString(QMSpeakoutsComponent.EXTRA_TOPIC_ID),
                    getArguments().getString(QMSpeakoutsComponent.EXTRA_SPEAKOUT_ID), content,
                    whenSent(L.ALERT_SPEAKOUT_POST_DONE));
        }
        // The send item is consumed here in all three cases, so it never reaches the base class.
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
        return L.LABEL_SPEAKOUT_MESSAGE;
    }

    @Override
    public void pushStyleSheet(QMStyleSheet styleSheet) {
        TextUtility.setTextColor(mPostText, styleSheet.getBodyTextColor());
    }

    @Override
    public void pushContent(String content) {
        mPostText.setText(content);
        // Puts the cursor after the last character, so typing continues at the end.
        mPostText.setSelection(mPostText.getText().length());
    }

    @Override
    public String pullContentText() {
        return mPostText.getText().toString();
    }

    @Override
    public void pushContentHint(String hint) {
        mPostText.setHint(hint);
    }

    @Override
    public void pushWatcher(TextWatcher watcher) {
        mPostText.addTextChangedListener(watcher);
    }

    @Override
    public void pushContentLength(int chars) {
        // Shows the count it is given as plain digits.
        mCharactersLeft.setText(String.valueOf(chars));
    }

    @Override
    public void pushContentLengthColor(int color) {
        mCharactersLeft.setTextColor(color);
    }
}
