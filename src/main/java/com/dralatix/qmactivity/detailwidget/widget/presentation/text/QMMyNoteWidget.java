/*
 * A row for one personal note. The first text shows the note's formatted time, and the second
 * shows the note body limited to two lines. The language passed in is kept only for formatting the
 * time. The row view is made long-clickable before the inherited binding runs. styleView then sets
 * both text sizes from integer resources after the inherited styling.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.dralatix.conference.mynotes.model.QMMyNote;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMMyNoteWidget extends QMStandardRowWidget<QMMyNote> {
	private String mLanguage;
	
	public QMMyNoteWidget(Context context, 
				QMContext qmContext, 
				QMStyleSheet styleSheet, 
				QPicQMContext mPic, 
				String language,
				QMMyNote myNote) {
		super(context, qmContext, styleSheet, mPic, myNote);
		this.mStyleSheet = styleSheet;
		this.mLanguage = language;
	}
	
	@Override
	public void bindView(View v) {
		v.setLongClickable(true);	
		super.bindView(v);	
	}
	
	@Override
	public void setDataMapper() {
		QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<String>(mStyleSheet);
		if(mQMObject!=null) {
			dataMapper.setTextView1Data(getTime());
			dataMapper.setTextView2Data(mQMObject.getNote());
			// The cast drops any fraction of the stylesheet's default size, so 15.5 becomes 15.
			// Left alignment, title colour and the two-line limit come with this style.
			dataMapper.setTextView2Style(new QMWidgetStyle()
               .setTextAlignment(Gravity.LEFT)
               .setTextSize((int)mStyleSheet.getDefaultTextSize())
               .setTextColor(mStyleSheet.getTitleColor())
               .setMaxLines(2));
		}
		// A null note still installs a mapper, with neither text filled in.
		setDataMapper(dataMapper);
	}
	
	@Override
	public void styleView() {
		super.styleView();
		// These run after super.styleView, so the timestamp and large size resources replace any
		// size set there, including the size given in the mapper's style.
		TextUtility.setTextSize(textView1, mContext.getResources().getInteger(R.integer.timestamp_text_size));
		TextUtility.setTextTypeFace(textView1, 0);
		
		TextUtility.setTextSize(textView2, mContext.getResources().getInteger(R.integer.large_text_size));
		TextUtility.setTextTypeFace(textView1, 0);
	}
	
	/**
	 * Returns an empty string when no note is held. Otherwise it formats the note's time for
	 * mLanguage, passing 0 as the third argument.
	 */
	protected String getTime() {
		String time = "";			
		if(mQMObject != null) {
			time = DateTimeExtensions.formatLocaleDateTime(mContext, mQMObject.getTime(), 0, mLanguage);
		}
		
		return time;
	}
	
}
