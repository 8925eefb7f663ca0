package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field set up from its data mapper. getText gives what the field holds now, so helpers
 * read the typed value. Edits reach the mapper's text change listener (one at a time: setting a
 * new one replaces the old); the text put in by binding does not. A field whose mapper asks for
 * focus takes it when bound, so of several such fields the last bound has it.
 */
public class QMEditTextWidget extends QMWidget {

    private QMEditTextDataMapper mDataMapper;
    private EditText mEditText;
    /**
     * An icon drawn at the field's start; 0 for none.
     */
    private final int mIconResource;

    /**
     * The widget's own listener, told of edits after the data mapper's.
     */
    private TextWatcher mTextChangeListener;
    private View.OnClickListener mOnClickListener;

    /**
     * One watcher stays on the field and reads both listeners on each call, so swapping either one
     * takes effect without adding anything again.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            for (TextWatcher listener : listeners()) {
                listener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            for (TextWatcher listener : listeners()) {
                listener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            for (TextWatcher listener : listeners()) {
                listener.afterTextChanged(s);
            }
        }
    };

    /**
     * Built afresh on every call, with the mapper's listener first; needs the data mapper to be
     * set.
     */
    private List<TextWatcher> listeners() {
        List<TextWatcher> listeners = new ArrayList<>();
        if (mDataMapper.getTextChangeListener() != null) {
            listeners.add(mDataMapper.getTextChangeListener());
        }
        if (mTextChangeListener != null) {
            listeners.add(mTextChangeListener);
        }
        return listeners;
    }

    public QMEditTextWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet,
            int iconResource) {
        super(context, qmContext, styleSheet);
        mIconResource = iconResource;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_edit_text_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.putViewFromParent(getView(), R.id.editTextField);
        return viewHolder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // Relies on the tag that createView put there; a view not created by this widget has none.
        mEditText = (EditText) ((ViewHolder) getView().getTag()).get(R.id.editTextField);
    }

    @Override
    public void bindView(View view) {
        // Setting the text, the input type and the masking all rewrite the field's text, which the
        // listener must not take for an edit, so it is attached after them.
        mEditText.removeTextChangedListener(mTextWatcher);
        mEditText.setText(mDataMapper.getText());
        mEditText.setHint(mDataMapper.getHint());
        mEditText.setContentDescription(mDataMapper.getId());
        int inputType = mDataMapper.getInputType();
        // A variation is only read within its class; one given alone is a text variation.
        if ((inputType & InputType.TYPE_MASK_CLASS) == 0) {
            inputType |= InputType.TYPE_CLASS_TEXT;
        }
        mEditText.setInputType(inputType);
        if (mDataMapper.isPasswordMasked()) {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEditText.setImeOptions(mDataMapper.getImeOptions());
        mEditText.setOnEditorActionListener(mDataMapper.getOnEditorActionListener());
        // A field with a click listener is never focusable, so a tap reaches the listener instead
        // of opening the keyboard. A field that is not editable is not focusable either.
        mEditText.setFocusable(mDataMapper.isEditable() && mOnClickListener == null);
        mEditText.setFocusableInTouchMode(mDataMapper.isEditable() && mOnClickListener == null);
        // Null clears any listener set by an earlier bind.
        mEditText.setOnClickListener(mOnClickListener);
        // The icon goes on the left side; 0 draws none.
        mEditText.setCompoundDrawablesWithIntrinsicBounds(mIconResource, 0, 0, 0);
        if (mDataMapper.getTextShouldRequestFocus()) {
            mEditText.requestFocus();
        }
        mEditText.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void styleView() {
        mEditText.setTextColor(mStyleSheet.getTitleColor());
        mEditText.setHintTextColor(mStyleSheet.getBodyTextColor());
    }

    public QMEditTextDataMapper getDataMapper() {
        return mDataMapper;
    }

    /**
     * A tap on the field goes to the listener, in place of editing it in place.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        if (mEditText != null) {
            // Binds again so focusability follows the new listener; this also puts the mapper's
            // text back in the field. The view argument is not read.
            bindView(null);
        }
    }

    public void setDataMapper(QMEditTextDataMapper dataMapper) {
        mDataMapper = dataMapper;
    }

    /**
     * The field's text now; before the field is shown, the mapper's text.
     */
    public String getText() {
        // Needs a data mapper to be set while the field is not yet shown.
        return mEditText != null ? mEditText.getText().toString() : mDataMapper.getText();
    }

    /**
     * Puts the text in the mapper and, when the field is shown, in the field, which tells the
     * text change listener.
     */
    public void setText(String text) {
        mDataMapper.setText(text);
        if (mEditText != null) {
            mEditText.setText(text);
        }
    }

    /**
     * Sets the widget's own listener; the data mapper's listener is still told too.
     */
    public void setTextChangeListener(TextWatcher listener) {
        mTextChangeListener = listener;
    }

    public void requestFocus() {
        // Only after setupView; before that the field is null.
        mEditText.requestFocus();
    }
}
