/*
 * Toggle widget for an opt-in statement. It inflates its own layout and keeps the statement id for
 * callers to read. Its styleView colours the label and arrow with the title colour and syncs the
 * switch with the toggle state. Once the option is on, the switch is hidden and an arrow image
 * shown in its place; while off, the switch is shown and the arrow hidden.
 */
package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

public class QMOptInToggleWidget extends QMToggleWidget {


	private String mOptInStatementId;
	public QMOptInToggleWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String toggleText, boolean canToggle, boolean isToggled, String optInStatementID) {
		super(context, qmContext, styleSheet, toggleText, canToggle, isToggled);
		this.mOptInStatementId = optInStatementID;
	}

	@Override
	protected int getLayout()
	{
		return R.layout.qm_optin_toggle_widget;
	}


    public String getOptInStatementId(){
        return mOptInStatementId;
    }


    @Override
    public void styleView() {
        TextUtility.setTextColor(getToggleTextView(), mStyleSheet.getTitleColor());
        // When canToggle() is false, the switch is shown but disabled.
        getButtonSwitch().setEnabled(canToggle());
        getButtonSwitch().setChecked(isToggled());
        styleSwitch(isToggled());


        ImageView mSwitchArrow = (ImageView)getView().findViewById(R.id.sectionArrow);
        BitmapDrawableUtility.styleDrawable(mSwitchArrow.getDrawable(), mStyleSheet.getTitleColor());
        SwitchCompat mSwitch = (SwitchCompat)getView().findViewById(R.id.toggleBtn);
        // Hiding the switch once toggled means this view offers no control for switching the
        // option back off.
        if(isToggled()){
            TextUtility.setViewVisibility(View.VISIBLE, mSwitchArrow);
            TextUtility.setViewVisibility(View.GONE, mSwitch);
        }else{
            TextUtility.setViewVisibility(View.GONE, mSwitchArrow);
            TextUtility.setViewVisibility(View.VISIBLE, mSwitch);
        }

    }
}
