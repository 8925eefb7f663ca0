/*
 * Lays out a code-entry panel and wires its taps. The five text rows are found through TEXT_IDS,
 * whose positions map to the mapper keys "Text1" to "Text5". Each row's visibility comes from the
 * visibility mapper, and every row except the code field takes its text from the data mapper.
 * Submitting, by the keyboard's done action or the optional submit button, trims the field's text
 * and passes it to the submit callback. styleView colours only the instruction row.
 */
package com.dralatix.qmactivity.detailwidget.widget.input;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextVisibilityMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMMultiTextWithButtonDataMapper;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.utility.TextUtility;

/**
 * A code typed in or scanned: an instruction ("Text1"), the code field ("Text2") whose typed code
 * goes to the submit callback when the keyboard's done key (or, when shown, the submit button) is
 * pressed, a note ("Text3"), an "or" label ("Text4") and the scan button ("Text5"). A tap on the
 * code field goes to the field's action, a tap on the scan button to the button's action.
 */
public class QMPinScannerWidget extends QMWidget {

    /**
     * Index i is the row for key "Text" + (i + 1); index 1 must stay the code field, an EditText,
     * since bindView casts it and skips its text.
     */
    private static final int[] TEXT_IDS = {R.id.pinText1, R.id.pinText2, R.id.pinText3, R.id.pinText4, R.id.pinText5};

    /**
     * Drawable drawn at the start of the code field; 0 draws none.
     */
    private final int mIconResource;
    private final QMMultiTextWithButtonDataMapper mDataMapper;
    private final QMMultiTextVisibilityMapper mVisibilityMapper;
    private final QMWidgetAction mButtonAction;
    private final QMWidgetAction mPinItemClick;
    private final QMCallback<String> mSubmitCallback;
    /**
     * When false, the submit button is hidden and the done key is the only way to submit.
     */
    private final boolean mShowSubmitButton;

    public QMPinScannerWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, int iconResource,
                              QMMultiTextWithButtonDataMapper dataMapper, QMMultiTextVisibilityMapper visibilityMapper,
                              QMWidgetAction buttonAction, QMWidgetAction pinItemClick, QMCallback<String> submitCallback,
                              boolean showSubmitButton) {
        super(context, qmContext, styleSheet);
        mIconResource = iconResource;
        mDataMapper = dataMapper;
        mVisibilityMapper = visibilityMapper;
        mButtonAction = buttonAction;
        mPinItemClick = pinItemClick;
        mSubmitCallback = submitCallback;
        mShowSubmitButton = showSubmitButton;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_pin_scanner_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        // The submit button is held alongside the five rows, so bindView can reach it by id.
        ViewHolder holder = new ViewHolder();
        for (int id : TEXT_IDS) {
            holder.putViewFromParent(getView(), id);
        }
        holder.putViewFromParent(getView(), R.id.pinSubmit);
        return holder;
    }

    @Override
    public void bindView(View view) {
        ViewHolder holder = (ViewHolder) getView().getTag();
        for (int i = 0; i < TEXT_IDS.length; i++) {
            // For example, i = 2 gives the key "Text3" for pinText3.
            String name = "Text" + (i + 1);
            TextView text = (TextView) holder.get(TEXT_IDS[i]);
            // The code field keeps whatever the user typed, which setting the mapper's text would
            // overwrite on each bind.
            if (i != 1) {
                text.setText(mDataMapper.getText(name));
            }
            text.setVisibility(mVisibilityMapper.isVisible(name) ? View.VISIBLE : View.GONE);
        }
        final EditText pin = (EditText) holder.get(R.id.pinText2);
        pin.setCompoundDrawablesWithIntrinsicBounds(mIconResource, 0, 0, 0);
        pin.setOnClickListener(mPinItemClick);
        pin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the system handles them as usual.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                submit(pin);
                return true;
            }
        });
        holder.get(R.id.pinText5).setOnClickListener(mButtonAction);
        View submit = holder.get(R.id.pinSubmit);
        submit.setVisibility(mShowSubmitButton ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(pin);
            }
        });
    }

    private void submit(EditText pin) {
        // Surrounding spaces are dropped, so " 1234 " reaches the callback as "1234"; the second
        // argument is always null here.
        mSubmitCallback.done(pin.getText().toString().trim(), null);
    }

    @Override
    public void styleView() {
        // Only the instruction row gets a colour; the other rows keep the layout's styling.
        TextUtility.setTextColor((TextView) ((ViewHolder) getView().getTag()).get(R.id.pinText1), mStyleSheet.getBodyTextColor());
    }
}
