/*
 * Builds the detail-view sections for a password request screen: an email field, a send button and
 * an instruction text, in that order. The constructor copies the event's context and localizer
 * into inherited fields, and getWidgetSections stores the context and style sheet before calling
 * the three builders, which all read them. The send button starts disabled, and a text watcher on
 * the email field turns it on whenever the field holds any text. Only on click is the address
 * checked for a valid format; a valid one goes to the fragment's submitEmailAddress, and an
 * invalid one shows a toast.
 */
package com.dralatix.conference.logon.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.datamapper.QMEditTextDataMapper;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSection;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionInterface;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmactivity.detailwidget.widget.QMButtonWidget;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.input.QMEditTextWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMTextBlockWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.ActivityUtility;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;

public class PasswordRequestFragmentHelper extends QMDetailViewFragmentHelper<PasswordRequestFragment> {

    /**
     * Rebuilt on every getWidgetSections call. Its order (email, button, instruction) is the order
     * the sections are returned in.
     */
    private ArrayList<QMWidgetSectionInterface> mSections;
    /**
     * Kept so the button's click action and the text watcher can read the typed address after the
     * builders return.
     */
    private QMEditTextWidget mEmailWidget;
    /**
     * Kept so the email watcher can toggle the button's enabled state.
     */
    private QMButtonWidget mSubmitButtonWidget;
    
    /**
     * Fills the inherited event, context and localizer fields here, because every add* builder
     * relies on them.
     */
    public PasswordRequestFragmentHelper(QMQuickEvent quickEvent){
        mQuickEvent =  quickEvent;
        mQMContext = quickEvent.getQMContext();
        mLocaler = quickEvent.getLocaler();
    }
    @Override
    public ArrayList<QMWidgetSectionInterface> getWidgetSections(Context context, QMStyleSheet styleSheet, QMObject qmObjectToInflate, FragmentManager fragmentManager) {
        // Stored first because the add* methods read mContext and mStyleSheet rather than taking
        // them as parameters.
        mContext = context;
        mStyleSheet = styleSheet;
        mSections = new ArrayList<QMWidgetSectionInterface>();
        mSections.add(addEmailField());
        mSections.add(addSubmitButton());
        mSections.add(addInstruction());
        return mSections;
    }
    
    /**
     * Also stores the widget in mEmailWidget. It attaches the watcher that drives the send button.
     */
    protected QMWidgetSectionInterface addEmailField() {
        QMWidgetSection section = new QMWidgetSection(mContext);
        mEmailWidget = new QMEditTextWidget(mContext, mQMContext, mStyleSheet, 0);
        QMEditTextDataMapper dataMapper = new QMEditTextDataMapper(mContext.getString(R.string.PASSWORD_REQUEST_EMAIL_TEXT_BOX), "", mLocaler.getString(L.LABEL_EMAIL_ADDRESS_WATERMARK), true);
        dataMapper.setTextShouldRequestFocus(true);
        // Bitwise OR joins the text class, the email-address variation and the no-suggestions flag
        // into one input type.
        dataMapper.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        dataMapper.setTextChangeListener(getTextChangeListener());
        mEmailWidget.setDataMapper(dataMapper);
        section.addWidget(mEmailWidget);
        return section;
    }

    protected QMWidgetSectionInterface addSubmitButton() {
        QMWidgetSection section = new QMWidgetSection(mContext);
        
        // The resource gives a whole percent. For a 1080 px window at 80, the width is 1080*80/100
        // = 864 px. Multiplying before the integer division keeps the remainder from being lost.
        int widthPercentage = mContext.getResources().getInteger(R.integer.percentage_width_of_screen);
        int width = (ActivityUtility.getWindowWidth(mContext)*widthPercentage)/100;
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.CENTER_HORIZONTAL;
        // Marks the button narrow and gives it the computed fixed width, centred horizontally. The
        // height wraps its content.
        QMWidgetStyle widgetStyle = new QMWidgetStyle().setIsNarrowWidget(true).setLayoutParams(layout);        
        QMButtonWidgetDataMapper acceptButtonData = new QMButtonWidgetDataMapper(mLocaler.getString(L.BUTTON_SEND));
        acceptButtonData.setWidgetStyle(widgetStyle);
        mSubmitButtonWidget = new QMButtonWidget(mContext, mQMContext, mStyleSheet);
        mSubmitButtonWidget.setDataMapper(acceptButtonData);
        // Disabled until the email watcher sees text, so an empty field can't be submitted.
        mSubmitButtonWidget.setEnabled(false);
        mSubmitButtonWidget.setItemClick(getSubmitButtonWidgetAction(mSubmitButtonWidget));
        section.addWidget(mSubmitButtonWidget);
        return section;
    }

    /**
     * Non-empty text alone only enables the button. The format check happens here, at click time,
     * against the current field text.
     */
    protected QMWidgetAction<QMWidget> getSubmitButtonWidgetAction(QMWidget widget){
        return new QMWidgetAction<QMWidget>(mContext, widget){
            @Override
            public void click(View view, QMWidget widget) throws Exception {
                // An address that passes goes on to the fragment. One that fails only shows a
                // localized toast and sends nothing.
                if(TextUtility.isEmailValid(mEmailWidget.getText())){
                    ((PasswordRequestFragment)mFragment).submitEmailAddress(mEmailWidget.getText());
                }else{
                    ActivityUtility.showSmartToastMessage(mContext, mLocaler.getString(L.LABEL_INVALID_EMAIL));
                }
            }
        };
    }

    /**
     * Uses the update-password message unless the fragment's arguments carry the request type CREATE_PASSWORD,
     * which switches to the create-password message. When there is no fragment yet, the default
     * message is kept.
     */
    protected QMWidgetSectionInterface addInstruction() {
        // The key is chosen before any widget is built, so the text block is created with the
        // final message.
        L instructionMessageKey = L.LABEL_UPDATE_PASSWORD_MESSAGE;
        if (mFragment != null
            && mFragment.getArguments().getInt(PasswordRequestFragment.EXTRA_REQUEST_TYPE) == QMLogonComponent.CREATE_PASSWORD) {
            instructionMessageKey = L.LABEL_CREATE_PASSWORD_MESSAGE;
        }
        
        QMWidgetSection qmWidgetSection = new QMWidgetSection(mContext);
        
        String instructionText = mLocaler.getString(instructionMessageKey);
               
        QMWidgetStyle widgetStyle = new QMWidgetStyle()
            .setTextSize(mContext.getResources().getInteger(R.integer.subtitle_text_size))
            .setTextAlignment(Gravity.CENTER_HORIZONTAL)
            .setTextColor(mStyleSheet.getBodyTextColor());
        
        // The text block gets the centred subtitle style built just above.
        QMTextBlockWidget fieldWidget = new QMTextBlockWidget(mContext, mQuickEvent.getQMContext(), mStyleSheet, instructionText, mQuickEvent.getQPicContext(), widgetStyle);
        qmWidgetSection.addWidget(fieldWidget);
        return qmWidgetSection;
    }
    
    /**
     * One watcher instance is made per call. It holds no state and reads the widgets directly.
     */
    private TextWatcher getTextChangeListener(){
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. The button tracks only emptiness, so "a" enables it and
                // clearing the field disables it again.
                mSubmitButtonWidget.setEnabled(!TextUtility.isEmpty(mEmailWidget.getText()));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not being used
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Not being used
            }};
    }
}
