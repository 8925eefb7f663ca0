package com.dralatix.qmactivity;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

/**
 * Base fragment for posting common items
 * like gallery items, speakouts and activity feed posts.
 */
public abstract class QMCommonPostFragment extends QMFragment implements AlertDialogFragmentListener {

    /** A post sent, until the server answers. */
    protected boolean mSending;

    private static final int DIALOG_ALERT_WARNING = 331;

    /** The warning dialog on screen was opened from send. */
    private boolean mConfirming;

    private int mCharRemaining;
    /**
     * Default character limit. Subclasses return 0 or less from getMaxContentLength to have no
     * limit.
     */
    public static final int MAX_CONTENT_LENGTH = 320;
    private String postContent;

    private MenuItem sendOption;

    protected boolean shouldEnableSend;

    /**
     * Flag indicating if the current fragment modified the input text
     */
    protected boolean isModified;

    public QMCommonPostFragment() {
        super();
        postContent = "";
        isModified = false;
    }

    /**
     * @return the text that was modified by the user
     */
    public String getContent() {
        return postContent;
    }

    /**
     * Sets the message or the filePath that was modified by the user
     */
    public void setContent(String value) {
        postContent = value;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The live text from the layout is saved, not postContent, so unsent edits survive
        // re-creation.
        outState.putString("pullContentText", pullContentText());
        outState.putInt("mCharRemaining", mCharRemaining);
        outState.putBoolean("shouldEnableSend", shouldEnableSend);
        outState.putBoolean("isModified", isModified);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On first creation send starts enabled only if empty content is allowed, and the counter
        // starts at the full limit.
        if (savedInstanceState != null) {
            postContent = savedInstanceState.getString("pullContentText");
            mCharRemaining = savedInstanceState.getInt("mCharRemaining");
            shouldEnableSend = savedInstanceState.getBoolean("shouldEnableSend");
            isModified = savedInstanceState.getBoolean("isModified");
        } else {
            shouldEnableSend = canSendEmptyContent();
            mCharRemaining = getMaxContentLength();
        }
        bindContents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        //Opens the keyboard automatically for all common post components
        TextUtility.showKeyboardFrom(getActivity().getWindow(), v.findViewById(R.id.postText));

        return v;
    }

    @Override
    protected void bindContents() {
        super.bindContents();

        pushStyleSheet(getStyleSheet());

        pushContent(getContent());
        pushContentHint(getContentHint());

        if (getMaxContentLength() > 0) {
            // The counter is pushed only when a limit exists.
            pushContentLength(mCharRemaining);
        }


        // The watcher is attached before updateTextLengthUI so that later edits keep the counter
        // and the send button in sync.
        pushWatcher(getTextChangedListener());
        updateTextLengthUI();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AdjustResizeActivityHelper.setListener(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AdjustResizeActivityHelper.removeListener(getActivity());
    }

    /**
     * Subclasses should override this method to provide a different
     * maximum text length.
     *
     * @return The maximum amount of characters that the subclass
     * accepts, 0 or less if there is no limit.
     */
    protected int getMaxContentLength() {
        return MAX_CONTENT_LENGTH;
    }

    /**
     * Indicates if the content on the fragment can be posted. <br/>
     * This is updated whenever the user edits the text.
     *
     * @return true if the content can be sent
     */
    public boolean shouldEnableSend() {
        return shouldEnableSend;
    }

    @Override
    protected boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        sendOption = menu.findItem(R.id.send);
        sendOption.setVisible(true);
        updateOptionsMenuTitle(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean callSuper = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.send:
                // Send does nothing by itself: posting only happens through confirmSend, once the
                // confirm dialog's positive button is pressed.
                if (shouldShowConfirmWarning()) {
                    mConfirming = true;
                    showWarning();
                }
                break;
            default:
                callSuper = super.onOptionsItemSelected(item);
                break;
        }

        return callSuper;
    }

    public void onBackPressed() {
        if (!checkAndShowDiscardWarning()) {
            requestReturnToPreviousState();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.send) {
                sendOption = item;
                sendOption.setEnabled(shouldEnableSend());
                break;
            }
        }
    }

    private TextWatcher getTextChangedListener() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isModified = true;
                updateTextLengthUI();
            }
        };
    }

    protected void updateTextLengthUI() {
        if (getMaxContentLength() > 0) {
            // Characters left. For example, 330 typed with a limit of 320 gives -10, which turns
            // the counter red and disables send.
            mCharRemaining = getMaxContentLength() - pullContentText().length();

            pushContentLength(mCharRemaining);

            //check whether empty text is allowed
            if (mCharRemaining == getMaxContentLength()) {
                pushContentLengthColor(Color.LTGRAY);

                if (!canSendEmptyContent()) {
                    shouldEnableSend = false;
                } else {
                    shouldEnableSend = true;
                }

            } else if (mCharRemaining < 0) {
                pushContentLengthColor(Color.RED);
                shouldEnableSend = false;
            } else {
                pushContentLengthColor(Color.LTGRAY);
                shouldEnableSend = true;
            }
        } else {
            //if empty text is not allowed
            if (!canSendEmptyContent()) {
                if (pullContentText().length() > 0) {
                    shouldEnableSend = true;
                } else {
                    shouldEnableSend = false;
                }
            } else {
                shouldEnableSend = true;
            }
        }

        // The menu item may not exist yet. onPrepareOptionsMenu sets its enabled state later from
        // the same flag.
        if (sendOption != null) {
            sendOption.setEnabled(shouldEnableSend());
        }
    }

    /**
     * Shows a warning if after closing this fragment user
     * will lose non-saved information.
     *
     * @return true if a warning will be shown. False otherwise
     */
    protected boolean checkAndShowDiscardWarning() {
        boolean isDeletingPost = false;

        if (shouldShowDiscardWarning()) {
            mConfirming = false;
            showWarning();
            isDeletingPost = true;
        }

        return isDeletingPost;
    }

    protected boolean shouldShowDiscardWarning() {
        String storedContent = pullContentText();

        // The warning is shown only if the user typed something and the text is not empty.
        return (!TextUtility.isEmpty(storedContent) && isModified);
    }

    /**
     * Shows the warning dialog
     */
    private void showWarning() {

        QMAlertDialogFragment warningFragment = QMAlertDialogFragment.newInstance(
                DIALOG_ALERT_WARNING,
                null,
                localer.getString(getWarningTitle()),
                localer.getString(getWarningMessage()),
                localer.getString(L.BUTTON_OK),
                localer.getString(L.BUTTON_CANCEL));

        warningFragment.show(getChildFragmentManager(), QMAlertDialogFragment.TAG);
    }

    protected boolean shouldShowConfirmWarning() {
        return false;
    }

    /**
     * Tells this fragment if it should enable sending a post
     * to empty (no characters selected in the content) or not.
     */
    protected boolean canSendEmptyContent() {
        return false;
    }

    protected void confirmSend() {
    }

    protected void discardSend() {
    }

    @Override
    public void onPositiveButtonClicked(int dialogId, Bundle dialogBundle) {
        // The same dialog serves both discard and confirm. OK on the dialog opened from send
        // sends; otherwise, while there are unsaved edits, OK leaves the screen.
        if (!mConfirming && shouldShowDiscardWarning()) {
            mQMFragmentManager.requestReturnToPreviousState();
        } else {
            if (shouldShowConfirmWarning()) {
                confirmSend();
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int dialogId, Bundle dialogBundle) {

        // Cancel on the discard warning keeps the user on the screen. discardSend only runs for
        // the confirm dialog.
        if (mConfirming || !shouldShowDiscardWarning()) {
            if (shouldShowConfirmWarning()) {
                discardSend();
            }
        }
    }

    /**
     * Once the server answers a post (mSending until then): the done message and the screen
     * closes, or the connection error and it stays.
     */
    protected QMCallback<Boolean> whenSent(final L done) {
        return new QMCallback<Boolean>() {
            @Override
            public void done(Boolean taken, Exception e) {
                mSending = false;
                if (getActivity() == null) {
                    return;
                }
                ActivityUtility.showSmartToastMessage(mContext, localer.getString(taken ? done : L.ALERT_CONNECTION_ERROR_MESSAGE));
                if (taken) {
                    requestReturnToPreviousState();
                }
            }
        };
    }

    /**
     * @return the hint displayed for the content component
     */
    public abstract String getContentHint();

    public abstract L getWarningMessage();

    public abstract L getWarningTitle();

    /**
     * The implementing layout must apply the stylesheet
     * related colors over the layout components
     */
    public abstract void pushStyleSheet(QMStyleSheet styleSheet);

    /**
     * Allows the subclass to push the content text
     * resource on the layout
     *
     * @param content the text to bind to the content component
     */
    public abstract void pushContent(String content);

    /**
     * @return the text that represents the main content of the subclass layout component
     */
    public abstract String pullContentText();

    /**
     * Allows the subclass to push the content hint
     * resource on the layout
     *
     * @param hint The string that displays for the actual content
     */
    public abstract void pushContentHint(String hint);

    /**
     * Allows the subclass to specify the TextWatcher
     * that this CommonPostFragment should add to the post
     * TextBox.
     *
     * @param watcher The watcher that will be added to the post
     *                text component, i.e. TextView, EditText, etc.
     */
    public abstract void pushWatcher(TextWatcher watcher);

    /**
     * Allows subclass to push the number of characters
     * remaining for the post text
     *
     * @param chars The number of characters remaining for the
     *              post text component
     */
    public abstract void pushContentLength(int chars);

    /**
     * Allows the layout defined for the subclass
     * to set a new color for the text length component
     */
    public abstract void pushContentLengthColor(int color);

	
	/*--------------------------*/
	/* Bindable DataBinding     */
	/*--------------------------*/

    @BindingAdapter("text")
    public static void setText(EditText view, String newValue) {
        // Only updates when the text differs, so the two-way binding does not loop or move the
        // cursor on every change. The cursor is then put at the end; a null newValue puts it at
        // the start.
        if (!TextUtility.equals(view.getText(), newValue)) {
            view.setText(newValue);
            view.setSelection(newValue == null ? 0 : newValue.length());
        }
    }

    @InverseBindingAdapter(attribute = "text", event = "android:textAttrChanged")
    public static String getText(TextView view) {
        return view.getText().toString();
    }

}
