/*
 * Shows a sponsor as a large-image row, with the company name as its text and the sponsor's image
 * url mapped along with the placeholder drawable given at construction.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.sponsors.model.QMSponsor;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMSponsorWidget extends QMLargeImageRowWidget<QMSponsor> {

	public QMSponsorWidget(Context context, QMContext qmContext, QMStyleSheet style, QPicQMContext qPic, Localer localer, QMSponsor data, Drawable placeholderImage, boolean usesListLayout){
        super(context, qmContext, style, qPic, localer, data, placeholderImage, usesListLayout);
		// The style sheet is set again after the parent constructor, so setDataMapper builds its
		// mapper with this style.
		mStyleSheet = style;
    }

	/**
	 * Adds nothing to the parent's view creation.
	 */
	public View createView(ViewGroup root, LayoutInflater inflater){
		View view = super.createView(root, inflater);
		return view;
	}
	
	@Override
	protected void setDataMapper(){
		QMPresentationWidgetDataMapper<QMSponsor> dataMapper = new QMPresentationWidgetDataMapper<QMSponsor>(mStyleSheet);
		// With no sponsor attached, an empty mapper is still set, so the row binds without data.
		if(mQMObject != null) {
			dataMapper.setTextView1Data(mQMObject.getCompany());
			dataMapper.setImageView1(mQMObject.getImageUrl(), mPlaceholderDrawable, "", null);
		}
		setDataMapper(dataMapper);
	}
}
