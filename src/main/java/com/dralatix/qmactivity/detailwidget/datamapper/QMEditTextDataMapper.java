package com.dralatix.qmactivity.detailwidget.datamapper;

import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * What an edit text widget shows and how it takes input: the field's id (its name, also given to
 * the field as its content description), its starting text, its hint, whether it can be edited,
 * and keyboard, masking, focus and listener settings.
 */
public class QMEditTextDataMapper implements QMTextDataMapper {

    private final String mId;
    /**
     * Unlike the id and hint, the text can be replaced after construction.
     */
    private String mText;
    private final String mHint;
    private final boolean mIsEditable;
    /**
     * Defaults are plain text input with no particular editor action. They hold until the setters
     * change them.
     */
    private int mInputType = InputType.TYPE_CLASS_TEXT;
    private int mImeOptions = EditorInfo.IME_ACTION_UNSPECIFIED;
    /**
     * Masking and focus request both start false.
     */
    private boolean mPasswordMasked;
    private boolean mTextShouldRequestFocus;
    /**
     * Both listeners start null, and a getter returns null when none was set.
     */
    private TextWatcher mTextChangeListener;
    private TextView.OnEditorActionListener mOnEditorActionListener;

    public QMEditTextDataMapper(String id, String text, String hint, boolean isEditable) {
        mId = id;
        mText = text;
        mHint = hint;
        mIsEditable = isEditable;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getHint() {
        return mHint;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    public int getInputType() {
        return mInputType;
    }

    public void setInputType(int inputType) {
        mInputType = inputType;
    }

    public int getImeOptions() {
        return mImeOptions;
    }

    public void setImeOptions(int imeOptions) {
        mImeOptions = imeOptions;
    }

    public boolean isPasswordMasked() {
        return mPasswordMasked;
    }

    /**
     * A masked field shows dots for its characters whatever its input type.
     */
    public void setPasswordMasked(boolean passwordMasked) {
        mPasswordMasked = passwordMasked;
    }

    public boolean getTextShouldRequestFocus() {
        return mTextShouldRequestFocus;
    }

    public void setTextShouldRequestFocus(boolean textShouldRequestFocus) {
        mTextShouldRequestFocus = textShouldRequestFocus;
    }

    public TextWatcher getTextChangeListener() {
        return mTextChangeListener;
    }

    public void setTextChangeListener(TextWatcher textChangeListener) {
        mTextChangeListener = textChangeListener;
    }

    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return mOnEditorActionListener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        mOnEditorActionListener = onEditorActionListener;
    }
}
