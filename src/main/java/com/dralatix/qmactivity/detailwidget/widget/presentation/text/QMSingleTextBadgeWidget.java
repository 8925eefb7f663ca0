/*
 * A single-text row with a right-hand badge text, built without an image loader. styleView sets
 * fixed gravity, colours, sizes and paddings after the inherited styling.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.Gravity;

import com.dralatix.core.QMContext;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

public class QMSingleTextBadgeWidget extends QMSmartTextBlockWidget {
	
	public QMSingleTextBadgeWidget(Context context, QMContext qmContext,
			QMStyleSheet styleSheet) {
		super(context, qmContext, styleSheet, null);
	}
	
	@Override
	public void styleView() {
		super.styleView();
			
		TextUtility.setTextGravity(textView1,  Gravity.LEFT);
		TextUtility.setTextColor(textView1, mStyleSheet.getTitleColor());
		TextUtility.setTextSize(textView1, 22.0F);
		
		TextUtility.setTextColor(rightTextView, mStyleSheet.getTitleColor());
		TextUtility.setTextSize(textView1, 18.0F);
		
		// View.setPadding takes pixels, so these paddings do not scale with screen density.
		textViewsLayout.setPadding(3, 2, 2, 2);
		rightTextView.setPadding(0, 2, 2, 0);
	}
	
	
}
