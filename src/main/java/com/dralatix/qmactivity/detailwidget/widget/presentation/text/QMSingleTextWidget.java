/*
 * A plain single-text row built without an image loader. The second constructor fills the first
 * text from a string by installing a mapper directly. styleView uses the mapper's style for that
 * text when one is set, or else left-aligned, title-coloured text at size 18. It then pads the
 * text layout.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.Gravity;

import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

public class QMSingleTextWidget extends QMSmartTextBlockWidget {
	
	public QMSingleTextWidget(Context context, QMContext qmContext,
			QMStyleSheet styleSheet) {
		super(context, qmContext, styleSheet, null);
	}
	
	public QMSingleTextWidget(Context context, QMContext qmContext,
			QMStyleSheet styleSheet, String stringValue) {
		this(context, qmContext, styleSheet);
		QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<String>(styleSheet);
		dataMapper.setTextView1Data(stringValue);
		// Assigned to the field directly rather than through setDataMapper.
		this.dataMapper = dataMapper;
	}
	
	@Override
	public void styleView() {
		super.styleView();
		
		// With no style on the mapper, the defaults below are used, and any mapper style replaces
		// all of them.
		if(dataMapper.getTextView1Style() == null) {
			TextUtility.setTextGravity(textView1,  Gravity.LEFT);
			TextUtility.setTextColor(textView1, mStyleSheet.getTitleColor());
			TextUtility.setTextSize(textView1, 18.0F);
		}
		else {
			setTextStyle(textView1, dataMapper.getTextView1Style());
		}
		// These padding values are pixels and apply in both branches.
		textViewsLayout.setPadding(5, 2, 2, 5);
	}
	
	/**
	 * Writes straight to the text view without changing the text stored in the mapper.
	 */
	public void setText(String text){
		TextUtility.setText(textView1,  text);
	}
}
