/*
 * A row that shows one like-minded interest by its name, with a save button drawn in the right
 * action view. setDataMapper builds the mapper from the held interest. bindView then styles the
 * right view after the inherited binding has run.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.View;

import com.dralatix.conference.likeminded.model.QMInterest;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMLikeMindedInterestWidget extends QMStandardRowWidget<QMInterest> {

	public QMLikeMindedInterestWidget(Context context, 
										QMContext qmContext, 
										QMStyleSheet styleSheet,
										QPicQMContext mPic,
										QMInterest qmInterest) {
		super(context, qmContext, styleSheet, mPic, qmInterest);		
	}
	@Override
	public void setDataMapper() {
		QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<String>(mStyleSheet);
		
		// With a null interest the mapper is still installed, only without text, so later binding
		// finds an empty mapper rather than none.
		if(mQMObject != null) {
			dataMapper.setTextView1Data(mQMObject.getName());
		}
		
		setDataMapper(dataMapper);
	}
	
	@Override
	public void bindView(View v) {
		super.bindView(v);

		// The background is replaced first, and then that new drawable is tinted with the title
		// colour. Both run after the inherited binding, so they are the last settings applied to
		// the right view.
		mRightActionView.setBackgroundResource(R.drawable.button_save);
	    BitmapDrawableUtility.styleDrawable(mRightActionView.getBackground(), mStyleSheet.getTitleColor());
	}

}
