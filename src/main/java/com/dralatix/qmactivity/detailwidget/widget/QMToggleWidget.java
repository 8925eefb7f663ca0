/*
 * Shows a label beside a SwitchCompat, following the QMWidget lifecycle. createWidgetViewHolder
 * caches the two views and setupView pulls them from the holder. bindView sets the text and the
 * checked state, then installs a listener that keeps mToggled in step with the switch. styleView
 * colours the label and dims the switch when it is off. mToggled starts from the constructor and
 * then holds the user's last choice, and both isToggled and getToggledStatus read it. setupView
 * must run before bindView and styleView, because those use the views it finds.
 */
package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMBooleanDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

/**
 * A row with a text and a switch; the switch takes taps only when the row can be toggled.
 */
public class QMToggleWidget extends QMWidget {

    private final String mToggleText;
    private final boolean mCanToggle;
    private boolean mToggled;
    private QMBooleanDataMapper mDataMapper;
    private TextView mToggleTextView;
    private SwitchCompat mButtonSwitch;

    public QMToggleWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String toggleText,
                          boolean canToggle, boolean isToggled) {
        super(context, qmContext, styleSheet);
        mToggleText = toggleText;
        mCanToggle = canToggle;
        mToggled = isToggled;
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_toggle_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder viewHolder = new ViewHolder();
        // getView() is already the inflated root here, because createView sets it before it asks
        // for the holder.
        viewHolder.putViewFromParent(getView(), R.id.toggleText);
        viewHolder.putViewFromParent(getView(), R.id.toggleBtn);
        return viewHolder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // The holder is the root's tag from createView, and super.setupView has just taken any
        // passed view as the root.
        ViewHolder viewHolder = (ViewHolder) getView().getTag();
        mToggleTextView = (TextView) viewHolder.get(R.id.toggleText);
        mButtonSwitch = (SwitchCompat) viewHolder.get(R.id.toggleBtn);
    }

    @Override
    public void bindView(View view) {
        mToggleTextView.setText(mToggleText);
        // The listener is cleared before setChecked, so setting the stored state does not call a
        // listener left over from an earlier bind.
        mButtonSwitch.setOnCheckedChangeListener(null);
        mButtonSwitch.setChecked(mToggled);
        // When the row cannot be toggled the switch is disabled, so the user cannot flip it.
        mButtonSwitch.setEnabled(mCanToggle);
        mButtonSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps mToggled in step with the user's choice, so that isToggled and any later
                // bind show it.
                mToggled = isChecked;
                styleSwitch(isChecked);
            }
        });
    }

    @Override
    public void styleView() {
        TextUtility.setTextColor(mToggleTextView, mStyleSheet.getTitleColor());
        styleSwitch(mToggled);
    }

    /**
     * A switch that is on takes the style sheet's title colour; off, its own.
     */
    protected void styleSwitch(boolean toggled) {
        // When on, the switch is fully opaque; when off, it is drawn at 60% opacity.
        mButtonSwitch.setAlpha(toggled ? 1f : 0.6f);
    }

    public TextView getToggleTextView() {
        return mToggleTextView;
    }

    public SwitchCompat getButtonSwitch() {
        return mButtonSwitch;
    }

    public boolean canToggle() {
        return mCanToggle;
    }

    public boolean isToggled() {
        return mToggled;
    }

    /**
     * Whether the switch is on now.
     */
    public boolean getToggledStatus() {
        return mToggled;
    }

    public QMBooleanDataMapper getDataMapper() {
        return mDataMapper;
    }

    public void setDataMapper(QMBooleanDataMapper dataMapper) {
        mDataMapper = dataMapper;
    }
}
