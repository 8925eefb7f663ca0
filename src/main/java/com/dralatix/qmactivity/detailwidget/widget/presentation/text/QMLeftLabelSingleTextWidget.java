/*
 * A row of two texts. Its layout comes from its own resource, and its data and any explicit styles
 * come from the inherited data mapper. After the inherited styling, styleView gives each text
 * either the mapper's style or a default: the first is right-aligned and the second left-aligned,
 * and both are vertically centred.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.Gravity;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMLeftLabelSingleTextWidget extends QMSmartTextBlockWidget {
	public QMLeftLabelSingleTextWidget(Context context, QMContext qmContext,
			QMStyleSheet styleSheet, QPicQMContext mQPic) {
		super(context, qmContext, styleSheet, mQPic);
	}	
	
	@Override
	protected int getLayout() {
		return R.layout.qm_left_label_single_text_widget;
	}
	
	@Override
	public void styleView() {
		super.styleView();
		// A style set on the mapper replaces all three defaults for this view. Without one, the
		// view gets the stylesheet's title colour and the normal text size integer resource.
		if(dataMapper.getTextView1Style() == null) {
			TextUtility.setTextGravity(textView1,  Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			TextUtility.setTextColor(textView1, mStyleSheet.getTitleColor());
			TextUtility.setTextSize(textView1, mContext.getResources().getInteger(R.integer.normal_text_size));
		}
		else {
			setTextStyle(textView1, dataMapper.getTextView1Style());
		}
		
		// The second view follows the same choice, and its default differs from the first view's
		// only in its left gravity.
		if(dataMapper.getTextView2Style() == null) {
			TextUtility.setTextGravity(textView2,  Gravity.CENTER_VERTICAL | Gravity.LEFT);
			TextUtility.setTextColor(textView2, mStyleSheet.getTitleColor());
			TextUtility.setTextSize(textView2, mContext.getResources().getInteger(R.integer.normal_text_size));
		}
		else {
			setTextStyle(textView2, dataMapper.getTextView2Style());
		}
	}}
