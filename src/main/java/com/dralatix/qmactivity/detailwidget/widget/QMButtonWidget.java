/*
 * Shows a single button. setupView takes it from the ViewHolder stored as the view's tag,
 * styleView colours it from the stylesheet, and bindView sets its text, optional background image,
 * content description and visibility. ImageType holds either a resource id (Integer) or a
 * Drawable. styleView and bindView use mButton, which only setupView assigns. bindView also reads
 * mDataMapper without a null check, so setDataMapper must be called before binding.
 */
package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

public class QMButtonWidget<ImageType> extends QMWidget {

	protected QMButtonWidgetDataMapper mDataMapper;
	protected ImageType mButtonButtonImageRsc;
	protected Button mButton;
    /**
     * Assigned only by the int-colour constructor. It is left at -1 otherwise.
     */
    protected int mButtonBackgroundColour = -1;
	private boolean isPrimary = true;

	public QMButtonWidget(Context ctx, QMContext qmContext, QMStyleSheet styleSheet, ImageType image) {
		super(ctx, qmContext, styleSheet);
		this.mButtonButtonImageRsc = image;
	}
	
	public QMButtonWidget(Context ctx, QMContext qmContext, QMStyleSheet styleSheet) {
		// The literal 0 matches the int overload without boxing, so this delegates to the colour
		// constructor and not the ImageType one. The result is a null image and
		// mButtonBackgroundColour = 0.
		this(ctx, qmContext, styleSheet,0);
	}

    public QMButtonWidget(Context ctx, QMContext qmContext, QMStyleSheet styleSheet, int backgroundColour) {
        // null cannot convert to int, so this always resolves to the ImageType constructor and
        // leaves the image null.
        this(ctx, qmContext, styleSheet,null);
        this.mButtonBackgroundColour = backgroundColour;
    }
	
	@Override
	protected int getLayout() {
		return R.layout.qm_button_widget;
	}
	
    @Override
    public ViewHolder createWidgetViewHolder() {
	    ViewHolder viewHolder = new ViewHolder();
	    viewHolder.putViewFromParent(getView(), R.id.qmButton);
	
	    return viewHolder;
    }


	@Override
	public void setupView(View view) {
		super.setupView(view);
		View thisView = getView();
		// If the tag holds no ViewHolder, mButton stays unassigned and only an error is logged.
		// The later styleView and bindView calls then act on a null button.
		ViewHolder viewHolder = (ViewHolder) thisView.getTag();
		
		if(viewHolder != null) {
			mButton = (Button)viewHolder.get(R.id.qmButton);
		} else {
			QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
		}
	}

	@Override
	public void styleView() {
		// Primary buttons invert their colours for transparent themes. They get a white background
		// with header-bar-coloured text, and otherwise a header-bar background with white text.
		// Non-primary buttons always use the non-primary colour resource with white text.
		if(isPrimary){
			BitmapDrawableUtility.styleButton(mButton, (mStyleSheet.isThemeTransparent()) ? Color.WHITE : mStyleSheet.getHeaderBarColor());
			TextUtility.setTextColor(mButton, (mStyleSheet.isThemeTransparent()) ? mStyleSheet.getHeaderBarColor() : Color.WHITE);
		} else{
			BitmapDrawableUtility.styleButton(mButton, mContext.getResources().getColor(R.color.bg_non_primary_button_normal));
			TextUtility.setTextColor(mButton, Color.WHITE);
		}

		QMWidgetStyle widgetStyle = null;
		// The mapper may be unset here, unlike in bindView. Without a mapper or a narrow style,
		// the button keeps its inflated layout params.
		if (null != mDataMapper) { widgetStyle = mDataMapper.getWidgetStyle(); }
		if(widgetStyle != null && widgetStyle.isNarrowWidget){
			mButton.setLayoutParams(widgetStyle.layoutParams);
		}
	}

	@Override
	public void bindView(View v) {
		// A null image leaves the inflated background alone. An Integer is treated as a resource
		// id and a Drawable is set directly. Any other type is only logged.
		if(mButtonButtonImageRsc != null){
			if(mButtonButtonImageRsc instanceof Integer){
				mButton.setBackgroundResource((Integer)mButtonButtonImageRsc);
			} else if(mButtonButtonImageRsc instanceof Drawable){
				mButton.setBackgroundDrawable((Drawable) mButtonButtonImageRsc);
			} else {
				QL.with(qmContext, this).e("The image resource set for QMButtonWidget is not supported.");
			}
		}
		TextUtility.setText(mButton, mDataMapper.getText());
		mButton.setContentDescription(getContentDescriptor());
	    mButton.setVisibility(mVisibility);
	}

	public void setDataMapper(QMButtonWidgetDataMapper qmDataMapper) {
		this.mDataMapper = qmDataMapper;
	}

	public void setPrimary(boolean isPrimary){
		this.isPrimary = isPrimary;
	}

	public boolean isPrimary(){
		return isPrimary;
	}
}
