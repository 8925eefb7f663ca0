/*
 * Shows a single ImageButton. setupView takes it from the ViewHolder tag, styleView applies the
 * background, optional tint, width and gravity, and bindView sets the icon tinted with the
 * stylesheet's body text colour. The setters only store values, which take effect when styleView
 * or bindView next run. Fields at -1 mean "not configured".
 */
package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.datamapper.QMButtonWidgetDataMapper;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.BitmapDrawableUtility;

public class QMImageButtonWidget extends QMWidget {

	protected QMButtonWidgetDataMapper mDataMapper;
	private ImageButton mButton;

	private int mButtonButtonImageRsc;
	private int mButtonBackgroundRsc = -1;
	private int mButtonBackgroundTintColor = -1;
	/**
	 * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so by default the button fills its parent's
	 * width.
	 */
	private int mButtonLayoutWidth = -1;
	private int mGravity = Gravity.CENTER_HORIZONTAL;

	public QMImageButtonWidget(Context ctx, QMContext qmContext, QMStyleSheet styleSheet, int image) {
		super(ctx, qmContext, styleSheet);
		this.mButtonButtonImageRsc = image;
	}

	@Override
	protected int getLayout() {
		return R.layout.qm_image_button_widget;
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
		ViewHolder viewHolder = (ViewHolder) thisView.getTag();

		if(viewHolder != null) {
			mButton = (ImageButton)viewHolder.get(R.id.qmButton);
		} else {
			QL.with(qmContext, this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() is implemented and correctly fills the viewHolder in this widget");
		}
	}

	@Override
	public void styleView() {
		// Without a background resource the background is made transparent, so only the icon
		// shows.
		if(mButtonBackgroundRsc != -1){
			mButton.setBackgroundResource(mButtonBackgroundRsc);
		}else{
			mButton.setBackgroundColor(Color.TRANSPARENT);
		}

		// -1 is the "no tint" marker, so opaque white, which is also int -1, cannot be requested
		// as a tint.
		if(mButtonBackgroundTintColor != -1){
			BitmapDrawableUtility.styleImageViewBackground(mButton, mButtonBackgroundTintColor);
		}

		mButton.getLayoutParams().width = mButtonLayoutWidth;

		// gravity is a field of LinearLayout.LayoutParams. The current params, including the width
		// just set, are therefore copied into that type before the gravity is applied.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mButton.getLayoutParams());
		layoutParams.gravity = mGravity;
		mButton.setLayoutParams(layoutParams);
	}

	@Override
	public void bindView(View v) {
		// The constructor's image is the only source of this value. Passing -1 leaves the button
		// without an icon and logs an error.
		if(mButtonButtonImageRsc != -1){
			mButton.setImageResource(mButtonButtonImageRsc);
			BitmapDrawableUtility.styleImageView(mButton, mStyleSheet.getBodyTextColor());
		} else{
			QL.with(qmContext, this).e("The image resource set for QMButtonWidget is not supported.");
		}

		mButton.setContentDescription(getContentDescriptor());
	}

	public void setDataMapper(QMButtonWidgetDataMapper qmDataMapper) {
		this.mDataMapper = qmDataMapper;
	}

	public void setButtonSelected(boolean isChecked){
		// The null check lets callers set the selection before setupView. isButtonSelected has no
		// such check and needs setupView to have run.
		if(mButton != null) {
			mButton.setSelected(isChecked);
		}
	}

	public boolean isButtonSelected(){
		return mButton.isSelected();
	}

	public void setWidth(int layoutWidth){
		this.mButtonLayoutWidth = layoutWidth;
	}

	public void setGravity(int gravity){
		this.mGravity = gravity;
	}

	@Override
	public void setBackgroundResource(int backgroudRsc){ this.mButtonBackgroundRsc = backgroudRsc; }

	public void setButtonBackgroundTintColor(int colour){ this.mButtonBackgroundTintColor = colour; }
}
