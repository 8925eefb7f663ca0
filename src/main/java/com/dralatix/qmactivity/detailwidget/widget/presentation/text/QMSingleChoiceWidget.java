/*
 * A row for one survey answer. Its title fills the first text, and a check indicator in the right
 * action view marks the answer as selected. bindView chooses the indicator from the answer's
 * selected flag each time it binds. showRightView always makes the right view visible, so an
 * unselected answer keeps an empty right area instead of hiding it.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dralatix.conference.surveys.model.QMSurveyAnswer;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMSingleChoiceWidget extends QMStandardRowWidget<QMSurveyAnswer> {
	
	public QMSingleChoiceWidget(Context context, 
			QMContext qmContext,
			QMStyleSheet styleSheet, 
			QPicQMContext qpic,
			QMSurveyAnswer qmSurveyAnswer) {
		super(context, qmContext, styleSheet, qpic, qmSurveyAnswer);
		this.mStyleSheet = styleSheet;
	}

	@Override
	public void setDataMapper() {
		QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<String>(mStyleSheet);
		// Without an answer the mapper is installed with no title.
		if(mQMObject!=null) {
			dataMapper.setTextView1Data(mQMObject.getTitle());
		}
		setDataMapper(dataMapper);
	}
	
	@Override
	public void bindView(View v) {	
		super.bindView(v);	
		if (((QMSurveyAnswer)mQMObject).selected){
			// The check is tinted with the title colour, or with white when the stylesheet's theme
			// is transparent, in which case the title colour is not used.
			mRightActionView.setBackgroundResource(R.drawable.image_indicator_check);
			BitmapDrawableUtility.styleDrawable(mRightActionView.getBackground(), !mStyleSheet.isThemeTransparent()?
					mStyleSheet.getTitleColor():Color.WHITE);
		}else{
			// Resource 0 clears the background, so a row that is rebound after its answer is
			// deselected loses its check.
			mRightActionView.setBackgroundResource(0);
		}
	}
	
	@Override
	public void showRightView() {
		TextUtility.setViewVisibility(mRightActionView, View.VISIBLE);
	}
}
