/*
 * A row with one icon and one line of text, both given to the constructor, which builds and
 * installs the data mapper itself. The image source of type T is passed to the mapper together
 * with a placeholder resource. styleView applies the mapper's text style after the inherited
 * styling and centres the image inside its bounds. bindView tints the image with the header bar
 * colour when the inherited flag is set.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.detailwidget.datamapper.QMPresentationWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public class QMSingleItemIconAndTextWidget<T> extends QMSmartTextBlockWidget {
	
	public QMSingleItemIconAndTextWidget(Context context,
										QMContext qmContext,
										QMStyleSheet styleSheet,
										String data,
										T imageSrc,
										int imagePlaceholder,
										QPicQMContext mPic) {
		super(context, qmContext, styleSheet, mPic);	
				
		QMPresentationWidgetDataMapper dataMapper = new QMPresentationWidgetDataMapper<String>(styleSheet);
		
		dataMapper.setTextView1Data(data);
		
		// This style fixes the normal text size, left alignment, title colour and typeface 2.
		// styleView applies it again.
		dataMapper.setTextView1Style(new QMWidgetStyle()
						.setTextSize(mContext.getResources().getInteger(R.integer.normal_text_size))
						.setTextAlignment(Gravity.LEFT)
						.setTextColor(styleSheet.getTitleColor())
						.setTextTypeface(2));
		
		dataMapper.setImageView1(imageSrc, imagePlaceholder, "", null);
		
		setDataMapper(dataMapper);
	}
	
	@Override
	public void styleView() {
		super.styleView();
		// Applied after super.styleView, so this style is the last one set on the first text.
		setTextStyle(textView1, dataMapper.getTextView1Style());
		imageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}
	
	@Override
	public void bindView(View v){
		super.bindView(v);
		// The inherited flag is read after binding, so the tint applies to whatever image the
		// binding has just set.
		if(super.mShouldTintLeftImage){
			BitmapDrawableUtility.styleImageView(imageView1, mStyleSheet.getHeaderBarColor());
		}

	}
}
